package com.ibm.mqao.mqab.importers.c;

import com.ibm.ivm.tools.app.Trace;
import com.ibm.ivm.tools.common.ILaunchAction;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.appextensions.GeneralMessage;
import com.ibm.mqao.mqab.appextensions.ProgressCancel;
import com.ibm.mqao.mqab.appextensions.ProgressInd;
import com.ibm.mqao.mqab.common.MQABExceptionNLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.importers.MQAOAugmentorUtil;
import com.ibm.mqao.mqab.importers.c.metamodel.CApplication;
import com.ibm.mqao.mqab.importers.c.metamodel.COperation;
import com.ibm.mqao.mqab.importers.c.metamodel.StructType;
import com.ibm.mqao.mqab.importers.c.metamodel.UnionType;
import com.ibm.mqao.mqab.importers.gui.MRGuiConstants;
import com.ibm.mqao.mqab.importers.gui.c.CScanDialog;
import com.ibm.mqao.mqab.model.DevelopmentModel;
import com.ibm.webdav.UUID;
import com.ibm.xml.parser.TXDocument;

import java.awt.Cursor;
import java.awt.Frame;
import java.io.File;
import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * an action to run the scanner tool on the list of files
 */

public class 	MRCImportAction
		extends ProgressInd
		implements ILaunchAction,
		           MRCImportConstants,
		           MRGuiConstants,
		           MQABExceptionNLSMessageKey {

	private final static String copyright =
	"Licensed Material - Property of Example Corp \n" +
	        "Example Adapter Builder Version 1.0 - 5639-L40 \n" +
	        "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	        "restricted by GSA ADP Schedule Contract with Example Corp.";

	protected Element m_generateWks 	= null;
	Element rootWKSMessageNode 			= null;

	private  IBaseModel _model;
	private  Element launchElement;
	private  Frame    parent;
	private  Hashtable		typeTable		= new Hashtable();
	private  Vector        cFuncs;
	private  Vector        cTypes;
	private Element		mrTransRoot		= null;
	private Element		mrElementRoot	= null;
	private Element		mrTypeRoot		= null;
	private Element		mrLengthRoot	= null;
	private Element		mrMessageRoot	= null;
	public  String		_SourceFile;
	public	String		_SourceDir;
	private	String		histExt="";
	private Element		_theProj = null;
	protected Hashtable 	_collectionHT = new Hashtable(); //contains Hashtable
	protected Element _histAttGrp = null;
	protected static ResourceBundle testResrc = ResourceBundle.getBundle("com.ibm.mqao.mqab.importers.ScannerTest");
	protected boolean        linkedListFlag = false;
	protected CScanDialog          _dialog        = null;
	public CApplication 	_stubApp;
	protected int _maxLength = 0;
	protected int _minLength = 0;



// =====================================================================
// Method    addChildReference
// =====================================================================
	private void addChildReference(DevelopmentModel model,
		    Element prntElement,
		    Element childElement,
		    CElement celem) {
		addReference(model, prntElement,childElement,
						   "MRTypeMember",celem);
	}

// =====================================================================
// Method    addOperation
// =====================================================================
	private void addOperation(COperation operObj) {
		CFunction funcObj = new CFunction(operObj);
		addToCFuncList(funcObj);
	}

// =====================================================================
// Method    addParmReference
// =====================================================================
	private void addParmReference(DevelopmentModel model,
		    Element prntElement,
		    Element childElement) {
	}

	private void addReference(DevelopmentModel model,
			Element prntElement,
			String typeName,
			Element childElement,
			String elemName,
			CElement cElem) {

		Element refElem = ((BaseModel) model).createNode(
			(TXDocument) prntElement.getOwnerDocument(),
			elemName);
		refElem.setAttribute("xmi.label",childElement.getAttribute("xmi.label"));

		Hashtable hash = getAGsFromElem(refElem);//gets MRTypeMember's AGs
		Element child = (Element) hash.get("Adapters");
		Hashtable hash2 = getAttributes(child); //gets attributes of Adapter AttributeGroup

		// With linkedListFlag off only the indirection level is written; the override and cast are
		// written only for self-referring members.
		if (!linkedListFlag) {
			((Element) hash2.get("Indirection Level")).
				setAttribute("value",
						new Integer(cElem.getIndirectionLevel()).toString());
		}
		else {


			//set Override
			((Element) hash2.get("Type Override")).
				setAttribute("value",
					((BaseModel) model).createReference(prntElement).getAttribute("href"));

			//set Type Cast
			//prntElement is an MRType Element
			((Element) hash2.get("Type Cast")).
				setAttribute("value", stripAngleBrackets(typeName));

			//set indirection level
			((Element) hash2.get("Indirection Level")).
				setAttribute("value",
						new Integer(cElem.getIndirectionLevel()).toString());

		}
		// now set minOccurs, maxOccurs, and repeatInd
		setOccursAndRepeatInd(cElem, refElem);
		// now create the reference node under the MRType element
		refElem.appendChild(((BaseModel) model).createReference(childElement));
		prntElement.appendChild(refElem);
	}

// =====================================================================
// Method    addReference
// =====================================================================
	private void addReference(DevelopmentModel model,
				Element prntElement,
				Element childElement,
				String elemName,
				CElement cElem) {

		Element refElem = ((BaseModel) model).createNode(
				(TXDocument) prntElement.getOwnerDocument(),
				elemName);

		refElem.setAttribute("xmi.label",childElement.getAttribute("xmi.label"));

		Hashtable hash = getAGsFromElem(refElem);//gets MRTypeMember's AGs
		Element child = (Element) hash.get("Adapters");
		Hashtable hash2 = getAttributes(child); //gets attributes of Adapter AttributeGroup

		if (!linkedListFlag) {
			((Element) hash2.get("Indirection Level")).
				setAttribute("value",new Integer(cElem.getIndirectionLevel()).toString());
		}
		else {
			//set Override
			((Element) hash2.get("Type Override")).
				setAttribute("value",
					((BaseModel) model).createReference(prntElement).getAttribute("href"));

			//set Type Cast
			((Element) hash2.get("Type Cast")).
				setAttribute("value",prntElement.getAttribute("xmi.label"));

			//set indirection level
			((Element) hash2.get("Indirection Level")).
				setAttribute("value",
						new Integer(cElem.getIndirectionLevel()).toString());
		}

		Vector dims = cElem.getArrayDims();
		int sz = cElem.getArrayDims().size();
		String dimstr = "";
		// For non-char arrays every dimension is joined with spaces, so dims 3 and 4 give
		// maxOccurs "3 4"; char arrays are left out here and described by length elements.
		if (! cElem.getNativeType().equals("char") && sz > 0) {
			for(int i=0;i<sz;i++){
				dimstr += (" " + ((Integer) dims.elementAt(i)).intValue());
			}
			replaceAttr(refElem,"MRTypeMember_maxOccurs",dimstr.trim());
			replaceAttr(refElem,"MRTypeMember_repeatInd","true");
		}

		refElem.appendChild(((BaseModel) model).createReference(childElement));
		prntElement.appendChild(refElem);
	}

	public void addToCFuncList(CFunction func) {
		cFuncs.addElement(func);
	}

	public void  addToCompoundList(CompoundType compound) {
		cTypes.addElement(compound);
	}

	public void clearFuncList() {
		// Both lists must be set up before any add call, which otherwise finds them null.
		cFuncs				= new Vector();
		cTypes				= new Vector();
	}

	public void completeHistAttrGroup(TXDocument txdoc, String nativeType) {
		MQAOAugmentorUtil.buildAttGroup((IModelAugmentor) _model,
			_histAttGrp,
			txdoc,
			"Native Type definition");

		Hashtable hash = getAttributes(_histAttGrp);
		((Element) hash.get("Native Type definition")).
			setAttribute("value",stripAngleBrackets(nativeType));
	}

	public void completeHistAttrGroup(Element doc,String nativeType) {
		Hashtable hash = getAGsFromElem(doc);
		hash = getAttributes ( (Element) hash.get("History"));
		Element child = (Element) hash.get("Native Type definition");
		if (child != null) {
			child.setAttribute("value",stripAngleBrackets(nativeType));
		}
		else {
			child = ((IModelAugmentor) _model).createNode(
				(TXDocument) doc.getOwnerDocument(),
				"Attribute");
			child.setAttribute("xmi.label","Native Type definition");
			((Element) getAGsFromElem(doc).get("History")).appendChild(child);
			// The recursive call finds the Attribute just appended and sets its value, so at most
			// one extra call is made.
			completeHistAttrGroup(doc,nativeType);
		}
	}


	public int countMsgs(Element prj) {
		// A message may be in a collection waiting for the tool to run. In this case we'll
		// find it with a getNewDocReferences call.
		// If the tool has already run once we may find a message object under the MRM
		// using a getOnServerDocReferences call.

		String kind = "MRMessage"; // want messages
		// colPath always has "/" and so is never empty; the else branch does not run.
		String colPath =  prj.getAttribute("collectionPath") +
			"/" + prj.getAttribute("xmi.uuid");
		if (colPath != null && !colPath.equals(""))
			colPath = colPath + "/" + kind;
		else
			colPath = "";
		Vector newStubs = _model.getNewDocReferences(kind);
		// The count adds new stubs not yet written and stubs already on the server; new stubs are
		// not filtered by project.
		Vector serverStubs = _model.getOnServerDocReferences(colPath, kind);
		return newStubs.size() + serverStubs.size(); // these are stubs, not Docs
	}

	private Element createChildElement (String procedureName, // qualifies the child's identifier
		CElement cElem,
		DevelopmentModel model,
		Element	cElemColl,
		Element	lenRoot
		) {
		String tag = procedureName + "." + cElem.getName();
		Trace.getTraceObject().
			logNamedDebugTrace(this, "createChildElement()", "Creating child: " + tag);

		// Elements are looked up by bare name, not by the qualified tag, so the first element with
		// a given name in the project's collections is reused for every later member or parameter
		// of that name.
		Element la = getFromCollectionHT("MRElement", cElem.getName());

		// A reused element keeps its existing type reference and length elements, and
		// linkedListFlag is set from whether this member refers to its own compound.
		if (la != null)	{
			linkedListFlag = cElem.type.equals(procedureName+"_type");

			return la; //if already in collection
		}
		else {	//need to create the element, and populate it. Also need to createType for it.
			la = ((BaseModel) model).createEntity(cElemColl, "MRElement");
			la.setAttribute("xmi.label", cElem.getName());
			setBaseIdentifier(la, tag);
			la.setAttribute("xmi.uuid", new UUID().toString());
			historyDriver(la);
			completeHistAttrGroup(la,cElem.getNativeType());

			Element dt = null;
			dt = (Element) typeTable.get(cElem.type);
			Element ref = null;
			NodeList refSimp = la.getElementsByTagName("MRSimpleRef");
			Element child=null;
			// A member whose type is the enclosing compound's own "_type" refers to itself; it is
			// pointed at a shared VOID_TYPE compound and linkedListFlag is set so that
			// addReference writes a Type Override and Type Cast instead.
			if (cElem.type.equals(procedureName+"_type")){
				// linkedListFlag is instance state read by the next addReference call, so
				// createChildElement must run directly before the addReference for the same
				// member.
				linkedListFlag = true;
				//create "void Type"
				child = ((BaseModel) model).createEntity(mrTypeRoot, "MRCompound");
				child.setAttribute("xmi.label","VOID_TYPE");
				setBaseIdentifier(child,"VOID_TYPE");
				child.setAttribute("xmi.uuid",new UUID().toString());
				((BaseModel) model).addEntity(mrTypeRoot, child);
				ref = ((BaseModel) model).createReference(child);
			}
			else {
				linkedListFlag = false;
				ref = ((BaseModel)model).createReference(dt); //reference for BaseType
			}

			if (refSimp.getLength() > 0)
				la.replaceChild(ref, (Element) refSimp.item(0));
			((BaseModel) model).addEntity(cElemColl, la); //always add to ElementCollection no matter type
			if (cElem.isNonPointerCharOrCharArray ()) { // does it need a length element?
				Element lengthElem = createLengthElement(procedureName, cElem, model, lenRoot);
				Element lengthRef  = ((BaseModel)model).createReference(lengthElem);
				// The length reference goes before the type reference, so it must be inserted only
				// after ref has replaced the MRSimpleRef placeholder.
				la.insertBefore(lengthRef, ref);
			}
			// 2D char []?
			if (cElem.is2dCharArray ()) {
				// For a 2D char array the maximum length comes from getLength(2), one string's
				// width, not the whole array.
				Element lengthElem = createLengthElement(procedureName, cElem, model, lenRoot, cElem.getLength (2));
				Element lengthRef  = ((BaseModel)model).createReference(lengthElem);
				la.insertBefore(lengthRef, ref);
			}
			return la;
		}//end of else

	}

// =====================================================================
//  Create the compound types.
// =====================================================================
	private void createCompoundTypes(DevelopmentModel	model,
					Element			mrTypeRoot,
					Element			mrElementRoot,
					Element			lengthRoot)

	{
//		 Do this in two passes. First create the MRCompounds, adding them
//		 to the model. Then do the MRCompoundReferences for the compounds.


		String fixedLabel = "Processing compound: ";
		Element	cmpStr			=	null;
		Enumeration ei = cTypes.elements();
		Vector topLevCompounds = new Vector ();

		while (ei.hasMoreElements()) {
			CompoundType cmp = (CompoundType)ei.nextElement();
			try {
				String tp = cmp.name+"_type";
				String mesString = fixedLabel + tp;
				updateLabel(mesString);

				cmpStr = getFromCollectionHT("MRCompound", tp);
				if(cmpStr != null)	{
					typeTable.put(tp,cmpStr);
					continue;
				}
				else {
					cmpStr = ((BaseModel)model).createEntity(mrTypeRoot, "MRCompound");
					cmpStr.setAttribute("xmi.label",tp);
					setBaseIdentifier(cmpStr,tp);
					cmpStr.setAttribute("xmi.uuid",(new UUID()).toString());
					// A union is found by its text form starting with "<union>", and its compound
					// is marked as a choice.
					if (cmp.toString().trim().startsWith("<union>")){
						NodeList nodlst =
							cmpStr.getElementsByTagName("MRCompound_typeComposition");
						if (nodlst.getLength()>0){
							Element el = (Element) nodlst.item(0);
							el.setAttribute("value","choice");
						}
					}
					historyDriver(cmpStr);
					completeHistAttrGroup(cmpStr,stripAngleBrackets(cmp.toString()));
					((BaseModel)model).addEntity(mrTypeRoot,cmpStr);
					typeTable.put(tp,cmpStr);
					topLevCompounds.addElement (cmpStr);
				}
			}//end of try
			catch(Exception e) {
				e.printStackTrace();
				throw new ToolsModelException(MQAOAugmentorUtil.buildDefaultImporterToolsModelException("MRCImportAction::createCompoundTypes()"));
			}
		}//end of while
		fixedLabel = "Reprocessing compound: ";
		ei = cTypes.elements();
		int cmpCount = 0;
		// Members are added only after every compound exists, so a member whose type is another
		// compound finds that compound in typeTable whatever order cTypes holds them in.
		while (ei.hasMoreElements()) {
			CompoundType cmp = (CompoundType)ei.nextElement();
			try {
				String tp = cmp.name+"_type";
				String mesString = fixedLabel + tp;
				updateLabel(mesString);

				cmpStr = getFromCollectionHT("MRCompound", tp);
				if(cmpStr != null)	{
					continue;
				}
				else {
					Enumeration mems = cmp.elements.elements();

					// MRTypeMembers
					while (mems.hasMoreElements()) {
						CElement ces = (CElement) mems.nextElement();
						Element baseElem = createChildElement(cmp.name, ces, model, mrElementRoot, lengthRoot);
						addReference(model,(Element)topLevCompounds.elementAt (cmpCount),cmp.toString().trim(),baseElem,"MRTypeMember",ces);
					}
					cmpCount++;
				}
			}//end of try
			catch(Exception e) {
				e.printStackTrace();
				// The second pass skips the same names the first pass skipped, so cmpCount stays
				// in step with topLevCompounds: the nth compound built in pass one is the nth one
				// filled in here.
				throw new ToolsModelException(MQAOAugmentorUtil.buildDefaultImporterToolsModelException("MRCImportAction::createCompoundTypes()"));
			}
		}
	}

	private Element createLengthElement(String procedureName, // qualifies the length's identifier
			CElement cElem,
			DevelopmentModel model,
			Element	lenRoot)
//
// for standard 1D character arrays, length is based on the array length
//
	{
		// A declared length of "0" becomes a maximum length of "1", so a 1D char array of unstated
		// size still gets a length of at least one.
		return createLengthElement (procedureName, cElem, model, lenRoot, (cElem.getLength ().equals ("0") ? "1" : cElem.getLength ()));
	}

	private Element createLengthElement(String procedureName, // qualifies the length's identifier
			CElement cElem,
			DevelopmentModel model,
			Element	lenRoot,
			String  lengthString)
//
// the maximum length is passed in by the caller
//
	{
		String tag = procedureName + "." + cElem.name + "_length";
		Trace.getTraceObject().logNamedDebugTrace(this, "createLengthElement()", "Creating length: " + tag);
		Element la = null;
		la = ((BaseModel)model).createEntity(lenRoot,"MRLength");
		la.setAttribute("xmi.label",tag);
		setBaseIdentifier(la, tag);
		la.setAttribute("xmi.uuid",(new UUID()).toString());

		//default length of element
		NodeList defLength =
				 la.getElementsByTagName("MRLength_maxLength");
		if (defLength.getLength()>0) {
			Element el = (Element) defLength.item(0);
			el.setAttribute("value",lengthString);
			}
		((BaseModel)model).addEntity(lenRoot,la);
		historyDriver(la);
		return la;
	}


	protected  Element createNewProject(IBaseModel model, Element MRProjCol, String srcFile) {
		String nam = (new File(srcFile)).getName();
		Element prj = ((DevelopmentModel)model).createEntity(MRProjCol, "MRProject");
		prj.setAttribute("xmi.label", nam);
		Element level = (Element)(prj.getElementsByTagName ("MRProject_level")).item(0);
		level.setAttribute ("value", "1");
		((BaseModel)model).add (MRProjCol, prj);
		return prj;
	}

// =====================================================================
//  Create the an MR Simple type
// =====================================================================
	private void createSimpleTypes(DevelopmentModel model,
					Element			prjSimpCol)
		{

		String simpType[] = {"INTEGER", "FLOAT", "STRING"};
		NodeList simpRefElems = prjSimpCol.getElementsByTagName("MRSimpleRef");

		// When the collection already refers to simple types, they are loaded by label and none
		// are created.
		if ( simpRefElems.getLength() > 0) {
			Element mrSimple;
			for (int kk=0; kk < simpRefElems.getLength(); kk++) {
				mrSimple = ((BaseModel)model).resolveReference((Element)simpRefElems.item(kk));
				typeTable.put(mrSimple.getAttribute("xmi.label"), mrSimple);
			}
		}
		else {
			for (int j =0; j<simpType.length; j++) {
				Element intType  = ((BaseModel)model).createEntity(prjSimpCol, "MRSimple");
				intType.setAttribute("xmi.label",simpType[j]);
				setBaseIdentifier(intType,simpType[j]);
				// Built-in simple types use their label as the uuid, so INTEGER, FLOAT and STRING
				// get fixed uuids instead of random ones.
				intType.setAttribute("xmi.uuid", simpType[j]);
				((BaseModel)model).addEntity(prjSimpCol,intType);
				typeTable.put(simpType[j], intType);
			}
		}
	}



// =====================================================================
//  Create the MR transactions and message types.
// =====================================================================
	private void createTransactions(DevelopmentModel model,
					Element			mrTransRoot,
					Element			mrElementRoot,
					Element			mrLengthRoot )
		{
		Enumeration ei 		= cFuncs.elements();
		Trace.getTraceObject().
			logNamedDebugTrace(this, "createTransactions()", "Starting transaction creation...");

		String fixedLabel = "Processing transaction: ";
		while (ei.hasMoreElements()) {
			CFunction func = (CFunction)ei.nextElement();
			try {
				String MesString = fixedLabel+func.name;
				updateLabel(MesString);

				Element trans = ((BaseModel) model).
						createEntity(mrTransRoot, "MRTransaction");
				trans.setAttribute("xmi.label", func.name);
				setBaseIdentifier(trans, func.name);
				trans.setAttribute("xmi.uuid", new UUID().toString());

				Hashtable hash = getAttributes(
							(Element) getAGsFromElem(trans).get("Adapters"));

				// Need to plug in entries for these displayed entries.
				((Element) hash.get("TransactionModel")).
					setAttribute("value", func.getSignature());
				((Element) hash.get("FunctionPrototype")).
					setAttribute("value",stripAngleBrackets(func.getFunctionPrototype()));

				historyDriver(trans);
				((BaseModel) model).addEntity(mrTransRoot, trans);

				// special case --- (only) return type of null and no parameters
				if (func.returnIsNull () && func.hasNoParms ()) continue;

				Element mrCompound = ((BaseModel) model).createEntity(mrTypeRoot,
									      "MRCompound");
				mrCompound.setAttribute("xmi.label", func.name);
				setBaseIdentifier(mrCompound, func.name);
				mrCompound.setAttribute("xmi.uuid", new UUID().toString());

				((BaseModel) model).addEntity(mrTypeRoot, mrCompound);

				historyDriver(mrCompound);
				Element mrChLa = null;
				Element mrTypMem = null;

				//The return parms for this function
				if (func.getReturn() != null) {
					CElement celem = func.getReturn();
					mrChLa = createChildElement(func.name,celem, model, mrElementRoot, mrLengthRoot);
					mrTypMem = ((BaseModel) model).createNode(
						(TXDocument) mrCompound.getOwnerDocument(),
						"MRTypeMember");
					mrTypMem.setAttribute("xmi.label",mrChLa.getAttribute("xmi.label"));
					hash = getAttributes((Element) getAGsFromElem(mrTypMem).get("Adapters"));
					((Element) hash.get("Indirection Level")).
						setAttribute("value",
							new Integer(celem.getIndirectionLevel()).toString());
					((Element) hash.get("Parameter Direction")).
						setAttribute("value","Return Value");
					mrTypMem.appendChild(((BaseModel) model).createReference(mrChLa));
					mrCompound.appendChild(mrTypMem);
				}
				//parameters for this function
				Enumeration parms = func.parms.elements();
				while (parms.hasMoreElements()) {
					CElement celem = (CElement)parms.nextElement();
					mrChLa= createChildElement(func.name,celem, model, mrElementRoot, mrLengthRoot);
					mrTypMem = ((BaseModel) model).createNode(
							(TXDocument) mrCompound.getOwnerDocument(), "MRTypeMember");
					mrTypMem.setAttribute("xmi.label",mrChLa.getAttribute("xmi.label"));
					hash= getAttributes((Element) getAGsFromElem(mrTypMem).get("Adapters"));
					((Element) hash.get("Indirection Level")).
							setAttribute("value",new Integer(celem.getIndirectionLevel()).toString());
					((Element) hash.get("Parameter Direction")).setAttribute("value","Undefined");
					mrTypMem.appendChild(((BaseModel) model).createReference(mrChLa));
					mrCompound.appendChild(mrTypMem);
				}
				//mrCompoundReference created
				Element mrCompRef = null;
				mrCompRef = ((BaseModel) model).createReference(mrCompound);
				//the request message
				Element messIn = ((BaseModel) model).createEntity(mrMessageRoot, "MRMessage");
				messIn.setAttribute("xmi.label", func.name+"In");
				setBaseIdentifier(messIn, func.name+"In");
				messIn.setAttribute("xmi.uuid", new UUID().toString());
				replaceAttr(messIn,"MRMessage_mode","request");
				((BaseModel) model).addEntity(mrMessageRoot, messIn);

				historyDriver(messIn);
				// The In and Out messages both point at the one compound holding return value and
				// parameters; only MRMessage_mode tells them apart.
				Element refLoc = (Element) (messIn.
						getElementsByTagName("MRCompoundRef")).item(0);
				refLoc.setAttribute("href", mrCompRef.getAttribute("href"));
				refLoc.setAttribute("title",mrCompRef.getAttribute("title"));
				Element messOut = ((BaseModel) model).createEntity(mrMessageRoot, "MRMessage");
				messOut.setAttribute("xmi.label", func.name+"Out");
				setBaseIdentifier(messOut, func.name+"Out");
				// Only the Out message gets an explicit xmi.id.
				messOut.setAttribute("xmi.id",  func.name+"Out");
				messOut.setAttribute("xmi.uuid", new UUID().toString());
				replaceAttr(messOut,"MRMessage_mode","response");
				((BaseModel) model).addEntity(mrMessageRoot, messOut);

				historyDriver(messOut);
				refLoc = (Element) (messOut.getElementsByTagName("MRCompoundRef")).item(0);
				refLoc.setAttribute("href", mrCompRef.getAttribute("href"));
				refLoc.setAttribute("title",mrCompRef.getAttribute("title"));
				Element transMemIn = null;
				Element transMemOut = null;
				transMemIn = ((BaseModel) model).createNode(
						(TXDocument) trans.getOwnerDocument(),
							"MRTransactionMember");
				transMemIn.setAttribute("xmi.label",messIn.getAttribute("xmi.label"));
				transMemIn.appendChild(((BaseModel) model).createReference(messIn));
				trans.appendChild(transMemIn);
				transMemOut = ((BaseModel) model).createNode(
						(TXDocument) trans.getOwnerDocument(),
						"MRTransactionMember");
				transMemOut.setAttribute("xmi.label",messOut.getAttribute("xmi.label"));
				transMemOut.appendChild(((BaseModel) model).createReference(messOut));
				trans.appendChild(transMemOut);
			}//end of try
			catch(Exception e) {
				e.printStackTrace();
				throw new ToolsModelException(MQAOAugmentorUtil.buildDefaultImporterToolsModelException("MRCImportAction::createTransactions()"));
			}
		}//end of while
	}

// =====================================================================
// This method has been added to help with giving feedback to the importer
// dialog. estimate = (2*(#structs + #unions)) + #funcs
// The offset is just breathing room for messages.
// For the C importer, we will do 2 passes.
// =====================================================================

  public void determineMaxLength() {
    Enumeration ei;

    // updateStatus also advances the count, so the 10 extra steps cover status calls as well as
    // the per-item labels.
    int est = 0;
    // estimate based on structs & unions
    ei = cTypes.elements();
    while(ei.hasMoreElements()) {
      ei.nextElement();
      est++;
      est++;
    }

    // add estimate based on functions
    ei = cFuncs.elements();
    while(ei.hasMoreElements()) {
      ei.nextElement();
      est++;
    }

    // Each struct or union counts twice, one per pass of createCompoundTypes, and each function
    // once; 3 structs and 2 functions give 3*2+2+10 = 18.
    _maxLength = est+10; // add 10 for breathing room for "worst-case" input files
  }

// =====================================================================
// Order of operations:
// Create project object
// Create element, type, length, message collection objects
// Read in simple is applicable
// Create compound objects (structs, unions)
// Create message and transaction entries
// =====================================================================
	private void doImport(IBaseModel model, Element launchElement, Frame parent, CApplication stubApp)
		throws ProgressCancel,
		Exception {

		updateStatus("NEW_PROJECT");
		DevelopmentModel devModel = (DevelopmentModel) model;

		if (launchElement.getTagName().equals("MRProjectCollection")) {
			_theProj = createNewProject(model, launchElement, _SourceFile);
		}
		else {
			_theProj = model.resolveReference(launchElement);
		}

		updateStatus("INITIALIZE_COLLECTIONS");
		// The collections must be loaded before compounds and elements are built, since those
		// steps reuse any existing entry found by name.
		populateInitialCollections();
		mrTransRoot = (Element)(_theProj.getElementsByTagName("MRTransactionCollection")).item(0);
		mrElementRoot = (Element)(_theProj.getElementsByTagName("MRElementCollection")).item(0);
		mrTypeRoot = (Element)(_theProj.getElementsByTagName("MRTypeCollection")).item(0);
		mrLengthRoot = (Element)(_theProj.getElementsByTagName("MRLengthCollection")).item(0);
		mrMessageRoot = (Element)(_theProj.getElementsByTagName("MRMessageCollection")).item(0);

		updateStatus("INITIALIZE_SIMPLE_TYPES");
		// typeTable is replaced by the MRSimple collection table, so compound types put into it
		// later are also added to that per-kind table in _collectionHT.
		typeTable = populateCollectionHashtable("MRSimple");

		updateStatus("CREATE_COMPOUNDS");
		createCompoundTypes(devModel, mrTypeRoot, mrElementRoot, mrLengthRoot);

		updateStatus("CREATE_TRANSACTIONS");
		createTransactions(devModel, mrTransRoot, mrElementRoot, mrLengthRoot);

		_dialog.getFrame().setCursor(Cursor.getDefaultCursor());
	}

	public void doImport (CApplication stubApp) throws ProgressCancel, Exception{
		doImport (_model, launchElement, parent, stubApp);
	}

	public void execute(IBaseModel model, Element launchElement, Frame parent) {

		_model = model;
		this.launchElement = launchElement;
		this.parent = parent;

		// In update test mode, report the number of messages already
		// present in the selected project.
		if (updateTest()) handleRescan();

		// Now run the dialog
		CScanDialog.runDialog ( this );

	}

// =====================================================================
//  Get a Hashtable of Attribute Group nodes for a given element
// =====================================================================
	public Hashtable getAGsFromElem(Element elem) {

		NodeList groupsList = elem.getElementsByTagName("AttributeGroup");
		Hashtable hash = null;
		// Returns null, not an empty table, when there are no groups, so callers that chain get()
		// fail on an element with no AttributeGroup.
		if (groupsList.getLength() > 0) {
			hash = new Hashtable();
			// Walking back to front means that when two groups share a label, the earliest one in
			// document order is the one kept.
			for (int i = groupsList.getLength(); i > 0; i--) {
				Node node = groupsList.item(i-1);
				hash.put(((Element) node).getAttribute("xmi.label"), node);
			}
		}
		return hash;
	}

// =====================================================================
//  Get a Hashtable of Attributes for a given AttributeGroup node
// =====================================================================
	public Hashtable getAttributes(Element el) {
		NodeList attribList = el.getElementsByTagName("Attribute");
		Hashtable hash = null;
		// Returns null when there are no Attribute nodes, so callers must not call get() on the
		// result of an empty group.
		if (attribList.getLength() > 0) {
			hash = new Hashtable();
			for (int i = attribList.getLength(); i > 0; i--) {
				Node node = attribList.item(i-1);
				hash.put(((Element) node).getAttribute("xmi.label"), node);
			}

		}
		return hash;
	}

// =====================================================================
// This method is just used to load stored information from the _collectionHT containing all
// elements within an associated collection object. It looks in the collection for the given
// tag and returns the object with the given name. It returns null otherwise.
// =====================================================================
	public Element getFromCollectionHT (String tag, String name) {
		if (_collectionHT == null)
		{
			return null;
		 }
		Hashtable workingTable = (Hashtable)_collectionHT.get(tag);
		if (workingTable == null)
		{
			return null;
		 }
		Element refElem = (Element)workingTable.get(name);
		if (refElem == null)
		{
			return null;
		 }
		return refElem;
	}

// =====================================================================
// Returns Maximum number of progress messages needed by the importer for the progress bar
// =====================================================================
   public int getMaxLength() {return _maxLength;}

// =====================================================================
// Returns Minimum number of progress messages needed by the importer for the progress bar
// =====================================================================
   public int getMinLength() {return _minLength;}

// =====================================================================
//  return the parent frame
// =====================================================================

	public Frame getParent() {
		return parent;
	}

// =====================================================================
//  return the source file directory
// =====================================================================
	public String getSourceDir() {
		return _SourceDir;
	}

// =====================================================================
//  return the source file
// =====================================================================
	public String getSourceFile() {
		return _SourceFile;
	}

// =====================================================================
// Returns the application stub object to the importer
// =====================================================================
   public CApplication getStubApp() {return _stubApp;}

// =====================================================================
//  trolls through application stubs populating compound types for processing.
// =====================================================================

	private void getTypesForOperations(CApplication stubApp) {
		try {
			Enumeration typelist = stubApp.getTypes().elements();
			while (typelist.hasMoreElements()) {
				Object tp = typelist.nextElement();
				if (tp instanceof StructType) {
					StructType t = (StructType) tp;
					addToCompoundList(new CompoundType(t));
					continue;
				}
				if (tp instanceof UnionType) {
					UnionType t = (UnionType) tp;
					addToCompoundList (new CompoundType(t));
					continue;
				}
			}
		}//end of try
		catch(Exception e) {
			e.printStackTrace();
			throw new ToolsModelException(MQAOAugmentorUtil.buildDefaultImporterToolsModelException("MRCImportAction::getTypesForOperations()"));
		}
	}

// =====================================================================
// This is a built-in test mode that counts the number of
// messages in a project. This is used to see if the tool had
// already been run on a project. Normal mode = false.
// =====================================================================

 	public void handleRescan () {

// if it is the MR project collection that is selected, just return because
// we only need to check individual projects with the tool

		if (launchElement.getTagName().equals("MRProjectCollection")) {
			return;
		}

		Element proj = ((DevelopmentModel) _model).resolveReference(launchElement);
		int mesCount = countMsgs(proj);
		System.out.println ("Nbr msgs = <" + mesCount + ">");
	}

// =====================================================================
// Sets the history values in the History attribute groups.
// =====================================================================
  public void historyDriver(Element el) {
    Hashtable hash =
            getAttributes((Element)
                          getAGsFromElem(el).
                          get("History"));
    ((Element) hash.get("Source Language")).
        setAttribute("value","c");
    ((Element) hash.get("Source File")).
        setAttribute("value",_SourceFile);
  }


// =================================================================
// This function sets up a History Attribute Group in the appropriate place
// =================================================================
	public Hashtable historyHelper(IModelAugmentor model,Element doc, String[] histValues) {

		TXDocument txdoc = (TXDocument) doc.getOwnerDocument();
		//find the History Attribute Group
		NodeList ags = doc.getElementsByTagName("AttributeGroup");
		for (int i=0; i<ags.getLength(); i++) {
			Element ag = (Element) ags.item(i);
			if (ag.getAttribute("xmi.label").equals("History"))
			{
				Element hag = MQAOAugmentorUtil.createHistoryAttGrp(
					(BaseModel) model,txdoc,histValues,ag);
				_histAttGrp = hag;
				return getAttributes(hag);  //use the result to get pointer to attribute list.
			}
		} //there is no history attribute group available

		Element emptyHistAtgGrp = null;

		emptyHistAtgGrp = model.createNode(txdoc,"AttributeGroup");
		emptyHistAtgGrp.setAttribute("xmi.label","History");
		Element hag = MQAOAugmentorUtil.createHistoryAttGrp((BaseModel) model, txdoc,histValues,emptyHistAtgGrp);
		_histAttGrp = hag;
		return getAttributes(hag);
	}

// =================================================================
// This sets the values as contained in the arrays
// values = value[i];
// =================================================================
	public void historySetter(Hashtable hash, String[] attribs, String[] values) {
		// assumes allocated hash and equal legth arrays
		for (int i=0; i<Array.getLength(attribs); i++) {
			 ((Element) hash.get(attribs[i])).setAttribute("value",values[i]);
		}
	}

// =====================================================================
//  function that checks if an element is in the nominal collection path,
// =====================================================================
	public boolean inProjectCollectionPath(Element resElem) {
		String cp = resElem.getAttribute("collectionPath");
		if (cp != null && !cp.equals("")) {
			// Only an exact match with "MRM/" and the project uuid counts; a deeper path is not in
			// the project.
			if (cp.equals("MRM/" + _theProj.getAttribute("xmi.uuid")))
				return true;
			else return false;
		}
		else return false;
	}

   public void initialize (CApplication stubApp) {
  		initialize (_dialog.getFrame(), stubApp);
   }

// =====================================================================
// populates progress bar with #entries necessary for feedback to importer dialog
// parms are dialof frame & the application stubs object
// =====================================================================

   public void initialize (Frame dialog, CApplication stubApp) {
	// initialize the member variables
	getTypesForOperations(stubApp);
	determineMaxLength();

	// get the message resource bundle
	setMessages(ResourceBundle.getBundle("com.ibm.mqao.mqab.importers.c.CImporterMessages"));

	// initialize the progress dialog
	prepare(PROGRESS__DESC, PROGRESS_DISPLAY, dialog);
	}

// =====================================================================
// loads Hashtable for proper Element collection.
//   New objects are taken only when they lie in the project's collection
//   path; objects already on the server are taken as they are.
// =====================================================================
	public Hashtable populateCollectionHashtable (String kindElem) {

		String colPath =  _theProj.getAttribute("collectionPath") +
			"/" + _theProj.getAttribute("xmi.uuid");
		if (colPath != null && !colPath.equals(""))
			colPath = colPath + "/" + kindElem;
		else
			colPath = "";
		Vector newStubs = _model.getNewDocReferences(kindElem);
		Vector serverStubs = _model.getOnServerDocReferences(colPath, kindElem);

		// Tables are kept per kind and filled in over several calls, so a second call for the same
		// kind adds to it and does not clear it.
		Hashtable existingHT = (Hashtable) _collectionHT.get(kindElem);
		if (existingHT == null) {
			existingHT = new Hashtable();
			_collectionHT.put(kindElem, existingHT);
		}

		// New objects are taken only in this project's collection path; server objects are already
		// filtered by colPath in the query.
		for (int i=0; i<newStubs.size(); i++) {
			Element stub = (Element) newStubs.elementAt(i);
			Element elem = null;
			if (ToolsModelUtil.isReference(stub))
				elem = _model.resolveReference(stub);
			else elem = stub; //Has it been resolved by the storage layer?
			if (inProjectCollectionPath(elem)) {
				String resName = elem.getAttribute("xmi.label");
				// Existing entries win: a name already in the table is not replaced by a later
				// stub.
				if (existingHT.get(resName) == null)
					existingHT.put(resName, elem);
			}
		}  // end nbr of new stubs loop

		for (int i=0; i<serverStubs.size(); i++) {
			Element stub = (Element) serverStubs.elementAt(i);
			Element elem = null;
			if (ToolsModelUtil.isReference(stub))
				elem = _model.resolveReference(stub);
			else elem = stub; //Has it been resolved by the storage layer?
			String resName = elem.getAttribute("xmi.label");
			if (existingHT.get(resName) == null)
				existingHT.put(resName, elem);
		}  // end nbr of server stubs loop
		return existingHT;
	}

/**
 * Loads the hashtables for the valid value, context tag, compound
 * and element collections.
 */
	public Hashtable populateInitialCollections() {
		populateCollectionHashtable("MRValidValue");
		populateCollectionHashtable("MRContextTag");
		populateCollectionHashtable("MRCompound");
		populateCollectionHashtable("MRElement");
		return _collectionHT;
	}

// =====================================================================
// Method    process
// =====================================================================
//
//  This executes in a separate thread, runs the program, displays
// the results upon exit....
//

	public final void process() {

		try {
			// see if the work has been cancelled
			if (isCancelled()) {
				throw new ProgressCancel();
			}

		    _dialog.getFrame().setCursor(Cursor.getDefaultCursor());

			// log the method
			Trace.getTraceObject().
				logNamedDebugEntry(this, "process()");

			// report the start
			updateStatus("STARTING");

			// run the import
			doImport(_stubApp);

			// update the progress bar from the last completed task
			updateProgress();

		// report any exception thrown from the task
		} catch (Exception exception) {
			String className = exception.getClass().getName();
			String fileName = null;
			fileName = className.
				substring(className.lastIndexOf(".") + 1);

			exception.printStackTrace();
			if (!(exception instanceof ProgressCancel))
				handleException(exception);

		} catch( OutOfMemoryError oome) {

			// Attempt to reclaim some space, signal completion
			_collectionHT		= null;
			cTypes				= null;
			cFuncs				= null;

			// The dialog is marked as done before the error is reported, so it is not left
			// waiting.
			xProgressDialog.setOkPressed();

			NLSMessageFactory msgfactory = new NLSMessageFactory();
			NLSMessage nlsmsg = msgfactory.createNLSMessage("EXCEPTION");
			String errMsg = nlsmsg.getNLSMessage ("AQM_IMP_XML_7680");
			handleException(new Exception(errMsg));

		} catch( Throwable ex ) {

			handleException(new Exception(ex.toString()));

		} finally {
			// close() always runs; its exceptions are ignored so they cannot hide the first
			// failure.
			try {
				close();
			} catch (Exception e) {
			}

			// log the exit

			Trace.getTraceObject().
				logNamedDebugExit(this, "generate()");
		}
	}

// =====================================================================
// Sets base attributes in the model classes
// =====================================================================

  public void replaceAttr(Element el,String attribName, String newVal) {
    NodeList attribs  = el.getElementsByTagName(attribName);
    if (attribs.getLength()>0) {
      Element node = (Element) attribs.item(0);
      node.setAttribute("value",newVal);
    }
  }

// =====================================================================
// Sets base attribute "identifier" in model classes.
// =====================================================================
	public void setBaseIdentifier(Element el, String ident) {
		//gets AttributeGroup's identifier Attribute
		((Element) el.getElementsByTagName("MRBase_identifier").
				 item(0)).setAttribute("value",ident);
	}

// =====================================================================
// Complete the progress bar successfully.
// =====================================================================
	protected void setComplete() throws Exception {
		// set the current count to the maximum count
		setCurrent(getMaxLength());
		setMessage(PROGRESS_COMPLETE);

		// write the complete message to the message list
		GeneralMessage msg = new GeneralMessage(getMessage());
		updateMsgProgress(msg.getMessage());
		updateMsgList(msg, true);
	}

// =====================================================================
//
// =====================================================================
	public void setDialog(CScanDialog dialog){
       _dialog = dialog;
	}

// =====================================================================
//      This method is used to calculate minOccurs, maxOccurs, and
// repeatInd values for the controlling MRTypeMember node from the
// element's occurs type.
// =====================================================================
  public void setOccursAndRepeatInd(CElement c, Element el) {
		String minOccurs="";
		String maxOccurs="";
		String repeatInd="false";
		switch(c.getOccursType()) {
			case CElement.NON_CHAR_ARRAY:
				// Fixed-size arrays take the first dimension for both bounds, so int a[5] gives
				// minOccurs and maxOccurs "5".
				minOccurs = minOccurs + ((Integer) c.getArrayDims().elementAt(0)).intValue();
				maxOccurs = minOccurs;
				repeatInd="true";
				break;
			case CElement.CHAR_PTR:
				minOccurs="0";
				maxOccurs="1";
				break;
			case CElement.CHAR_PTR_PTR:
				minOccurs="0";
				repeatInd="true";
				break;
			case CElement.NON_CHAR_P_OR_PP:
				minOccurs="0";
				repeatInd="true";
				break;
			case CElement.SINGLE_CHAR:
			case CElement.SINGLE_NON_CHAR:
				minOccurs="1";
				maxOccurs="1";
				break;
			case CElement.CHAR_ARRAY:
				minOccurs="1";
				maxOccurs="1";
				break;
			case CElement.CHAR_2D_ARRAY:
				minOccurs = minOccurs + ((Integer) c.getArrayDims().elementAt(0)).intValue();
				maxOccurs = minOccurs;
				repeatInd="true";
				break;
			case CElement.CHAR_PTR_ARRAY:
				minOccurs="0";
				// Here only the upper bound comes from the first dimension; the lower bound is 0.
				maxOccurs = maxOccurs + ((Integer) c.getArrayDims().elementAt(0)).intValue();
				repeatInd="true";
				break;
			case CElement.NON_CHAR_PTR_ARRAY:
				repeatInd="true";
				break;
			case CElement.NON_CHAR_2D_ARRAY:
				{
					// A 2D array gets maxOccurs from the product of both dimensions,
					// minOccurs "0" and repeatInd "true".
					int total = ((Integer) c.getArrayDims().elementAt(0)).intValue()
							* ((Integer) c.getArrayDims().elementAt(1)).intValue();
					maxOccurs = maxOccurs + total;
					minOccurs="0";
					repeatInd="true";
					break;
				}
			default:
				break;
		}
		// Cases that leave a bound unset write an empty string, replacing any value the template
		// held.
		replaceAttr(el,"MRTypeMember_maxOccurs",maxOccurs);
		replaceAttr(el,"MRTypeMember_repeatInd",repeatInd);
		replaceAttr(el,"MRTypeMember_minOccurs",minOccurs);
	}


 // =====================================================================
//						setSourceDir()
// =====================================================================
	public void setSourceDir(String srcDir){
		 _SourceDir = srcDir;
	}


// =====================================================================
//						setSourceFile()
// =====================================================================
	public void setSourceFile(String srcFile){
		 _SourceFile = srcFile;
	}

// =====================================================================
// Sets the application stub object so that the importer can access
// the methods and properties contained in the stubs.
// =====================================================================
   public void setStubApp(CApplication stub)    {_stubApp = stub;}

// =====================================================================
// returns a string without the "<" ">" character
// =====================================================================

  public String stripAngleBrackets (String fullStr)
  {
		// Brackets become spaces, not removed, so the string keeps its length: "<struct>" gives "
		// struct ".
		return (fullStr.replace ('<', ' ').replace('>', ' '));
  }

// =====================================================================
// update the progress bar(and message display) with the status corresponding
// to a non-translatable key. This is a special method for the C importer.
// =====================================================================
	public void updateLabel (String nlsMesStr) throws ProgressCancel, Exception {
			try {
				updateMsgProgress(nlsMesStr);
				updateProgress();
				// Every label moves the progress count on by one, which determineMaxLength counts
				// against.
				setCurrent(getCurrent()+1);
			}
			catch (java.util.MissingResourceException mre) {
				setMessage ("Status error: unknown key <" + mre.getKey() + ">");
			}
			catch (java.lang.NumberFormatException nfe) {
				setMessage ("Status error: bad value for <" + nlsMesStr + "TASK>");
			}
	}

// =====================================================================
//
// =====================================================================
	public void updateStatus(String type) throws ProgressCancel, Exception {
		try {
			boolean complete = false;
			// Only "COMPLETE" also updates the progress message and marks the list entry complete.
			if (type.equals("COMPLETE")) {
				complete = true;
				updateMsgProgress(xMessages.getString(type));
			}
			String status = xMessages.getString(type);
			GeneralMessage msg = new GeneralMessage(GeneralMessage.NORMAL, status);
			updateMsgList(msg, complete);
			updateProgress();
			setCurrent(getCurrent()+1);
		}
		catch (java.util.MissingResourceException mre) {
			setMessage ("Status error: unknown key <" + mre.getKey() + ">");
		}
		catch (java.lang.NumberFormatException nfe) {
			setMessage ("Status error: bad value for <" + type + "TASK>");
		}
	}


// =====================================================================
//                      updateTest()
// Returns true if the scanner test resource switches update test mode on.
// =====================================================================
	public boolean updateTest() {
		 // Needs an "UpdateTest" key in the ScannerTest bundle; any case of "true" switches test
		 // mode on.
		 return (testResrc.getString("UpdateTest").toUpperCase().equals("TRUE")) ;
	}

}  // end of class
