/*
 * Adjusts the DOM elements for valid-value entities as the model framework adds, clones, creates,
 * deletes and replaces them, each hook calling the MRBaseAugmentor version and editing its input
 * or result. Adding relabels the type references, and cloning marks both bounds mandatory and may
 * swap a simple type reference for an on-server one. Creating stamps the owning collection path,
 * and createNode builds the child skeleton. Deleting a value wrapped in an MRValidValueMember
 * removes the member instead.
 */
package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.model.XLink;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.model.IAppMessageKey;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Augmentor for a MRValidValue
 */
public class MRValidValueAugmentor
  extends MRBaseAugmentor implements IAppMessageKey {

  private static final String copyright = 
      "Licensed Material - Property of Northwind Ltd \n" +
      "Northwind Ltd MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright Northwind Ltd 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with Northwind Ltd.";
 
  /**
   * Before the base add, only the first MRSimpleRef and first MRCompoundRef descendant are
   * relabelled, so both xmi.label and type name the referenced kind; this turns the
   * MRValidValueType placeholder that createNode writes into MRSimple.
   */
  public void addEntity(IModelAugmentor ma, Element eParent, Element eChild) {

    // Reset label and type of the simple and compound type references
    NodeList nlRef = eChild.getElementsByTagName("MRSimpleRef");
    if (nlRef.getLength() > 0) {
      Element e = (Element) nlRef.item(0);
      e.setAttribute("xmi.label", "MRSimple");
      e.setAttribute("type", "MRSimple");
    }
    nlRef = eChild.getElementsByTagName("MRCompoundRef");
    if (nlRef.getLength() > 0) {
      Element e = (Element) nlRef.item(0);
      e.setAttribute("xmi.label", "MRCompound");
      e.setAttribute("type", "MRCompound");
    }

    // Do Base's addEntity
    super.addEntity(ma, eParent, eChild);
  }

  public Element cloneEntity(IModelAugmentor ma,
                             Element eParentOperation,
                             Element eOperation) {
    // The base clone runs first; every step below edits only the copy it returns.
    Element eCloned = super.cloneEntity(ma, eParentOperation, eOperation);

    Element e = null;

    // Only the first minValue and maxValue descendant are touched, and in a clone both become
    // mandatory, including maxValue, which createNode creates as not mandatory.
    NodeList nlMinMax = eCloned.getElementsByTagName("MRValidValue_minValue");
    if (nlMinMax.getLength() > 0) {
      e = (Element) nlMinMax.item(0);
      if (e != null) {
        e.setAttribute("valueMandatory", "true");
      }
    }

    nlMinMax = eCloned.getElementsByTagName("MRValidValue_maxValue");
    if (nlMinMax.getLength() > 0) {
      e = (Element) nlMinMax.item(0);
      if (e != null) {
        e.setAttribute("valueMandatory", "true");
      }
    }

    // Replace a simple type reference with the on-server reference
    // of the same title from the target collection, if there is one.
    // A clone with no type reference is returned as it is.
    Element eTypeRef = MRModelUtil.getTypeRef(eCloned);
    // Only a simple type reference is swapped; a compound reference, or none, leaves the clone as
    // it is.
    if (eTypeRef != null && eTypeRef.getNodeName().equals("MRSimpleRef")) {
      String sTitle = eTypeRef.getAttribute("title");
      String sID = null;
      // Resolving first lets the node-name and collection checks below see the real parent element
      // rather than its reference.
      if (ToolsModelUtil.isReference(eParentOperation)) {
          eParentOperation = ma.resolveReference(eParentOperation);
      }
      // The collection ID comes from the project's own uuid, from the collectionPath of a
      // reference collection, or otherwise from the collectionPath on the parent document's root
      // element.
      if (eParentOperation.getNodeName().equals("MRProject")) {
    	  // in this case the xmi.uuid is the ID of the project
    	  sID = eParentOperation.getAttribute("xmi.uuid");
      } else if (ma.isReferenceCollection(eParentOperation)) {
    	  XLink xl = new XLink(eParentOperation.getAttribute("collectionPath"));
    	  sID = xl.getID();
      } else {
          Element eCollection = eParentOperation.getOwnerDocument().getDocumentElement();
    	  XLink xl = new XLink(eCollection.getAttribute("collectionPath"));
          sID = xl.getID();
      }
      // For an ID of abc the prefix is MRM/abc/MRSimple, which selects the on-server MRSimple
      // documents of that collection.
      String sCollectionPrefix = new StringBuffer("MRM/").append(sID).append("/MRSimple").toString();
      ElementVector evOnServer = ma.getOnServerDocReferences(sCollectionPrefix, "MRSimple");
      for (int i = 0; i < evOnServer.getLength(); i++) {
    	  Element eOnServer = evOnServer.item(i);
    	  String sOnServerTitle = eOnServer.getAttribute("title");
    	  // Titles must match exactly, and the first match wins. replaceChild needs eTypeRef to be
    	  // a direct child of eCloned, or DOM raises NOT_FOUND_ERR.
    	  if (sOnServerTitle.equals(sTitle)) {
    	      // replace
    	      eCloned.replaceChild(eOnServer, eTypeRef);
    	      // Stops after one swap because eTypeRef is no longer in the tree, so a second
    	      // replaceChild on it would fail.
    	      break;
    	  }
      }
    }
    
    return eCloned;
  }
 
  /**
   * @return the newly created entity
   */
  public Element createEntity(IModelAugmentor ma, Element eParent, 
                              String sLabel) {
    Element eValidValue = super.createEntity(ma, eParent, sLabel);
    
    // The new entity records its collection path; for a project the project uuid is appended, so
    // collectionPath A and uuid U give A/U.
    String sCollectionPath = "";
    // Use the parent itself if it is a reference collection,
    // otherwise the document element of the parent's document.
    Element eCollection = eParent;
    // A stale reference is not resolved, so in that case its own owner document supplies the
    // collection element.
    if (!ma.isReferenceCollection(eParent)) {
      if (ToolsModelUtil.isReference(eParent)) {
        // Resolve the reference if it isn't stale
        if (!ma.isReferenceStale(eParent)) {
          eParent = ma.resolveReference(eParent);
        }
      }
      eCollection = eParent.getOwnerDocument().getDocumentElement();
    }    
    
    if (eCollection.getNodeName().equals("MRProject")) {
      sCollectionPath = new StringBuffer(eCollection.getAttribute("collectionPath")).
      append("/").append(eCollection.getAttribute("xmi.uuid")).toString();
    } else {
      sCollectionPath = eCollection.getAttribute("collectionPath");
    }
    eValidValue.setAttribute("collectionPath", sCollectionPath);

    return eValidValue;
  }
  
  /**
   * The valid value's type reference is copied onto the metadata as typeRef (its href) and
   * typeRefName (its title); with no type reference both are empty strings, and null metadata is
   * returned unchanged.
   */
  public Element createMetadata(IModelAugmentor ma, Element eValidValue) {    
    Element eMetadata = super.createMetadata(ma, eValidValue);
    
    // Get the Validvalue type's title, href
	Element eValidValueTypeRef = MRModelUtil.getTypeRef(eValidValue);
    String sValidValueTypeTitle = "";
	String sValidValueTypeRef = "";
    if (null != eValidValueTypeRef) {
      sValidValueTypeTitle = eValidValueTypeRef.getAttribute("title");
      sValidValueTypeRef = eValidValueTypeRef.getAttribute("href");
    }
    
    if (eMetadata != null) {
    	eMetadata.setAttribute("typeRef", sValidValueTypeRef);
    	eMetadata.setAttribute("typeRefName", sValidValueTypeTitle);
	}
    return eMetadata;
  }
  
  public Element createNode(IModelAugmentor ma, Document eParentDoc,
                            String sLabel) {
	Element e = super.createNode(ma, eParentDoc, sLabel);
	
	e.setAttribute("xmi.id", "");
	
	TagNamesBundle.getInstance();
    // Children are appended in this order: min value (mandatory), max value (optional), history
    // group, identifier (mandatory), descoped flag, then an untitled MRSimpleRef that addEntity
    // later relabels.
    Element eMinValue = ma.createNode(eParentDoc, "MRValidValue_minValue");
    eMinValue.setAttribute("type", "MRMinValue");
    eMinValue.setAttribute("valueMandatory", "true");
    e.appendChild(eMinValue);
    
    Element eMaxValue = ma.createNode(eParentDoc, "MRValidValue_maxValue");
    eMaxValue.setAttribute("type", "MRMaxValue");
    eMaxValue.setAttribute("valueMandatory", "false");
    e.appendChild(eMaxValue);
    
    Element eHistory = MRAugmentorUtil.createHistoryAttGrp(ma, eParentDoc, sLabel);
    e.appendChild(eHistory);
    
    Element eBaseId = ma.createNode(eParentDoc, "MRBase_identifier");
    eBaseId.setAttribute("type", "MRBaseIdentifier");
    eBaseId.setAttribute("valueMandatory", "true");
    e.appendChild(eBaseId);
    
    Element eHistoryDescoped = ma.createNode(eParentDoc, "MRHistory_descoped");
    eHistoryDescoped.setAttribute("type", "MRUneditableTrueFalse");
    e.appendChild(eHistoryDescoped);
    
    Element eSimple = ma.createNode(eParentDoc, "MRSimpleRef");
    eSimple.setAttribute("title", "");
	eSimple.setAttribute("type", "MRValidValueType");
	eSimple.setAttribute("xmi.label", "MRValidValueType");
	e.appendChild(eSimple);

    return e;
  }

  public void deleteNode(IModelAugmentor ma, Element eChild) {
      
      // Determine if instead of deleting an entity, a group really needs to be deleted
      // see if we can find a grouping element parent.
      Element eObjectNode = null;
      // When the value sits directly inside an MRValidValueMember, the whole member is deleted
      // through the model; otherwise the base deletion removes just the child.
      Element eMaybe = (Element)eChild.getParentNode();
      if (eMaybe != null) {
        if (eMaybe.getNodeType() == Node.ELEMENT_NODE) {
          if (eMaybe.getNodeName().equals("MRValidValueMember")) {
            eObjectNode = eMaybe;
          }
        }
      }
	  
	  if (eObjectNode == null) {
	      super.deleteNode(ma, eChild);
	  } else {
	      ma.delete(eObjectNode);
	  }
  }

  /**
   * The replacement is labelled MRValidValue before the model performs the swap with this
   * augmentor.
   */
  public void replaceNode(IModelAugmentor ma, Element eChild, Element eReplacingMetadata) {
    eReplacingMetadata.setAttribute("xmi.label", "MRValidValue");
    ma.replaceNode(eChild, eReplacingMetadata, this);
  }
     
}
