package com.ibm.ivm.tools.model;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Operations on the XML model document: editing, checkin and checkout, locking, references and
 * repository access.
 */
public interface IBaseModel {

	static final String copyright = Copyright.notice;

	/**
	 * Append the vector of dependent entities.
	 *
	 * @param place Element
	 * @param children ElementVector - The additional children to have in the parent.
	 */
	public void add(Element place, ElementVector children);
	
	/**
	 * Append the vector of dependent entities.
	 *
	 * @param place Element
	 * @param children ElementVector - The additional children to have in the parent.
	 * @param type String - Type of copy
	 */
	public void add(Element place, ElementVector children, String type);
	
	/**
	 * Append a dependent entity.
	 *
	 * @param place Element
	 * @param child Element
	 */
	public void add(Element place, Element child);
	
	/**
	 * Append a dependent entity.
	 *
	 * @param place Element
	 * @param child Element
	 * @param type String - Type of copy
	 */
	public void add(Element place, Element child, String type);

	/**
	 * Add a checkin validator
	 *
	 * @param validator ICheckinValidator 
	 */
	public void addCheckinValidation(ICheckinValidator validator);
	
	
	/**
	 * Check the content of an element.
	 *
	 * @param elem Element
	 */
	public boolean checkContent(Element elem);
	
	
	/**
	 * Check in a vector of elements.
	 *
	 * @param elements ElementVector - The elements to checkin.
	 */
	public void checkin(ElementVector elements);


	/**
	 * Check an element out of the model for editing.
	 *
	 * @param elem Element - The element to check out.
	 */
	public void checkout(Element elem);


	/**
	 * Check out a collection of elements.
	 *
	 * @param name String
	 * @param type String
	 */
	public void checkoutCollection(String name, String type);
		
	/**
	 * Create a copy of an element for copy paste.
	 * @param elem Element - The element to copy.
	 * @return Element
	 */
	public Element copyForPaste(Element elem);

	
	/**
	 * Create the requested entity or node.
	 *
	 * @param place Element
	 * @param name String
	 */
	public Element create(Element place, String name);

	
	/**
	 * Create a link for the element.
	 *
	 * @param place Element
	 */
	public Element createLink(Element place);

	
	/**
	 * Create metadata for the node or entity.
	 *
	 * @param place Element
	 */
	public Element createMetadata(Element place);

	
	/**
	 * Create a reference to an entity.
	 *
	 * @param entityId ResourceProperties - Properties of the entity
	 * @param name String - The name of the reference.
	 */
	public Element createReference(ResourceProperties entityId, String name);
	
	
	/**
	 * Create a reference to an entity.
	 *
	 * @param refImpl String
	 * @param ref String
	 * @param version String
	 * @param name String - The name of the reference.
	 */
	public Element createReference(String refImpl, String ref, String version, String name);

	
	/**
	 * Create a reference to the given element.
	 *
	 * @param elt Element
	 */
	public Element createReference(Element elt);


	/**
	 * Delete the child. 
	 *
	 * @param child Element
	 */
	public void delete(Element child);
	
	
	/**
	 * Delete the child from anywhere, even the local workspace.
	 *
	 * @param elt Element
	 */
	public void deleteFromWorkspace(Element elt);

	
	/**
	 * Return a vector of all the editable shared references at any level.
	 *
	 * @return ElementVector of editable references
	 */
	public ElementVector getAllEditableReferences();


	/**
	 * Retrieve value of an attribute.
	 *
	 * @param elem Element
	 * @param name String
	 */
	public String getAttribute(Element elem, String name);
	
	
	/**
	 * Return the properties of the named doc type of the server, or null if there
	 * isn't such a doc.
	 *
	 * @result ResourceProperties
	 */
	public ResourceProperties getDocumentProperties(XLink link, String kind);
	
	
	/**
	 * Return the resource properties of all the resources of a given name. 
	 *
	 * @result Vector - Properties of those resources.
	 */
	public Vector getDocumentProperties(String name, String type, boolean mustExist);
		

	/**
	 * Return the resource properties for the given element if it is a shared element.
	 *
	 * @param elt Element
	 */
	public ResourceProperties getDocumentProperties(Element elt);

	
	/**
	 * Get first element that matches the tag name.
	 *
	 * @param tag String - The name of the tags to return.
	 */
	public Element getElementByTagName(String tag);
	
	
	/**
	 * Return a label feasible for presentation in the tree panel of the GUI.
	 *
	 * @return String
	 */
	public String getElementDisplayName(Element elem);


	/**
	 * Get all elements that matches the tag name.
	 *
	 * @param tag String - The name of the tags to return.
	 */
	public ElementVector getElementsByTagName(String tag);

	
	/**
	 * Return the logical name of the entity pointed to by the given reference.
	 */
	public String getEntityFromReference(String representativeName);

	
	/**
	 * Return the name of the icon resource to use in the GUI for the given element.
	 *
	 * @param elem Element
	 */
	public String getIconName(Element elem);
	
	
	/**
	 * Return a vector of existing doc references for all resources on the local disk.
	 *
	 * @param protocol String
	 * @param currentUrl String
	 * @return ElementVector
	 */
	public ElementVector getLocalDocReferences(String protocol, String currentUrl);


	/**
	 * Return who is locking this element.
	 */
	public String [] getLockingUser(Element elt);
	
	
	/**
	 * Get the element's model attribute in the augmented model
	 *
	 * @param Element - the element
	 * @param String - the name of the model
	 *
	 * @return Element
	 */
	public Element getModelAttribute(Element elem, String name);

	
	/**
	 * Return the references of the new entries on the server.
	 *
	 * @param doc String
	 * @return ElementVector
	 */
	public ElementVector getNewDocReferences(String doc);


	/**
	 * Return a vector of existing doc references for all resourcess on the remote server with the path.
	 *
	 * @param locationStr String
	 * @param doc String
	 * @return ElementVector
	 */
	public ElementVector getOnServerDocReferences(String locationStr, String doc);


	/**
	 * Return the reference for the given entity (i.e. the opposite of getEntityFromReference).
	 *
	 * @param entity String
	 * @return String
	 */
	public String getReferenceFromEntity(String entity);


	/**
	 * Return the references for the given entity (i.e. the opposite of getEntityFromReference).
	 *
	 * @param entity String
	 * @return String []
	 */
	public String [] getReferencesFromEntity(String entity);
	
	
	/**
	 * Get the root element of the model
	 */
	public Element getRootElement();

	
	/**
	 * Get the translated attribute
	 *
	 * @param Element - the element
	 * @param String - attribute name
	 *
	 * @return String
	 */
	public String getTranslatedAttribute(Element elem, String name);
	
	
	/**
	 * Get a translated string for an entity.
	 *
	 * @param entity Element
	 * @param name String
	 * @return String
	 */
	public String getTranslatedString(Element entity, String name);

	
	/**
	 * Return the type of the element, or null if it is not well known.
	 *
	 * @param representative Element
	 * @return Element
	 */
	public Element getType(Element representative);


	/**
	 * Return the type reference of the element, or null if it is not well known.
	 *
	 * @param representative Element
	 * @return Element
	 */
	public Element getTypeReference(Element representative);


	/**
	 * Return the name of the icon resource to use in the GUI for the given element
	 * when it needs to show that is has been altered by a version change.
	 *
	 * @param elem Element
	 */
	public String getVersionIconName(Element elem);
	
	
	/**
	 * Returns true if ANY attribute of this element has been set.
	 *
	 * @param elt Element
	 * @return boolean
	 */
	public boolean hasAttributes(Element elt);
	
	
	/**
	 * Return true if there has been any change made.
	 *
	 * @return boolean
	 */
	public boolean hasChanged();
	
	
	/**
	 * Determine whether this element has a name that would already be used by a sibling. 
	 *
	 * @param parent Element
	 * @param child String
	 * @param name String - The name of interest.
	 */
	public boolean hasDuplicateName(Element parent, String child, String name);
	
	
	/**
	 * Returns true if any metadata is known for this element.
	 *
	 * @param elt Element
	 * @return boolean
	 */
	public boolean hasMetadata(Element elt);

	
	/**
	 * Check all children to see if any of them requires another child.
	 *
	 * @param initialSet ElementVector 
	 */
	public ElementVector incorporateCheckinCorequisites(ElementVector initialSet);


	/**
	 * Determine if this element is a relationship instance.
	 *
	 * @param elt Element
	 */
	public boolean isAssociation(Element elt);

	
	/**
	 * Determine if this element is an interior attribute or an association target.
	 *
	 * @param elt Element
	 */
	public boolean isAttribute(Element elt);

	
	/**
	 * Determine if this attribute has been declared.
	 *
	 * @param self String
	 * @param attr String - The attribute name.
	 */
	public boolean isAttributeDeclared(String self, String attr);

	
	/**
	 * Determine if this attribute is required
	 *
	 * @param op String
	 * @param p String
	 * @return boolean
	 */
	public boolean isAttributeRequired(String op, String p);


	/**
	 * Determine if this element is an attribute group.
	 *
	 * @param  elt - The element.
	 * @return bool
	 */
	public boolean isAttributeGroup(Element elt);


	/**
	 * Determine if this element is a collection.
	 *
	 * @param elem Element
	 */
	public boolean isCollection(Element elem);


	/**
	 * Determine if this element is a connection.
	 *
	 * @return boolean
	 */
	public boolean isConnection(Element elt);

	
	/**
	 * Determine if this element is a connection type.
	 *
	 * @return boolean
	 */
	public boolean isConnectionType(Element elt);

	
	/**
	 * Determine whether the given children are duplicates.
	 *
	 * @param c1 Element 
	 * @param c2 Element 
	 *
	 * @return boolean
	 */
	public boolean isDuplicate(Element c1, Element c2);


	/**
	 * Determine if this element is an entity.
	 */
	public boolean isEntity(Element elem);

	
	/**
	 * Is the entity editable
	 *
	 * @return boolean
	 */
	public boolean isEntityEditable(Element e);

	
	/**
	 * Determine if this element is an entity that can be deleted.
	 *
	 * @return boolean
	 */
	public boolean isEntityRemovable(Element elt);


	/**
	 * Determine if this element is always hidden from view.
	 *
	 * @param elem Element
	 */
	public boolean isHidden(Element elem);


	/**
	 * Is the tag name an identifiable element
	 */
	public boolean isIdentifiableElement(String tag);

	
	/**
	 * Is the element an identifiable element
	 */
	public boolean isIdentifiableElement(Element elem);

	
	/**
	 * Determine if the requested node can be inserted in the place.
	 *
	 * @param place Element
	 * @param type String
	 */
	public boolean isInsertable(Element place, String type);


	/**
	 * Determine if the element is locked.
	 */
	public boolean isLocked(Element elt);
	

	/**
	 * Return true if in the list there is an element with the given name and a type value
	 * equal to the given type.
	 *
	 * @param children ElementVector
	 * @param target String
	 * @param type String
	 */
	public boolean isNameInList(ElementVector children, String target, String type);
	
	
	/**
	 * Return true if in the node list there is an element with the given name and a type value
	 * equal to the given type.
	 *
	 * @param children NodeList
	 * @param target String
	 * @param type String
	 */
	public boolean isNameInList(NodeList children, String target, String type);

	
	/**
	 * Determine if this element is a node.
	 *
	 * @param candidate Element
	 */
	public boolean isNode(Element candidate);


	/**
	 * Determine if this element is a node type.
	 *
	 * @return boolean
	 */
	public boolean isNodeType(Element elt);

	
	/**
	 * Determine if this element is a port.
	 */
	public boolean isPort(Element elem);

	
	/**
	 * Determine if this element is a port type.
	 */
	public boolean isPortType(Element elem);


	/**
	 * Determine if this element is a promoted attribute, that is an attribute
	 * that may be able to be connected.
	 *
	 * @param elem Element
	 */
	public boolean isPromotedAttribute(Element elem);
	
	
	/**
	 * Determine if this element is a reference attribute.
	 */
	public boolean isReferenceAttribute(Element elem);

	
	/**
	 * Determine if this element is a reference collection that can be replaced with a reference to another collection.
	 */
	public boolean isReferenceCollection(Element elem);

	
	/**
	 * Determine whether the shared reference element has been resolved.
	 *
	 * @param rep Element
	 */
	public boolean isReferenceResolved(Element rep);
	
	
	/**
	 * Check if the given reference is up to date with respect to the current server.
	 *
	 * @param representative String - Name of the representative.
	 * @return boolean
	 */
	public boolean isReferenceStale(String representative);


	/**
	 * Check if the entity is up to date with respect to the current server.
	 *
	 * @param representative Element
	 * @return boolean
	 */
	public boolean isReferenceStale(Element representative);

	
	/**
	 * Is the entity read only
	 *
	 * @param e Element
	 */
	public boolean isUneditable(Element e);

	
	/**
	 * Return true if the current repository is a web server.
	 *
	 * @return boolean
	 */
	public boolean isUsingWebRepository();

	
	/**
	 * Return true if the current repository is the current local workspace.
	 *
	 * @return boolean
	 */
	public boolean isUsingWorkspaceRepository();

	
	/**
	 * Load the model from the given file.
	 *
	 * @param fil File
	 */
	public void load(File fil);

	
	/**
	 * Initialize all aspects of the model data to look as if the application
	 * has started fresh.
	 */
	public void loadEmptyModel();
	
	
	/**
	 * Lock the element.
	 *
	 * @param elt Element
	 */
	public void lock(Element elt);

	
	/**
	 * Perform a move.
	 *
	 * @param elem Element
	 * @param place Element
	 */
	public void move(Element elem, Element place);
	

	/**
	 * Paste the copy into the given place. This handles both copies and cuts.
	 *
	 * @param copy Element
	 * @param place Element
	 * @param isCut boolean 
	 */
	public void paste(Element copy, Element place, boolean isCut);
	
	
	/**
	 * Paste a shared reference into the given place from the rep
	 *
	 * @param rep Element
	 * @param place Element
	 */
	public void pasteReference(Element rep, Element place);

	
	/**
	 * Read in the document at the given link.
	 * 
	 * @param link XLink  
	 */
	public void readTestDocument(XLink link);

	
	/**
	 * Get the latest entity for the given representative.
	 *
	 * @param rep Element
	 */
	public void refresh(Element rep);


	/**
	 * Remove the DTD declaration. Return false if there was no DTD
	 * declaration.
	 *
	 * @return boolean
	 */
	public boolean removeDTD();

	
	/**
	 * Perform a rename.
	 *
	 * @param elem Element
	 * @param place Element
	 * @param name String
	 */
	public void rename(Element elem, Element place, String name);

	
	/**
	 * Perform a replace.
	 *
	 * @param elem Element
	 * @param repl Element
	 */
	public void replace(Element elem, Element repl);
	

	/**
	 * Replace the workspace document.
	 *
	 * @param doc Document
	 */
	public void replaceWorkspace(Document doc);	

	
	/**
	 * Resolve this link. Return the element that is in the model.
	 *
	 * @param link Element
	 * @result Element
	 */
	public Element resolveLink(Element link);
	
	
	/**
	 * Resolve the reference element against the augmented model
	 *
	 * @param element Element
	 */
	public Element resolveReference(Element element);


	/**
	 * Revert to the shared copies of the resources.
	 */
	public void revertToShared();
	
	
	/**
	 * Save to the file named by fil.
	 * @param fil File
	 */
	public void save(File fil);
	
	
	/**
	 * Save all known resources to the shared repository.
	 */
	public void saveToShared();


	/**
	 * Set the login authentication information.
	 *
	 * @param login String
	 * @param password String
	 */
	public void setAuthentication(String login, String password);


	/**
	 * Set the server URL.
	 *
	 * @param url URL
	 */
	public void setServer(URL url) throws MalformedURLException;


	/**
	 * Perform a smart action.
	 *
	 * @param self Element
	 * @param parent Element
	 * @param elements Object
	 */
	public void smartAction(Element self, Element parent, Object elements);


	/**
	 * Start a modification.
	 */
	public void startModification();
	

	/**
	 * Undo the modification.
	 */
	public void undoModification();
	
	
	/**
	 * Unlock the requested entity.
	 *
	 * @param element Element
	 */
	public void unlock(Element element);


	/**
	 * Update all our internal references to the shared entities. 
	 *
	 * @param self Element
	 */
	public void updateReferences(Element self);

	
	/**
	 * Set the repository server and team server.
	 *
	 * @param server URL
	 * @param teamServer URL
	 */
	 public void setTeamServer(URL server, URL teamServer) throws MalformedURLException;

	/**
	 * Node and entity operations of the augmentor interface that callers use on this interface.
	 */
	public void addNode(Element parent, Element node);
	public void addNode(Element parent, Element node, ElementAugmentor ea);
	public void deleteEntity(Element entity, ElementAugmentor ea);
	public void deleteNode(Element node);
	public void deleteNode(Element node, ElementAugmentor ea);
	public void replaceEntity(Element template, Element replacement, ElementAugmentor ea);
	public void replaceNode(Element template, Element replacement);
	public void replaceNode(Element template, Element replacement, ElementAugmentor ea);
	public void deleteReferences(Element entity, String linkType);
	public Element createNode(com.ibm.xml.parser.DTD dtd, String tagName);

	/**
	 * The model keeps no redo history and no deleted entities: its undo is the snapshot taken by
	 * startModification. Models that offer more override these.
	 */
	public default boolean isRedoAvailable() { return false; }
	public default void redo() { throw unsupported("redo"); }
	public default void undeleteEntity(Element entity, ElementAugmentor ea) { throw unsupported("undeleteEntity"); }
	public default void undoableActionStart(int id) { startModification(); }
	public default void undoableActionEnd() { }
	public default void undoableActionCanceled() { undoModification(); }
	public default void checkinRefresh(Element entity) { throw unsupported("checkinRefresh"); }
	public default void exportDocuments(File file) { throw unsupported("exportDocuments"); }
	public default void importDocuments(File file) { throw unsupported("importDocuments"); }
	public default String getImportExportMsg() { throw unsupported("getImportExportMsg"); }
	private ToolsModelException unsupported(String method) {
		return new ToolsModelException(ModelMessages.getInstance().getString("C3ML0006", getClass().getName() + "." + method));
	}
}
