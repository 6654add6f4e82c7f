package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.model.XLink;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.messages.MRPluginUtil;
import com.ibm.mqao.mqab.messages.MRQuickMessageData;
import com.ibm.mqao.mqab.model.IAppMessageKey;
import com.ibm.mqao.mqab.model.IDevelopmentModel;
import com.ibm.mqao.mqab.model.MRMResourceProperties;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MRCompoundAugmentor extends MRBaseAugmentor implements IAppMessageKey
{
/**
 * Method taken from the IModelAugmentor interface.
 * 
 * @see com.ibm.ivm.tools.model.IModelAugmentor
 */
public void addEntity (IModelAugmentor augmentor, Element container, 
					   Element entity)
{				  
	Element aRef = null;
	
	// If the supplied entity contains a MRSimpleRef, we need to check to see
	// if it is a valid typeRef. If it was created using Quick Action menu, 
	// it will be set to null and therefore we will remove it from the child
	// element list - any other child elements of this entity will be kept.
	NodeList refList = entity.getElementsByTagName ("MRSimpleRef");
	// Only the first MRSimpleRef is examined. An href of the literal string "null" is the
	// placeholder set by createNode, meaning no type was chosen.
	if (refList.getLength() > 0) {
		aRef = (Element)refList.item(0);
		if (aRef.getAttribute("href").equals("null"))
			entity.removeChild(aRef);
		else {
			// set the xmi.label to the proper entity name and set the type
			aRef.setAttribute("xmi.label", "MRSimple");
			aRef.setAttribute("type", "MRSimple");
		}
	}
	// If the supplied entity contains a MRCompoundRef, we need to check to see
	// if it is a valid typeRef. If it was created using Quick Action menu, 
	// it will be set to null and therefore we will remove it from the child
	// element list - any other child elements of this entity will be kept.
	refList = entity.getElementsByTagName ("MRCompoundRef");
	if (refList.getLength() > 0) {
		aRef = (Element)refList.item(0);
		// Same placeholder rule as for MRSimpleRef above.
		if (aRef.getAttribute("href").equals("null"))
			entity.removeChild(aRef);
		else {
			// set the xmi.label to the proper entity name and set the type
			aRef.setAttribute("xmi.label", "MRCompound");
			aRef.setAttribute("type", "MRCompound");
		}
	}

	// If the new entity exists within a collection, initialize it's
	// language name with the identifier
	refList = entity.getElementsByTagName ( "MRBase_identifier");
	// The entity is expected to hold an MRBase_identifier, as createNode always adds one. Without
	// it curElem is null and the next call throws.
	Element curElem= (Element) refList.item(0);
	
	// False here, while generateUniqueName passes true. Language names for a new entity come
	// straight from its existing identifier.
	boolean genIdentifier= false;
	
	MRAugmentorUtil.initializeLangNames( entity, curElem.getAttribute ( "value"), genIdentifier);
	
	super.addEntity (augmentor, container, entity);
}


/**
 * Method to add a Element (which is really a MRCompound) as the child to 
 * the supplied container. 
 * 
 * @param augmentor
 *		An instance of the model augmentor.
 * 
 * @param container
 *		The parent in which the new node has to be added.
 * 
 * @param element
 *	  	The MRCompound node to be added.
 *
 */

// Function to add a MRCompound as a child field node in a MRCompound.
// It creates a MRTypeMember node as the wrapper for this MRCompound node.

private void addMRCompoundNode (IModelAugmentor augmentor, Element container,
								Element element)
{
	element.setAttribute ("xmi.label", "MRCompound");
	Document doc = container.getOwnerDocument ();
	// With no owner document nothing is added, and the label set above stays on the element.
	if (doc != null) {
   	    Element wrapper = augmentor.createNode (doc, "MRTypeMember");
		wrapper.setAttribute ("xmi.label", element.getAttribute ("title"));
		wrapper.appendChild (element);
		super.addNode (augmentor, container, wrapper);
	}
}


/**
 * Method to add a Element (which is really a MRElement) as the child to 
 * the supplied container. 
 * 
 * @param augmentor
 *		An instance of the model augmentor.
 * 
 * @param container
 *		The parent in which the new node has to be added.
 * 
 * @param element
 *	  	The MRElement node to be added.
 *
 */

// Function to add a MRElement as a child field node in a MRCompound.
// A MRElementRef is wrapped in a MRTypeMember node together with the
// CWF attribute group matching its type.

private void addMRElementNode (IModelAugmentor augmentor, Element container,
							   Element element) 
{
	// Resolved again because this private method may be reached without passing through addNode.
	if (ToolsModelUtil.isReference(container))
		container = augmentor.resolveReference (container);
	
	if (element.getNodeName().equals("MRElementRef")) {
	
		Document doc = container.getOwnerDocument ();
   	    Element wrapper = augmentor.createNode (doc, "MRTypeMember");
		wrapper.setAttribute ("xmi.label", element.getAttribute("title"));

		int lengthValue = 0;
		int maxOccurs = 0;
		String strLogicalType = null;
		Element attGrp = null;
		// Document properties are read from a reference, so a model element gets a reference made
		// for it first. The wrapper itself still receives the original element.
		Element src = element; // If we have a reference as the source, it is easier to do this

		// Check to see if selected element is a reference
		if (! ToolsModelUtil.isReference(element))
			src = augmentor.createReference (element);
		
		// Use the document properties from which you can get the 
		// logical type attribute

		MRMResourceProperties aTomProp = (MRMResourceProperties) 
						augmentor.getDocumentProperties(src);
		// Without document properties no CWF attribute group is created, and the wrapper holds
		// only the element.
		if (aTomProp != null) {
			String aTypeRefName = aTomProp.getTypeRefName();
			String aTypeRef = aTomProp.getTypeRef();
			// An empty type reference, or one naming MRSimple, is treated as a simple type. Any
			// other type reference leaves strLogicalType null and gets a structure attribute group
			// instead.
			if (aTypeRef == null || aTypeRef.equals("") ||
				aTypeRef.indexOf("MRSimple") != -1) {
				// The type name from the document properties is used when present. Otherwise the
				// element is resolved and its type reference followed to read MRSimple_logicalType
				// directly.
				if (aTypeRefName != null)
					strLogicalType	= MRAugmentorUtil.getLogicalSimpleType (aTypeRefName);
   	    		else {
					Element tRef = augmentor.resolveReference (element);
					tRef = MRModelUtil.getTypeRef (tRef);
					// An element without a type has no type reference to resolve.
					if (tRef != null)
	    				tRef =
							augmentor.resolveReference (tRef);
					if (tRef != null && tRef.getNodeName ().equals ("MRSimple")) {
	    				NodeList tList = 
							tRef.getElementsByTagName ("MRSimple_logicalType");
	    				if (tList.getLength() > 0) {
							tRef = (Element) tList.item(0);
	        				strLogicalType = tRef.getAttribute ("value");
	    				}
					}
				}
			}
			if (strLogicalType != null) {
				attGrp = MRAugmentorUtil.getCWFAttGrp (strLogicalType, augmentor, doc);
				if (strLogicalType.equals ("2"))
					MRAugmentorUtil.initCWFStringLength (augmentor, attGrp, element);
			}
			else	
				attGrp = MRAugmentorUtil.createCWFStructureAttGrp (augmentor, doc);
		}

		// The element goes into the wrapper before the attribute group, so the group always
		// follows the element reference.
		wrapper.appendChild (element);
		if (attGrp != null)
			augmentor.addNode (wrapper, attGrp);
		
		super.addNode (augmentor, container, wrapper);
	}
	else
		super.addNode (augmentor, container, element);
}

/**
 * Method to add a Element (which is really a MRSimple) as the child to 
 * the supplied container. 
 * 
 * @param augmentor
 *		An instance of the model augmentor.
 * 
 * @param container
 *		The parent in which the new node has to be added.
 * 
 * @param element
 *	  	The MRSimple node to be added.
 *
 */

// Function to add a MRSimple as a child field node in a MRCompound.
// It creates a MRTypeMember node as the wrapper for this MRSimple node.

private void addMRSimpleNode (IModelAugmentor augmentor, Element container,
							  Element element)
{
	
	element.setAttribute ("xmi.label", "MRSimple");
	Document doc = container.getOwnerDocument ();
	// Same rule as addMRCompoundNode: nothing is added when there is no owner document.
	if (doc != null) {
   	    Element wrapper = augmentor.createNode (doc, "MRTypeMember");
		wrapper.setAttribute ("xmi.label", element.getAttribute ("title"));
		wrapper.appendChild (element);
		super.addNode (augmentor, container, wrapper);
	}
}

/**
 * Method to add a Element (which may be a MRElement, MRCompound or MRSimple) 
 * as the child to the supplied container. 
 * 
 * @param augmentor
 *		An instance of the model augmentor.
 * 
 * @param container
 *		The parent in which the new node has to be added.
 * 
 * @param element
 *	  	The node to be added - which may be a MRElement, MRCompound or a
 *		MRSimple node
 *
 */

// Function to add a child to a MRCompound.
// If the supplied element is a reference to a MRSimple, a MRCompound or a
// MRElement, then a wrapper MRTypeMember with the reference as the child is
// created and added as the child to the supplied container [this is the
// MRCompound].
// Otherwise, this function just invokes the inherited method addNode.

public void addNode (IModelAugmentor augmentor, Element container,
		   			 Element element)
{    
	ModelMessages messages = ModelMessages.getInstance ();

	// Children are always added to the resolved compound rather than to a reference to it.
	if (ToolsModelUtil.isReference(container))
		container = augmentor.resolveReference (container);

	String nodeName = element.getNodeName ();
	if (nodeName.equals ("MRElementRef"))
		addMRElementNode (augmentor, container, element);
	else if (nodeName.equals ("MRCompoundRef"))
		addMRCompoundNode (augmentor, container, element);
	else if (nodeName.equals ("MRSimpleRef"))
		addMRSimpleNode (augmentor, container, element);
	else
		super.addNode (augmentor, container, element);
}

/**
 * Method to publish the entity to its OwningProject.
 * 
 * @param augmentor
 *		An instance of the model augmentor.
 * 
 * @param entity
 *	  	The entity to be checkedin.
 *
 */

public void checkinEntity (IModelAugmentor augmentor, Element entity) 
{    
	// The derived lengths must be written before the entity is published, so that the checked-in
	// copy already carries them.
	setLengthValue (augmentor, entity);
	super.checkinEntity (augmentor, entity);
}


/**
 * Method to create an entity node.
 * 
 * @param augmentor
 *		An instance of the model augmentor.
 * 
 * @param container
 *		The parent collection node in which the created node has to 
 * 							be added.
 * 
 * @param type
 *	  	The type of the new entity 
 *
 */
public Element createEntity (IModelAugmentor augmentor, Element container, 
							 String type) 
{			   
	Element entity = super.createEntity (augmentor, container, type);
	
	String collectionPath = "";

	// Determine the owning project
	Element projectNode= null;

	// In a reference collection the container itself is the project node. Otherwise the root of
	// the container's document is used, after resolving the container if its reference is still
	// live.
	if (augmentor.isReferenceCollection(container)) // new created in a local collection
	{
		projectNode= container;
	} 
	else 
	{
		if (ToolsModelUtil.isReference (container) &&
		    !augmentor.isReferenceStale(container))
			container = 
					augmentor.resolveReference(container);
	    projectNode= container.getOwnerDocument().getDocumentElement();
	}
	
	// Set the collection path of the root
	if ( projectNode.getNodeName().equals ("MRProject") )
		collectionPath = projectNode.getAttribute("collectionPath") + "/" +
			projectNode.getAttribute("xmi.uuid");
	else
		collectionPath = projectNode.getAttribute("collectionPath");

	entity.setAttribute ("collectionPath", collectionPath);
	
	// Other node related info is being copied from the template as it is
	return entity;
}


/**
 * Method to create a node.
 * 
 * @param augmentor
 *		An instance of the model augmentor.
 * 
 * @param doc
 *		The document in which the created node has to be added.
 * 
 * @param type
 *	  	The tag type of the new entity 
 *
 */
// Function to create a new MRCompound node with its default children
// and attribute groups.

public Element createNode (IModelAugmentor augmentor, Document doc,
						   String type)
{
	Element node = super.createNode (augmentor, doc, type);
    // The id starts empty.
    node.setAttribute ("xmi.id", "");
    node.appendChild (augmentor.createNode (doc, "MRCompound_typeComposition"));
    node.appendChild (augmentor.createNode (doc, "MRCompound_typeContent"));

	// Adapters Group
	node.appendChild( MRAugmentorUtil.createAdaptersAttGrp (augmentor, doc, type));
	
	// C Extractor   
	node.appendChild( MRAugmentorUtil.createCExtractorAttGrp (augmentor, doc, type));
	
	// Cobol Extractor   
	node.appendChild( MRAugmentorUtil.createCobolExtractorAttGrp (augmentor, doc, type));
	
	// Java Language
	node.appendChild( MRAugmentorUtil.createJavaLanguageAttGrp (augmentor, doc, type)); 
		
	// History
	node.appendChild( MRAugmentorUtil.createHistoryAttGrp (augmentor, doc, type)); 

	Element aChild = 
		augmentor.createNode (doc, "MRBase_identifier");
	aChild.setAttribute ("type", "MRBaseIdentifier");
	aChild.setAttribute ("valueMandatory", "true");
	node.appendChild (aChild);
	aChild = augmentor.createNode (doc, "MRHistory_descoped");
	aChild.setAttribute ("type", "MRUneditableTrueFalse");
	node.appendChild (aChild);
	// This placeholder type reference has href "null". addEntity removes it if it is still unset
	// when the entity is added.
	aChild = augmentor.createNode (doc, "MRSimpleRef");
	aChild.setAttribute ("type", "MRTypeSelect");
	aChild.setAttribute ("href", "null");
	aChild.setAttribute ("title", 	ToolsModelUtil.getTranslatedString(
							"MRCompound", "null"));
	node.appendChild (aChild);

	return node;
}

// Create a MRMessage referencing the supplied CWF node and add it to the
// MRMessageCollection found next to the parent collection node.

private void createParentMessage ( IModelAugmentor augmentor, Element parentNode, Element cwfNode, String toolName)
{
	String newNodeName= cwfNode.getAttribute ("xmi.label");

	// A null result means no message could be created, so nothing further is done.
	Element elem = augmentor.createEntity (cwfNode, "MRMessage");
	if (elem == null)
		return;
	
	// Default xmi.label from the containing node
	elem.setAttribute ("xmi.label", newNodeName);
	
	// Initialize the identifier of the new message
	MRAugmentorUtil.setIdentifier( elem);
	
	// Add a reference to the cwfNode to the new message
	MRAugmentorUtil.setChildRef( "MRCompoundRef", elem, augmentor.createReference( cwfNode));
	
	String name= parentNode.getTagName();

	NodeList nodeList= null;

	// Only type collections and project references are handled
	if ( !name.equals("MRTypeCollection") &&
	     !name.equals("MRProjectRef") )
		return;

	// The message collection is searched among all descendants of the parent's parent, and the
	// first match is used.
	Element parentParent= (Element) parentNode.getParentNode();
	if ( parentParent != null && parentParent.getNodeType() == Node.ELEMENT_NODE)
		nodeList= parentParent.getElementsByTagName("MRMessageCollection");

	if ( nodeList != null && nodeList.getLength() > 0 ) {
		Element parent= (Element) nodeList.item(0);
		if ( parent != null)
			augmentor.add( parent, elem);
	}
}

// Since this MRTypeMember node is a wrapper for MRCompound nodes, it is 
// safe to delete it directly. If the child MRCompound (or MRSimple or
// MRElement node) of a MRTypeMember was selected, the wrapper is deleted.

public void deleteNode (IModelAugmentor augmentor, Element node)
{
 	// Selecting the child of a wrapper deletes the whole MRTypeMember, so no empty wrapper is left
 	// behind.
 	Element parent = (Element) node.getParentNode ();
	Element elemToBeDeleted = null;
	if (parent != null && parent.getNodeType () == Node.ELEMENT_NODE) {
		String name = parent.getNodeName ();
		if (name.equals ("MRTypeMember"))
			elemToBeDeleted = parent;
	}
	if (elemToBeDeleted == null)
		super.deleteNode (augmentor, node);
	else
		augmentor.delete (elemToBeDeleted);
}

// Whenever the element is a MRElement or a MRCompound, apply the
// uniqueness rules

public String generateUniqueName (IModelAugmentor augmentor, Element root,
								  Element element)
{	
	String name = element.getTagName ();

	// Unique names are made against the MRElementRef children of the root for both MRElement and
	// MRCompound. The identifier and language names are then regenerated from that title.
	if (name.equals ("MRElement") || name.equals ("MRCompound")) {
	
		// Generate a unique name for the supplied element as a direct
		// child to the supplied root.
		
        String title = MRAugmentorUtil.generateUniqueName (
											augmentor, root,
											"MRElementRef",
											element.getAttribute ("xmi.label"));

		MRAugmentorUtil.setIdentifier( element, title);

		// Generate the language names from the identifier
		NodeList mainList= element.getElementsByTagName ( "MRBase_identifier");
		Element currentNode= (Element) mainList.item(0);		
		// The identifier was just set, so the first MRBase_identifier holds the new title.
		MRAugmentorUtil.initializeLangNames( element, currentNode.getAttribute ( "value"), true);

		return title;
	}
	else
		return super.generateUniqueName (augmentor, root, element);
}

/*
 * Gets a list of all descoped tree elements.
 */
protected Vector getMemberDescopedTypes(Element descopedElement) {
	return getMemberDescopedTypes(descopedElement, "MRTypeMember");
}

// MRElement names are checked by the augmentor utility; MRCompound names
// are checked against the MRCompound references inside the MRTypeMember
// wrappers of the root.

public boolean hasDuplicateName (IModelAugmentor augmentor, Element root,
								 String elementName, String nameValue)
{
	// Check if the name is unique in the namespace of elements which are
	// children of the specified root element.
	// Returns true if another element with this name exists
	if (elementName.equals ("MRElement")) {
		return MRAugmentorUtil.hasDuplicateName (
									augmentor, root,
									elementName, nameValue);
	} else if (elementName.equals("MRCompound")) {
	
		// A null name is never a duplicate.
		if (nameValue == null)
			return false;
		
		if (ToolsModelUtil.isReference(root))
			root = augmentor.resolveReference (root);
	
		ElementVector list = new ElementVector (3, 5);
		
		// Only the first MRCompoundRef in each wrapper is collected, which matches the
		// one-reference-per-wrapper layout.
		NodeList refList = root.getElementsByTagName ("MRTypeMember");

		Element tempElem = null;
		NodeList temp = null;
		
		for (int index = 0; index < refList.getLength (); index++) {
			tempElem = (Element) refList.item (index);
			
			temp= tempElem.getElementsByTagName( "MRCompoundRef");
			if (temp.getLength () > 0)
				list.append( (Element) temp.item(0));
		}
		return augmentor.isNameInList (list, elementName, nameValue);
	}
	return super.hasDuplicateName (augmentor, root, elementName, nameValue);
}

public boolean isDuplicate (IModelAugmentor augmentor, 
							Element container, Element newNode)
{
	String [] strElements =
	{"MRElementRef",
     "MRCompoundRef",
     "MRSimpleRef"
	};

	String [] strModels =
	{"MRElement",
     "MRCompound",
     "MRSimple"
	};

	// If we need to add a MRTypeMember node, instead check if its 
	// corresponding child node is a duplicate. 

	if (newNode.getNodeName ().equals ("MRTypeMember")) {
		NodeList aRef = null;
		for (int index = 0; index < strElements.length; index++) {
			aRef = newNode.getElementsByTagName (strElements [index]);
			if (aRef.getLength () > 0)
				return isDuplicate (augmentor, container, 
								   (Element) aRef.item (0));
		}
	}

	// The index stops at the first kind whose reference name or model name matches the new node,
	// so strElements and strModels must stay in the same order. Index 1, for example, pairs
	// MRCompoundRef with MRCompound.
	int index = 0;
	while (index < strElements.length &&
		   !newNode.getNodeName().equals(strElements[index]) &&
		   !newNode.getNodeName().equals(strModels[index]))  
		++index;

	// Neither a reference nor a model of the three kinds, so the generic duplicate rule applies.
	if (index >= strElements.length)
		return augmentor.isDuplicate (container, newNode, this);

	String newStrpath;
	
	// If the source used was a model, get the xlink of the reference
	// that needs to be created.

	if (newNode.getNodeName().equals(strElements[index]))
		newStrpath = (new XLink 
						(newNode.getAttribute ("href"))).toAttribute ();
	else
		newStrpath = (new XLink (newNode, 
				   augmentor.isUsingWorkspaceRepository ())).toAttribute ();

	// Resolve the reference if it is a reference to the parent type.

	if (ToolsModelUtil.isReference (container))
		container = augmentor.resolveReference (container);

	// If the container is a MRCompound, check if the composition has been
	// set to sequence. If so, let it go because we can have a duplicate

	if (container.getTagName ().equals ("MRCompound")) {
		NodeList aList = container.getElementsByTagName (
												"MRCompound_typeComposition");
		if (aList.getLength () > 0) {
			String tcVal = ((Element) aList.item (0)).getAttribute ("value");
			if (tcVal.equals ("sequence"))
				return false;
		}
	}
	
	NodeList aRef = null;
	Element tempElem = null;
	// The scan runs over every MRTypeMember below the container, nested ones included, and only
	// looks at references of the same kind as the new node (the index found above). Two references
	// match when their hrefs normalise to the same XLink attribute string.
	NodeList refList = container.getElementsByTagName ("MRTypeMember");
	String oldStrPath = null;
	for (int jndex = 0; jndex < refList.getLength (); ++jndex) {
		tempElem = (Element) refList.item (jndex);
		aRef = tempElem.getElementsByTagName (strElements [index]);
		if (aRef.getLength() > 0) {
			Element refElem = (Element) aRef.item (0);
			oldStrPath = (new XLink 
							(refElem.getAttribute ("href"))).toAttribute ();
			if (newStrpath.equals (oldStrPath))
				return true;
		}
	}
	return false;
}

public boolean isInsertable (IModelAugmentor augmentor, 
							 Element container, String name)
{

    // Check if a child with the given name is insertable in container.
	// Returns true if the insertion of childname is valid

	if (name.equals ("MRElementRef") || name.equals ("MRCompoundRef") ||
		name.equals ("MRSimpleRef")) {
		return true;
	}

    return augmentor.isInsertable (container, name, this);
}

// If a MRElement is being added through the Object Chooser and the container
// has a MRCompoundComposition of type simpleUnorderedSet, the element must be
// of a simple type - or throw an exception and not allow the selection
// Also, if the MRCompoundComposition is of type empty, only allow the
// selection when the MRCompoundContent is not set to closed

public void prepareToAdd (IModelAugmentor augmentor, Element container, 
						  Element newElem)
{    
	
    ModelMessages messages = ModelMessages.getInstance ();
    
	// Throw an exception if we attempt to add a de-scoped tree element
	if (MRModelUtil.isDescopedElement(augmentor, newElem))
    {
	   String msg = messages.getString ("BIP0603", 
										augmentor.getElementDisplayName (newElem));
  		
       throw new ToolsModelException (msg);
    }
    

	if (ToolsModelUtil.isReference(container))
		container = augmentor.resolveReference (container);

	String newName = newElem.getNodeName ();
	if (newName.equals ("MRElementRef") || newName.equals ("MRElement")) {
		// If the container element is a reference, it must be resolvable
		if (container.getOwnerDocument () == null) {
			String exceptionMessage =
				messages.getString ("C3ML0016",
				                    getElementDisplayName(augmentor, container));
			throw new ToolsModelException (exceptionMessage);
		}

		if (container.getNodeName ().equals ("MRCompound")) {

			NodeList aList = container.getElementsByTagName (
													"MRCompound_typeComposition");
			
			if (aList.getLength () > 0) {
				String compVal = ((Element) aList.item (0)).getAttribute ("value");
				// In a simpleUnorderedSet a member must contain an MRSimpleRef, meaning it has a
				// simple type.
				if (compVal.equals ("simpleUnorderedSet")) {
					Element temp = newElem;
					if (ToolsModelUtil.isReference(newElem))
						temp = 
							augmentor.resolveReference (newElem);
					NodeList tList = 
						    temp.getElementsByTagName ("MRSimpleRef");
					if (tList.getLength () <= 0) {
						String exceptionMessage =
							messages.getString (
								"BIP0638",
								getElementDisplayName(augmentor, container));
						throw new ToolsModelException (exceptionMessage);
					}
				}
				else if (compVal.equals ("empty")) {
				    aList = container.getElementsByTagName (
														"MRCompound_typeContent");
					if (aList.getLength () > 0) {
						String contVal = ((Element) aList.item (0)).getAttribute ("value");
						if (contVal.equals ("closed")) {
							String exceptionMessage =
								messages.getString (
									"BIP0639",
									getElementDisplayName(augmentor, container));
							throw new ToolsModelException (exceptionMessage);
						}
					}
				}
			}
		}
	}
	super.prepareToAdd (augmentor, container, newElem);
}


protected void resetMemberDescopedTypes(Element descopedElement, Vector problemList) {
	resetMemberDescopedTypes(descopedElement,problemList,"MRTypeMember");
}


// For string members with physical type 8 and no length set, take the
// length from the maximum length of the element's MRLengthRef.

private void setLengthValue (IModelAugmentor augmentor, Element record)
{
    Element anElement = record;
	if (ToolsModelUtil.isReference(anElement) && 
	    !augmentor.isReferenceStale (anElement))
		anElement = augmentor.resolveReference (anElement);

	NodeList childList = anElement.getElementsByTagName ("MRTypeMember");
	Element aChild = null;
	NodeList elemList = null;
	Element simple = null;

	// Every MRTypeMember below the record is visited, including those in nested structures. Only
	// wrappers that contain an MRElementRef take part.
	for (int index = 0; index < childList.getLength (); ++index) {
		aChild = (Element) childList.item (index);
		elemList = aChild.getElementsByTagName ("MRElementRef");
		if (elemList.getLength () > 0) {
			anElement = 
				augmentor.resolveReference (
									(Element) elemList.item (0));
			simple = MRModelUtil.getTypeRef (anElement);
			// Stale type references are skipped, so members whose simple type cannot be resolved
			// keep their current length.
			if (!augmentor.isReferenceStale (simple)) {
				simple = augmentor.resolveReference (simple);
				if (simple != null &&
				    simple.getNodeName ().equals ("MRSimple")) {
					elemList = simple.getElementsByTagName ("MRSimple_logicalType");
					if (elemList.getLength () > 0) {
						Element logical = (Element) elemList.item (0);
						String aLogical = logical.getAttribute ("value");
						// Only logical type "2" members are considered here. addMRElementNode uses
						// the same value to call initCWFStringLength.
						if (aLogical.equals ("2")) {
							// String Type
   	        				Element simpleAttGrp = 
								MRPluginUtil.getAttributeGroup (aChild, 
														"Custom Wire Format");
        					Element lengthNode = 
								MRAugmentorUtil.getAttribute (simpleAttGrp, 
																"Length");
							Element lengthRefNode = 
								MRAugmentorUtil.getAttribute (simpleAttGrp, 
															"Length Reference");
							Element physicalType = 
								MRAugmentorUtil.getAttribute (simpleAttGrp, 
																"Physical Type");
							
							if (physicalType != null &&
					    	    lengthNode != null &&
					            lengthRefNode != null) {
								String physType = 
									physicalType.getAttribute ("value");
								String lengthValue = 
									lengthNode.getAttribute ("value");
								String lengthRefVal = 
									lengthRefNode.getAttribute ("value");
							
								// The length is filled only when the physical type is 8 and both
								// Length and Length Reference are empty, so a value the user set
								// is never overwritten. When the MRLengthRef is stale, Length is
								// written back as the empty string.
								if (physType.equals ("8") &&
									lengthValue.equals ("") &&
									lengthRefVal.equals ("")) {
									lengthValue = "";
		
									NodeList refList =
									    anElement.getElementsByTagName (
																"MRLengthRef");
									if (refList.getLength () > 0) {
	    								Element child = 
											(Element) refList.item (0);
										if (!augmentor.isReferenceStale (child)) {
   											child = 
											     augmentor.resolveReference (child);
	                						// This takes the first MRLength_maxLength under the
	                						// resolved length reference. A missing one makes
	                						// item(0) null and this line throws.
	                						lengthValue =
												((Element) child.getElementsByTagName ("MRLength_maxLength").item(0)).getAttribute ("value");
										}
	        							MRAugmentorUtil.setAttrValue (simpleAttGrp, 
														"Length", lengthValue);
	        						}
								}
							}
						}
					}
				}
			}
		}
	}
}


/**
 * Method to handle any call from a SmartAction - this may be 
 * that the node is being copied (through Object Chooser/Browser) 
 * or reordered (through drag and drop / through Object Chooser/Browser).
 * 
 * @param augmentor
 *		An instance of the model augmentor.
 * 
 * @param src
 *		The element/node on which the actions need to be performed. 
 * 
 * @param context
 *		The parent in which the action has to be performed.
 * 
 * @param data
 *		The data supplied with the action.
 *
 */

public void smartAction (IModelAugmentor augmentor, Element src, 
                         Element context, Object data)
{			 
	Element [] copiedElements;
	
	try {
		// Quick message data creates field references and, if required, a parent message.
		MRQuickMessageData messageData= (MRQuickMessageData) data;
		if ( messageData != null) {
		
			/*
			 * Now create all the field references from the quick message data.
			 */
		    MRAugmentorUtil.createFieldRefs(augmentor, context, messageData);


			if (messageData.isMsgRequired() )	{ 
				// create MRMessage to contain this CWF node
				createParentMessage( augmentor, context, src, messageData.getToolName());
			}
		}
	}
	catch (ClassCastException ce) {
	
		// If the data is not MRQuickMessageData it is read as an array of copied elements and
		// treated as a move. Data of any other type is ignored here. The model's smartAction runs
		// in every case.
		try {
			copiedElements = (Element []) data;
		
			// The node has been copied. Reorder them in the specified order.
		
			// Interpret this as a move and reorder the moved elements to the drop location
			((IDevelopmentModel) augmentor).reorderNode (context, copiedElements,
												"MRTypeMember", this);
		}
		catch (ClassCastException ce1) { }
	}

	// Delegate to the model's smartAction
	augmentor.smartAction (src, context, data, this);
}

}
