package com.ibm.ivm.tools.model;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Each call hands this augmentor to the given IModelAugmentor, so the work is done there and the
 * augmentor itself keeps no state.
 */
public class ElementAugmentor {

	private static final String copyright = Copyright.notice;

	/**
	 * Add an entity under a node
	 *
	 * @param child Element - Element to copy and add as part of the augmentation
	 * @param parent Element - Node to set as the parent
	 */
	public void addEntity(IModelAugmentor modelAugmentor, Element child, Element parent) {
		modelAugmentor.addEntity(child, parent, this);
	}

	/**
	 * Add a node to a deployment
	 *
	 * @param child Element - Element to copy and add as part of the augmentation
	 * @param parent Element - Deployment to set as the parent
	 */
	public void addNode(IModelAugmentor modelAugmentor, Element child, Element parent) {
		modelAugmentor.addNode(child, parent, this);
	}

	/**
	 * Return a flag to determine if the children to this augmented element should
	 * be sorted.
	 *
	 * @return boolean - 
	 */
	public boolean areChildrenSorted() {
			// By default children keep their order; subclasses return true to have them sorted.
			return false;
	}

	/**
	 * The entity is going to be checked in. 
	 *
	 * @param Element - The entity
	 */
	public void checkinEntity(IModelAugmentor modelAugmentor, Element entity) {
		modelAugmentor.checkinEntity(entity, this);
	}
	
	/**
	 * The entity is going to be checked out. 
	 *
	 * @param Element - The entity
	 *
	 * @return Element
	 */
	public Element checkoutEntity(IModelAugmentor modelAugmentor, Element entity) {
		return modelAugmentor.checkoutEntity(entity, this);
	}
	
	/**
	 * Clone an entity
	 *
	 * @param Element - The entity to clone
	 * @param Element - Parent element
	 * @return Newly created element
	 */
	public Element cloneEntity(IModelAugmentor modelAugmentor, Element entityToClone, Element parent) {
		return modelAugmentor.cloneEntity(entityToClone, parent, this);
	}
	
	
	/**
	 * Clone a node
	 *
	 * @param Element - The node to clone
	 * @param Element - Parent element
	 * @return Newly created element
	 */
	public Element cloneNode(IModelAugmentor modelAugmentor, Element nodeToClone, Element parent) {
		return modelAugmentor.cloneNode(nodeToClone, parent, this);
	}
		

	/**
	 * Create an entity from the given name
	 *
	 * @param Element - Element to be added
	 * @param String - The name of the entity
	 * @return Newly created element
	 */
	public Element createEntity(IModelAugmentor modelAugmentor, Element elem, String name) {
		return modelAugmentor.createEntity(elem, name, this);
	}

	/**
	 * Create a link for the element; none by default
	 *
	 * @param Element - The element
	 * @return null
	 */
	public Element createLink(IModelAugmentor modelAugmentor, Element elem) {
		// No link is created by default; the model augmentor is not asked.
		return null;
	}

	/**
	 * Create metadata for the node or entity
	 *
	 * @param Element - Node or entity
	 * @return Newly created element
	 */
	public Element createMetadata(IModelAugmentor modelAugmentor, Element nodeOrEntity) {
		return modelAugmentor.createMetadata(nodeOrEntity, this);
	}
	

	/**
	 * Create a node from the given name
	 *
	 * @param model Document - The owner document
	 * @param nodeTypeName String - Name of node type
	 *
	 * @return node Element - The newly created node element 
	 */
	public Element createNode(IModelAugmentor modelAugmentor, Document model, String nodeTypeName) {
		return modelAugmentor.createNode(model, nodeTypeName, this);
	}
	
	
	/**
	 * Create a reference element
	 *
	 * @param Element - The element to reference
	 * @return Newly created reference
	 */
	public Element createReference(IModelAugmentor modelAugmentor, Element toBeReferenced) {
		return modelAugmentor.createReference(toBeReferenced, this);
	}
	
	
	/** 
	 * Create a resource properties object for the current model
	 * @param ResourceProperties - The properties of the current model
	 * @return ResourceProperties object containing the information concerning the model
	 */
	public ResourceProperties createResourceProperties(IModelAugmentor modelAugmentor, ResourceProperties modelProperties) {
		return modelAugmentor.createResourceProperties(modelProperties, this);
	}
	
	
	/**
	 * Delete an entity from its node
	 *
	 * @param Element - Element to delete
	 */
	public void deleteEntity(IModelAugmentor modelAugmentor, Element entity) {
		modelAugmentor.deleteEntity(entity, this);
	}
	
	
	/**
	 * Delete a node from the deployment
	 *
	 * @param Element - Element to delete
	 */
	public void deleteNode(IModelAugmentor modelAugmentor, Element node) {
		modelAugmentor.deleteNode(node, this);
	}
	
	
	/**
	 * Generate a name for the element that will be unique for resource purposes.
	 * @param Element - The element that is a candidate for renaming
	 * @param Element - The new parent node (if this is a move operation)
	 * @return The unique name for the element
	 */
	public String generateUniqueName(IModelAugmentor modelAugmentor, Element element, Element newParent) {
		return modelAugmentor.generateUniqueName(element, newParent, this);
	}
	
	
	/**
	 * Return a vector of dependent entities (if any) 
	 *
	 * @param Element - The entity to be checked in.
	 * @return ElementVector
	 */
	public ElementVector getCheckinCorrequisites(IModelAugmentor modelAugmentor, Element entity) {
		// Returns a new empty vector by default, so callers may add to it without touching shared
		// state.
		return new ElementVector();
	}
	
	
	/** 
	 * Get the element display name for the tree. 
	 * @param Element - The current element
	 * @return String - The display name of the given element
	 */
	public String getElementDisplayName(IModelAugmentor modelAugmentor, Element elem) {
		return modelAugmentor.getElementDisplayName(elem, this);
	}
	
	
	/** 
	 * Get the icon name attribute
	 * @param Element - The current element
	 * @return String - The icon name or null if not defined
	 */
	public String getIconName(IModelAugmentor modelAugmentor, Element elem) {
		return modelAugmentor.getIconName(elem, this);
	}
	
	
	/**
	 * Return the sibling that this element should be inserted in front of (null means at end).
	 *
	 * @param parent Element - The parent element.
	 * @param child Element - The child element.
	 */
	public Element getSiblingToInsertBefore(Element parent, Element child) {
		// Null means the child is appended after all current siblings.
		return null;
	}


	/** 
	 * Get the icon name attribute to show if there is a version change running that would impact this element
	 * @param Element - The current element
	 * @return String - The icon name or null if not defined
	 */
	public String getVersionIconName(IModelAugmentor modelAugmentor, Element elem) {
		return modelAugmentor.getVersionIconName(elem, this);
	}
	
	
	/**
	 * Determine whether this element has a name that would already be used by a sibling. 
	 *
	 * @param candidate Element - The element of interest.
	 * @param name String - The name of interest.
	 * @param parentModel String
	 */
	public boolean hasDuplicateName(IModelAugmentor modelAugmentor, Element candidate, String name, String parentModel) {
		return modelAugmentor.hasDuplicateName(candidate, name, parentModel, this);
	}
	
	
	/**
	 * Determine whether the given children are duplicates.
	 *
	 * @param candidate Element - First node.
	 * @param node Element - Second node.
	 * @return boolean
	 */
	public boolean isDuplicate(IModelAugmentor modelAugmentor, Element candidate, Element node) {
		return modelAugmentor.isDuplicate(candidate, node, this);
	}


	/**
	 * Is the entity editable in line
	 *
	 * @param Element - The entity
	 * @return boolean
	 */
	public boolean isInLineEntityEditable(IModelAugmentor modelAugmentor, Element entity) {
		return modelAugmentor.isInLineEntityEditable(entity, this);
	}
	
	
	/**
	 * Determine if the entity or node can be inserted into the self.
	 *
	 * @param Element - self
	 * @param String - Name of entity or node
	 */
	public boolean isInsertable(IModelAugmentor modelAugmentor, Element self, String nameOfInsertion) {
		return modelAugmentor.isInsertable(self, nameOfInsertion, this);
	}
	
	
	/**
	 * The entity is going to be locked. 
	 *
	 * @param Element - The entity
	 * @return Element
	 */
	public Element lockEntity(IModelAugmentor modelAugmentor, Element entity) {
		return modelAugmentor.lockEntity(entity, this);
	}
	
	
	/**
	 * Move entity to a new node
	 *
	 * @param Element - Element to move
	 * @param Element - Parent element
	 */
	public void moveNode(IModelAugmentor modelAugmentor, Element entity, Element node) {
		modelAugmentor.moveNode(entity, node, this);
	}


	/**
	 * Prepare the replacement node so that it can be added to the other nodes.
	 *
	 * @param element1 Element
	 * @param element2 Element
	 */
	public void prepareToAdd(IModelAugmentor modelAugmentor, Element element1, Element element2) {
		modelAugmentor.prepareToAdd(element1, element2, this);
	}


	/**
	 * Replace an entity
	 *
	 * @param replacement Element
	 * @param entity Element
	 */
	public void replaceEntity(IModelAugmentor modelAugmentor, Element replacement, Element entity) {
		modelAugmentor.replaceEntity(replacement, entity, this);
	}
	
	
	/**
	 * Replace a node
	 *
	 * @param node Element
	 * @param parent Element
	 */
	public void replaceNode(IModelAugmentor modelAugmentor, Element node, Element parent) {
		modelAugmentor.replaceNode(node, parent, this);
	}


	/**
	 * Resolve the given link element; none by default
	 *
	 * @param element Element - Element to resolve
	 */
	public Element resolveLink(IModelAugmentor modelAugmentor, Element element) {
		// No link is resolved by default; the model augmentor is not asked.
		return null;
	}


	/**
	 * Perform a smart action.
	 *
	 * @param context Element
	 * @param node Element 
	 * @param thisIsSmart Object
	 */
	public void smartAction(IModelAugmentor modelAugmentor, Element context, Element node, Object thisIsSmart) {
		// thisIsSmart is passed through unchanged; its type is up to the model augmentor.
		modelAugmentor.smartAction(context, node, thisIsSmart, this);
	}


	/**
	 * The entity is going to be unlocked. 
	 *
	 * @param Element - The entity
	 *
	 * @return Element
	 */
	public Element unlockEntity(IModelAugmentor modelAugmentor, Element entity) {
		return modelAugmentor.unlockEntity(entity, this);
	}
}
