package com.ibm.mqao.mqab.importers.xml;

import com.ibm.ivm.tools.app.Trace;
import com.ibm.ivm.tools.common.ILaunchAction;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.appextensions.CheckoutHandler;
import com.ibm.mqao.mqab.appextensions.GeneralMessage;
import com.ibm.mqao.mqab.appextensions.ProgressCancel;
import com.ibm.mqao.mqab.appextensions.ProgressInd;
import com.ibm.mqao.mqab.common.MQABExceptionNLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.importers.MQAOAugmentorUtil;
import com.ibm.mqao.mqab.importers.gui.MRGuiConstants;
import com.ibm.mqao.mqab.importers.gui.xml.XMLImportDialog;
import com.ibm.mqao.mqab.importers.model.IMModelRoot;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLType;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.model.DevelopmentModel;

import java.awt.Cursor;
import java.awt.Frame;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class  MRDTDImportAction extends ProgressInd
implements ILaunchAction, IMRPropertyConstants, MRImportConstants, MRGuiConstants, MQABExceptionNLSMessageKey {

private static final String copyright =
"Licensed Material - Property of Example Corp \n" +
"Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Example Corp 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";

public static final int SCAN_MODE = 0;
public static final int UPDATE_MODE = 1;
public static final int ADD_MODE = 2;

public static final String XL = "xmi.label";

protected IBaseModel executeModel = null;
protected DevelopmentModel _model = null;
protected Element executeLaunchElement = null;
protected Frame executeParent = null;
protected MRDTDimport executeImporter = null;

protected Element _theProj = null;  //the project into which everything is imported

protected int _mode = SCAN_MODE;  //scan, update or add
/**
 * Keys are type names and values are per-type Hashtables keyed on xmi.label;
 * populateCollectionHashtable only adds labels not yet present, so the first element seen for a
 * label wins.
 */
protected Hashtable _collectionHT = new Hashtable();  //keyed on type, like MRElement, yields a Hashtable.
                                                      //This second Hashtable is populated with MRElements
												      //all immediately under the project collection, which is given
												      //by the project's collectionPath + "/" + uuid + "/" + type
                    //like MRM/32932clkjlj33920cdlljdkh/MRMessage/

//the name of the file originally opened by the user.  This file should
//not be confused with the files that make up the DTD tree.
protected String _openFileName = "";

protected static ResourceBundle testResrc =
    ResourceBundle.getBundle("com.ibm.mqao.mqab.importers.ScannerTest");

protected IMModelRoot _imInitialRoot = null;

protected XMLImportDialog _dialog = null;

//The maximum number of times to call processMessage(); this is just a rough estimate.
protected int _maxLength = 0;

protected int _minLength = 0;

protected Vector _initialMsgsToBeProcessed;

//By default this is set to true.
protected boolean _rethrow = true;

//Change report that lists the messages to be processed.
protected PrintWriter _changeReport;

protected boolean _testImportModel = true;


public MRDTDimport DTDImportFactory(DevelopmentModel model, Element launchElement) {
	return new MRDTDimport(model, launchElement);
}

public XMLImportDialog XMLImportDialogFactory() {
	return new XMLImportDialog(this);
}

//Given a type (MRElement, for instance), this method assembles and returns the key for
//a Hashtable that is populated with all of MRElements (for instance) in the project
//collection, immediately under it.

public String assembleCollectionHashtableKey(String type) {
	
	Element launchProj = null;
	if (_theProj != null)
		launchProj = _theProj;
	else
		launchProj = _model.resolveReference(executeLaunchElement);
	
	String cPath = launchProj.getAttribute("collectionPath");
	String uuid = launchProj.getAttribute("xmi.uuid");
	// The uuid is appended before the empty check, so cPath is never null or empty here and the
	// empty-key branch below is never taken; a project with no attributes still yields "/" + "/" +
	// type.
	cPath = cPath + "/" + uuid;
	String collectionHashtableKey = ""; 
	if ((cPath == null) || cPath.equals(""))
		collectionHashtableKey = "";
	else
	    collectionHashtableKey = cPath + "/" + type;
	
	return collectionHashtableKey;
}

//This will checkout all MRMessages that belong to the project
public void checkoutMessages() {
	CheckoutHandler ch = new CheckoutHandler();
	populateCollectionHashtable("MRMessage");
	Hashtable msgHT = (Hashtable)_collectionHT.get("MRMessage");
	
	if (msgHT == null)
		return;
	
	Enumeration en = msgHT.elements();
	while (en.hasMoreElements()) {
		Element msg = (Element)en.nextElement();		
		ch.execute(executeModel, _model.createReference(msg), executeParent);		
	}
	
	return;
}
public Element get_cmTypeFrom_type(Element typeCompound) {

	//returns the compound named xxx_cmType from xxx_type, or simply
	//returns typeCompound if it is already the name given by xxx_cmType

	if (typeCompound == null) {
		return null;
	}
	if (typeCompound.getNodeName().equals("MRCompoundRef"))
		typeCompound = _model.resolveReference(typeCompound);
	
	if (!typeCompound.getNodeName().equals("MRCompound"))
		return null;
	
	String compoundName = typeCompound.getAttribute(XL);
	if (compoundName == null)
		return null;
	
	// An "_cmType" compound is returned as is; otherwise only "_type" compounds are searched, and
	// anything else yields null.
	if (compoundName.endsWith("_cmType"))
		return typeCompound;
	
	if (!compoundName.endsWith("_type"))
		return null;
		
	NodeList typeMembers = typeCompound.getElementsByTagName("MRTypeMember");
	if (typeMembers == null)
		return null;
		
	int tml = typeMembers.getLength();
		
		
	//the cmTyp is normally the 0 member; in nested structures, the cmTyp could be farther
	//down the compound members list

	for (int i = 0; i < tml; i++) {
		Element member = (Element)typeMembers.item(i);
		String memberName = member.getAttribute(XL);
		
		if (memberName == null)
			continue;
			
		// The first member whose label ends in "_cmType" decides the result; if it has no
		// MRCompoundRef the method returns null instead of looking at later members.
		if (memberName.endsWith("_cmType")) {
			NodeList refs = member.getElementsByTagName("MRCompoundRef");
			
			if (refs.getLength() == 0)
				return null;
			
			Element ref = (Element)refs.item(0);
			
			//this should be the _cmType compound
			Element cmType = _model.resolveReference(ref);
			return cmType;
		}
	}
	
	return null;
}


//Report the number of new and on-server msgs in the collection of the passed project.

public int countMsgs(Element theProj) {
	
	String cPath = theProj.getAttribute("collectionPath");
	String uuid = theProj.getAttribute("xmi.uuid");
	cPath = cPath + "/" + uuid;
	
	String type = "MRMessage";
	
	String collectionHashtableKey = "";
	if ((cPath == null) || cPath.equals(""))
		collectionHashtableKey = "";
	else
	    collectionHashtableKey = cPath + "/" + type;
	
	Vector vNew = _model.getNewDocReferences(type),
	    vOnSvr = _model.getOnServerDocReferences(collectionHashtableKey, type);
	
	int totalMsgCount = vNew.size() + vOnSvr.size();
	
	return totalMsgCount;
}

protected Element createNewProject(IBaseModel m, Element launchElement, String openFileName) {

	String projName = new File(openFileName).getName();
	// Dots become underscores, so "orders.dtd" gives the project label "orders_dtd".
	String ssProjName = projName.replace('.', '_');
	
	Element theProj = ((DevelopmentModel)m).createEntity(launchElement, "MRProject");
	theProj.setAttribute(XL, ssProjName);
	
	Element projLevel = (Element)theProj.getElementsByTagName("MRProject_level").item(0);
	projLevel.setAttribute("value", "1");
		
	((BaseModel)m).add(launchElement, theProj);
	
	return theProj;
}


public void determineMaxLength() {

//The maximum number of times to call processMessage(); this is just a rough estimate.
//Consider doing a precise count in the scanner
	int numberObjectsToProcess = 0;

	XMLScanner scnr = executeImporter.getScnr();
	
//for ignored attributes only
	Vector hs = scnr.getAttHashElements();
	Enumeration attEn = hs.elements();
	while (attEn.hasMoreElements()) {
		Object o = attEn.nextElement();
		++numberObjectsToProcess;
	}
	
	Enumeration en = scnr.getHashElements();
	while (en.hasMoreElements()) {
		Object o = en.nextElement();
		++numberObjectsToProcess;
	}
	
//for element types only	
	Enumeration typeEn = scnr.getTypeElements();
	while (typeEn.hasMoreElements()) {
		Object obj = typeEn.nextElement();
		++numberObjectsToProcess;
	}
	
	// The count is a rough upper bound for the progress bar: ignored attributes plus hash elements
	// plus element types, plus 10 spare steps, since each status update advances the current value
	// by one.
	_maxLength = numberObjectsToProcess + 10;
}


public boolean doUpdate() {
	return true;
}		
		
public void execute(IBaseModel m, Element launchElement, Frame parent) {
	executeModel = m;
	_model = (DevelopmentModel)executeModel;
	executeLaunchElement = launchElement;
	executeParent = parent;

	try {
		_dialog = XMLImportDialogFactory();

		_dialog.setModal(true);
		_dialog.setVisible(true);

	} catch(Throwable e) {
    	System.err.println("Exception occurred in main() of javax.swing.JDialog");
    	e.printStackTrace(System.out);
    	
		String s = MQAOAugmentorUtil.buildDefaultImporterToolsModelException("MRDTDImportAction::execute()");
		throw(new ToolsModelException(s));
	}
}

//returns the model messages of the project
public Vector getAddedMsgs() {

	Hashtable msgs = populateCollectionHashtable("MRMessage");
	
	Vector addMsgs = new Vector();
	Enumeration en = msgs.elements();
	while (en.hasMoreElements()) {
		Element ref = (Element)en.nextElement();
		addMsgs.addElement(ref);
	}
	
	return addMsgs;	
}


//Returns a Vector of the MRTypeMembers of the compounds referenced by the
//_attType members of the passed compound.
protected Vector getAttributesOfLegacyCompound(Element mrcp) {
	
	if (mrcp == null)
		return new Vector();
	
	Vector attts = new Vector();

	NodeList mrcpTypeMembers = mrcp.getElementsByTagName("MRTypeMember");
	String mrcpName = mrcp.getAttribute(XL);
	String tm = "";
	
	report("Attributes of mrcompound: <" + mrcpName + ">:");
	for (int i = 0; i < mrcpTypeMembers.getLength(); i++) {
		Element tmElement = (Element)mrcpTypeMembers.item(i);
			
		String tmString = tmElement.getAttribute(XL);
		int indx = tmString.indexOf("_attType");
		if (indx != -1) {
			NodeList attEles = tmElement.getElementsByTagName("MRCompoundRef");
			for (int j = 0; j < attEles.getLength(); j++) {
					Element mref = (Element)attEles.item(j);
					Element mrcpAtts = _model.resolveReference(mref);
					if (mrcpAtts != null) {
						//getting the tm string here to make the trace easier
						NodeList attTypeMembers = 
							mrcpAtts.getElementsByTagName("MRTypeMember");
						
						for (int k = 0; k < attTypeMembers.getLength(); k++) {
							tm = ((Element)attTypeMembers.item(k)).getAttribute(XL);
							report("<" + tm + ">");
							attts.add((Element)attTypeMembers.item(k));
						}	
					}
			}			
		}
	}	
	
	return attts;
}

public XMLImportDialog getDialog() {
	return _dialog;
}


//Return the element that matches the passed name; if there are more than one with the same
//name, then return according to index order (starting at 0)
public Element getElementByTagName(Element vessel, String name, int index) {
	
	if (vessel == null)
		return null;

	NodeList nodes = vessel.getElementsByTagName(name);
	if (nodes == null)
		return null;
	
	// Returns null when index is past the last match; a negative index is passed straight to
	// item().
	if ((nodes.getLength() - 1) < index)
		return null;
	
	return (Element)nodes.item(index);
}



protected String getElementLabel(Element ele) {
	
	String eleLabel;
	
	if (ele == null) {
		handleException(new Exception("Null parameter passed to MRDTDImportAction::getElementLabel()"));
		return null;
	}
	
	eleLabel = ele.getAttribute(XL);
	
	return eleLabel;
}

public int getMaxLength() {
	return _maxLength;
}

public int getMinLength() {
	return _minLength;
}

public Frame getParent() {
	return executeParent;
}


public String getReimportReportName() {
	return "ReimportReport.txt";
}

public void handleRescan() {
	
	// Rescanning has nothing to compare against when launched on a collection, since a new project
	// is created later.
	if (executeLaunchElement.getTagName().equals("MRProjectCollection"))
		return;
	
	else {
		int nmsgs = countMsgs(_model.resolveReference(executeLaunchElement));
		
		if (nmsgs > 0) {
			// doUpdate() always returns true here, so a project that already holds messages always
			// goes to update mode.
			_mode = doUpdate() ? UPDATE_MODE : ADD_MODE;
			if (_mode == UPDATE_MODE)
				performUpdate();
			else if (_mode == ADD_MODE)
				performAdd();
			
			System.out.println("\nMode = <" + _mode + ">\n");
		}
		else {
			_mode = SCAN_MODE;
		}
	}	
}

public void importDTD() {
	executeImporter.importDTD();
}

//Returns true iff the collection path of the passed element is the project's collection path

public boolean inProjectCollectionPath(Element resource) {

	Element proj;
	
	if (_theProj != null)
		proj = _theProj;
	else
		proj = _model.resolveReference(executeLaunchElement);
	
	String resourcecPath = resource.getAttribute("collectionPath");
	
	if ((resourcecPath == null) || resourcecPath.equals(""))
		return false;
		
	// Matches only resources directly under "MRM/<project uuid>", an exact comparison, so anything
	// in a deeper sub-collection or with an empty collectionPath is excluded.
	StringBuffer compareBuf = new StringBuffer("MRM");
	compareBuf.append("/");
	compareBuf.append(proj.getAttribute("xmi.uuid"));
	String compareString = new String(compareBuf);
	if (resourcecPath.equals(compareString)) {
		return true;
	}
	else
		return false;
}

public void initialize() {
	initialize(_dialog.getFrame());
}

public void initialize(Frame frame) {
	determineMaxLength();

	setMessages(ResourceBundle.getBundle("com.ibm.mqao.mqab.importers.xml.XMLImporterMessages"));

	super.prepare(PROGRESS__DESC, PROGRESS_DISPLAY, frame);
}

public Hashtable initializeImport(String fileName) {

	Hashtable initialMsgs = null;

	try {

	    if (fileName == null) {
		    return initialMsgs;
	    }
            if (fileName.equals("")) {
		    return initialMsgs;
	    }
            // A "nullnull" name is treated like an empty name, returning null before any scan is
            // started.
            if (fileName.equals("nullnull")) {
	       return initialMsgs;
	    }

		_theProj = null;
		_openFileName = fileName;	
		
		if (fileName != null) {
			// _theProj has just been set to null, so the importer is built with no launch element;
			// the project is supplied later through specifyProject().
			executeImporter = DTDImportFactory((DevelopmentModel)executeModel, _theProj);
			executeImporter.setImportAction(this);
			initialMsgs = executeImporter.scanDTD(fileName);
		}
	}
	catch (ToolsModelException e) {
		executeParent.setCursor(Cursor.getDefaultCursor());
		String s = "AQM_IMP_XML_7630";
		throw (new ToolsModelException(MQAOAugmentorUtil.buildSimpleImporterToolsModelException(s)));
	}
	catch (Exception e) {	
		executeParent.setCursor(Cursor.getDefaultCursor());
	}
	
	// The cursor is reset on every exit path that reaches here, including after the swallowed
	// exception.
	executeParent.setCursor(Cursor.getDefaultCursor());

	return initialMsgs;
}

public void initializeReport() {

	// The report file is opened once in the working directory; if opening fails, _changeReport
	// stays null and report() passes the resulting exception to handleException.
	if (_changeReport == null) {
		try {
			String cname = getReimportReportName();
			FileWriter fw = new FileWriter(cname);
			_changeReport = new PrintWriter(fw);
		}
		catch (Exception e) {
			handleException(e);
		}
	}
	
	report("Change report for:");
	report("Dir name: <" + executeImporter.get_dirName() + ">");
	report("File name: <" + executeImporter.get_dtdFile() + ">");

	report("Initial messages. . .:");

	// _initialMsgsToBeProcessed must have been set with setInitialMsgsToBeProcessed before this is
	// called.
	for (int i = 0; i < _initialMsgsToBeProcessed.size(); i++) {
		XMLType xmlType = (XMLType)_initialMsgsToBeProcessed.elementAt(i);
		String msgName = xmlType.getName();
		report("Message: <" + msgName + ">");
	}

	report("");
	
}
	
//Called by handleRescan() in add mode
public void performAdd() {
	
}

//Called by handleRescan() in update mode
public void performUpdate() {
	
}

//Populate the Hashtable at _collectionHT.get(type) with all of type
//that occur as immediate children of the current project collection
public Hashtable populateCollectionHashtable(String type) {

	XMLType xmlType = null;
	String collectionHashtableKey = assembleCollectionHashtableKey(type);
	
	Vector vNew = _model.getNewDocReferences(type),
		vOnSvr = _model.getOnServerDocReferences(collectionHashtableKey, type);
	
	Hashtable typeHT = (Hashtable)_collectionHT.get(type);
	if (typeHT == null) {
		typeHT = new Hashtable();
		_collectionHT.put(type, typeHT);
	}
	//Place all inside the Hashtable keyed on label
	
	int size = vNew.size();
	// New documents are filtered to the project's own collection path; the on-server loop below
	// skips that check because its lookup is already scoped by collectionHashtableKey.
	for (int i = 0; i < size; i++) {
		Element ele = (Element)vNew.elementAt(i);
		String label = null;
		
		String ssLabel = null;
		Element resource = null;
		if (ToolsModelUtil.isReference(ele) )
			resource = _model.resolveReference(ele);
		else
			resource = ele;
		
		if (!inProjectCollectionPath(resource))
			continue;

		label = resource.getAttribute(XL);
		Object qent = typeHT.get(label);
		// Duplicate labels keep the earlier entry, so new (unsaved) documents take precedence over
		// on-server documents with the same label.
		if (qent == null)
			typeHT.put(label, resource);
	}
	
	size = vOnSvr.size();
	for (int i = 0; i < size; i++) {
		Element ele = (Element)vOnSvr.elementAt(i);
		String label = null;
		Element resource = null;
		String ssLabel = null;
		
		if (ToolsModelUtil.isReference(ele))
			resource = _model.resolveReference(ele);
		else
			resource = ele;

		label = resource.getAttribute(XL);
		Object qent = typeHT.get(label);
		if (qent == null)
			typeHT.put(label, resource);
	}
	
	return typeHT;
}

public Hashtable populateInitialCollections() {
	
	//Put all immediate children of launch point (the collection or project) into _collectionHT
	
	Hashtable entries = populateCollectionHashtable("MRValidValue");
	entries = populateCollectionHashtable("MRContextTag");
	
	entries = populateCollectionHashtable("MRCompound");
	entries = populateCollectionHashtable("MRElement");
	
	return _collectionHT;
}


public void populateTypeForGenericNode(com.ibm.mqao.mqab.importers.xml.XMLGenericNode gnode) {

}


public void process() {
	try {
		if (isCancelled())
			throw(new ProgressCancel());
	
		Trace.getTraceObject().logNamedDebugEntry(this, "process()");
		updateStatus("STARTING");
					
		// Order matters: the project must be resolved or created, and the collections populated,
		// before importDTD and processMessages use them.
		specifyProject();
		importDTD();
		reserveModifiedDTD();
		setMsgsToBeProcessed(_initialMsgsToBeProcessed);
		processMessages(_initialMsgsToBeProcessed);

		setCurrent(getMaxLength());
		updateProgress();

		_dialog.getFrame().setCursor(Cursor.getDefaultCursor());
	}
	catch (Exception e) {
		handleException(e);
	}
	catch (OutOfMemoryError oome) {
		executeImporter = null;
		xProgressDialog.setOkPressed();
		NLSMessageFactory factory = new NLSMessageFactory();
		NLSMessage nlsMsg = factory.createNLSMessage("EXCEPTION");
		Exception e = new Exception(nlsMsg.getNLSMessage("AQM_IMP_XML_7680"));

		handleException(e);
	}
	catch (Throwable e) {
		Exception ex = new Exception(e.toString());
		handleException(ex);
	}
	finally {
		try {
			close();
		}
		catch (Exception e){}
		// The exit trace is logged under the name "generate()", not "process()".
		Trace.getTraceObject().logNamedDebugExit(this, "generate()");
	}
}

public void processMessages(Vector msgs) throws Exception {

	try {
		updateStatus("CREATING_MESSAGES");

		int msgsSz = msgs.size();
		for (int i = 0; i < msgsSz; i++) {
			XMLType xmlType = (XMLType)msgs.elementAt(i);
			executeImporter.processMessage(xmlType);
		}

	}
	catch (ToolsModelException e) {
		throw(new ToolsModelException(MQAOAugmentorUtil.
			buildSimpleImporterToolsModelException("AQM_IMP_XML_7610")));
	}
	catch (Exception e) {	
		System.out.println(e);
		e.printStackTrace();
		throw e;
	}
}


public void report(String reportLine) {
	try {
		_changeReport.println(reportLine);
	}
	catch (Exception e) {
		handleException(e);
	}
}

public void reserveModifiedDTD() {
	
}

//push the complete button on the dialog box
protected void setComplete() throws Exception {
	setCurrent(getMaxLength());
		
	setMessage(PROGRESS_COMPLETE);
	
	
	GeneralMessage GmComplete = new GeneralMessage(getMessage());	

	updateMsgProgress(GmComplete.getMessage());
	updateMsgList(GmComplete, true);
}

public void setInitialMsgsToBeProcessed(Vector msgs) {
	_initialMsgsToBeProcessed = msgs;
}

public void setMsgsToBeProcessed(Vector msgs) {
}

//Set the MRProject that is the entry point for all created MRXXX code.
//The project can be the one given by _launchElement, or it can be created from
//_launchElement, with a label equivalent to the input file.
public void specifyProject() {

    // Launching from a collection creates a new project named after the opened file; launching
    // from a project reuses that project.
    if (executeLaunchElement.getTagName().equals("MRProjectCollection")) {
		_theProj = createNewProject(executeModel, executeLaunchElement, _openFileName);
	}
	else {
		_theProj = _model.resolveReference(executeLaunchElement);
	}
	
	executeImporter.specifyProject(_theProj);
	
	populateInitialCollections();

	executeImporter.setCollectionHT(_collectionHT);
}


//strip all type name suffixes from name, returning the stripped name
public String stripAllTypeSuffixes(String name) {
	if (name == null)
		return name;
		
	String ssName = name;	
	
	int indx = ssName.indexOf("_attType");
	
	// A suffix is stripped only when it ends the name; "_attType" and "_cmType" are tested before
	// "_type" because both also end in "type". For example "Order_cmType" becomes "Order", and
	// "a_type_x" is returned unchanged.
	if ( (indx >=0) && (indx ==( name.length() - "_attType".length()) ) ) {
		return ssName.substring(0, ssName.indexOf("_attType"));
	}
	
	indx = ssName.indexOf("_cmType");
	
	if ( (indx >=0) && (indx ==( name.length() - "_cmType".length()) ) ) {
		return ssName.substring(0, ssName.indexOf("_cmType"));
	}	
	
	indx = ssName.indexOf("_type");
	
	if ( (indx >=0) && (indx ==( name.length() - "_type".length()) ) ) {
		return ssName.substring(0, ssName.indexOf("_type"));
	}		
	
	return name;
}

public void updateLabel(String key) throws ProgressCancel, Exception {
	try {
		updateMsgProgress(key);
		updateProgress();
		setCurrent(getCurrent() + 1);
	}
	catch (MissingResourceException e) {
		setMessage("Status error: unknown key <" + e.getKey() + ">");
	}
	catch (NumberFormatException e) {
		setMessage("Status error: bad value for <" + key + "TASK>");
	}
}


public void updateStatus(String key) throws ProgressCancel, Exception {
	String message = null;
	
	try {
		boolean end = false;

		//do nothing yet if we are not complete
		
		if (key.equals("COMPLETE")) {
			// Only "COMPLETE" marks the message list as ended and also shows the text in the
			// progress line.
			end = true;
			updateMsgProgress(xMessages.getString(key));
		}
		message = xMessages.getString(key);
		
		GeneralMessage gmle = new GeneralMessage(GeneralMessage.NORMAL, message);
		updateMsgList(gmle, end);
		updateProgress();
		setCurrent(getCurrent() + 1);
	}
	catch (MissingResourceException e) {
		setMessage("Status error: unknown key <" + e.getKey() + ">");
	}
	catch (NumberFormatException e) {
		setMessage("Status error: bad value for <" + key + "TASK>");
	}
}

//return true if the updateTest (for rescanning) is active
public boolean updateTest() {
	// testResrc is loaded once in a static initializer, so a missing ScannerTest bundle makes
	// loading this class fail.
	String test = testResrc.getString("UpdateTest");
	test = test.toUpperCase();
	// The comparison ignores case, so "true" or "True" also enable the test.
	return (test.equals("TRUE"));
}

}
