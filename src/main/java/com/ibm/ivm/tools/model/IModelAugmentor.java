package com.ibm.ivm.tools.model;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Model operations in which most methods come in pairs: one takes an ElementAugmentor and one does
 * not. An implementation should keep each pair consistent, so that a call without an augmentor
 * behaves like the augmented form under default rules.
 */
public interface IModelAugmentor extends IBaseModel {
	/**
	 * Every type in this package carries this licence string as a constant. As an interface field
	 * it is implicitly public, static and final, so every implementor inherits it.
	 */
	static final String copyright = "Licensed Material - Property of Example Vendor \nExample Message Broker Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor Ltd. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor Ltd.";

/**
 * Add the given entity to model using the ElementAugmentor
 *
 * @param parent
 *               The parent Element to which the entity should be added.
 * @param entity
 *               The entity to be added.
 */
public void addEntity(Element parent, Element entity, ElementAugmentor ea);
/**
 * Add the given entity to the model.
 *
 * @param parent
 *               The parent Element to which the entity should be added.
 * @param entity
 *               The entity to be added.
 */
public void addEntity(Element parent, Element entity);
/**
 * Add the given node to the model, using an element augmentor
 *
 * @param parent
 *               The parent Element to which the node should be added.
 * @param node
 *               The node to be added.
 */
public void addNode(Element parent, Element node, ElementAugmentor ea);
/**
 * Add the given node to the model.
 *
 * @param parent
 *               The parent Element to which the node should be added.
 * @param node
 *               The node to be added.
 */
public void addNode(Element parent, Element node);
/**
 * Checks in the given entity to the model using augmentor
 *
 * @param entity
 *               The entity to be checked in.
 * @param ea
 *               The ElementAugmentor to use
 */
public void checkinEntity(Element entity, ElementAugmentor ea);
/**
 * Checks in the given entity to the model.
 *
 * @param entity
 *               The entity to be checked in.
 */
public void checkinEntity(Element entity);
/**
 * Checks out an entity and returns the checked-out entity using augmentor
 *
 * @param entity
 *               The entity to be checked-out.
 * @param ea
 * 				The ElementAugmentor to use
 */
public Element checkoutEntity(Element entity, ElementAugmentor ea);
/**
 * Checks out an entity and returns the checked-out entity.
 *
 * @param entity
 *               The entity to be checked-out.
 */
public Element checkoutEntity(Element entity);
/**
 * Clones the given entity, adding the clone to the model, and returning it.
 * using an ElementAugmentor
 *
 * @param parent
 *               The Element to which the clone should be added.
 * @param entity
 *               The entity to be cloned
 * @param ea
 *				ElementAugmentor to use
 */
public Element cloneEntity(Element parent, Element entity, ElementAugmentor ea);
/**
 * Clones the given entity, adding the clone to the model, and returning it.
 *
 * @param parent
 *               The Element to which the clone should be added.
 * @param entity
 *               The entity to be cloned
 */
public Element cloneEntity(Element parent, Element entity);
/**
 * Clones the given node, adding the clone to the model using augmentor
 *
 * @param parent
 *               The Element to which the clone should be added.
 * @param node
 *               The node to be cloned
 * @param ea
 * 				The ElementAugmentor to use
 */
public Element cloneNode(Element parent, Element node, ElementAugmentor ea);
/**
 * Clones the given node, adding the clone to the model.
 *
 * @param parent
 *               The Element to which the clone should be added.
 * @param node
 *               The node to be cloned
 */
public Element cloneNode(Element parent, Element node);
/**
 * Create new top level element given the content model (Element) and the unique name of the new entity (String).
 */
public Element createEntity(Element model, String idref, ElementAugmentor ea);
/**
 * Create new top level element given the content model (Element) and the unique name of the new entity (String).
 */
public Element createEntity(Element model, String idref);
/**
 * Creates a metadata element for the given entity 
 * using the given ElementAugmentor
 *
 * @param entity
 *               The entity the metadata is for.
 */
public Element createMetadata(Element entity, ElementAugmentor ea);
/**
 * Create new node in the given document.
 */
public Element createNode(Document document, String idref);
/**
 * Create new node in the given document using ElementAugmentor
 */
public Element createNode(Document document, String idref, ElementAugmentor ea);
/**
 * Create a Reference element given the linked element (Element)
 */
public Element createReference(Element target, ElementAugmentor ea);
/**
 * Create a ResourceProperties element based on the provided ResourceProperties and
 * using the given ElementAugmentor to return a model element
 */
public ResourceProperties createResourceProperties(ResourceProperties rProps, ElementAugmentor ea);
/**
 * Delete the given entity from the model.
 *
 * @param entity
 *               The entity to be deleted.
 */
public void deleteEntity(Element entity);
/**
 * Delete the given entity from the model using the given ElementAugmentor.
 *
 * @param entity
 *               The entity to be deleted.
 */
public void deleteEntity(Element entity, ElementAugmentor ea);
/**
 * Delete a node.
 *
 * @param node
 *               The node to be deleted.
 */
public void deleteNode(Element node);
/**
 * Delete a node using the given ElementAugmentor.
 *
 * @param node
 *               The node to be deleted.
 */
public void deleteNode(Element node, ElementAugmentor ea);
/**
 * Generates a unique name for this entity.
 */
public String generateUniqueName(Element entity, Element parent, ElementAugmentor ea);
/**
 * Generates a unique name for this entity.
 */
public String generateUniqueName(Element entity, Element parent);
/**
 * Returns the element's Display name using augmentor
 */
public String getElementDisplayName(Element element, ElementAugmentor ea);
/**
 * return the icon name for the given element.
 */
public String getIconName(Element element, ElementAugmentor ea);
/**
 * return the version icon name for the given element using 
 * the given ElementAugmentor
 */
public String getVersionIconName(Element element, ElementAugmentor ea);
/**
 * Determines if a duplicate entity name is found.
 * Uses ElementAugmentor to match Element
 * @param model      The parent whose children to check.
 * @param newName    The new name to check.
 * @param tagName    The tag name.
 */
public boolean hasDuplicateName(final Element model, final String newName,
		final String tagName, final ElementAugmentor ea);
/**
 * Ascertain whether or not the elements match using the 
 * given augmentor
 *
 * @param current
 *            The element to compare.
 *
 * @param compareNode
 *            The node to compare to.
 */
public boolean isDuplicate(Element current, Element compareNode,
		                                   ElementAugmentor ea);
/**
 * Determines whether an entity is new.
 *
 * @param entity
 *               The entity to check
 */
public boolean isEntityNew(Element entity);
/**
 * Return information about whether the given node in the editable using accescriteria
 * provided using ElementAugmentor
 */
public boolean isInLineEntityEditable(Element inline, ElementAugmentor ea);
/**
 * Return information about whether the given node in the editable using accescriteria
 * provided
 */
public boolean isInLineEntityEditable(Element inline);
/**
 * The given UML object is insertable into a given parent Element if all the dependencies of its content model (Element) are satisfied.
 */
public boolean isInsertable(Element model, String idref, ElementAugmentor ea);
/**
 * Locks the given entity using ElementAugmentor
 * @param entity
 *               The entity to lock.
 */
public Element lockEntity(Element entity, ElementAugmentor ea);
/**
 * Locks the given entity.
 * @param entity
 *               The entity to lock.
 */
public Element lockEntity(Element entity);
/**
 * Move an entity using an ElementAugmentor.
 */
public void moveNode(Element to, Element from, ElementAugmentor ea);
/**
 * Move an entity.
 */
public void moveNode(Element newParent, Element inlineEntity);
/**
 * Called before a Node is added to a model and prepares the model
 * with new information such as a an actual name.
 * Uses ElementAugmentor class to determine action.
 *
 * @param model
 *               The parent Element.
 * @param node
 *               The node to be added.
 */
public void prepareToAdd(Element model, Element node,
		                                    ElementAugmentor ea);
/**
 * Called before a Node is added to a model and prepares the model
 * with new information such as a an actual name.
 *
 * @param model
 *               The parent Element.
 * @param node
 *               The node to be added.
 */
public void prepareToAdd(Element model, Element node);
/**
 * Replace the given entity in the model using an element augmentor
 *
 * @param template
 *               The entity to be replaced.
 * @param newUMLObject
 *               The content model (Element) of the new entity to be used as a template.
 */
public void replaceEntity(Element template, Element newUMLObject,
		                                     ElementAugmentor ea);
/**
 * Replace the given entity in the model.
 *
 * @param template
 *               The entity to be replaced.
 */
public void replaceEntity(Element template, Element newUMLObject);
/**
 * Replace the given node in the model using an Element Augmentor
 *
 * @param template
 *               The node to be replaced.
 * @param replacementNode
 *               The node to replace.
 */
public void replaceNode(Element template, Element replacementNode,
		                                   ElementAugmentor ea);
/**
 * Replace the given node in the model.
 *
 * @param template
 *               The node to be replaced.
 * @param replacementNode
 *               The node to replace.
 */
public void replaceNode(Element template, Element replacementNode);
/**
 * Smart edit the given entity.
 *
 * @param editedEntity
 *               The edited entity.
 * @param entity
 *               The entity to be edited.
 * @param ea 
 *	              The ElementAugmentor
 */
public void smartAction(Element entity, Element editedEntity, Object wbElement,
		                                    ElementAugmentor ea);
/**
 * unlock an entity using the element Augmentor.
 */
public Element unlockEntity(Element entity, ElementAugmentor ea);
/**
 * unlock an entity.
 */
public Element unlockEntity(Element entity);
}
