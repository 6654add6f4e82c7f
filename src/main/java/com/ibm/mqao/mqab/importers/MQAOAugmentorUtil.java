/*
 * Builds "AttributeGroup" elements that hold labelled "Attribute" children in a DOM document and
 * inserts them into a target element. It also formats NLS exception messages and can show them in
 * a toolkit dialog. The create methods make a group labelled "Adapters" or "XML", add the
 * attributes that match a type string, and then call insertAttGroup. The overloads that take an
 * Element set the static useElement around the call, so insertion goes into that element instead
 * of the document root. Because that target is shared static state, calls must not overlap.
 */
package com.ibm.mqao.mqab.importers;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.mqao.mqab.common.MQABExceptionNLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.importers.c.MRCImportConstants;
import com.ibm.mqao.mqab.importers.xml.MRImportConstants;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.xml.parser.TXDocument;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.lang.reflect.Array;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * MQAOAugmentorUtil
 * 
 * This class builds a generic AttributeGroup for use by the MQAOAugmentors.
 * 
 * 
 */
public class MQAOAugmentorUtil implements IMRPropertyConstants,
  MRCImportConstants, MRImportConstants, MQABExceptionNLSMessageKey {

  private static final String copyright =
    "Licensed Material - Property of IBM \n"
      + "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
      + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
      + "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * This is the insertion target for insertAttGroup, and null means the document's root element.
   */
  protected static Element useElement = null;

  /**
   * Constructor
   */
  public MQAOAugmentorUtil() {
  }


  /**
   * Creates one "Attribute" node through the driver and appends it as the group's last child, so
   * labels appear in call order.
   */
  public static void buildAttGroup(IModelAugmentor driver, Element attrGrpElement, TXDocument doc, String label) {

    Element se = driver.createNode(doc, "Attribute");

    se.setAttribute("xmi.label", label);

    attrGrpElement.appendChild(se);
  }

  /**
   * Builds the exception message for the default message key and shows it in a dialog.
   * @param message
   * @return String
   */
  public static String buildDefaultImporterToolsModelException(String message) {
    // Uses a fixed message key, and the dialog is always shown.
    return buildImporterToolsModelException("AQM_IMP_XML_7600",
      message);
  }

  /**
   * Builds the exception message for the given message key and shows it in a dialog.
   * @param messageFileName
   * @param message
   * @return String
   */
  public static String buildImporterToolsModelException(String messageFileName, String message) {
    return buildImporterToolsModelException(messageFileName, message, true);
  }

  /**
   * Builds the exception message for the given message key; shows it in a dialog if displayModal is set.
   * @param messageFileName
   * @param message
   * @param displayModal
   * @return String
   */
  public static String buildImporterToolsModelException(String messageFileName, String message, boolean displayModal) {
    // Looks up the key in the "EXCEPTION" message set with the text as its single substitution
    // argument.
    String out =
      new NLSMessageFactory().createNLSMessage("EXCEPTION").getNLSMessage(messageFileName, new String[] { message });

    ToolkitApplication app = ToolkitApplication.getToolkitApplication();
    Frame parent = app.getFrame();
    // The frame cursor is reset to the default whether or not a dialog follows.
    parent.setCursor(Cursor.getDefaultCursor());
    if (displayModal) {
      app.displayInfo(new Dialog(parent), out);
    }
    return out;
  }

  /**
   * Builds the exception message for the given message key without parameters and shows it in a dialog.
   * @param messageFileName
   * @return String
   */
  public static String buildSimpleImporterToolsModelException(String messageFileName) {
    // Formats the key with no substitution arguments, and the dialog is always shown.
    String out =
      new NLSMessageFactory().createNLSMessage("EXCEPTION").getNLSMessage(messageFileName);

    ToolkitApplication app = ToolkitApplication.getToolkitApplication();
    Frame parent = app.getFrame();
    parent.setCursor(Cursor.getDefaultCursor());
    app.displayInfo(new Dialog(parent), out);
    return out;
  }

  /**
   * For "type_STRUCT_LNKLST" the group gets "Type Override", "Type Cast" and "Indirection Level"
   * in that order. An unrecognised type returns an empty group that is never inserted, and a null
   * type throws NullPointerException.
   */
  public static Element createAdapterAttGrp(
    IModelAugmentor driver,
    TXDocument doc,
    String type) {

    Element ode = driver.createNode(doc, "AttributeGroup");

    ode.setAttribute("xmi.label", "Adapters");
    if (type.equals("MRElement")) {
      buildAttGroup(
        driver,
        ode,
        doc,
        "Native Type definition");
      insertAttGroup(doc, ode, driver);
    } else if (type.equals("MRCompound_STRUCT")) {
      buildAttGroup(
        driver,
        ode,
        doc,
        "Native Type definition");
      insertAttGroup(doc, ode, driver);
    } else if (type.equals("MRTransaction")) {
      buildAttGroup(
        driver,
        ode,
        doc,
        "TransactionModel");
      buildAttGroup(
        driver,
        ode,
        doc,
        "FunctionPrototype");
      insertAttGroup(doc, ode, driver);
    } else if (type.equals("type_STRUCT")) {
      buildAttGroup(
        driver,
        ode,
        doc,
        "Indirection Level");
      insertAttGroup(doc, ode, driver);
    } else if (type.equals("type_STRUCT_LNKLST")) {
      buildAttGroup(
        driver,
        ode,
        doc,
        "Type Override");
      buildAttGroup(
        driver,
        ode,
        doc,
        "Type Cast");
      buildAttGroup(
        driver,
        ode,
        doc,
        "Indirection Level");
      insertAttGroup(doc, ode, driver);
    } else if (type.equals("type_API")) {
      buildAttGroup(
        driver,
        ode,
        doc,
        "Indirection Level");
      buildAttGroup(
        driver,
        ode,
        doc,
        "Parameter Direction");
      insertAttGroup(doc, ode, driver);
    }

    return ode;
  }

  public static Element createAdapterAttGrp(
    Element elem,
    IModelAugmentor driver,
    TXDocument doc,
    String type) {

    // Points insertAttGroup at the caller's element for the nested call only.
    useElement = elem;
    Element cre = createAdapterAttGrp(driver, doc, type);
    // Cleared so that later calls without an element target the document root again.
    useElement = null;
    return cre;
  }

  /**
   * Fills the caller's existing group with one attribute per name, in array order, and then
   * inserts it. A null array throws, and an empty array inserts a group with no new attributes.
   */
  public static Element createHistoryAttGrp(
    IModelAugmentor driver,
    TXDocument doc,
    String[] groupNames,
    Element ode) {
    for (int i = 0; i < Array.getLength(groupNames); i++) {
      buildAttGroup(driver, ode, doc, groupNames[i]);
    }
    insertAttGroup(doc, ode, driver);

    return ode;
  }

  public static Element createXMLAttGrp(
    IModelAugmentor driver,
    TXDocument doc,
    String type) {

    Element ode = driver.createNode(doc, "AttributeGroup");

    ode.setAttribute("xmi.label", "XML");
    // "MRProject" and "MRMessage" get eight document-level attributes and "type" gets two. Any
    // other type returns an empty, uninserted group.
    if (type.equals("MRProject") || type.equals("MRMessage")) {
      buildAttGroup(
        driver,
        ode,
        doc,
        "Suppress XML Declaration");
      buildAttGroup(
        driver,
        ode,
        doc,
        "Standalone document");
      buildAttGroup(
        driver,
        ode,
        doc,
        "Suppress DOCTYPE");
      buildAttGroup(
        driver,
        ode,
        doc,
        "DOCTYPE System ID");
      buildAttGroup(
        driver,
        ode,
        doc,
        "DOCTYPE Public ID");
      buildAttGroup(
        driver,
        ode,
        doc,
        "DOCTYPE text");
      buildAttGroup(
        driver,
        ode,
        doc,
        "Root Tag Name");
            buildAttGroup(
        driver,
        ode,
        doc,
        "Enable Versioning Support");
      insertAttGroup(doc, ode, driver);
    } else if (type.equals("type")) {
      buildAttGroup(
        driver,
        ode,
        doc,
        "XML Name");
      buildAttGroup(
        driver,
        ode,
        doc,
        "Render");
      insertAttGroup(doc, ode, driver);
    }

    return ode;
  }

  public static Element createXMLAttGrp(
    Element elem,
    IModelAugmentor driver,
    TXDocument doc,
    String type) {

    useElement = elem;
    Element cre = createXMLAttGrp(driver, doc, type);
    useElement = null;
    return cre;
  }

  /**
   * insertAttGroup
   */
  public static void insertAttGroup(
    TXDocument doc,
    Element ode,
    IModelAugmentor driver) {
    Element targetEl = null;
    if (useElement == null) {
      targetEl = doc.getDocumentElement();
    } else {
      targetEl = useElement;
    }
    // For a type member, the group goes before the first "MRHistory_descoped" descendant. If there
    // is none, item(0) is null and DOM insertBefore appends it at the end.
    if (targetEl.getNodeName().equals("MRTypeMember")) {
      targetEl.insertBefore(ode,
        targetEl
          .getElementsByTagName("MRHistory_descoped")
          .item(
          0));
    } else {
      // getElementsByTagName searches all descendants in document order, so the new group lands
      // before the first existing group found.
      NodeList testNodes =
        targetEl.getElementsByTagName("AttributeGroup");
      if (testNodes.getLength() > 0){
        targetEl.insertBefore(ode, testNodes.item(0));
      }else{
        // With no existing group, placement is left to switchARoo, which inserts only for
        // valid-value and length elements. For any other element the group is not attached at all.
        MQAOAugmentorUtil.switchARoo(targetEl, ode);  
      }

    }
  }

  /**
   * Inserts the attribute group before the base identifier of valid value
   * and length elements; other elements are left unchanged.
   * @param targetNode
   * @param eleToInsert
   */
  public static void switchARoo(Element targetNode, Element eleToInsert) {
    String targetName = targetNode.getNodeName();
    if (targetName.equals("MRValidValue") || targetName.equals("MRLength")) {
      NodeList testNodes =
        targetNode.getElementsByTagName("MRBase_identifier");
      // If no "MRBase_identifier" descendant exists, the reference is null and the group is
      // appended as the last child.
      targetNode.insertBefore(eleToInsert, 
      testNodes.item(0));
    } 
    return;
  }
}
