/*
 * Customizes how message categories are created, named and filled in the same DOM model. A new
 * category gets C and COBOL extractor attribute groups, a history group, a mandatory base
 * identifier and a descoped flag. A message reference added to a category is labelled MRMessage
 * and wrapped in a new MRMessageCategoryMember before the base class adds it. Duplicates are found
 * by comparing the XLink form of each contained MRMessageRef href. Descoped nodes are rejected in
 * prepareToAdd before any insertion.
 */
package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.model.XLink;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.model.IAppMessageKey;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MRMessageCategoryAugmentor extends MRBaseAugmentor 
										implements IAppMessageKey
{
	private static final String copyright = 
	"Licensed Material - Property of Acme \n" + 
	"Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" + 
	"(C) Copyright Acme 2000 - All Rights Reserved. \n" + 
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" + 
	"restricted by GSA ADP Schedule Contract with Acme.";	


/**
 * Seeds the language names from the base identifier value before the base class adds the entity. A
 * missing MRBase_identifier leaves baseid null and throws a NullPointerException.
 */
public void addEntity(IModelAugmentor ma, Element reference, Element entity) 
{
	Element baseid = (Element)entity.getElementsByTagName("MRBase_identifier").item(0);	
	MRAugmentorUtil.initializeLangNames(entity, baseid.getAttribute("value"), false);

	super.addEntity(ma, reference, entity);
}



/**
 * Message references are labelled MRMessage and wrapped in a new member element named after the
 * reference's title, and that member is what the base class adds. If the resolved category has no
 * owner document, nothing is added. Other nodes are added directly.
 */
public void addNode(IModelAugmentor ma, Element reference, Element node) 
{
	Element node_ref = reference;
	if ( ToolsModelUtil.isReference(reference) ) 
		node_ref = ma.resolveReference(reference);

	if ( node.getNodeName().equals("MRMessageRef") )
	{
		node.setAttribute("xmi.label", "MRMessage");

		// wrap the message reference in a category member
		if ( node_ref.getOwnerDocument() != null )
		{
			Element member_element = ma.create(node_ref, "MRMessageCategoryMember");
			member_element.setAttribute("xmi.label", node.getAttribute("title"));
			member_element.appendChild(node);
			
			super.addNode( ma, node_ref, member_element );
		}
    }

	else
		super.addNode( ma, node_ref, node );
}	


/**
 * Uses the same collectionPath rule as messages. A project root yields its collectionPath plus '/'
 * plus its xmi.uuid; any other collection yields its own collectionPath.
 */
public Element createEntity( IModelAugmentor ma, Element reference,
                             String entityTagName ) 
{
    Element entity = super.createEntity(ma, reference, entityTagName);

    String coll_path = "";
 
	Element collection = null;

    if ( ma.isReferenceCollection(reference) ) 
		collection = reference;

	else 
	{
		if ( ToolsModelUtil.isReference(reference) && !ma.isReferenceStale(reference) ) 
            reference = ma.resolveReference(reference);

		collection = reference.getOwnerDocument().getDocumentElement();
	}	    

	if (collection.getNodeName().equals("MRProject"))
       		coll_path = collection.getAttribute("collectionPath") + 
                '/' + collection.getAttribute("xmi.uuid");
	else    	     
		coll_path = collection.getAttribute("collectionPath");

    entity.setAttribute("collectionPath", coll_path);

    return entity;
}


public Element createNode(IModelAugmentor ma, Document doc, String type) 
{
	Element message_category; 

    TagNamesBundle tags = TagNamesBundle.getInstance();
   	
    message_category = super.createNode(ma, doc, type);

    message_category.setAttribute("xmi.id", "");

	message_category.appendChild(MRAugmentorUtil.createCExtractorAttGrp(ma, doc, type));
	
	message_category.appendChild(MRAugmentorUtil.createCobolExtractorAttGrp(ma, doc, type));
	
	message_category.appendChild(MRAugmentorUtil.createHistoryAttGrp(ma, doc, type));

	Element baseidentifier = ma.createNode(doc, "MRBase_identifier");
	baseidentifier.setAttribute("type", "MRBaseIdentifier");
	// the identifier requires a value
	baseidentifier.setAttribute("valueMandatory", "true");  
	message_category.appendChild(baseidentifier);

	Element descopedelement = ma.createNode(doc, "MRHistory_descoped");
	descopedelement.setAttribute("type", "MRUneditableTrueFalse");
	message_category.appendChild( descopedelement );

	return message_category;
}


/**
 * A message gets a name that is unique among the category's MRMessageRef entries, derived from its
 * xmi.label. The name is written back as its identifier, and its language names are rebuilt from
 * that new value. Any other node uses the base class naming.
 */
public String generateUniqueName(IModelAugmentor ma, Element parent, Element node) 
{
	final String MESSAGE               = "MRMessage";
	String       name                  = "";
	String       node_tag_name;

	node_tag_name = node.getTagName();

	if ( !node_tag_name.equals(MESSAGE) )
		name = super.generateUniqueName(ma, parent, node);
	else
	{
		name = MRAugmentorUtil.generateUniqueName(ma, parent, "MRMessageRef", node.getAttribute("xmi.label"));

		MRAugmentorUtil.setIdentifier(node, name);
		MRAugmentorUtil.initializeLangNames(node, 
			((Element)node.getElementsByTagName("MRBase_identifier").item(0)).getAttribute("value"), true);
	}

	return name;
}


protected Vector getMemberDescopedTypes(Element parent)
{
	return getMemberDescopedTypes(parent, "MRMessageCategoryMember");
}


/**
 * MRMessage parents are checked by the shared utility; any other parent type uses the base class.
 */
public boolean hasDuplicateName(IModelAugmentor ma, Element parent, String parent_type, String entity_label) 
{
	final String PARENT_TYPE = "MRMessage";

	if ( !parent_type.equals(PARENT_TYPE) )
		return super.hasDuplicateName(ma, parent, parent_type, entity_label);
	else
		return MRAugmentorUtil.hasDuplicateName(ma, parent, parent_type, entity_label);
}


/**
 * A category member is unwrapped to its first MRMessageRef and checked again. A member without a
 * reference falls through to the generic check.
 */
public boolean isDuplicate(IModelAugmentor ma, Element reference_element, Element selected_element) 
{
	final String MESSAGE_CATEGORY_MEMBER = "MRMessageCategoryMember";
	final String MESSAGE_REF = "MRMessageRef";
	final String MESSAGE     = "MRMessage";

	if ( selected_element.getNodeName().equals(MESSAGE_CATEGORY_MEMBER) )
	{
		NodeList message_list = selected_element.getElementsByTagName(MESSAGE_REF);

		if ( message_list.getLength() > 0 )
			return isDuplicate(ma, reference_element, (Element)message_list.item(0));
	}		
	
	// A reference contributes the link from its href, while a message element has its link built
	// from the element itself. The result is compared with every MRMessageRef in the resolved
	// category: a match on any one returns true, and no match returns false.
	if ( selected_element.getNodeName().equals(MESSAGE_REF) || 
		 selected_element.getNodeName().equals(MESSAGE) )
	{
		String new_xlink;

		if ( selected_element.getNodeName().equals(MESSAGE_REF) )
		{
			XLink old_href = new XLink( selected_element.getAttribute("href") );
			new_xlink = old_href.toAttribute();
		}
		else
		{
			new_xlink = (new XLink(selected_element, ma.isUsingWorkspaceRepository())).toAttribute();
		}	

		if ( ToolsModelUtil.isReference(reference_element) ) 
			reference_element = ma.resolveReference(reference_element);

		NodeList message_list = reference_element.getElementsByTagName(MESSAGE_REF);

		for ( int i = 0; i < message_list.getLength(); i++ )
		{
			Element old_message_ref = (Element) message_list.item(i);

			XLink old_href = new XLink( old_message_ref.getAttribute("href") );

			String old_xlink = old_href.toAttribute();

			if ( new_xlink.equals(old_xlink) )							
				return true;
		}
		return false;
	}	
   
	else
		return ma.isDuplicate(reference_element, selected_element, this);
}


/**
 * A message reference can always be inserted; any other child type is decided by the model.
 */
public boolean isInsertable(IModelAugmentor ma, Element parent, String child_type) 
{
	final String PARENT_TYPE = "MRMessageRef";
	
	if ( child_type.equals(PARENT_TYPE) )
	   return true;
   
	else
		return ma.isInsertable(parent, child_type, this);
}    


public void prepareToAdd(IModelAugmentor ma, Element parent, Element node ) 
{
	ModelMessages msgs = ModelMessages.getInstance();

	Element parent_ref = parent;

	// A descoped node is rejected before the parent is even resolved, whatever its type.
	if ( MRModelUtil.isDescopedElement(ma, node) )
	{	
		String message = msgs.getString( "BIP0603", 
										 ma.getElementDisplayName(node) );
		throw new ToolsModelException( message );
	}	
			
	if ( ToolsModelUtil.isReference(parent_ref) ) 
	    parent_ref = ma.resolveReference(parent_ref);

	if (node.getNodeName().equals("MRMessageRef")) 
	{
		node.setAttribute("xmi.label", "MRMessage");

		// A resolved parent without an owner document raises C3ML0016 instead of reaching the base
		// class.
		if ( parent_ref.getOwnerDocument() == null )
		{
			String message = msgs.getString("C3ML0016", getElementDisplayName(ma, parent_ref));
			throw new ToolsModelException(message);
		}
				    
		super.prepareToAdd(ma, parent_ref, node);
   }

   else 
    	super.prepareToAdd(ma, parent_ref, node);
}



/**
 * Resets descoped types on the MRMessageCategoryMember children, matching getMemberDescopedTypes.
 */
protected void resetMemberDescopedTypes(Element parent, Vector allowed_types)
{
	resetMemberDescopedTypes(parent, allowed_types, "MRMessageCategoryMember");
} 

} // End of class definition
