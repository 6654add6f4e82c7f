package com.ibm.ivm.amitool.augmentors;

import com.ibm.ivm.amitool.model.ModelMessages;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Blocks deleting a service point that a subscriber or publisher still points at, or that is the
 * only service point of a distribution list.
 */
public class ServicePointAugmentor extends BuildAllChildrenAugmentor {
    

    private static final String copyright_notice =
        "Licensed Materials - Property of Sample Vendor (c) Copyright Sample Vendor 1998, 1999   All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP" +
        " Schedule Contract with Sample Vendor.";

    /**
     * Set while this augmentor's own replaceNode call to the model is running, so a re-entrant
     * call does not replace again.
     */
    boolean replacing = false;

    /**
     * Checks every subscriber, publisher and distribution list before deleting; any match throws
     * and nothing is deleted.
     */
    public void deleteEntity(IModelAugmentor model,
                             Element entity) {

        ModelMessages msg = ModelMessages.getInstance();

        IModelAugmentor model_i = model;
        Element warnentity;
        NodeList warnlist;
        ElementVector warnentities = new ElementVector();
        int len;
        Element curelement;
        warnentity = model_i.getElementByTagName("SubscriberCollection");

        // check whether the action is correct. if there is a subscriber associate this service point. not allowed to delete
        warnlist = warnentity.getElementsByTagName("SubscriberRef");
        len = warnlist.getLength();
        
        for (int i = 0; i < len; i++) {

	    curelement = model_i.resolveReference((Element)warnlist.item(i));
            
	    NodeList warnlist1 = curelement.getElementsByTagName("Subscriber_SenderRef");
	    int len1 = warnlist1.getLength();
	    for (int j = 0; j < len1; j++) {
		// References are stored as "|" followed by the target's xmi.id, so the comparison must
		// include that prefix.
		if ( ((Element)warnlist1.item(j)).getAttribute("href").equals("|"+entity.getAttribute("xmi.id")) ) {
		    String errorMessage = msg.getString("ERROR_CANNOT_DELETE", model.getTranslatedAttribute(entity, "xmi.label"), "Subscriber", model.getTranslatedAttribute(curelement, "xmi.label"));

		    throw (new ToolsModelException(errorMessage));
		}
                
	    }
	    NodeList warnlist2 = curelement.getElementsByTagName("Subscriber_ReceiverRef");
	    int len2 = warnlist2.getLength();
	    for (int j = 0; j < len2; j++) {
		if ( ((Element)warnlist2.item(j)).getAttribute("href").equals("|"+entity.getAttribute("xmi.id")) ) {
		    String errorMessage = msg.getString("ERROR_CANNOT_DELETE", model.getTranslatedAttribute(entity, "xmi.label"), "Subscriber", model.getTranslatedAttribute(curelement, "xmi.label"));
		    
		    throw (new ToolsModelException(errorMessage));
		}
	    }
	    
        }
        
        // check whether the action is correct. if there is a publisher associate this service point. not allowed to delete

        warnentity = model_i.getElementByTagName("PublisherCollection");

        warnlist = warnentity.getElementsByTagName("PublisherRef");
        len = warnlist.getLength();
        
        for (int i = 0; i < len; i++) {

	    curelement = model_i.resolveReference((Element)warnlist.item(i));

	    NodeList warnlist1 = curelement.getElementsByTagName("Publisher_SenderRef");
	    int len1 = warnlist1.getLength();
	    for (int j = 0; j < len1; j++) {
		if ( ((Element)warnlist1.item(j)).getAttribute("href").equals("|"+entity.getAttribute("xmi.id")) ) {
		    String errorMessage = msg.getString("ERROR_CANNOT_DELETE", model.getTranslatedAttribute(entity, "xmi.label"), "Publisher", model.getTranslatedAttribute(curelement, "xmi.label"));
		    throw (new ToolsModelException(errorMessage));
		}
            
	    }
            
        }

        // check whether the action is correct. if there is a distribution list associate this service point. 
        // not allowed to delete if it is the last service point

        warnentity = model_i.getElementByTagName("DistributionListCollection");

        warnlist = warnentity.getElementsByTagName("DistributionListRef");
        len = warnlist.getLength();

        for (int i = 0; i < len; i++) {

	    curelement = model_i.resolveReference((Element)warnlist.item(i));
            
	    NodeList warnlist1 = curelement.getElementsByTagName("ServicePointRef");
	    // A list that holds two or more service points may lose this one; only a list where it is
	    // the sole entry blocks the delete.
	    if ( warnlist1.getLength() == 1 ) {
	    if ( ((Element)warnlist1.item(0)).getAttribute("href").equals("|"+entity.getAttribute("xmi.id")) ) {
		String errorMessage = msg.getString("ERROR_CANNOT_DELETE_LAST", model.getTranslatedAttribute(entity, "xmi.label"), "Distribution List", model.getTranslatedAttribute(curelement, "xmi.label"));                
		throw (new ToolsModelException(errorMessage));
	    }
            }
        }
        // References to this service point are removed first, then the entity itself.
        model_i.deleteReferences(entity, "ServicePointRef");
        super.deleteEntity(model_i,entity);
        
    }
    
    /**
     * Runs the same checks as deleteEntity, but only when the node sits directly in
     * ServicePointCollection; other nodes go straight to the model's delete.
     */
    public void deleteNode(IModelAugmentor model,
			   Element entity) {
        
        ModelMessages msg = ModelMessages.getInstance();
           
        IModelAugmentor model_i = model;
        Element warnentity;
        NodeList warnlist;
        ElementVector warnentities = new ElementVector();

        int len;
        Element curelement;
        
	// A reference that deleteEntity already removed with its service point is not deleted again.
	if (entity.getParentNode() == null)
	    return;
	if (entity.getParentNode().getNodeName().equals("ServicePointCollection")) {   //could be an element

	    Element entity_resolved;
	    // A reference is resolved first so the checks compare against the real service point's
	    // xmi.id.
	    if (ToolsModelUtil.isReference(entity)) {  // its a reference, resolve
		entity_resolved = model_i.resolveReference(entity); 
	    } else {						// not a ref, just set it
		entity_resolved = entity;
	    }
             
            // check whether the action is correct. if there is a subscriber associate this service point. not allowed to delete

        warnentity = model_i.getElementByTagName("SubscriberCollection");

            // do not allow to delete if subscriber connects to it. 
        warnlist = warnentity.getElementsByTagName("SubscriberRef");
        len = warnlist.getLength();
        
        for (int i = 0; i < len; i++) {

	    curelement = model_i.resolveReference((Element)warnlist.item(i));
            
	    NodeList warnlist1 = curelement.getElementsByTagName("Subscriber_SenderRef");
	    int len1 = warnlist1.getLength();
	    for (int j = 0; j < len1; j++) {
		if ( ((Element)warnlist1.item(j)).getAttribute("href").equals("|"+entity_resolved.getAttribute("xmi.id")) ) {
		    String errorMessage = msg.getString("ERROR_CANNOT_DELETE", model.getTranslatedAttribute(entity_resolved, "xmi.label"), "Subscriber", model.getTranslatedAttribute(curelement, "xmi.label"));

		    throw (new ToolsModelException(errorMessage));
		}
                
	    }
	    NodeList warnlist2 = curelement.getElementsByTagName("Subscriber_ReceiverRef");
	    int len2 = warnlist2.getLength();
	    for (int j = 0; j < len2; j++) {
		if ( ((Element)warnlist2.item(j)).getAttribute("href").equals("|"+entity_resolved.getAttribute("xmi.id")) ) {
String errorMessage = msg.getString("ERROR_CANNOT_DELETE", model.getTranslatedAttribute(entity_resolved, "xmi.label"), "Subscriber", model.getTranslatedAttribute(curelement, "xmi.label"));
		    
		    throw (new ToolsModelException(errorMessage));
		}
	    }
	    
        }
        
        // check whether the action is correct. if there is a publisher associate this service point. not allowed to delete

        warnentity = model_i.getElementByTagName("PublisherCollection");

        warnlist = warnentity.getElementsByTagName("PublisherRef");
        len = warnlist.getLength();
        
        for (int i = 0; i < len; i++) {

	    curelement = model_i.resolveReference((Element)warnlist.item(i));

	    NodeList warnlist1 = curelement.getElementsByTagName("Publisher_SenderRef");
	    int len1 = warnlist1.getLength();
	    for (int j = 0; j < len1; j++) {
		if ( ((Element)warnlist1.item(j)).getAttribute("href").equals("|"+entity_resolved.getAttribute("xmi.id")) ) {
                    String errorMessage = msg.getString("ERROR_CANNOT_DELETE", model.getTranslatedAttribute(entity_resolved, "xmi.label"), "Publisher", model.getTranslatedAttribute(curelement, "xmi.label"));
		    throw (new ToolsModelException(errorMessage));
		}
            
	    }
            
        }

        // check whether the action is correct. if there is a distribution list associate this service point. not allowed to delete if it is the last service point

        warnentity = model_i.getElementByTagName("DistributionListCollection");

        warnlist = warnentity.getElementsByTagName("DistributionListRef");
        len = warnlist.getLength();

        for (int i = 0; i < len; i++) {

	    curelement = model_i.resolveReference((Element)warnlist.item(i));
            
	    NodeList warnlist1 = curelement.getElementsByTagName("ServicePointRef");
	    if ( warnlist1.getLength() == 1 ) {
                if ( ((Element)warnlist1.item(0)).getAttribute("href").equals("|"+entity_resolved.getAttribute("xmi.id")) ) {
                    String errorMessage = msg.getString("ERROR_CANNOT_DELETE_LAST", model.getTranslatedAttribute(entity_resolved, "xmi.label"), "Distribution List", model.getTranslatedAttribute(curelement, "xmi.label"));
                    
                    throw (new ToolsModelException(errorMessage));
	        }
            }
        }
        
            
        }

        // The augmentor is passed on so the model can call back into it.
        model_i.deleteNode(entity,this);
    }

    public void replaceNode(IModelAugmentor model, Element entity,
                             Element value) {
               
	// When the types differ, the existing element is copied and only its title is taken from the
	// new value.
	if (!entity.getNodeName().equals(value.getNodeName())) {   // if the types differ, keep the existing type
	    Element newValue = (Element)entity.cloneNode(true);
	    newValue.setAttribute("title",value.getAttribute("title"));   // only replace title
	    model.replaceNode(entity,newValue,this); 	          
	} else if (!replacing) {  // if already replacing, skip over this section and go directly to replace node
	    replacing = true;
	    model.replaceNode(entity,value,this);
	    replacing = false;
	}
    }


}
