/*
 * Reads a DTD file with the XML parser and builds two linked views of its element declarations.
 * initializeScan parses the file into _dtd and resets the per-scan vectors. populateXMLDTD then
 * creates one metamodel object per declaration and registers it by name in _dtdChildren and _ht,
 * and it queues sequence, choice and mixed declarations in _elementDecls. scanDTDBase runs these
 * in that order, copies every registered object's attributes into _attht, and then calls
 * homogenize, which turns the queued declarations into XMLGenericNode trees in _homogeneous. Last,
 * it calls resolve, which hands each tree the name table.
 */
package com.ibm.mqao.mqab.importers.xml;

import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.XMLFileParserMessageHandler;
import com.ibm.mqao.mqab.common.MQABExceptionNLSMessageKey;
import com.ibm.mqao.mqab.importers.MQAOAugmentorUtil;
import com.ibm.mqao.mqab.importers.c.metamodel.DBException;
import com.ibm.mqao.mqab.importers.c.metamodel.DuplicateException;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLAny;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLAttDefType;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLCardinality;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLChoice;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLDTD;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLEmpty;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLMixed;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLPCData;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLSeq;
import com.ibm.mqao.mqab.importers.xml.metamodel.XMLType;
import com.ibm.xml.parser.AttDef;
import com.ibm.xml.parser.CM1op;
import com.ibm.xml.parser.CM2op;
import com.ibm.xml.parser.CMLeaf;
import com.ibm.xml.parser.CMNode;
import com.ibm.xml.parser.ContentModel;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.ElementDecl;
import com.ibm.xml.parser.Parser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is responsible for scanning a DTD file and creating its
 * meta-model. The meta-model is stored in the Hashtable _ht, keyed by
 * element name. The attributes of all element types are collected in the
 * Vector _attht.
 */
public class XMLScanner implements MQABExceptionNLSMessageKey{

	private static final String copyright =
        "Licensed Material - Property of Example Corp \n" +
        "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
        "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String CLASS_NAME = "com.ibm.mqao.mqab.importers.xml.XMLScanner";

	protected static final boolean DEBUG = false;

	/**
	 * Set together by setFileNameBase; _dirName is only overwritten when the new path has a parent
	 * directory.
	 */
	protected String _fullName = "";
	protected String _dirName = "";
	protected String _dtdName = "";

	/**
	 * Maps element name to its metamodel object; a later declaration with the same name replaces
	 * the earlier entry here but not in _dtdChildren.
	 */
	protected Hashtable _ht;
	/**
	 * Filled by scanDTDBase from each _ht entry's getAtts, in hashtable order rather than
	 * declaration order; it is never cleared, so repeated scans on one instance accumulate.
	 */
	protected Vector _attht;

	/**
	 * Set by initializeScan; every method that walks declarations dereferences it, so a successful
	 * initializeScan must come first.
	 */
	protected DTD _dtd = null;
	protected XMLDTD _xmlDTD = null;

	/**
	 * Every metamodel object in creation order; this same vector is passed to
	 * _xmlDTD.setMarkupDecls.
	 */
	protected Vector _dtdChildren = null;		// Directly under the DTD
	/**
	 * Null until homogenize runs, so getTypeElements, screenDump and resolve throw
	 * NullPointerException before a scan, while getHomogeneousAsHashtable returns an empty table.
	 */
	protected Vector _homogeneous = null;

	protected Parser _parser = null;

	protected long _starttime = 0L;

	/**
	 * Declarations whose content became an XMLSeq, XMLChoice or XMLMixed; homogenize builds
	 * generic nodes only for these.
	 */
	protected Vector _elementDecls = null;

	/**
	 * Set when the parser's message handler reports incidents; scanDTD then returns null instead
	 * of the DTD.
	 */
	protected boolean _parseError = false;

/**
 * Constructors present
 *
 */
 public XMLScanner() {
 	// These are only initial capacities; both collections grow as needed.
 	_ht = new Hashtable(4001);
 	_attht = new Vector(4001);
}

 public XMLScanner(
 	String fileName ) {
 	// this() runs first so the collections exist before the name is recorded.
 	this();
 	setFileName(fileName);
}

 /**
  * Writes one line to standard output; showElementDecls prints through it.
  */
 public static void P(String str)
 {
  System.out.println(str);
}

 /**
  * These casts throw ClassCastException on the wrong node kind, so callers test first with
  * isCM1op, isCM2op or isLeaf*.
  */
 protected CM1op as1op (CMNode node)
 {
  return (CM1op) node;
}

 protected CM2op as2op (CMNode node)
 {
  return (CM2op) node;
}

 protected XMLChoice asChoice (XMLType genericNode)
 {
  return (XMLChoice) genericNode;
}

 protected CMLeaf asLeaf (CMNode node)
 {
  return (CMLeaf) node;
}

 protected XMLMixed asMixed (XMLType genericNode)
 {
  return(XMLMixed) genericNode;
}

 protected XMLSeq asSeq (XMLType genericNode)
 {
  return (XMLSeq) genericNode;
}
/**
 *
 * Name <nmtoken> <data type>              <default value>
 * id   CDATA    CDATA      #IMPLIED       #FIXED #IMPLIED #REQUIRED
 */
 protected void attachAttDefs(XMLAttDefType xmlADT, AttDef attDef) throws DBException
 {
  // Maps the parser's declared-type code to the DTD keyword, following the cases below. Codes 9
  // and 10 also copy the enumerator list, but code 10 leaves the attribute type unset. Codes with
  // no case leave xmlADT unchanged.
  switch (attDef.getDeclaredType()) {
			case 10: // enumeration
				xmlADT.setEnumerators(attDef.elements());
				break;
			case 9:
				xmlADT.setAttType("NOTATION");
				xmlADT.setEnumerators(attDef.elements());
				break;
			case 1: xmlADT.setAttType("CDATA");break;
			case 2: xmlADT.setAttType("ID");break;
			case 3: xmlADT.setAttType("IDREF");break;
			case 4: xmlADT.setAttType("IDREFS");break;
			case 5: xmlADT.setAttType("ENTITY");break;
			case 6: xmlADT.setAttType("ENTITIES");break;
			case 7: xmlADT.setAttType("NMTOKEN");break;
			case 8: xmlADT.setAttType("NMTOKENS");break;
		}
  // Only #FIXED and code -1 copy a default value; code -1 records an empty declaration keyword
  // alongside that value.
  switch (attDef.getDefaultType()) {
			case 3: xmlADT.setDefaultDeclType("#IMPLIED");break;
			case 2: xmlADT.setDefaultDeclType("#REQUIRED");break;
			case 1: xmlADT.setDefaultDeclType("#FIXED");
					xmlADT.setDefaultValue(attDef.getDefaultStringValue()); 
					break;
			case -1: xmlADT.setDefaultDeclType("");
					xmlADT.setDefaultValue(attDef.getDefaultStringValue()); 
					break;
		}
}

 /**
  * Returns false and leaves the node untouched when the element has no attribute declarations;
  * otherwise each XMLAttDefType records its owning element name and is kept in declaration order.
  */
 protected boolean attachAttributes(XMLType genericNode, String nmToken)
 						throws DBException, DuplicateException
 {
  Enumeration aDecls = _dtd.getAttributeDeclarations(nmToken);
  if (!aDecls.hasMoreElements()) return false;
  Vector attDefTypes = new Vector(10);
  while (aDecls.hasMoreElements()) {
			AttDef attDef = (AttDef) aDecls.nextElement();
			XMLAttDefType xmlAttUsage = new
				XMLAttDefType(attDef.getName(), nmToken);
			attDefTypes.addElement(xmlAttUsage);
			attachAttDefs(xmlAttUsage, attDef);
		}
  genericNode.setXMLAttUsages(attDefTypes);
  return true;
}

 protected XMLType createXMLAny(ElementDecl elementDecl)
 						throws DBException, DuplicateException
 {
  String name = elementDecl.getName();
  // ANY, EMPTY and #PCDATA objects are registered but not queued in _elementDecls, so homogenize
  // builds no generic node for them.
  XMLAny xmlObject = new XMLAny(_xmlDTD, name, "");
  doCommonCreationProcessing(xmlObject, name);
  return xmlObject;
}

 protected XMLType createXMLChoice(ElementDecl elementDecl)
 						throws DBException, DuplicateException
 {
  String name = elementDecl.getName();
  XMLChoice xmlObject = new XMLChoice(_xmlDTD, name, "");
  doCommonCreationProcessing(xmlObject, name);
  // Queued so homogenize later builds this element's generic node tree.
  _elementDecls.addElement(elementDecl);
  return xmlObject;
}

 protected XMLType createXMLEmpty(ElementDecl elementDecl)
 						throws DBException, DuplicateException
 {
  String name = elementDecl.getName();
  XMLEmpty xmlObject = new XMLEmpty(_xmlDTD, name, "");
  doCommonCreationProcessing(xmlObject, name);
  return xmlObject;
}

 /**
  * Every generic node built by homogenize and the traversal methods comes from this one method.
  */
 protected XMLGenericNode createXMLGenericNode()
 {
  return new XMLGenericNode();
}

 protected XMLType createXMLMixed(ElementDecl elementDecl)
 						throws DBException, DuplicateException 
 {
  String name = elementDecl.getName();	
  XMLMixed xmlObject = new XMLMixed(_xmlDTD, name, "");
  doCommonCreationProcessing(xmlObject, name);
  _elementDecls.addElement(elementDecl);
  return xmlObject;
}

 protected XMLType createXMLPCData(ElementDecl elementDecl)
 						throws DBException, DuplicateException 
 {
  String nmToken = elementDecl.getName();
  XMLPCData xmlObject = new XMLPCData(_xmlDTD, nmToken, "");
  doCommonCreationProcessing(xmlObject, nmToken);
  return xmlObject;
}

 protected XMLType createXMLSeq(ElementDecl elementDecl)
 						throws DBException, DuplicateException
 {	
  String nmToken = elementDecl.getName();
  XMLSeq xmlSeq = new XMLSeq(_xmlDTD, nmToken, "");
  doCommonCreationProcessing(xmlSeq, nmToken);
  _elementDecls.addElement(elementDecl);
  return xmlSeq;
}

 /**
  * The node is added to _dtdChildren and _ht before its attributes are attached, so it stays
  * registered if attachAttributes throws.
  */
 protected void doCommonCreationProcessing(XMLType genericNode, 
 										String nmToken)
 						throws DBException, DuplicateException 
 {
  String methodName = "doCommonCreationProcessing";
  _dtdChildren.addElement(genericNode);
  _ht.put(nmToken, genericNode);
  attachAttributes(genericNode, nmToken);
}

 /**
  * Returns the live collection, not a copy; the same holds for getHT and getHomogeneous.
  */
 public Vector getAttHashElements()
 {
  return _attht;
}

 public Hashtable getHT()
 {
  return _ht;
}

 public Enumeration getHashElements()
 {
  return _ht.elements();
}

 public Vector getHomogeneous()
 {
  return _homogeneous;
}

 /**
  * Keyed by node name; a later node with the same name replaces an earlier one in the table.
  */
 public Hashtable getHomogeneousAsHashtable()
 {
  Hashtable returnTable = new Hashtable();
  if (_homogeneous == null) return returnTable;
  else {
   for (int i=0 ; i < _homogeneous.size() ; i++) {
    XMLGenericNode gn = (XMLGenericNode) _homogeneous.elementAt(i);
    returnTable.put(gn.getName(), gn);
   }
  }
  return returnTable;
}

 public Enumeration getTypeElements()
 {
  return _homogeneous.elements();
}

 /**
  * Builds the top-level generic node for one declaration's content. An operator node first sets
  * sq's own multiplicity and then recurses on the node it wraps, so (a, b)* yields a
  * sequence-typed sq carrying that multiplicity. A single child reference such as (y) becomes sq
  * with one element-reference child and a default cardinality. Nodes matching no branch, including
  * null, add nothing to _homogeneous.
  */
 protected void handleElement(CMNode contentModelNode,
 						XMLGenericNode sq)
 {
  XMLGenericNode traverseXgn = null;	
  if (isLeafAndPCData(contentModelNode)) {
   sq.setType((short) 3); // #PCDATA
   _homogeneous.addElement(sq);
  }
  else if (isLeafNotPCData(contentModelNode)) {
   XMLGenericNode childXgn = createXMLGenericNode();
   XMLCardinality xmcm = new XMLCardinality();
   childXgn.setType((short) 7); // element reference
   childXgn.setName(asLeaf(contentModelNode).getName());
   sq.addChild(childXgn);
   sq.addChildMult(xmcm);
   _homogeneous.addElement(sq);
  }
  else if (isSeq(contentModelNode)) {
   // 'x' is not a DTD separator; it only has to differ from ',' and '|' so traverseTreeHelper
   // treats mixed groups as their own kind.
   handleElementHelper(sq, contentModelNode, (short) 1, ',');
  }
  else if (isMixed(contentModelNode)) {
   handleElementHelper(sq, contentModelNode, (short) 4, 'x');
  }
  else if (isChoice(contentModelNode)) {
   handleElementHelper(sq, contentModelNode, (short) 2, '|');
  }
  else if (isCM1op(contentModelNode)) {
   sq.setMult(as1op(contentModelNode).getType());
   handleElement(as1op(contentModelNode).getNode(), sq);
  }
}

 /**
  * Sets sq's type and places both operands of the binary node under it, passing the group's
  * separator so nested groups of the same kind are flattened. For a ',' node whose left operand is
  * another ',' node over a and b, and whose right operand is leaf c, sq ends up with children a, b
  * and c. The single cmMultiplicity instance is recorded for both direct leaf operands. sq is
  * added to _homogeneous once, after both sides.
  */
 protected void handleElementHelper(XMLGenericNode sq, 
 									CMNode contentModelNode,
 									short xmType,
 									char expectedSeparator)
 {
  XMLGenericNode traverseXgn = null;
  XMLCardinality cmMultiplicity = new XMLCardinality();
  sq.setType(xmType);
  CMNode leftNode = as2op(contentModelNode).getLeft();
  if (leftNode != null)
   traverseTree(leftNode, sq, expectedSeparator, cmMultiplicity);
  CMNode rightNode = as2op(contentModelNode).getRight();
  if (rightNode != null)
   traverseTree(rightNode, sq, expectedSeparator, cmMultiplicity);
  _homogeneous.addElement(sq);
}

 /**
  * Chooses the metamodel class for a declaration with a content model. An operator is unwrapped
  * and its kind ignored here, a lone element reference is modeled as a sequence, and a node
  * matching no branch creates nothing.
  */
 protected void handleModelGroup(CMNode contentModelNode, ElementDecl elementDecl) 
 						throws DBException, DuplicateException
 {
  XMLType xmlType = null;
  if (isLeafAndPCData(contentModelNode)) {
   xmlType = createXMLPCData(elementDecl);
  }
  else if (isCM1op(contentModelNode)) {
   handleModelGroup(as1op(contentModelNode).getNode(), elementDecl);
  }
  else if (isLeafNotPCData(contentModelNode)) {
   xmlType = createXMLSeq(elementDecl);
  }
  else if (isSeq(contentModelNode)) {
   xmlType = createXMLSeq(elementDecl);
  }
  else if (isChoice(contentModelNode)) {
   xmlType = createXMLChoice(elementDecl);
  } else if (isMixed(contentModelNode)) {
      xmlType = createXMLMixed(elementDecl);
  }
}

 /**
  * Each queued declaration gets a fresh generic node named after it. A content-model declaration
  * whose ContentModel is null is dropped without a node.
  */
 protected void homogenize()
 {
  _homogeneous = new Vector(_elementDecls.size());
  Enumeration elementDecls = _elementDecls.elements();
  while (elementDecls.hasMoreElements()) {
   ElementDecl elementDecl = (ElementDecl) elementDecls.nextElement();
			XMLGenericNode xgn = createXMLGenericNode();

   switch (elementDecl.getContentType()) {
    case 1: // EMPTY
     xgn.setName(elementDecl.getName());
     xgn.setType((short) 6);
     _homogeneous.addElement(xgn);
     break;
    case 2: // ANY
     xgn.setName(elementDecl.getName());
     xgn.setType((short) 5);
     _homogeneous.addElement(xgn);					
     break;
				case 4: // content model
     ContentModel cm = _dtd.getContentModel(elementDecl.getName());
     if (cm != null) {
      CMNode contentModelNode = cm.getContentModelNode();
      xgn.setName(elementDecl.getName());
      handleElement(contentModelNode, xgn);
					}
     break;
    default:
     break;
   }
  }
}

 /**
  * Resets _xmlDTD, _dtdChildren and _elementDecls for this scan, but not _ht or _attht. Returns
  * false, after setting _parseError, when the message handler reports parsing incidents, so
  * scanDTDBase stops before populating anything.
  */
 protected boolean initializeScan()
 							throws IOException, FileNotFoundException, DuplicateException, DBException {
  _xmlDTD = new XMLDTD(_dtdName);
  _dtdChildren = new Vector(400, 400);
  _elementDecls = new Vector(400, 400);
  XMLFileParserMessageHandler leh =
   new XMLFileParserMessageHandler(_fullName);
  _parser = new MQABParser("The_Parser", leh, null);
  // The DTD's own directory is added to the parser only when the path had a parent.
  if (_dirName != null && !_dirName.equals(""))
   ((MQABParser)_parser).addDirectory(_dirName);
  // FileReader throws FileNotFoundException here for a missing file, before any incident check.
  _dtd = _parser.readDTDStream(new FileReader(_fullName));
  try {
			leh.reportParsingIncidents();
		}
		catch (ToolsModelException tme) {
			_parseError = true;
			MQAOAugmentorUtil.buildSimpleImporterToolsModelException(tme.getMessage());
			return false;
		}
		return true;
}
/**
 * isCM1op
 * This method tests if a given CMNode is an instance of a CM1op class.
 */
 protected boolean isCM1op(CMNode cmn)
 {
  if (cmn == null) return false;
  return cmn instanceof CM1op;
}
/**
 * isCM2op
 * This method tests if a given CMNode is an instance of a CM2op class.
 */
 protected boolean isCM2op(CMNode cmn)
 {
  if (cmn == null) return false;
  return cmn instanceof CM2op;
}

 /**
  * A '|' node counts as a choice only if isMixed rejects it, so no node is both a choice and
  * mixed.
  */
 protected boolean isChoice(CMNode contentModelNode)
 {
  if (contentModelNode == null) return false;
  if (isCM2op(contentModelNode)) {
   if (as2op(contentModelNode).getType() == '|') {
    // must make sure the node is not a mixed
    if (isMixed(contentModelNode)) return false;
    return true;
   }
  }
  return false;
}

 /**
  * True for every non-null CMLeaf, whatever its name.
  */
 protected boolean isLeaf(CMNode contentModelNode)
 {
  return (isLeafAndPCData(contentModelNode)
  		|| isLeafNotPCData(contentModelNode));
}

 /**
  * #PCDATA is recognised only by the exact leaf name; both leaf tests return false for null.
  */
 protected boolean isLeafAndPCData(CMNode contentModelNode)
 {
  if (contentModelNode == null) return false;
  return ((contentModelNode instanceof CMLeaf)
  			&& "#PCDATA".equals(asLeaf(contentModelNode).getName()));
}

 protected boolean isLeafNotPCData(CMNode contentModelNode)
 {
  if (contentModelNode == null) return false;
  return ((contentModelNode instanceof CMLeaf)
  && !"#PCDATA".equals(((CMLeaf)contentModelNode).getName()));
}

 /**
  * Follows the left spine of '|' nodes looking for #PCDATA. For a tree shaped ((#PCDATA | a) | b),
  * the outer left operand is another '|' node; the recursion finds #PCDATA on its left and returns
  * true. For (a | #PCDATA), the left leaf a returns false at once, and a left operand that is not
  * a '|' node also yields false.
  */
 protected boolean isMixed(CMNode contentModelNode)
 {
  if (contentModelNode == null) return false;
  if (isCM2op(contentModelNode)) {
   if (as2op(contentModelNode).getType() == '|') {
    CMNode leftNode = as2op(contentModelNode).getLeft();
    if (isLeafAndPCData(leftNode))	return true;
    else if (isLeafNotPCData(leftNode)) return false;
    else return isMixed(leftNode);
   }
  }
  return false;
}

 protected boolean isSeq(CMNode contentModelNode)
 {
  if (contentModelNode == null) return false;
  if (isCM2op(contentModelNode)) {
   if (as2op(contentModelNode).getType() == ',') {
    return true;
   } else return false;
  } else return false;
}

 public boolean is_parseError() {
 	return _parseError;
}

 /**
  * Walks the declarations in the parser's enumeration order. EMPTY and ANY get their objects
  * directly, and content models go through handleModelGroup. Other content types, or a null
  * ContentModel, produce no object.
  */
 protected void populateXMLDTD() throws DBException, DuplicateException {
  String methodName = "populateXMLDTD";
  Enumeration elementDecls = _dtd.getElementDeclarations();
  while (elementDecls.hasMoreElements()) {
			ElementDecl elementDecl = (ElementDecl) elementDecls.nextElement();
			String elementDeclName = elementDecl.getName();
			if (elementDeclName.equals("ProcessTemplateExecuteResponse"))
				System.out.println("======>" + elementDeclName + "<======");

			XMLType xmlType = null;
			switch (elementDecl.getContentType()) {
				case 1: // EMPTY
					xmlType = createXMLEmpty(elementDecl);
					break;
				case 2: // ANY
					xmlType = createXMLAny(elementDecl);
					break;
				case 4: // content model
					ContentModel cm = _dtd.getContentModel(elementDecl.getName());
					if (cm != null) {
						CMNode contentModelNode = cm.getContentModelNode();
						handleModelGroup(contentModelNode, elementDecl);
					}
					break;
					default:
						break;
			}
		}
  // Must follow the loop so _xmlDTD receives every object created above.
  _xmlDTD.setMarkupDecls(_dtdChildren);
}

 /**
  * Needs homogenize to have filled _homogeneous and populateXMLDTD to have filled _ht, because
  * each tree is extended against that full name table.
  */
 protected void resolve() throws DBException
 {
  for (int i=0 ; i < _homogeneous.size() ; i++) {
   XMLGenericNode genericNode = (XMLGenericNode) _homogeneous.elementAt(i);
   genericNode.extendXMLModel(_ht, null, "", 0);
  }
}
/**
 * scan
 * This method initiates a scan of the DTD document.
 */
 public DTD scanDTD(String fileName) throws DBException, DuplicateException,
 	IOException, FileNotFoundException {
 	String methodName = "scan(String)";
 	setFileNameBase(fileName);
 	boolean returnStatus = scanDTDBase(_fullName);
 	DTD returnDTD = null;
 	if (returnStatus) returnDTD = _dtd;
 	return returnDTD; 
}

 protected boolean scanDTDBase(String fullName)
 	throws DBException, DuplicateException,
		   IOException, FileNotFoundException {
 	String methodName = "scanBase()";
 	long start = 0L;
 	long end = System.currentTimeMillis();

 	// An empty or null name throws FileNotFoundException before any parsing starts.
 	if (fullName != null && !"".equals(fullName)) {
 		if (!initializeScan()) {
 			return false;
 		}
 		populateXMLDTD();

 		//Build _attht
 		Enumeration rextension = _ht.elements();
 		// Copies each registered object's attributes into _attht after populateXMLDTD, so all
 		// declarations' attributes are already attached.
 		while (rextension.hasMoreElements()) {
 				Vector atts = ((XMLType)rextension.nextElement()).getAtts();
 				if (atts != null)
 					for (int i = 0; i < atts.size(); i++)
 						_attht.addElement((XMLAttDefType) atts.elementAt(i));
 		}
 		// homogenize reads _elementDecls filled by populateXMLDTD, and resolve reads its result,
 		// so these two calls must stay in this order.
 		homogenize();
 		resolve();

 		//Debug code - dump _ht
 		System.out.println("Dump  _ht");
 		rextension = _ht.elements();
 		while (rextension.hasMoreElements()) {
 			XMLType tmpType = (XMLType)rextension.nextElement();
 			System.out.println("Elements " + tmpType.getName() + " " + tmpType.getNameOID() + " " + tmpType.getType());
		}
 		//Debug code - dump _homogeneous
 		System.out.println("Dump  _homogeneous");
 		rextension = _homogeneous.elements();
 		while (rextension.hasMoreElements()) {
 			XMLType tmpType = ((XMLGenericNode)rextension.nextElement()).getType();
 			System.out.println("Compounds " + tmpType.getName() + " " + tmpType.getNameOID() + " " + tmpType.getType());
		}
 		System.out.println("Dump Complete");

 		return true;
	 } else {
 		throw new FileNotFoundException("The file name must be set before the scan can begin.");
	}
}
/**
 * screenDump
 * This method generates a dump of the gross structures that characterize the
 * meta-model in its native (intermediate) form.
 *
 */
 public void screenDump() {
  // Prints each homogeneous node through its own print method; a completed scan is required first.
  for (int i=0 ; i < _homogeneous.size() ; i++) {
   XMLGenericNode genericNode = (XMLGenericNode) _homogeneous.elementAt(i);
   genericNode.print();
  }
}

 public void setFileName(String fullName) {
  String methodName = "setFileName";
  setFileNameBase(fullName);
}

 /**
  * Null becomes an empty string. A path such as defs/orders.dtd gives _dirName defs and _dtdName
  * orders.dtd, while a bare orders.dtd has no parent, so _dirName keeps its earlier value, which
  * is empty on a fresh scanner.
  */
 protected void setFileNameBase(String fullName) {
  String methodName = "setFileNameBase";
  _fullName = fullName == null ? "" : fullName;
  File f = new File(_fullName);
  if (f.getParent() != null) _dirName = f.getParent();
  _dtdName = f.getName();
}
/**
 * Setter for _parseError
 */
 public void set_parseError(boolean parseError) {
 	_parseError = parseError;
}

 /**
  * Prints one line per declaration as "    <name>, <kind>", classifying content models in the same
  * order handleElement uses.
  */
 public void showElementDecls() {
  P("ElementDecls:");
		Enumeration elementDecls = _dtd.getElementDeclarations();
		while (elementDecls.hasMoreElements()) {
			ElementDecl elementDecl =
				(ElementDecl) elementDecls.nextElement();
			StringBuffer buff = new StringBuffer("    <");
			buff.append(elementDecl.getName()).append(">, <");

			String buffAddition = null;
			// Content types with no case leave buffAddition null, which StringBuffer.append writes
			// as "null".
			switch (elementDecl.getContentType()) {
				case 1: // EMPTY				
    buffAddition = "EMPTY";
    break;
   case 2: // ANY
    buffAddition = "ANY";
    break;
   case 4: // content model
    ContentModel cm = _dtd.getContentModel(elementDecl.getName());
    if (cm != null) {
     CMNode contentModelNode = cm.getContentModelNode();
     if (isLeafAndPCData(contentModelNode))			buffAddition = "PCData";
     else if (isLeafNotPCData(contentModelNode)) 	buffAddition = "LeafNotPCData";
     else if (isSeq(contentModelNode))	buffAddition = "Sequence";
     else if (isMixed(contentModelNode)) buffAddition = "Mixed";
     else if (isChoice(contentModelNode)) buffAddition = "Choice";
     else if (isCM1op(contentModelNode)) buffAddition = "CM1op";
     else buffAddition = "Unknown CMNode type";
    } else buffAddition = "null ContentModel";
    break;
  }
			buff.append(buffAddition).append(">");
			P(buff.toString());
  }
}

 /**
  * Throws NullPointerException until initializeScan has created _xmlDTD.
  */
 public String toString()
 {
  return _xmlDTD.toString();
}

 /**
  * Places one content-model node under sq. Leaves become children carrying the given multiplicity,
  * and groups go through traverseTreeHelper. isChoice already excludes mixed groups, so testing it
  * before isMixed gives the same result as handleElement's order.
  */
 protected void traverseTree(CMNode contentModelNode,
 							XMLGenericNode sq,
 							char lastSeparator,
 							XMLCardinality multiplicity)
 {
  XMLGenericNode traverseXgn = createXMLGenericNode();
  XMLCardinality cm = null;
  if (isLeafAndPCData(contentModelNode)) {
   traverseXgn.setType((short) 3); // #PCDATA
   sq.addChild(traverseXgn);
   sq.addChildMult(multiplicity);
   return;
  }
  else if (isLeafNotPCData(contentModelNode)) {
   traverseXgn.setType((short) 7); // element reference
   traverseXgn.setName(asLeaf(contentModelNode).getName());
   sq.addChild(traverseXgn); 
   sq.addChildMult(multiplicity);
   return;
  }
  else if (isSeq(contentModelNode)) {
   traverseTreeHelper(sq, lastSeparator, contentModelNode, traverseXgn, 
   						(short) 1, ',', multiplicity);
   return;
  }
  else if (isChoice(contentModelNode)) {
   traverseTreeHelper(sq, lastSeparator, contentModelNode, traverseXgn, 
			(short) 2, '|', multiplicity);
   return;
  }
  else if (isMixed(contentModelNode)) {
   traverseTreeHelper(sq, lastSeparator, contentModelNode, traverseXgn, 
   						(short) 4, 'x', multiplicity);
   return;
  }
  else if (isCM1op(contentModelNode)) {
   cm = new XMLCardinality();
   cm.setBounds(as1op(contentModelNode).getType());
   // 'c' matches none of ',', '|' or 'x', so a wrapped group always becomes its own child node
   // rather than being flattened. For example, (a, (b, c)*) gives sq children a and a sequence
   // node holding b and c with the operator's cardinality, while in (a, b*) leaf b is added to sq
   // with that cardinality.
   traverseTree(as1op(contentModelNode).getNode(), sq, 'c', cm);
   return;
  }
}

 /**
  * Visits the left operand, then the right, so children keep their left-to-right order. When
  * lastSeparator equals this group's separator, the operands go straight into sq, and traverseXgn
  * is typed but never attached. Otherwise they go into traverseXgn, which is then added to sq with
  * the passed multiplicity. Flattening only happens for a group reached directly from a parent of
  * the same kind, never through an operator, so the multiplicity not recorded in that case is
  * always a fresh default one.
  */
 protected void traverseTreeHelper(XMLGenericNode sq,
 													char lastSeparator, CMNode contentModelNode,
                  XMLGenericNode traverseXgn, short xmType,
                  char traverseSeparator, XMLCardinality multiplicity) 
 {
  CMNode traverseNode;
  XMLCardinality cm = null;
  traverseXgn.setType(xmType);
  for (int i=0 ; i<2 ; i++) {
   traverseNode = i == 0 ? as2op(contentModelNode).getLeft() :
   						as2op (contentModelNode).getRight();
   if (traverseNode != null) {
    // same separator as the parent: flatten the children into the parent
    if (lastSeparator == traverseSeparator)
     traverseTree(traverseNode, sq, lastSeparator,
     				new XMLCardinality());
    else traverseTree(traverseNode, traverseXgn, traverseSeparator,
    				new XMLCardinality());
   }
  }
  if (lastSeparator != traverseSeparator) {
   sq.addChild(traverseXgn);
   sq.addChildMult(multiplicity);
  }
}

}
