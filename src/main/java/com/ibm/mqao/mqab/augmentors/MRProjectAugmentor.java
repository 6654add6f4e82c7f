package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.TagNamesBundle;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.model.XLink;
import com.ibm.mqao.mqab.model.DevelopmentModel;
import com.ibm.mqao.mqab.model.IAppMessageKey;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * @see IModelAugmentor
 */
public class MRProjectAugmentor extends MRBaseAugmentor
		implements
			IAppMessageKey
{

	//------------------------------------------------------------------------------
	//    FIELDS
	//------------------------------------------------------------------------------

	/**
	 * This field contains copyright information
	 */
	private static final String copyright = "Licensed Material - Property of IBM \n"
			+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * This field contains the values of MR elements that can be added
	 * in the Work Model of a MR Project model
	 */
	private String[] insertableNodes = {"MRElementRef", "MRCompoundRef",
			"MRSimpleRef", "MRContextTagRef", "MRMessageCategoryRef",
			"MRMessageRef", "MRTransactionCategoryRef", "MRTransactionRef",
			"MRValidValueRef", "MRLengthRef"};

	/**
	 * This field contains the names of MR elements
	 */
	private String[] MRNodes = {"MRLength", "MRValidValue", "MRElement",
			"MRCompound", "MRMessage", "MRContextTag", "MRMessageCategory",
			"MRTransaction", "MRTransactionCategory"};

	/**
	 * Creates a new MRProjectAugmentor.
	 */
	public MRProjectAugmentor()
	{
		super();
	}
	/**
	 * Adds the specified entity to the given model. The element passed in
	 * this method can be handled prior to be added.
	 *
	 * @param parent The model root
	 * @param entity Element containing the entity's information.
	 */
	public void addEntity(IModelAugmentor augmentor, Element parent, Element entity)
	{
		//Set the level type to uneditable
		NodeList levelCollection = entity.getElementsByTagName("MRProject_level");
		// Only the first MRProject_level descendant is marked as Uneditable; any later matches are
		// left as they are.
		if (levelCollection.getLength() > 0)
			((Element) levelCollection.item(0)).setAttribute("type", "Uneditable");
		
		//Set the type of the MRProject_BaseProjectRef and the baseMode of the root entity
		NodeList baseProjectCollection = entity.getElementsByTagName("MRProject_BaseProjectRef");
		if (baseProjectCollection.getLength() > 0)
		{
			Element baseProject = (Element) baseProjectCollection.item(0);
			// The literal text "null" in href marks a project that has no base project; createNode
			// writes that same value, so the comparison is with the string, not with a Java null.
			if (baseProject.getAttribute("href").equals("null"))
				entity.removeChild(baseProject);
			else
			{
				//Set the type of the base project reference
				baseProject.setAttribute("type", "MRProject");
				
				//Set the baseMode of the root entity
				entity.setAttribute("baseMode", "true");
			}
		}
		
		//Call the super class' method
		super.addEntity(augmentor, parent, entity);
		
		//Add MRSimple types to the model if required
		addMRSimples(augmentor, entity);
	}
	
	/**
	 * Seeds the first MRTypeCollection with the five primitive MRSimple types (STRING, INTEGER,
	 * FLOAT, BOOLEAN, BINARY), then empties that collection's children.
	 */
	protected void addMRSimples(IModelAugmentor augmentor, Element entity)
	{
		//Add MRSimple Nodes in the MRTypes collection in the model
		//Get the MRTypeCollection
		NodeList typeCollection = entity.getElementsByTagName("MRTypeCollection");
		Document root = entity.getOwnerDocument();

		// The cast a few lines below relies on this check.
		if (root != null && typeCollection.getLength() > 0 && typeCollection.item(0).getNodeType() == Node.ELEMENT_NODE)
		{
			// allocate a place for newly created elements
			ElementVector newElements = new ElementVector();
		
			Element modelTypeCollection = (Element) typeCollection.item(0);
			
			//Create new MRSimple Nodes and add them to the MRSimpleCollection
			Element simpleString = augmentor.createEntity(modelTypeCollection, "MRSimple");
			modifyMRSimple(augmentor, root, simpleString, "STRING");				
			augmentor.add(modelTypeCollection, simpleString);
			newElements.add(simpleString);

			Element simpleInteger = augmentor.createEntity(modelTypeCollection, "MRSimple");
			modifyMRSimple(augmentor, root, simpleInteger, "INTEGER");				
			augmentor.add(modelTypeCollection, simpleInteger);
			newElements.add(simpleInteger);
			
			Element simpleFloat = augmentor.createEntity(modelTypeCollection, "MRSimple");
			modifyMRSimple(augmentor, root, simpleFloat, "FLOAT");				
			augmentor.add(modelTypeCollection, simpleFloat);
			newElements.add(simpleFloat);
			
			Element simpleBoolean = augmentor.createEntity(modelTypeCollection, "MRSimple");
			modifyMRSimple(augmentor, root, simpleBoolean, "BOOLEAN");				
			augmentor.add(modelTypeCollection, simpleBoolean);
			newElements.add(simpleBoolean);

			Element simpleBinary = augmentor.createEntity(modelTypeCollection, "MRSimple");
			modifyMRSimple(augmentor, root, simpleBinary, "BINARY");				
			augmentor.add(modelTypeCollection, simpleBinary);
			newElements.add(simpleBinary);

			// perform check in of new elements
			augmentor.checkin(newElements);
			
			//Remove references to the system types
			NodeList sysTypeCollection = modelTypeCollection.getChildNodes();
			// The length is captured before the loop because the live NodeList shrinks by one on
			// every removal; re-reading it each pass would stop after about half the children.
			int sysTypeCollectionLength = sysTypeCollection.getLength();
			for (int i = 0; i < sysTypeCollectionLength; i++)
				modelTypeCollection.removeChild((Element)sysTypeCollection.item(0)); 
		}
	}

	/**
	 * Adds this entity to given collection
	 *
	 * @param target the collection entity where the new element will be inserted
	 * @param element Element containing the entity's information.
	 */
	public void addNode(IModelAugmentor augmentor, Element target, Element element)
	{
		// use the parent if the target is a reference
		if (ToolsModelUtil.isReference(target))
			target = (Element) target.getParentNode();
		String parentCollectionName = null;
		NodeList nodes = null;

		// determine if inserting to a collection
		parentCollectionName = MRAugmentorUtil.getParentCollectionName(element.getNodeName());
		if (parentCollectionName != null)
		{
			Element collection = null;

			// get 1st collection 
			nodes = target.getElementsByTagName(parentCollectionName);

			if (nodes.getLength() <= 0)
			{
				// create the collection
				collection = augmentor.create(target, parentCollectionName);
				
				// set colection path attributes of the collection
				collection.setAttribute("collectionPath", "MRM/" + target.getAttribute("xmi.uuid"));
				
				// add the collection to the target
				augmentor.add(target, collection);
			}
			else
				collection = (Element) nodes.item(0);

			// The element always goes into the first matching collection. If none exists yet, one
			// is created with collectionPath "MRM/" + the target's xmi.uuid.
			augmentor.add(collection, element);
		}
		else
		{
			// Elements that have no parent collection name fall through to the default insertion
			// in the super class.
			super.addNode(augmentor, target, element);
		}
	}
	/**
	 * Checks in the entity. This checkinEntity is specific to Message Repository.
	 * It manages references and translated strings
	 */
	public void checkinEntity(IModelAugmentor augmentor, Element element)
	{
		// Check in the entity
		augmentor.checkinEntity(element, this);

		// the entity could be a reference
		Element entityStruc = element;
		// After checkin the tag name is tested on the resolved entity, not on the reference.
		if (ToolsModelUtil.isReference(element))
			entityStruc = augmentor.resolveReference(element);

		// update the wrkProperties attributes specific to the MRProject entity after the checkin
		if (entityStruc.getTagName().equals("MRProject"))
		{
			MRAugmentorUtil.updateMRWksProject(augmentor, entityStruc);
		}
	}
	/**
	 * Checks out the entity. This checkoutEntity is specific to Message Repository.
	 * It manages references and translated strings
	 */
	public Element checkoutEntity(IModelAugmentor augmentor, Element element)
	{
		Element entityStruc = augmentor.checkoutEntity(element, this);

		// update the wrkProperties attributes specific to the MRProject entity after the checkout
		if (entityStruc.getTagName().equals("MRProject"))
		{
			MRAugmentorUtil.updateMRWksProject(augmentor, entityStruc);
		}
		return entityStruc;	
	}
	/**
	 * Clones the entity. This clone is specific to Message Repository.
	 * It manages references and translated strings
	 */
	public Element cloneEntity(IModelAugmentor augmentor, Element target, Element element)
	{
		return augmentor.cloneEntity(target, element, this);	
	}
	/**
	 * allocates a new entity
	 */
	public Element createEntity(IModelAugmentor augmentor, Element parent, String entityTagName)
	{
		Element newEntity = super.createEntity(augmentor, parent, entityTagName);

		// set colection path attributes  of the collection
		newEntity.setAttribute("collectionPath", parent.getAttribute("collectionPath"));
		return newEntity;
	}
	/**
	 * Creates the p_as_metadata subsection. This method returns null if the
	 * entity has no owner document
	 */
	public Element createMetadata(IModelAugmentor augmentor, Element entity)
	{
		Element accessNode = null;
		Document root = entity.getOwnerDocument();
		
		
		if (root != null)
		{
			// Returns null when the entity has no owner document; callers must allow for this.
			accessNode = root.createElement("D:MetaData");
			
			//Set finalized expose Attribute
			NodeList finalizedCollection = entity.getElementsByTagName("MRProject_finalized");
			if (finalizedCollection.getLength() > 0)
			{
				Element finalized = (Element) finalizedCollection.item(0);
				
				//Get Value 
				String value = finalized.getAttribute("value");
				// DOM getAttribute returns "" rather than null for a missing attribute, so an
				// absent value is still copied across as an empty string.
				if (value != null)
					//Set expose attribute
					accessNode.setAttribute("finalized", value);
			}
			
			//Set identifier expose Attribute
			NodeList identifierCollection = entity.getElementsByTagName("MRProject_identifier");
			if (identifierCollection.getLength() > 0)
			{
				Element finalized = (Element) identifierCollection.item(0);
				
				//Get Value 
				String value = finalized.getAttribute("value");
				if (value != null)
					//Set expose attribute
					accessNode.setAttribute("identifier", value);
			}
		}
		return accessNode;
	}
	/**
	 * Allocates a new element of type elementTagName and sets 
	 * up the element as a valid tagName element of the model.
	 */
	public Element createNode(IModelAugmentor augmentor, Document root, String elementTagName)
	{
		Element newElement = super.createNode(augmentor, root, elementTagName);

		// xmi.id is set to empty for a new project; only xmi.uuid takes part in the collection
		// path.
		newElement.setAttribute("xmi.id", "");
		//Create the collection path. This collection path is used to link collection
		//to the MRProject element
		StringBuffer tempPath = new StringBuffer("MRM/");
		tempPath.append(newElement.getAttribute("xmi.uuid"));
		String collectionPath = tempPath.toString();

		// The returned instance is not used here.
		TagNamesBundle.getInstance();

		//Create the MRProject_level child of the element
		Element levelElement = augmentor.createNode(root, "MRProject_level");
	
		levelElement.setAttribute("type", "MRProjectLevel");
		// A new project starts at level 1 and is not finalized. prepareToAdd refuses to add a
		// project whose base project still has finalized set to "false".
		levelElement.setAttribute("value", "1");
		levelElement.setAttribute("valueMandatory","true");
		newElement.appendChild(levelElement);

		//Create the MRProject_finalized child of the element
		Element finalized = augmentor.createNode(root, "MRProject_finalized");
	
		finalized.setAttribute("value", "false");
		newElement.appendChild(finalized);
		
		// add attributes group
		Element attGrp = MRAugmentorUtil.createCExtractorAttGrp(augmentor, root, elementTagName);

		newElement.appendChild(attGrp);
		
		attGrp = MRAugmentorUtil.createCobolExtractorAttGrp(augmentor, root, elementTagName);

		newElement.appendChild(attGrp);

		attGrp = MRAugmentorUtil.createXMLAttGrp(augmentor, root, elementTagName);

		newElement.appendChild(attGrp);

		attGrp = MRAugmentorUtil.createCWFProjectAttGrp(augmentor, root);

		newElement.appendChild(attGrp);
		
		attGrp = MRAugmentorUtil.createRunTimeAttGrp(augmentor, root, elementTagName);

		newElement.appendChild(attGrp);			

		//Create the MRProject_freezeTimestamp child for the element
		Element freezeTime = augmentor.createNode(root, "MRProject_freezeTimestamp");
		newElement.appendChild(freezeTime);
	
		//Create the MRCategoryCollection child of the element
		Element categoryCollection = augmentor.createNode(root, "MRCategoryCollection");
	
		categoryCollection.setAttribute("collectionPath", collectionPath);
		newElement.appendChild(categoryCollection);	
		
		//Create the MRContextTagCollection child of the element
		Element contextTagCollection = augmentor.createNode(root, "MRContextTagCollection");
		contextTagCollection.setAttribute("collectionPath", collectionPath);
		newElement.appendChild(contextTagCollection);
	
		//Create the MRElementCollection child of the element
		Element elementCollection = augmentor.createNode(root, "MRElementCollection");
	
		elementCollection.setAttribute("collectionPath", collectionPath);
		newElement.appendChild(elementCollection);

		//Create the MRLengthCollection child of the element
		Element lengthCollection = augmentor.createNode(root, "MRLengthCollection");
		lengthCollection.setAttribute("collectionPath", collectionPath);
		newElement.appendChild(lengthCollection);

		//Create the MRMessageCollection child of the element
		Element messageCollection = augmentor.createNode(root, "MRMessageCollection");
	
		messageCollection.setAttribute("collectionPath", collectionPath);
		newElement.appendChild(messageCollection);

		//Create the MRProject_BaseProjectRef child of the element
		Element baseProjectRef = augmentor.createNode(root, "MRProject_BaseProjectRef");
		baseProjectRef.setAttribute("type", "MRProjectSelect");
		// The text "null" marks a base reference that has not been set; addEntity and prepareToAdd
		// both test for this same string.
		baseProjectRef.setAttribute("href", "null");
		String title = augmentor.getTranslatedString(newElement, "null");
		baseProjectRef.setAttribute("title", title);
		newElement.appendChild(baseProjectRef);

		//Create the MRTransactionCollection child of the element
		Element transactionCollection = augmentor.createNode(root, "MRTransactionCollection");
	
		transactionCollection.setAttribute("collectionPath", collectionPath);
		newElement.appendChild(transactionCollection);

		//Create the MRTypeCollection child of the element
		Element typeCollection = augmentor.createNode(root, "MRTypeCollection");
	
		typeCollection.setAttribute("collectionPath", collectionPath);
		newElement.appendChild(typeCollection);

		//Create the MRValidValueCollection child of the element
		Element validValueCollection = augmentor.createNode(root, "MRValidValueCollection");
	
		validValueCollection.setAttribute("collectionPath", collectionPath);
		newElement.appendChild(validValueCollection);
		
		return newElement;
	}
	/**
	 * Creates simple attributes groups that are specific for this entity
	 *
	 * @param root 			Element Document
	 * @param newElement	a new element
	 * @param defaultLabel	the default label
	 */
	 protected void createSimpleAttrGroups(IModelAugmentor augmentor,
	 Document root, Element newElement, String defaultLabel)
	 {
	 	//Create the identifier of the element
	 	NodeList listBase = newElement.getElementsByTagName("MRBase_identifier");
	 	// The C and COBOL name groups go in only when an MRBase_identifier element exists, and
	 	// they are inserted before it so they sit ahead of the identifier.
	 	if (listBase.getLength() > 0 && listBase.item(0).getNodeType() == Node.ELEMENT_NODE)
	 	{
	 		Element idNode = (Element) listBase.item(0);

	 		// add a new attribute group for C language for this entity
	 		Element cUtilsElt = augmentor.createNode(root, "AttributeGroup");

	 		cUtilsElt.setAttribute("xmi.label", "C Language");

	 		// add attributes 
	 		Element commonAttr = augmentor.createNode(root, "Attribute");

	 		commonAttr.setAttribute("type", "string");
	 		commonAttr.setAttribute("value", defaultLabel);
	 		commonAttr.setAttribute("xmi.label",  "C Language Name");
	 		commonAttr.setAttribute("valueMandatory", "true");
	 		commonAttr.setAttribute("encoded", "false");
	 		commonAttr.setAttribute("xmi.uuid", "");
	 		cUtilsElt.appendChild(commonAttr);
	 		newElement.insertBefore(cUtilsElt, idNode);

	 		// add a new attribute group for COBOL language for this entity
	 		Element cobolUtilsElt = augmentor.createNode(root, "AttributeGroup");

	 		cobolUtilsElt.setAttribute("xmi.label", "COBOL Language");

	 		// add attributes 
	 		commonAttr = augmentor.createNode(root, "Attribute");

	 		commonAttr.setAttribute("type", "string");
	 		commonAttr.setAttribute("value", defaultLabel);
	 		commonAttr.setAttribute("xmi.label",  "COBOL Language Name");
	 		commonAttr.setAttribute("valueMandatory", "true");
	 		commonAttr.setAttribute("encoded", "false");
	 		commonAttr.setAttribute("xmi.uuid", "");
	 		cobolUtilsElt.appendChild(commonAttr);
	 		newElement.insertBefore(cobolUtilsElt, idNode);
	 	}
	 }

	/**
	 * Deletes the specified entity from a given model. The enlighter
	 * deletes also the references to this entity
	 *
	 * @param target Element containing the entity's information.
	 */
	public void deleteEntity(IModelAugmentor augmentor, Element target)
	{
		
		// first delete the node itself
		augmentor.deleteEntity(target, this);
		
		// then delete all its references and varios elements located in same bucket		
		deleteMRReferences(augmentor, target);
	}

	/**
	 * Deletes all references and elements that are located in same collection
	 *
	 * @param target the deleted entity
	 */
	private void deleteMRReferences(IModelAugmentor augmentor, Element target)
	{
		int i = 0;
		int j = 0;
		String xmiUUID = null;
		Element node;
		ElementVector refElems;
		Element elt;

		// ElementVector(3, 5) is built the same way in each query below.
		ElementVector elems = new ElementVector(3, 5);

		// The deleted entity's ID is the key used to find its bucket paths, which have the form
		// "MRM/<id>/<node name>".
		xmiUUID = new XLink(target, false).getID();

		// perform a forward search of all references
		for (i = 0; i < MRNodes.length; i++)
		{
			refElems = augmentor.getNewDocReferences(MRNodes[i]);
			for (j = 0; j < refElems.getLength(); j = j + 1)
				elems.append(refElems.item(j));
		}

		// filter the result of the query which contains all existing references to the target element
		// with Name
		String targetCollectionPath =
			target.getAttribute("collectionPath") + "/" + target.getAttribute("xmi.uuid");
		for (i = 0; i < elems.getLength(); i++)
		{
			node = elems.item(i);
			elt = node;

			// the node could be a reference
			if (ToolsModelUtil.isReference(node))
				elt = augmentor.resolveReference(node);
			// References are resolved first so that the path is compared on the referenced entity
			// itself.
			if (elt.getAttribute("collectionPath").equals(targetCollectionPath))
				// delete the node itself
				augmentor.deleteEntity(elt);
		}

		// delete all elements that are located in same bucket 

		// perform a forward search of all MR elements that are located in same bucket
		//		
		elems = new ElementVector(3, 5);
		for (i = 0; i < MRNodes.length; i++)
		{
			refElems =
				augmentor.getLocalDocReferences("MRM/" + xmiUUID + "/" + MRNodes[i], MRNodes[i]);
			for (j = 0; j < refElems.getLength(); j = j + 1)
				elems.append(refElems.item(j));
		}

		// delete all elements that are located in same bucket
		for (i = 0; i < elems.getLength(); i++)
		{
			node = elems.item(i);
			elt = node;

			// the node could be a reference
			if (ToolsModelUtil.isReference(node))
				elt = augmentor.resolveReference(node);
			augmentor.deleteEntity(elt);
		}
	}

	/**
	 * Deletes the specified entity from a given element.
	 *
	 * @param target Element containing the entity's information.
	 */
	public void deleteNode(IModelAugmentor augmentor, Element target)
	{
		// first remove stale references it they exist
		removeStaleMRReferences(augmentor, target);

		// then delete the parent node				
		Element collection = (Element) target.getParentNode();
		augmentor.delete(collection);
	}
	/**
	 * Generates a unique name out of field 0 for added element to the
	 * specific target
	 *
	 * @param target the target node where the new element is going to be added
	 * @param element to check if name is valid
	 */
	public String generateUniqueName(IModelAugmentor augmentor, Element target, Element element)
	{
		// use the parent if the target is a reference
		if (ToolsModelUtil.isReference(target))
			target = (Element) target.getParentNode();
		String parentCollectionName = null;
		String elementLabel = null;
		NodeList nodes = null;
		String elementType = element.getTagName();

		if (!ToolsModelUtil.isReference(element))
			elementType = augmentor.getReferenceFromEntity(elementType);

		elementLabel = element.getAttribute("xmi.label");

		// determine if inserting to a collection
		parentCollectionName = MRAugmentorUtil.getParentCollectionName(elementType);
		if (parentCollectionName != null)
		{
			// resolve reference if required
			if (ToolsModelUtil.isReference(target))
				target = augmentor.resolveReference(target);

			// get 1st collection 
			nodes = target.getElementsByTagName(parentCollectionName);

			if (nodes.getLength() > 0)
				target = (Element) nodes.item(0);
		}

		// generate the unique name
		String uniqueName = augmentor.generateUniqueName(target, element, this);

		// set the identifier field, to be away from any problem
		MRAugmentorUtil.setIdentifier(element, uniqueName);
		MRAugmentorUtil.initializeLangNames(element,
			((Element) element.getElementsByTagName("MRBase_identifier").item(0)).getAttribute(
			"value"),
			true);
		
		return uniqueName;
	}

	/**
	 * Verifies if the child <code>element</code> identifier already exists in
	 * the <code>target</code>.
	 *
	 * @param target Specified <code>element</code> child is checked with this 
	 * 	<code> target</code> for duplicate identifier. This <code>target</code> element
	 * 	shall correspond to the collection where the <code>element</code> is be added.
	 * @param elementName well know element name of the <code>element</code>
	 * @param id identifier of the <code>element</code>
	 */
	public boolean hasDuplicateName(IModelAugmentor augmentor, Element target, String elementName, String id)
	{
		// use the parent if the target is a reference
		if (ToolsModelUtil.isReference(target))
			target = (Element) target.getParentNode();
		String parentCollectionName = null;
		String elementType = null;
		NodeList nodes = null;

		// determine if inserting to a collection
		elementType = augmentor.getReferenceFromEntity(elementName);

		parentCollectionName = MRAugmentorUtil.getParentCollectionName(elementType);
		if (parentCollectionName != null)
		{
			// resolve reference if required
			if (ToolsModelUtil.isReference(target))
				target = augmentor.resolveReference(target);

			// get 1st collection 
			nodes = target.getElementsByTagName(parentCollectionName);

			// Duplicates are checked inside the first collection when one exists; otherwise the
			// check falls back to the target itself.
			if (nodes.getLength() > 0)
				return augmentor.hasDuplicateName(
					(Element) nodes.item(0),
					elementName,
					id);
		}

		// perform the unique name check
		return augmentor.hasDuplicateName(target, elementName, id, this);
	}

	/**
	 * Verifies if the child <code>element</code> exists in
	 * the <code>target</code>.
	 *
	 * @param target Specified <code>element</code> child is checked with this 
	 * 	<code> target</code> for duplicate. This <code>target</code> element
	 * 	shall correspond to the collection where the <code>element</code> is be added.
	 * @param element the given element to check
	 */
	public boolean isDuplicate(IModelAugmentor augmentor, Element target, Element element)
	{
		// use the parent if the target is a reference
		if (ToolsModelUtil.isReference(target))
			target = (Element) target.getParentNode();
		String parentCollectionName = null;
		String elementType = null;
		NodeList nodes = null;

		// determine if inserting to a collection
		elementType = element.getNodeName();

		parentCollectionName = MRAugmentorUtil.getParentCollectionName(elementType);
		if (parentCollectionName != null)
		{
			// resolve reference if required
			if (ToolsModelUtil.isReference(target))
				target = augmentor.resolveReference(target);

			// get 1st collection 
			nodes = target.getElementsByTagName(parentCollectionName);

			if (nodes.getLength() > 0)
				return augmentor.isDuplicate((Element) nodes.item(0), element);
		}

		// perform the unique name check
		return augmentor.isDuplicate(target, element, this);
	}

	/**
	 * Returns true if the element is insertable in the given target
	 * 
	 * @param target the target node in model
	 * @param eltName name of the element to verify
	 * @return returns true if the node can be inserted otherwise false
	 */
	public boolean isInsertable(IModelAugmentor augmentor, Element target, String eltName)
	{
		for (int i = 0; i < insertableNodes.length; i++)
		{
			// The listed reference tags are always accepted, and the super class is never asked
			// about them.
			if (eltName.equals(insertableNodes[i]))
				return true;
		}
		return super.isInsertable(augmentor, target, eltName);
	}
	/**
	 * lock the entity. This lockEntity is specific to Message Repository.
	 * It manages references and translated strings
	 */
	public Element lockEntity(IModelAugmentor augmentor, Element element)
	{		
		Element entityStruc = augmentor.lockEntity(element, this);

		// update the wrkProperties attributes specific to the MRProject entity after the lock
		if (entityStruc.getTagName().equals("MRProject"))
		{
			MRAugmentorUtil.updateMRWksProject(augmentor, entityStruc);
		}
		return entityStruc;
	}
	/**
	 * Modify some attributes of an MRSimple entity that is specific for every entity
	 *
	 * @param root Element Document
	 * @param newElement a new element
	 * @param type the string type of the element
	 */
	protected void modifyMRSimple(
		IModelAugmentor augmentor,
		Document root,
		Element newElement,
		String type)
	{
		// Each primitive type has fixed identifiers and flags; any type name that is not listed
		// falls through to the BINARY values.
		String xmiID, xmiUUID, stringAsValidValue, integerAsValidValue, logicalType, 
			lengthRequired, cTypeDefault;
		if (type.equals("STRING"))
		{
			xmiID = "50105";
			xmiUUID = "MRM-SIMPLETYPE-0000c3b9";
			stringAsValidValue = "true";
			integerAsValidValue = "false";
			logicalType = "2";
			lengthRequired = "true";
			cTypeDefault = "GOLD_CHAR";
		}
		else if (type.equals("INTEGER"))
		{
			xmiID = "50106";
			xmiUUID = "MRM-SIMPLETYPE-0000c3ba";
			stringAsValidValue = "false";
			integerAsValidValue = "true";
			logicalType = "4";
			lengthRequired = "false";
			cTypeDefault = "long";
		}
		else if (type.equals("FLOAT"))
		{
			xmiID = "50107";
			xmiUUID = "MRM-SIMPLETYPE-0000c3bb";
			stringAsValidValue = "true";
			integerAsValidValue = "false";
			logicalType = "6";
			lengthRequired = "false";
			cTypeDefault = "double";
		}
		else if (type.equals("BOOLEAN"))
		{
			xmiID = "50213";
			xmiUUID = "MRM-SIMPLETYPE-0000c425";
			stringAsValidValue = "false";
			integerAsValidValue = "false";
			logicalType = "12";
			lengthRequired = "false";
			cTypeDefault = "MTI_BOOL";
		}
		else /*BINARY*/
		{
			xmiID = "50109";
			xmiUUID = "MRM-SIMPLETYPE-0000c3bd";
			stringAsValidValue = "false";
			integerAsValidValue = "false";
			logicalType = "10";
			lengthRequired = "false";
			cTypeDefault = "BINARY_ITEM";
		}
		NodeList nodes;
		Element elt;

		//Set status attribute off the Node to external
		newElement.setAttribute("status", "external");
		
		newElement.setAttribute("xmi.id", xmiID);
		newElement.setAttribute("xmi.uuid", xmiUUID);
		newElement.setAttribute("xmi.label", type);
		newElement.setAttribute("isPrimitive", "true");
		newElement.setAttribute("definedProject", "NONE");
		newElement.setAttribute("lastModProject", "NONE");
		newElement.setAttribute("lengthRequired", lengthRequired);
		newElement.setAttribute("stringAsValidValue", stringAsValidValue);
		newElement.setAttribute("integerAsValidValue", integerAsValidValue);
		
		//Set the value of the MRSimple_logicalType child
		nodes = newElement.getElementsByTagName("MRSimple_logicalType");		
		if (nodes.getLength() > 0 && nodes.item(0).getNodeType() == Node.ELEMENT_NODE)
		{			
			elt = (Element) nodes.item(0);		
			elt.setAttribute("value", logicalType);
		}
 
		// The type's C default name becomes the default value for both the C and the COBOL name
		// attributes.
		createSimpleAttrGroups(augmentor, root, newElement, cTypeDefault);		
	}
	/**
	 * Validates an MRProject before it is added.
	 */
	public void prepareToAdd(IModelAugmentor augmentor, Element target, Element element)
	{
		NodeList levelCollection =
			element.getElementsByTagName("MRProject_level");
		
		//Check the base project referenced by the MRProject_BaseProjectRef
		NodeList baseProjectCollection = element.getElementsByTagName("MRProject_BaseProjectRef");
		if (baseProjectCollection.getLength() > 0)
		{
			Element baseProject = (Element) baseProjectCollection.item(0);
			// Only a real base reference is resolved. The check assumes the resolved project has
			// an MRProject_finalized child; without one, item(0) is null.
			if (!baseProject.getAttribute("href").equals("null"))
			{
				Element cwfProject = augmentor.resolveReference(baseProject);
				
				//If the base project is not finalized then refuse to add
				Element finalizedElement = (
							(Element) cwfProject.getElementsByTagName("MRProject_finalized")
									.item(0));
				String finalized = finalizedElement.getAttribute("value");
				// Adding fails with BIP0605 while the base project's finalized value is "false".
				if (finalized.equals("false"))
				{			
					ModelMessages errors = ModelMessages.getInstance();
					String message = errors.getString("BIP0605",
						augmentor.getElementDisplayName(cwfProject));
	
					throw new ToolsModelException(message);
				}
			}
		}
		
		ModelMessages errors = ModelMessages.getInstance();
		
		// resolve target if reference
		if (ToolsModelUtil.isReference(target))
			target = augmentor.resolveReference(target);

		// check if duplicate
		if (augmentor.isDuplicate(target, element))
		{
			// duplicate exists in the model, throw exception
			String message = errors.getString("C3ML0004", 
					augmentor.getElementDisplayName(element));
			throw new ToolsModelException(message);
		}

		Document document = target.getOwnerDocument();

		// check the document exists
		if (document == null)
		{
			String message = errors.getString("C3ML0016",
				augmentor.getElementDisplayName(target));
			throw new ToolsModelException(message);
		}

		if (document.getDocumentElement() == null)
		{
			// the document element is null, throw exception
			String message = errors.getString("C3ML0014", document.getNodeName());
			throw new ToolsModelException(message);
		}
	}
	/**
	 * Removes MR references that have been staled
	 *
	 * @param target Element containing the entity's information.
	 */
	private void removeStaleMRReferences(IModelAugmentor augmentor, Element target)
	{
		boolean refDocNotExists = false;
		IBaseModel baseModel = null;

		// verify that model is a base model
		if (augmentor instanceof IBaseModel)
		{
			baseModel = (IBaseModel) augmentor;
			
			// check first if the reference is stale
			if (baseModel.isReferenceStale(target))
				refDocNotExists = true;
			else
			{
				// check second if the reference exist to the datasource
				// check if the entity is new
				Element entity = baseModel.resolveReference(target);
				if (!augmentor.isEntityNew(entity))
				{
					// check if the referenced document exists in repository
					if (augmentor instanceof DevelopmentModel)
						if (! ((DevelopmentModel) augmentor).referencedDocumentExists(target))
							refDocNotExists = true;
				}
			}
			if (refDocNotExists)
			{
				String id = target.getAttribute("href");

				// The href is reduced to its ID to build "MRM/<id>" paths.
				id = new XLink(id).getID();
				ElementVector elems = new ElementVector(3, 5);
				ElementVector refElems;
				int i, j;

				for (i = 0; i < MRNodes.length; i = i + 1)
				{
					refElems = augmentor.getNewDocReferences(MRNodes[i]);
					for (j = 0; j < refElems.getLength(); j = j + 1)
						elems.append(refElems.item(j));
				}

				// filter the result of the query which contains all existing references to the 
				// target element with Name
				String targetCollectionPath = "MRM/" + id;
				Element node;
				Element elt;

				for (i = 0; i < elems.getLength(); i = i + 1)
				{
					node = elems.item(i);
					elt = node;

					// the node could be a reference
					if (ToolsModelUtil.isReference(node))
						elt = augmentor.resolveReference(node);
					if (elt.getAttribute("collectionPath").equals(targetCollectionPath))
						// delete the node itself
						augmentor.deleteEntity(elt);
				}

				// delete all elements that have stale references

				// perform a forward search of all messages located in same bucket 
				elems = new ElementVector(3, 5);
				for (i = 0; i < MRNodes.length; i++)
				{
					refElems =
						augmentor.getLocalDocReferences(
							"MRM/" + id + "/" + MRNodes[i],
							MRNodes[i]);
					for (j = 0; j < refElems.getLength(); j = j + 1)
						elems.append(refElems.item(j));
				}

				// delete all elements that are located in same bucket
				for (i = 0; i < elems.getLength(); i++)
				{
					node = elems.item(i);
					elt = node;
					if (ToolsModelUtil.isReference(node))
					{
						elt = augmentor.resolveReference(node);

						// delete the target element only if it is new
						// otherwise checkout has not been yet performed,
						if (augmentor.isEntityNew(elt))
							augmentor.deleteEntity(elt);
					}
				}
			}
		}
	}
	/**
	 * Replaces a specific node in the model
	 *
	 * @param oldElement the node to replace
	 * @param element the specified node
	 */
	public void replaceNode(IModelAugmentor augmentor, Element oldElement, Element element)
	{
		// set label to MRProject because can be overriden during 
		// the copy process with MRProjectSelect
		element.setAttribute("xmi.label", "MRProject");
		augmentor.replaceNode(oldElement, element, this);
	}
}
