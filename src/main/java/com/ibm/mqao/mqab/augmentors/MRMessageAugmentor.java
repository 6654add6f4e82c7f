/*
 * Customizes how message entities are created, edited and checked in a DOM-based model, building
 * on MRBaseAugmentor. A new message node gets a fixed set of children, including a base
 * identifier, a compound reference and an empty message path list. Element, compound and simple
 * references added to a message are redirected into the compound that its MRCompoundRef resolves
 * to. Message path members go into the MRMessagePathList instead, and at check-in, members whose
 * MRTypeMemberLink chain no longer matches the type definitions are deleted through isValidPath.
 * Name and duplicate checks for type children run against the message's resolved type reference. A
 * quick-message drop (smartAction) creates a child compound, fills in its field references, and
 * then replaces the matching compound reference in the nearby type collection.
 */
package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.model.XLink;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.messages.MRQuickMessageData;
import com.ibm.mqao.mqab.model.IAppMessageKey;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MRMessageAugmentor extends MRBaseAugmentor 
                                implements IAppMessageKey
{
	private static final String copyright = 
	"Licensed Material - Property of Acme \n" + 
	"Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" + 
	"(C) Copyright Acme 2000 - All Rights Reserved. \n" + 
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" + 
	"restricted by GSA ADP Schedule Contract with Acme.";	

/**
 * Retypes the first MRCompoundRef as MRCompound and seeds the language names from the base
 * identifier value, before the base class adds the entity. An MRBase_identifier element must be
 * present; otherwise baseid is null and reading its value throws a NullPointerException.
 */
public void addEntity(IModelAugmentor ma, Element reference, Element entity) 
{
	Element baseid = 
		(Element)entity.getElementsByTagName("MRBase_identifier").item(0);
	NodeList lista = entity.getElementsByTagName("MRCompoundRef");
	if (lista.getLength() > 0) 
	{
		Element compRef = (Element)lista.item(0);
		compRef.setAttribute("type", "MRCompound"); 
	}		
	MRAugmentorUtil.initializeLangNames(entity, baseid.getAttribute("value"), false);

	super.addEntity(ma, reference, entity);
}


/**
 * Resolves the message first when it is given as a reference, so that its compound and path list
 * can be found as real descendants. Each node type then goes to a different destination: type
 * references to the compound, path members to the path list, and everything else to the base
 * class.
 */
public void addNode(IModelAugmentor ma, Element reference, Element node) 
{
 	ModelMessages msgs = ModelMessages.getInstance();

	Element message = reference;
	if ( ToolsModelUtil.isReference(reference) ) 
	    message = ma.resolveReference(reference);

	Element compound_ref = 
		(Element)message.getElementsByTagName("MRCompoundRef").item(0);
	Element compound = ma.resolveReference(compound_ref);
	String node_name = node.getNodeName();

	// The compound must both resolve and be an MRCompound element. Otherwise, even element,
	// compound and simple references fall through to the later branches.
	if (compound!=null && compound.getNodeName().equals("MRCompound") 
		&& (node_name.equals("MRElementRef") || 
		    node_name.equals("MRCompoundRef") || 
		    node_name.equals("MRSimpleRef") ) )
	{ 
		ma.add(compound, node);
	}		
	else if ( node_name.equals("MRMessagePathMember") ) 
	{
		NodeList l = node.getElementsByTagName("MRContextTagRef");
		if (l.getLength() > 0)
		{
			Element context_tag = (Element)l.item(0);
			// The context tag is retyped before the member is inserted, so it is stored with type
			// MRContextTag.
			context_tag.setAttribute("type", "MRContextTag");
		}	
		// Only the first MRMessagePathList is used. If the message has none, the path member is
		// not added anywhere.
		l = message.getElementsByTagName("MRMessagePathList");
		if (l.getLength() > 0)
		{
			Element message_path_list = (Element)l.item(0);
			ma.add(message_path_list, node);
		}
	}
	else
 		super.addNode(ma, message, node);
}	


/**
 * Staleness and editability are queried on a reference, so one is built when the entity itself is
 * passed in. Path members are pruned only for a current, editable message, and this happens before
 * the base check-in runs.
 */
public void checkinEntity(IModelAugmentor ma, Element entity) 
{
	Element entity_ref = entity;
	if ( !ToolsModelUtil.isReference(entity) ) 
		entity_ref = ma.createReference(entity);
	if ( !ma.isReferenceStale(entity_ref) && ma.isEntityEditable(entity_ref) )
		this.removeInvalidPathMembers(ma, entity);

	super.checkinEntity(ma, entity);
}


/**
 * Creates an MRCompound entity from the dragged element and copies the dragged element's xmi.label
 * onto it. It then gives the compound an identifier and points the dragged element's MRCompoundRef
 * child at the new compound. Returns null, with nothing linked, when the model cannot create the
 * entity.
 */
private Element createChildCompound(IModelAugmentor ma, Element dragged_element, Element dropped_element, String newAttr_label) 
{
	String label = dragged_element.getAttribute("xmi.label");
	Element compound = ma.createEntity(dragged_element,"MRCompound");
	if (compound!=null)
	{
		compound.setAttribute("xmi.label", label);
		MRAugmentorUtil.setIdentifier(compound);
		Element compoundRef = ma.createReference(compound);
		compoundRef.setAttribute("xmi.label", "MRCompound");
		MRAugmentorUtil.setChildRef("MRCompoundRef",dragged_element,compoundRef);
		String dropped_element_name = dropped_element.getTagName();
		
		// only drops on a message collection or project add the compound to the type collection
		if ( dropped_element_name.equals("MRMessageCollection") ||
	    	 dropped_element_name.equals("MRProjectRef") )
		{
			Element type_coll_element = null;
			NodeList type_colls = null;
		
			// The type collection is searched among all descendants of the dropped element's
			// parent, and only the first MRTypeCollection found receives the compound.
			Node ntype_coll = dropped_element.getParentNode();
			if (ntype_coll!=null && ntype_coll.getNodeType()==Node.ELEMENT_NODE)
				type_colls = ((Element)ntype_coll).getElementsByTagName("MRTypeCollection");	
			if (type_colls!=null && type_colls.getLength() > 0)	   
			{
				type_coll_element = (Element)type_colls.item(0);
				if (type_coll_element != null) 				
					ma.add(type_coll_element, compound);
			}	
		}	
	}

	return compound;
}


/**
 * Stamps the new entity with a collectionPath. If the reference is itself a collection, that
 * collection is used; otherwise the path comes from the root element of the reference's document,
 * after resolving the reference unless it is stale. For an MRProject root, the path is its
 * collectionPath plus '/' plus its xmi.uuid, so "a/b" with uuid "U1" gives "a/b/U1".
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


/**
 * Copies the href and title of the entity's type reference into the typeRef and typeRefName
 * attributes of the metadata. With no type reference both are empty strings. A null metadata
 * element from the base class is returned without changes.
 */
public Element createMetadata(IModelAugmentor ma, Element entity) 
{
    Element metadata = super.createMetadata(ma, entity);

	Element parent = MRModelUtil.getTypeRef(entity);
 	String href    = "",
	       title   = "";
 	
    if (parent!=null) 
    {
 	   title = parent.getAttribute("title");

 	   href  = parent.getAttribute("href");
    }

 	if (metadata!=null) 
    {
 	   metadata.setAttribute("typeRef",     href);
 	    metadata.setAttribute("typeRefName", title);
    }

    return metadata;
}


public Element createNode(IModelAugmentor ma, Document doc, String type) 
{
	Element message;  
    TagNamesBundle tags = TagNamesBundle.getInstance();
   	
    message = super.createNode(ma, doc, type);

    // The id starts empty on purpose.
    message.setAttribute("xmi.id", "");

	// Create required elements
	message.appendChild(ma.createNode(doc, "MRMessage_mode"));
	message.appendChild(MRAugmentorUtil.createCobolExtractorAttGrp(ma, doc, type));
	message.appendChild(MRAugmentorUtil.createHistoryAttGrp(ma, doc, type));
	message.appendChild(MRAugmentorUtil.createXMLAttGrp(ma, doc, type));

	// The base identifier is marked mandatory so the message cannot be left without an identifying
	// value.
	Element baseidentifier = ma.createNode(doc, "MRBase_identifier");
	baseidentifier.setAttribute("type", "MRBaseIdentifier");
	// the identifier requires a value
	baseidentifier.setAttribute("valueMandatory", "true");  
	message.appendChild(baseidentifier);

	Element descopedelement = ma.createNode(doc, "MRHistory_descoped");
	descopedelement.setAttribute("type", "MRUneditableTrueFalse");
	message.appendChild( descopedelement );

	// The compound reference starts with an empty title. The MRCompoundSelect type lets a compound
	// be chosen for it later, and addNode and prepareToAdd resolve it when children are added.
	Element compref = ma.createNode(doc, "MRCompoundRef");
	compref.setAttribute("xmi.label", "MRCompound");
	compref.setAttribute("title", "");
	compref.setAttribute("type", "MRCompoundSelect");
	message.appendChild(compref);

	// The path list starts empty; addNode and prepareToAdd place message path members here.
	Element messagepathlist = ma.createNode(doc, "MRMessagePathList");
	message.appendChild(messagepathlist);
   
	return message;
}


/**
 * When a message sits inside an MRMessageCategoryMember or MRTransactionMember, the wrapper is
 * deleted in place of the message, so no empty member is left behind. Any other parent takes the
 * base class deletion.
 */
public void deleteNode(IModelAugmentor ma, Element message) 
{
	// check whether the parent for the deleted node is a category member; 
	// if so, delete it instead of the node
	Element category_member = null;

	Node member = message.getParentNode();
	if (member !=null && member.getNodeType() == Node.ELEMENT_NODE)
	{
		String member_name = ((Element)member).getNodeName();
		if ( member_name.equals("MRMessageCategoryMember") ||
			 member_name.equals("MRTransactionMember") )		
			category_member = (Element)member;
	}
	
	if (category_member==null)
		super.deleteNode(ma, message);
	else 
		ma.delete(category_member);
}


/**
 * For MRElement and MRCompound nodes, uniqueness is decided inside the type that the message
 * references, not inside the message itself. If that type reference is stale, the base class
 * naming is used instead.
 */
public String generateUniqueName(IModelAugmentor ma, Element parent, Element node) 
{
	ModelMessages msgs = ModelMessages.getInstance();

	String 	name = "";
	String	node_name = node.getNodeName();
		
	if ( !node_name.equals("MRElement") && !node_name.equals("MRCompound") )
		name = super.generateUniqueName(ma, parent, node);
	else
	{							
		Element message = parent;
		if ( ToolsModelUtil.isReference(message) ) 
			message = ma.resolveReference(parent);
			 		
		Element ref = MRModelUtil.getTypeRef(message);
		if ( ma.isReferenceStale(ref) )
			name = super.generateUniqueName(ma, parent, node);

		else
		{
			message = ma.resolveReference(ref);
		 
			name = ma.generateUniqueName(message,node);
		}
	}

	return name;
}


/**
 * Descoped member types of a message are looked up through its MRMessagePathMember children.
 */
protected Vector getMemberDescopedTypes(Element parent)
{
	return getMemberDescopedTypes(parent, "MRMessagePathMember");
} 



/**
 * For MRElement, MRCompound and MRSimple parent types, the check runs against the message's type
 * reference. A missing or stale type reference reports no duplicate, so the name is accepted.
 */
public boolean hasDuplicateName(IModelAugmentor ma, Element parent, String parent_type, String entity_label) 
{
	boolean 		b_valid_type = false;
	final String	VALID_TYPES[] = { "MRElement",
									  "MRCompound",
									  "MRSimple" };

	for (int i=0; i<VALID_TYPES.length; i++)
	{
		if ( parent_type.equals(VALID_TYPES[i]) ) 
		{
			b_valid_type = true;
			break;
		}	
	}

	// Any other parent type uses the base class check on the parent as passed in.
	if (b_valid_type)
	{
		Element parent_ref = parent;
		if ( ToolsModelUtil.isReference(parent) ) 
	 		parent_ref = ma.resolveReference(parent);

		Element ref = MRModelUtil.getTypeRef(parent_ref);
		if ( ref == null || ma.isReferenceStale(ref) )
			return false;

		return ma.hasDuplicateName(ref, parent_type, entity_label);
	}
	else 
		return super.hasDuplicateName(ma, parent, parent_type, entity_label);
	
}


/**
 * Type references are checked for duplicates inside the resolved type definition. A missing or
 * stale type reference counts as no duplicate. Any other node uses the model's generic check with
 * this augmentor.
 */
public boolean isDuplicate(IModelAugmentor ma, Element parent, Element node) 
{
	boolean b_validNode = false;
	final String VALID_CHILDREN[] = { "MRElementRef",
									  "MRCompoundRef",
									  "MRSimpleRef" };
	String node_name = node.getNodeName();
	
	for (int i=0; i<VALID_CHILDREN.length; i++)
	{
		if ( node_name.equals(VALID_CHILDREN[i])) 
		{
			b_validNode = true;
			break;
		}
	}
	
	if (b_validNode)
	{
		Element parent_ref = parent;
		if ( ToolsModelUtil.isReference(parent) ) 
	 		parent_ref = ma.resolveReference(parent);
						
		Element ref = MRModelUtil.getTypeRef(parent_ref);
		if ( ref == null || ma.isReferenceStale(ref) )
			return false;

		return ma.isDuplicate(ref, node);
	}	
	else
		return ma.isDuplicate(parent, node, this);
}


/**
 * Accepts element, compound and simple references whenever the parent has any MRCompoundRef
 * descendant, and always accepts path members. Any other child type is decided by the model.
 */
public boolean isInsertable(IModelAugmentor ma, Element parent, String child_type) 
{
	if ( parent.getElementsByTagName("MRCompoundRef").getLength() > 0 &&
	     ( child_type.equals("MRElementRef")  ||
           child_type.equals("MRCompoundRef") || 
           child_type.equals("MRSimpleRef") ) )
       return true;
	
	if ( child_type.equals("MRMessagePathMember") )
       return true;

	return ma.isInsertable(parent, child_type, this);
}    



// Check if the path member nodes are valid from the message
// type definition in the context ma.
public static boolean isValidPath(IModelAugmentor ma,
								  Element message_ref,
	                              Element node) 
{
	// navigate the type collection and try to find all the tags
	// in the link list, furthermore if the links are the same as
	// the one in the list then it is a valid path
	Element container = message_ref;

	// Walks the links in document order, with container holding the compound expected at each
	// step, starting from the message's type reference. For two links: the first link's
	// MRCompoundRef must resolve to the type; its member's element compound becomes C2; the second
	// link's ref must resolve to C2.
	NodeList lista = node.getElementsByTagName("MRTypeMemberLink");
	NodeList listcp = null;
	for (int i=0; i<lista.getLength(); i++)
	{
		if (container==null)
			return false;
			
		// check if it is a reference
		if ( ToolsModelUtil.isReference(container) )
			container = ma.resolveReference(container);

		Element mtml = (Element)lista.item(i);
		listcp = mtml.getElementsByTagName("MRCompoundRef");
		if (listcp.getLength()==0)
			return false;

		if (listcp.item(0).getNodeType()!=Node.ELEMENT_NODE)
			return false;

		// Compares the resolved elements by identity, so the link must point at the very same
		// compound element as the current container.
		if ( ma.resolveReference((Element)listcp.item(0)) != container )
			return false;

		// The linked member decides the next container. For an element reference, it is that
		// element's compound reference; otherwise it is the member's own compound reference. If
		// neither exists, container stays null and any further link makes the path invalid.
		Element md = ma.resolveLink(mtml);
		if (md==null)
			return false;

		container = null;
		NodeList listel = md.getElementsByTagName("MRElementRef");
		if (listel.getLength()>0 && listel.item(0).getNodeType()==Node.ELEMENT_NODE)
		{
			Element el = ma.resolveReference((Element)listel.item(0));

			if ( el != null )
				listcp = el.getElementsByTagName("MRCompoundRef");
		}
		else
			listcp = md.getElementsByTagName("MRCompoundRef");

		if (listcp.getLength()>0)
			if (listcp.item(0).getNodeType()==Node.ELEMENT_NODE)
				container = (Element)listcp.item(0);
	}

	// A node with no links, or whose links all match, is valid.
	return true;
}


/**
 * Throws BIP0601 when the message's compound reference is stale. Otherwise it routes the
 * preparation step the same way addNode routes insertion. Nodes that are neither type elements nor
 * path members are rejected with BIP0603 if they are descoped; otherwise they are prepared by the
 * base class against the resolved message.
 */
public void prepareToAdd(IModelAugmentor ma, Element parent, Element node ) 
{
	ModelMessages msgs = ModelMessages.getInstance();

	Element parent_ref = parent;
			
	if ( ToolsModelUtil.isReference(parent) ) 
	    parent_ref = ma.resolveReference(parent);

	Element compref = 
		(Element)parent_ref.getElementsByTagName("MRCompoundRef").item(0);
	
	if ( ma.isReferenceStale(compref))				
	{
 		String message = msgs.getString("BIP0601", 
						 ma.getElementDisplayName(node), 
						 ma.getElementDisplayName(parent_ref));
		throw new ToolsModelException(message);
	}					

	Element compound = ma.resolveReference(compref);

	String node_name = node.getNodeName();

	if (compound!=null && compound.getNodeName().equals("MRCompound") && 
		(node_name.equals("MRElement") || node_name.equals("MRElementRef")))
	{
		ma.prepareToAdd(compound, node);	
	}
	
    else if ( node_name.equals("MRMessagePathMember") ) 
    {
		NodeList l = parent_ref.getElementsByTagName("MRMessagePathList");

		if (l.getLength() > 0)
		{
			Element message_path_list = (Element)l.item(0);
			ma.prepareToAdd(message_path_list, node);
		}
    }

    else 
    {
		if (MRModelUtil.isDescopedElement(ma, node) )
		{
 			String message = msgs.getString( "BIP0603", 
											 ma.getElementDisplayName(node) );
			throw new ToolsModelException( message );
		}
		else 
    		super.prepareToAdd(ma, parent_ref, node);
    }
}


/**
 * Acts only when the drop target is a message collection or a project reference. Within the first
 * type collection under the target's parent, it replaces the first MRCompoundRef whose link equals
 * the updated compound's link. Both hrefs pass through XLink.toAttribute, so they are compared in
 * the same form.
 */
private void refreshChildCompound(IModelAugmentor ma, Element dropped_element, Element updated_compound)
{
	String dropped_element_name = dropped_element.getTagName();
	
	// only drops on a message collection or project refresh the type collection
	if ( dropped_element_name.equals("MRMessageCollection") ||
	     dropped_element_name.equals("MRProjectRef") )
	{
		Element type_coll_element = null;
		NodeList type_colls = null;
		
		Node ntype_coll = dropped_element.getParentNode();
		if (ntype_coll!=null && ntype_coll.getNodeType()==Node.ELEMENT_NODE)
			type_colls = ((Element)ntype_coll).getElementsByTagName("MRTypeCollection");	
		if (type_colls!=null && type_colls.getLength() > 0)	   
		{
			type_coll_element = (Element)type_colls.item(0);
			if (type_coll_element != null)
			{			
				XLink xlink = new XLink(updated_compound, ma.isUsingWorkspaceRepository());
            	String updated_compound_href = xlink.toAttribute();

				String old_compound_href = "";
				
				Element compound_ref = null;
			
				type_colls = type_coll_element.getElementsByTagName("MRCompoundRef");
				for (int i=0; i<type_colls.getLength(); i++)
				{
					compound_ref = (Element)type_colls.item(i);
					old_compound_href = compound_ref.getAttribute("href");

					xlink = new XLink(old_compound_href);
					old_compound_href = xlink.toAttribute();
					
					if ( updated_compound_href.equals(old_compound_href) )
					{
						ma.replace(compound_ref, updated_compound);
						break;
					}
				}	
			}			
		}				
	}
}


/**
 * Checks each message path member against the message's type reference and deletes every member
 * that isValidPath rejects.
 */
private void removeInvalidPathMembers(IModelAugmentor ma, Element message ) 
{
	NodeList nodes = message.getElementsByTagName("MRMessagePathMember");
	Element type = null;
	Element node = null;

	type = MRModelUtil.getTypeRef(message);
			
	for (int i=0; i<nodes.getLength(); i++)
	{
		node = (Element)nodes.item(i);

		if ( !isValidPath(ma, type, node) )
			ma.delete(node);
	}
}



/**
 * The replacement is labelled MRMessage before the model replaces the node.
 */
public void replaceNode(IModelAugmentor augmentor, Element parent, Element new_message) 
{
	new_message.setAttribute("xmi.label", "MRMessage");
	augmentor.replaceNode(parent, new_message, this);
}					



/**
 * Resets descoped types on the MRMessagePathMember children, matching getMemberDescopedTypes.
 */
protected void resetMemberDescopedTypes(Element parent, Vector allowed_types)
{
	resetMemberDescopedTypes(parent, allowed_types, "MRMessagePathMember");
}


		
/**
 * Here reference is the dragged element and new_element is the drop target. Non-null data must be
 * an MRQuickMessageData, or the cast throws a ClassCastException.
 */
public void smartAction( IModelAugmentor ma, Element reference, 
						 Element new_element, Object data ) 
{
    // get data
    MRQuickMessageData newData = (MRQuickMessageData)data;

	if (newData != null)
	{
    	String tool_name = newData.getToolName();

		Element dropped_element = new_element;
		Element dragged_element = reference;
		
		// create a compound with all it's element refs and add it to the current ma	
		Element new_compound = this.createChildCompound( ma, dragged_element, dropped_element, tool_name );
		if (new_compound!=null)
			MRAugmentorUtil.createFieldRefs( ma, new_compound, newData );

		// Runs after the field references are created, so the type collection entry is replaced by
		// the completed compound.
		this.refreshChildCompound( ma, dropped_element, new_compound );			
	}

	// The model's own smart action always runs, including when data is null.
	ma.smartAction( reference, new_element, data, this );
    return;
}    


} // End of class definition
