package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.webdav.UUID;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Augmentor for a Valid Value Member
 */
public class MRValidValueMemberAugmentor extends ElementAugmentor {

  private static final String copyright = 
		"Licensed Material - Property of Northwind Ltd \n" +
		"Northwind Ltd MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Northwind Ltd 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Northwind Ltd.";
		
  public Element createNode(IModelAugmentor ma, Document eParentDoc,
                            String sLabel) {
    // Each new member gets a default-indicator child set to false, a descoped flag, and a fresh
    // xmi.uuid.
    Element e = super.createNode(ma, eParentDoc, sLabel);
    
    Element eElement = ma.createNode(eParentDoc, "MRValidValueMember_defaultValueInd");
    eElement.setAttribute("value", "false");
    e.appendChild(eElement);
    
    eElement = ma.createNode(eParentDoc, "MRHistory_descoped");
    eElement.setAttribute("type", "MRUneditableTrueFalse");
    e.appendChild(eElement);
    
    UUID uuid = new UUID();
    e.setAttribute("xmi.uuid", uuid.toString());
    
    return e;
  }


 /**
  * Deletion only goes ahead when the parent, taken as a reference, is editable. Otherwise the
  * parent is refreshed instead. A node with no parent is left untouched.
  */
 public void deleteNode(IModelAugmentor ma, Element eThis) {
    
    //Invalidate (delete or cut) element
    Element eParent = (Element)eThis.getParentNode();
    Element eObjectNode = null;
    
    // Use the parent as a reference, creating one if needed
	   if (eParent != null) {
	      if (!ToolsModelUtil.isReference(eParent)) {
		     eObjectNode = ma.createReference(eParent);
	       }else {
	         eObjectNode = eParent;
	       }
	
		   if (ma.isEntityEditable(eObjectNode)) { // If the parent is editable, delete this node
	 	      super.deleteNode(ma, eThis);
	 	    } else { //If the parent is not editable refresh it
	 		  ma.refresh(eObjectNode);
	 	    }// end if/else
	  
	   } //end if eParent != null	 
  }

  public String getElementDisplayName(IModelAugmentor ma, Element eMember) {
    String sValue = null;
    // MRContextTag and MRElement display their own name. Any other member shows the name of its
    // first MRValidValueRef, or falls back to the default.
    String sTagName = eMember.getTagName();
    if (sTagName.equals("MRContextTag") || sTagName.equals("MRElement"))
      sValue = ma.getElementDisplayName(eMember);
    else {
    NodeList nl = eMember.getElementsByTagName("MRValidValueRef");
     if (nl.getLength() > 0) {
      Element eValidValueRef = (Element) nl.item(0);
      sValue = ma.getElementDisplayName(eValidValueRef);
	 }
	else
      sValue = super.getElementDisplayName(ma, eMember);
   }
   return sValue;
  }

  public boolean hasDuplicateName(IModelAugmentor ma, Element eMember,
                                   String sChildLabel, String sDupName) {

    // Only MRValidValue names are checked within the member's parent scope. Other labels, or a
    // member with no parent, use the default check.
    boolean bReturn = false;

    // If the object we are looking for a duplicate name on is not
    // a MRValidValue, then skip that.
    if (!sChildLabel.equals("MRValidValue")) {
      bReturn = super.hasDuplicateName(ma, eMember, sChildLabel, sDupName);
    } else {

      // Grab the parent of the element
      Element eParent = (Element)eMember.getParentNode();

      if (eParent == null) {
        bReturn = super.hasDuplicateName(ma, eMember, sChildLabel, sDupName);
      } else {

        // Validate the name within the parent's scope
        bReturn = MRAugmentorUtil.hasDuplicateName(ma, eParent, sChildLabel, sDupName);
      }
    }
    return bReturn;
  }

 public void replaceNode(IModelAugmentor ma, Element eChild, 
                          Element eReplacingNode) {
   // The parent is captured before replacing, because the replace detaches the child. Its
   // references are then updated afterwards.
   Element eParent = (Element )eChild.getParentNode();
   super.replaceNode(ma, eChild, eReplacingNode);
   ma.updateReferences(eParent);
 }

}
