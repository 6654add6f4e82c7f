package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.C3MLUtil;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.common.ObjectSorter;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.propertysheet.DefaultPropertyEditor;
import com.ibm.ivm.tools.propertysheet.PropertyEditorFactory;
import com.ibm.mqao.mqab.augmentors.MRBaseCollectionAugmentor;
import com.ibm.mqao.mqab.augmentors.MRCategoryCollectionAugmentor;
import com.ibm.mqao.mqab.augmentors.MRContextTagCollectionAugmentor;
import com.ibm.mqao.mqab.augmentors.MRElementCollectionAugmentor;
import com.ibm.mqao.mqab.augmentors.MRLengthCollectionAugmentor;
import com.ibm.mqao.mqab.augmentors.MRMessageCollectionAugmentor;
import com.ibm.mqao.mqab.augmentors.MRTypeCollectionAugmentor;
import com.ibm.mqao.mqab.augmentors.MRValidValueCollectionAugmentor;
import com.ibm.mqao.mqab.model.MRMResourceProperties;

import java.beans.PropertyEditor;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MRModelUtil implements IUIConstants, IMRPropertyConstants {

  /**
   * Index i of this array pairs with index i of propertyEditors, so both arrays must keep the same
   * length and order; inserting or removing a label without the matching editor shifts every later
   * mapping.
   */
  private static String[] propertyLabels = { "logicalType", "maxLength", "typeComposition", "typeContent", "minOccurs", "maxOccurs", "Custom Wire Format Identifier", "Code Page", "Byte Order", "Packed Decimal Byte Order", "Endian Type", "Float Format", "Byte Alignment", "Byte Alignment Pad", "Boolean True Value", "Boolean False Value", "Physical Type", "Length", "Length Reference", "SignedYN", "Signed", "String Justification", "Padding Character", "Virtual Decimal Point", "Repeat Count", "Repeat Count Reference", "Skip Count", "Main Header File Name", "Orphan Header File Name", "Category Header File Name", "Include in Main Header", "C Language Name", "File Name", "Member C Language Name", "Definition Copy Book Name", "Main Copy Book Name", "Category Copy Book Name", "Transaction Copy Book Name", "Message Copy Book Name", "Structure Copy Book Name", "COBOL Language Name", "Member COBOL Language Name", "Parser", "Source Language", "Source File", "Native Type definition", "Change History", "Type Override", "Type Cast", "Indirection Level", "Parameter Direction", "TransactionModel", "FunctionPrototype", "XML Wire Format Identifier", "DOCTYPE System ID", "DOCTYPE Public ID", "DOCTYPE text", "Root Tag Name", "Message Header Wrapper", "Message Body Tag Wrapper", "XML Name", "Suppress XML Declaration", "Suppress DOCTYPE", "Enable Versioning Support", "Standalone document", "Render", "Value Attribute Name", "Constructor", "Throwable", "Serializable", "Access Methods" };

  /**
   * Each name here is a class-name prefix; createPropertyEditor appends "PropertyEditor" and looks
   * the result up in the extension package.
   */
  private static String[] propertyEditors = { "MRLogicalType", "MRMaxLength", "MRTypeComposition", "MRTOKENS", "MRMinOccurs", "MRMaxOccurs", "MRCWFIdentifier", "Uneditable", "Uneditable", "Uneditable", "MREndianType", "Uneditable", "MRByteAlignment", "MRAlignPaddingChar", "MRHex", "MRHex", "MRPhysicalType", "MRLengthPlugin", "MRLengthValueOf", "MRSigned", "MRSignOrientation", "MRStringJustification", "MRPaddingChar", "MRVDP", "MRFixedRepCnt", "MRRepCntValueOf", "MRSkipCount", "MRCFileName", "MRCFileName", "MRCFileName", "MRTrueFalse", "MRCName", "MRCFileName", "MRTextEditor", "MRCobolFileName", "MRCobolFileName", "MRCobolFileName", "MRCobolFileName", "MRCobolFileName", "MRCobolFileName", "MRCobolName", "MRTextEditor", "MRParser", "MRTextEditor", "MRTextEditor", "MRTextEditor", "MRTextEditor", "MRTypeOverride", "MRStringCheckExternal", "MRStringCheckExternal", "MRParameterDirection", "MRStringCheckExternal", "MRStringCheckExternal", "MRXMLTextEditor", "MRXMLTextEditor", "MRXMLTextEditor", "MRXMLTextEditor", "MRXMLTextEditor", "MRXMLTextEditor", "MRXMLTextEditor", "MRXMLTextEditor", "MRTrueFalse", "MRTrueFalse", "MRTrueFalse", "MRYesNoNull", "MRRender", "MRXMLTextEditor", "MRTrueFalse", "MRTrueFalse", "MRTrueFalse", "MRTrueFalse" };

/*
* function:   Tests whether specified project can be finalized. This is true if
*             the project is not stale and is not finalized.
* parameters: IBaseModel mgr - the object manager
*             Element el - the MRProjectRef element of the project
* returns:    true if project can be finalized, false otherwise
*/

  public static boolean canFinalize( IBaseModel mgr, Element el) {

    // Only MRProjectRef nodes qualify; any other element returns false without consulting the
    // model.
    if (el.getNodeName().equals("MRProjectRef")) {
      // A stale reference is never resolved, so the finalized flag is read only from a live
      // project.
      if (mgr.isReferenceStale(el) == false) {
        Element resolvedElem = mgr.resolveReference(el);
        // Assumes the resolved project always carries an MRProject_finalized child; if it is
        // absent, item(0) is null and the next line throws.
        Element finInd = (Element)resolvedElem.getElementsByTagName("MRProject_finalized").item(0);
        // Only the literal "false" allows finalizing; an empty or other value counts as already
        // finalized.
        if (finInd.getAttribute("value").equals("false")) {
          return true;
        }
      }
    }
    return false;
  }

/*
* function:   Tests whether specified project can be frozen. This is true for
*             any MRProjectRef element
* parameters: IBaseModel mgr - the object manager
*             Element el - the MRProjectRef element of the project
* returns:    true if project can be frozen, false otherwise
*/

  public static boolean canFreeze( IBaseModel mgr, Element el) {

    if (el.getNodeName().equals("MRProjectRef")) {
      return true;
    }
    return false;
  }

/*
* function:   returns true if generate is allowed on the element. Generate is allowed for
*             tree node of type MRProjectRef
* parameters: Element el - current element
* returns:    boolean - can generate on this element
*/

  public static boolean canGenerate(Element el) {

    // Written as a list so more node names can be accepted by adding entries; currently only
    // MRProjectRef matches.
    String[] myContextItems = {"MRProjectRef"};
    String nodeName = el.getNodeName();
    for (int i=0; i<myContextItems.length; i++) {
      if (nodeName.equals(myContextItems[i]))
        return true;
    }

    return false;
  }



/**
* function:   returns true if import is allowed on the element. Import is allowed for
*             tree node of type MRProjectRef
* parameters: Element el - current element
* returns:    boolean - can import on this element
*/

  public static boolean canImport(Element el) {

    // Same single-entry list as canGenerate; both must be edited separately.
    String[] myContextItems = {"MRProjectRef"};
    String nodeName = el.getNodeName();
    for (int i=0; i<myContextItems.length; i++) {
      if (nodeName.equals(myContextItems[i]))
        return true;
    }

    return false;
  }

/**
* function:   Tests whether specified project can be unfrozen. This is true for
*             any MRProjectRef element
* parameters: IBaseModel mgr - the object manager
*             Element el - the MRProjectRef element of the project
* returns:    true if project can be unfrozen, false otherwise
*/

  public static boolean canUnFreeze( IBaseModel mgr, Element el) {

    if (el.getNodeName().equals("MRProjectRef")) {
      return true;
    }

 return false;
  }

/**
* function:   Creates an instance of a PropertyEditor based upon the xmi.label
*             of the element. Search for the matching propertyEditor class in the
*             extension package; if it does not exist, the PropertyEditorFactory
*             is used instead
* parameters: IBaseModel mgr - the object manager
*             Element el - the property element
* returns:    PropertyEditor for the specified type
*/
  public static PropertyEditor createPropertyEditor( IBaseModel mgr, Element el) {

    ToolkitApplication app = ToolkitApplication.getToolkitApplication();
    ModelMessages msgs = ModelMessages.getInstance();

    PropertyEditor editor = null;
    String editorName = "";
    String propName = el.getAttribute("xmi.label");

    // The loop does not stop at the first match, so if a label were listed twice the last entry
    // would win. An unknown label leaves editorName empty, which yields a class name ending in
    // ".PropertyEditor".
    for (int ii=0; ii<propertyLabels.length; ii++) {
      if (propName.equals(propertyLabels[ii]) ) {
        editorName = propertyEditors[ii];
      }
    }

    String ext = app.getExtensionPackage();
    String editorClassName = ext + "." + editorName + "PropertyEditor";

    if (C3MLUtil.isClassNameValid(editorClassName)){
      try {
      // check if extension class exists, if it does not, fall back to the factory
        editor = (PropertyEditor) Class.forName(editorClassName).newInstance();
        // The extension editor receives the whole property element as its value; the factory path
        // below is handed mgr and el instead.
        editor.setValue(el);
      } catch (ClassNotFoundException e) {
        //instantiate the default property editors-----
        editor = PropertyEditorFactory.getInstance().createPropertyEditor(mgr, el);
      } catch (InstantiationException e2) {
        // On instantiation or access failure only an error is shown and editor stays null, so
        // callers must handle a null return.
        app.displayError(null, msgs.getString("C3ML0019", editorClassName), false);
      } catch (IllegalAccessException e3) {
        app.displayError(null, msgs.getString("C3ML0020", editorClassName), false);
      }
    } else {
      //instantiate the default property editors-----
        editor = PropertyEditorFactory.getInstance().createPropertyEditor(mgr, el);
    }
    return editor;
  }

/**
* function:   Creates an instance of a PropertyEditor based upon the editor
*             name. Search for the matching propertyEditor class in the
*             extension package; if it does not exist, class
*             DefaultPropertyEditor is used instead
* parameters: String editorName - the editor name
* returns:    PropertyEditor for the specified type
*/
  public static PropertyEditor createPropertyEditor( String editorName ) {

    ToolkitApplication app = ToolkitApplication.getToolkitApplication();
    ModelMessages msgs = ModelMessages.getInstance();

    PropertyEditor editor = null;
    String ext = app.getExtensionPackage();
    String editorClassName = ext + "." + editorName + "PropertyEditor";

    if (C3MLUtil.isClassNameValid(editorClassName)){
      try {
      // check if extension class exists, if it does not, use the default editor
        editor = (PropertyEditor) Class.forName(editorClassName).newInstance();
      } catch (ClassNotFoundException e) {
        //instantiate the default property editors-----
        editor = new DefaultPropertyEditor();
      } catch (InstantiationException e2) {
        // As in the element-based overload, these two failures return null rather than falling
        // back to DefaultPropertyEditor.
        app.displayError(null, msgs.getString("C3ML0019", editorClassName), false);
      } catch (IllegalAccessException e3) {
        app.displayError(null, msgs.getString("C3ML0020", editorClassName), false);
      }
    }  else {
      //instantiate the default property editors-----
        editor = new DefaultPropertyEditor();
    }
    return editor;
  }

  /* function:   Find the node in the current document corresponding to the original type member node, from
  *                which a simple element element has been copied
  * parameters: Element elem - the simple element node (could be a type member)
  * returns:    Element if original element found, null otherwise
  */
  public static Element findOrigMemberNode (Element elem) {

    Document doc = elem.getOwnerDocument();
    Element docel = doc.getDocumentElement();
    // get uuid from simple element or from type member element
    String uuid = elem.getAttribute("xmi.uuid");
    // getAttribute returns "" for a missing attribute, so elements without a uuid match nothing
    // and return null at once.
    if (uuid == null || uuid.equals("")) return null;
    // The search covers every MRTypeMember in the whole document, and the first member with an
    // equal uuid is returned.
    NodeList members = docel.getElementsByTagName ("MRTypeMember");
    for (int i=0; i<members.getLength(); i++) {
      Element member = (Element)members.item(i);
      String refid = member.getAttribute("xmi.uuid");
      if (uuid.equals(refid)) {
        return member;  // found the node
      }
    }
    return null;

  }

  /**
      * function: get the string from the message.properties for a specified key
      * parameters: String keyName
      * returns: String property
      */
  public static String getMRModelMessage(String key) {

    Application app = ToolkitApplication.getToolkitApplication().getApplication();
    return app.getString(key);
  }

  /**
      * function: get the string from the message.properties for a specified key,
      *           formatted with one argument; returns the key if the argument is null
      * parameters: String keyName
      *             String value - message argument
      * returns: String property
      */
  public static String getMRModelMessage(String key, String value) {

    // When the argument is null the key itself is returned, not the looked-up message text.
    String msg = key;
    Object[] msgArgs = new Object[1];
    Application app = ToolkitApplication.getToolkitApplication().getApplication();
    Format f = new MessageFormat(app.getString(key));
    if (value != null ) {
      msgArgs[0]=value;
      msg = f.format(msgArgs);
    }
    return msg;

  }

  /**
      * function: get the string from the message.properties for a specified key,
      *           formatted with two arguments; returns the key if any argument is null
      * parameters: String keyName
      *             String value1, value2 - message arguments
      * returns: String property
      */
  public static String getMRModelMessage(String key, String value1, String value2) {

    String msg = key;
    Object[] msgArgs = new Object[2];
    Application app = ToolkitApplication.getToolkitApplication().getApplication();
    Format f = new MessageFormat(app.getString(key));
    // Formatting happens only when every argument is non-null; otherwise the raw key is returned.
    if (value1 != null  && value2 != null ) {
      msgArgs[0]=value1;
      msgArgs[1]=value2;
      msg = f.format(msgArgs);
    }
    return msg;
  }

  /**
      * function: get the string from the message.properties for a specified key,
      *           formatted with three arguments; returns the key if any argument is null
      * parameters: String keyName
      *             String value1, value2, value3 - message arguments
      * returns: String property
      */
  public static String getMRModelMessage(String key, String value1, String value2, String value3) {

    String msg = key;
    Object[] msgArgs = new Object[3];
    Application app = ToolkitApplication.getToolkitApplication().getApplication();
    Format f = new MessageFormat(app.getString(key));
    // Same rule as the two-argument form: one null argument makes the key the result.
    if (value1 != null && value2 != null && value3 != null ) {
      msgArgs[0]=value1;
      msgArgs[1]=value2;
      msgArgs[2]=value3;
      msg = f.format(msgArgs);
    }
    return msg;
  }

  /**
      * function: get the string from the message.properties for a specified key
      * parameters: String keyName
      *             Object[] values
      */
  public static String getMRModelMessage(String key, Object[] values) {

    Application app = ToolkitApplication.getToolkitApplication().getApplication();
    MessageFormat formatter = new MessageFormat(app.getString(key));
    return formatter.format(values);
  }

/**
* function:   Returns the logical type of the simple type of the member's element
* parameters: memberNode - MRTypeMember element
* returns:    logical type value, or null if not a simple type
*/

  public static String getMemberLogicalType(IBaseModel mgr, Element memberNode) {


    // Only the first MRElementRef under the member is followed.
    NodeList refs = memberNode.getElementsByTagName("MRElementRef");
    if (refs.getLength() > 0) {
      Element type;
      Element ref = (Element)refs.item(0);
      type = mgr.resolveReference(ref);
      // getTypeRef prefers a compound ref, so for a member typed by a compound the later MRSimple
      // check fails and null is returned.
      ref = getTypeRef(type);
      // A stale type ref is treated like no type, giving null rather than resolving a dangling
      // reference.
      if (mgr.isReferenceStale(ref) == false) {
        type = mgr.resolveReference(ref);
      }
      else {type = null;}

      if (type != null) {
        if (type.getNodeName().equals("MRSimple")) {
          refs = type.getElementsByTagName ("MRSimple_logicalType");
          if (refs.getLength() > 0) {
            Element logicalTypeElem = (Element)refs.item(0);
            return logicalTypeElem.getAttribute("value");
          }
        }
      }
    }
    return null;
  }

/**
* function:   Returns the element refs of the previous sibling type members having the
*             alternate logical type
* parameters: mgr - the object manager
*             memberNode - MRTypeMember element
* returns:    vector of elements
*/

public static ElementVector getPriorPeerTypeMemberElements(IBaseModel mgr, Element memberNode) {

  ElementVector vec= new ElementVector();
  NodeList members;
  String memberLogicalType;


  // The member's grandparent is the node whose original type member is looked up; both ancestor
  // levels must be elements, otherwise an empty vector is returned.
  Node parent = memberNode.getParentNode();

  if (parent == null || parent.getNodeType() != Node.ELEMENT_NODE) return vec;
  Element parentElem = (Element)parent.getParentNode();
  if (parentElem == null || parentElem.getNodeType() != Node.ELEMENT_NODE) return vec;
  Element previousMember = findOrigMemberNode(parentElem);

  // if the original member node is not found, there are no prior peers to collect
  if (previousMember != null) {
    int count = 0;
    Node prev = previousMember;
    // Walks backwards through every earlier sibling, so the result is ordered nearest-first.
    while ((prev = prev.getPreviousSibling()) != null) {
      // Only MRTypeMember siblings whose logical type value is "4" are collected; non-simple
      // members give null and are skipped.
      if (prev.getNodeType() == Node.ELEMENT_NODE &&
        ((Element)prev).getNodeName().equals ("MRTypeMember") &&
        (memberLogicalType = getMemberLogicalType(mgr, (Element)prev)) != null &&
        memberLogicalType.equals("4")) {
        // previous member is an alternate type member
        // obtain the element ref for this member
        members= ((Element)prev).getElementsByTagName ("MRElementRef");
        if (members.getLength() > 0) {
          Element ref = (Element)members.item(0);
          // Stale element refs are left out so callers receive only resolvable references.
          if (mgr.isReferenceStale(ref) == false) {
            vec.addElement(ref);
          }
        }
      }
    }
  }
  return vec;
}


/**
      * function: Formats the window title for a model param editor window
      * parameters: String title
      *             String identifier
      * returns: String title
      */
  public static String getTitleWithIdentifier(String title, String identifier ) {

    Application app = ToolkitApplication.getToolkitApplication().getApplication();

    // Null or empty identifiers leave the title unchanged; otherwise e.g. "Edit" and "A1" give
    // "Edit (A1)".
    if (identifier != null && !identifier.equals("")) {
      title = title + " " +"(" + identifier + ")";
    }
    return title;
}

/**
* function:   Returns the compound type ref under the element, or else its simple type ref
* parameters: el - a member or element in the document
* returns:    element, or null if none found
*/


public static Element getTypeRef(Element el) {

 // Search is over all descendants, so a nested compound ref wins over a simple ref directly
 // beneath el.
 NodeList elements =  el.getElementsByTagName("MRCompoundRef");

 if (elements.getLength() > 0) return (Element)elements.item(0);

 elements =  el.getElementsByTagName("MRSimpleRef");
 if (elements.getLength() > 0) return (Element)elements.item(0);
 return null;
}


/**
      * function: Returns true if compound or element tree child node is stale
      * parameters: IBaseModel mgr
      *             Element el - node in tree
      * returns: boolean
      */
  public static boolean isChildRefStale(IBaseModel mgr, Element el) {

    boolean stale = false;

    String fullElemName = el.getTagName();

    // Message and element refs are checked through their type ref; context tag refs through their
    // element ref. Other tags are never stale.
    if (fullElemName.equals("MRMessageRef") || fullElemName.equals("MRElementRef")) {

      // check child ref to see if stale
      stale = isCompoundStale(mgr, el);

    } else if (fullElemName.equals("MRContextTagRef")) {   // context tag ref
      // check  tag ref to see if stale
      stale = isElementStale(mgr, el);

    }
    return stale;

  }

/**
      * function: Returns true if the type reference of the given element is stale
      * parameters: IBaseModel mgr
      *             Element el - node in tree
      * returns: boolean
      */
  public static boolean isCompoundStale(IBaseModel mgr, Element el) {

    boolean stale = false;
    Element refnode = null;
    Element typ = null;
    String href;

    // if node is a reference, get the type ref of the resolved element
    if (ToolsModelUtil.isReference(el)) {
     // Assumes the reference resolves; a null result would make getTypeRef throw.
     typ = mgr.resolveReference(el);
      refnode = getTypeRef(typ);

    } else refnode = getTypeRef(el);

    if (refnode != null) {
      href = refnode.getAttribute("href");
      // A type ref with an empty href is reported as not stale without asking the model.
      if (href != null && !href.equals("")) {
        stale = mgr.isReferenceStale(refnode);
      }
    }

    return stale;
  }



/**
      * function: Returns true if resource has descope status of true
      * parameters: IBaseModel mgr
      *             Element element
      * returns: boolean
      */
  public static boolean isDescopedElement(IBaseModel mgr, Element el) {

    String status = "false";
    Element myElem;


    // if element is reference, check ResourceProperties which are kept up to date
    // on save, else, check the descope status within the element.
    if (ToolsModelUtil.isReference(el) && (mgr.isReferenceStale(el) == false) ) {
      MRMResourceProperties props = (MRMResourceProperties)mgr.getDocumentProperties(el);
      if (props == null) return false;
      String de = props.getDescoped();

      if (de == null) {
        return false;
      }
      else if (de.equals("true")) {
        return true;
      }
      else {
        return false;
      }
    }
    else {
      NodeList nl = el.getElementsByTagName ("MRHistory_descoped");
      if (nl.getLength ( ) > 0) {
        myElem = (Element)nl.item(0);
        status = myElem.getAttribute("value");

      }
    }

    // Only the exact value "true" counts as descoped; a missing history element keeps the default
    // "false".
    if (status.equals("true")) {
      return true;
    }
    else {
      return false;
    }
  }

/**
      * function: Returns true if the element ref under the element (or under its
      *           resolved reference) is stale
      * parameters: IBaseModel mgr
      *             Element element
      * returns: boolean
      */
  public static boolean isElementStale(IBaseModel mgr, Element el) {

    boolean stale = false;
    Element refnode = null;
    Element el1 = null;


    // if node is a reference, get the element it refers to
    if (ToolsModelUtil.isReference(el)) {
     // As in isCompoundStale, the resolved element must be non-null.
     el1 = mgr.resolveReference(el);
    } else el1 = el;

    NodeList members = el1.getElementsByTagName("MRElementRef");
    if (members.getLength() > 0) {
      refnode = (Element)members.item(0);
      if (refnode != null) stale = mgr.isReferenceStale(refnode);
    }

    return stale;
  }

/**
      * function: Returns true if resource has externalMod reference status
      * parameters: IBaseModel mgr
      *             Element element
      * returns: boolean
      */
  public static boolean isExtModelElement(IBaseModel mgr, Element el) {

    String status = "internal";


    // if element is reference, check ResourceProperties which are kept up to date
    // on save, else, check the status tag itself
    if (ToolsModelUtil.isReference(el) && mgr.isReferenceStale(el) == false) {

      MRMResourceProperties props = (MRMResourceProperties)mgr.getDocumentProperties(el);
      if (props == null) return false;

      status = props.getStatus();
      if (status == null) {
        return false;
      }
      else if (status.equals("externalMod")) {
        return true;
      }
      else {
        return false;
      }

    } else if (el.getAttribute("status").equals("externalMod")) {
      return true;
    } else {
      return false;
    }
  }

/**
      * function: Returns true if resource has external reference status
      * parameters: IBaseModel mgr
      *             Element element
      * returns: boolean
      */
  public static boolean isExternalElement(IBaseModel mgr, Element el) {

    String status = "internal";


    // if element is reference, check ResourceProperties which are kept up to date
    // on save, else, check the status tag itself
    if (ToolsModelUtil.isReference(el) && mgr.isReferenceStale(el) == false) {

      MRMResourceProperties props = (MRMResourceProperties)mgr.getDocumentProperties(el);
      if (props == null) return false;

      status = props.getStatus();
      if (status == null) {
        return false;
      }
      else if (status.equals("external")) {
        return true;
      }
      else {
        return false;
      }

    } else if (el.getAttribute("status").equals("external")) {
      return true;
    } else {
      return false;
    }
  }

/**
* function:   Returns true unless the project can be finalized.
* parameters: IBaseModel mgr - the resource manager
*             Element el - the element presently selected in the navigator
* returns:    boolean
*/
  public static boolean isFinalize( IBaseModel mgr, Element el) {

    // True for non-project nodes, stale projects and already finalized projects alike.
    if (canFinalize(mgr, el))
      return false;
    else
      return true;
  }



/**
* function:   Determines if a project has a non-empty freeze timestamp.
* parameters: IBaseModel mgr - the resource manager
*             Element el - the element presently selected in the navigator
* returns:    boolean
*/
  public static boolean isFrozenProject( IBaseModel mgr, Element el) {

    String freezeTime;

    NodeList freezeList = el.getElementsByTagName("MRProject_freezeTimestamp");
    if (freezeList.getLength() > 0) {
      freezeTime = ((Element) freezeList.item(0)).getAttribute("value");
      // Any non-empty timestamp counts as frozen; its content is not parsed.
      if (!freezeTime.equals("")) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

/**
      * function: Returns true if resource has internal reference status
      * parameters: IBaseModel mgr
      *             Element element
      * returns: boolean
      */
  public static boolean isInternalElement(IBaseModel mgr, Element el) {

    String status = "internal";


    // if element is reference, check ResourceProperties which are kept up to date
    // on save, else, check the status tag itself
    if (ToolsModelUtil.isReference(el) && (mgr.isReferenceStale(el) == false) ) {
      MRMResourceProperties props = (MRMResourceProperties)mgr.getDocumentProperties(el);
      if (props == null) return false;
      status = props.getStatus();
      if (status == null) {
        return false;
      }
      else if (status.equals("internal")) {
        return true;
      }
      else {
        return false;
      }
    } else if (el.getAttribute("status").equals("internal")) {
      return true;
    } else {
      return false;
    }
  }

/**
* function:   Determines whether an element is a mandatory member
*             For message path members, the mandatory indicator
*             is MRMessagePathMember_mandatoryInd, for type members
*             MRTypeMember_mandatoryInd, with a value
*             either true or false. If absent, then
*             not mandatory.
* parameters: IBaseModel modelMgr - the ModelManager
*             Element memberNode - the element
* returns:    true if mandatory member, false otherwise
*/

public static boolean isMandatoryElement(IBaseModel modelMgr, Element memberNode) {
  NodeList list;
  Element mandatory;
  boolean mand = false;
  // Defaults to not mandatory; only an indicator value of exactly "true" makes the member
  // mandatory, and other tag names are always false.
  String attVal = "0",
    nodeName = memberNode.getTagName();


 if (nodeName.equals("MRMessagePathMember")) {
    list =  memberNode.getElementsByTagName ("MRMessagePathMember_mandatoryInd");
    if (list.getLength() > 0) {
        mandatory = (Element)list.item(0);
        attVal = mandatory.getAttribute("value");
     }
 } else if (nodeName.equals("MRTypeMember")) {
    list =  memberNode.getElementsByTagName ("MRTypeMember_mandatoryInd");
    if (list.getLength() > 0) {
        mandatory = (Element)list.item(0);
        attVal = mandatory.getAttribute("value");
      }
  }
  if (attVal.equals("true")) mand = true;

  return mand;
  }

/**
* function:   Returns true if the project holding the resource is stale
* parameters: IBaseModel mgr
*             Element element
* returns: boolean
*/
  public static boolean isProjectStale(IBaseModel mgr, Element el) {

    String coll = "";
    String href = "";
    boolean hasHref = false;

    if (ToolsModelUtil.isReference(el)) {
      href = el.getAttribute("href");
      coll = href;
      // A project ref is compared against the project list by its own href.
      if (!el.getTagName().equals("MRProjectRef")) {
        // For "MRM/X/rest" the project href becomes "MRM/MRProject/X"; hrefs without the "MRM/"
        // prefix are never checked.
        if (href.startsWith("MRM/")) {
          hasHref = true;
          String remHref = href.substring(4);
          int slashIndex = remHref.indexOf('/');
          // without a further slash the href itself is matched against the project refs
          if (slashIndex != -1) {
            coll = "MRM/MRProject/" + remHref.substring(0, slashIndex);
          }
        }
      }
    } else {
      coll = el.getAttribute("collectionPath");
      // For a collection path like "MRM/X" the project href becomes "MRM/MRProject/X".
      if (coll.startsWith("MRM/")) {
        coll = "MRM/MRProject/" + coll.substring(4);
        hasHref = true;
      }
    }
    if (hasHref) {
      Element rootElement = mgr.getRootElement();
      NodeList projectRefList = rootElement.getElementsByTagName("MRProjectRef");
      for (int i = 0; i < projectRefList.getLength(); i++) {
        Element projectRefElem = (Element)projectRefList.item(i);
        String projectRefHref = projectRefElem.getAttribute("href");
        if (projectRefHref.equals(coll)) {
          // Only the first project ref with a matching href decides the result; no match means not
          // stale.
          return mgr.isReferenceStale(projectRefElem);
        }
      }
    }
    return false;
  }

/**
      * function: To sort a list of elements for display in the associated
      *           table in wizards.
      * parameters: String nodeName - node name of elements
      *             ElementVector vec - elements
      * returns: ElementVector
      */
  public static ElementVector sortList(String nodeName, ElementVector vec) {

    MRBaseCollectionAugmentor collAugmentor = null;

    if ( nodeName.equals("MRMessageCategory")  || nodeName.equals("MRTransactionCategory") ) {
      collAugmentor = new MRCategoryCollectionAugmentor();

    } else if (nodeName.equals("MRContextTag")) {
      collAugmentor = new MRContextTagCollectionAugmentor();

    } else if (nodeName.equals("MRElement")) {
      collAugmentor = new MRElementCollectionAugmentor();

    } else if (nodeName.equals("MRLength")) {
      collAugmentor = new MRLengthCollectionAugmentor();

    } else if (nodeName.equals("MRMessage")) {
      collAugmentor = new MRMessageCollectionAugmentor();

    } else if (nodeName.equals("MRTransaction")) {
      // Transactions are sorted with the element comparer; both sort methods must keep this
      // mapping in step.
      collAugmentor = new MRElementCollectionAugmentor();

    } else if ( nodeName.equals("MRCompound") || nodeName.equals("MRSimple") ) {
      collAugmentor = new MRTypeCollectionAugmentor();

    } else if (nodeName.equals("MRValidValue")) {
      collAugmentor = new MRValidValueCollectionAugmentor();

    }

    if (collAugmentor != null) {
      // Copies into an array because ObjectSorter sorts an array in place; the input vector is
      // left unchanged.
      Element[] elements = new Element[vec.size()];
      Enumeration elems = vec.elements();
      int i = 0;
      while (elems.hasMoreElements()) {
        elements[i++] = (Element)elems.nextElement();
      }
      ObjectSorter sorter = new ObjectSorter(elements, collAugmentor.getElementComparer(), 1);
      sorter.sort();

     ElementVector myNewVec = new ElementVector(vec.size());
      for (int n=0; n<vec.size(); n++) {
        myNewVec.append(elements[n]);
      }
      return myNewVec;
    }


    // Node names without an augmentor return the same vector instance, unsorted.
    return vec;
   }

  /**
* function:   To sort a list of resource properties for display in the associated
*             table in wizards.
* parameters: String nodeName - node name of elements
*             Vector vec - a vector of MRMResourceProperties elements
* returns: Vector - of  MRMResourceProperties elements
*/
  public static Vector sortResourcePropertiesList(String nodeName, Vector vec) {

    // This mapping mirrors sortList and should change together with it.
    MRBaseCollectionAugmentor collAugmentor = null;

    if ( nodeName.equals("MRMessageCategory")  || nodeName.equals("MRTransactionCategory") ) {
      collAugmentor = new MRCategoryCollectionAugmentor();

    } else if (nodeName.equals("MRContextTag")) {
      collAugmentor = new MRContextTagCollectionAugmentor();

    } else if (nodeName.equals("MRElement")) {
      collAugmentor = new MRElementCollectionAugmentor();

    } else if (nodeName.equals("MRLength")) {
      collAugmentor = new MRLengthCollectionAugmentor();

    } else if (nodeName.equals("MRMessage")) {
      collAugmentor = new MRMessageCollectionAugmentor();

    } else if (nodeName.equals("MRTransaction")) {
      collAugmentor = new MRElementCollectionAugmentor();

    } else if ( nodeName.equals("MRCompound") || nodeName.equals("MRSimple") ) {
      collAugmentor = new MRTypeCollectionAugmentor();

    } else if (nodeName.equals("MRValidValue")) {
      collAugmentor = new MRValidValueCollectionAugmentor();

    }

    if (collAugmentor != null) {
      // Every entry must be an MRMResourceProperties, otherwise the cast throws.
      MRMResourceProperties[] props = new MRMResourceProperties[vec.size()];
      Enumeration elems = vec.elements();
      int i = 0;
      while (elems.hasMoreElements()) {
        props[i++] = (MRMResourceProperties)elems.nextElement();
      }
      ObjectSorter sorter = new ObjectSorter(props, collAugmentor.getResourcePropertiesComparer(), 1);
      sorter.sort();

     Vector myNewVec = new Vector(vec.size());
      for (int n=0; n<vec.size(); n++) {
        myNewVec.addElement(props[n]);
      }
      return myNewVec;
    }


    // Unrecognised node names return the original vector unsorted.
    return vec;
   }

}
