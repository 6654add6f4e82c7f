package com.ibm.mqao.mqab.extensions.java;

import com.ibm.ivm.tools.common.ILaunchAction;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.common.MQABExceptionNLSMessageKey;
import com.ibm.mqao.mqab.common.MQABTraceNLSMessageKey;
import com.ibm.mqao.mqab.common.NLSMessage;
import com.ibm.mqao.mqab.common.NLSMessageFactory;
import com.ibm.mqao.mqab.importers.c.MRCImportConstants;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.model.DevelopmentModel;
import com.ibm.xml.parser.TXDocument;

import java.awt.Frame;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * CreateLinkedListMessageAction
 * <p>
 * <b>Responsibility</b>
 * <li>Creates a linked list message and the 3 children that it requires
 * <li>The model must implement the IBaseModel interface
 * </p>
 */
public class CreateLinkedListMessageAction implements ILaunchAction, IMRPropertyConstants, 
                                                        MRCImportConstants, MRJavaConstants,
                                                        MQABExceptionNLSMessageKey, 
                                                        MQABTraceNLSMessageKey 
{
	//==============================================================================
	//
	// ATTRIBUTE DEFINITIONS
	//  	
	//==============================================================================
	private IBaseModel        _model = null;        //handle to the owning model
	/**
	 * Holds the resolved entity, not the selection passed to execute.
	 */
	private Element         _launchElement = null;  //the element that launched the action
	
	/**
	 * Both message objects are built once per action instance and keyed by category name.
	 */
	private NLSMessage xExceptionMessage = new NLSMessageFactory().createNLSMessage("EXCEPTION");
	private NLSMessage xTraceMessage     = new NLSMessageFactory().createNLSMessage("TRACE");
	
	//==============================================================================
	//
	// METHOD DEFINITIONS
	//  	
	//==============================================================================
	
	/**
	 * This method finds the collection node of the given type
	 * in the projects (MRWksProject) of the model. Only a collection
	 * with the same collection path as the launching element is
	 * chosen. Returns null if no such collection is found.
	 * @param String elementType the type of collection to find
	 * @return Element
	 */
	private Element createCollectionElement(String elementType)
	{
		// Set once a match is found so the outer loop stops too. The first matching project wins,
		// even if later projects also match.
		boolean           retURN       = false;
		// The cast requires the model given to execute to be a DevelopmentModel. Any other
		// IBaseModel fails here with a ClassCastException.
		BaseModel           parentModel  = (DevelopmentModel) getModel();
		NodeList          collectionList = null;
		Element           possibleEntity = null;
		Element           entityChoice   = null;
		
		Element           launchElement = getLaunchElement();

		/*get the project collections*/
		Vector	    projectList =  parentModel.getElementsByTagName(MQAO_EXT_JAVA_MRWRKSPROJECT);
		for ( int i = 0;i < projectList.size(); i++)
	      {
                  // getElementsByTagName searches all descendants of the project, not just its
                  // direct children.
                  collectionList =  ((Element)projectList.elementAt(i)).getElementsByTagName(elementType);
		    
				if (collectionList != null)
				{
					//find the correct Collection
					for (int j = 0; j < collectionList.getLength(); j++)
					{
						//assume that any collection will be valid here.Only pick collections
						//with the same collection path as launched from
						possibleEntity = (Element) collectionList.item(j);
						// This compares the collectionPath attribute. DOM getAttribute returns an
						// empty string for an absent attribute, so a collection with no path
						// matches a launch element with no path.
						if (possibleEntity.getAttribute(MQAO_EXT_JAVA_COLLECTIONPATH).equals(
							getLaunchElement().getAttribute(MQAO_EXT_JAVA_COLLECTIONPATH)))
						{
							retURN          = true;
							entityChoice = possibleEntity;
							break;
						}
					}
					//found the correct Collection, so return the collection
					if (retURN)
					{
						break;
					}
					
				}
	      }
				
			// Returns null when no project has a collection with a matching path. Callers pass the
			// result on to createEntity without checking it.
			return entityChoice;
	}	
	
        /*
          This method creates an MRCompound_LinkedList
          with its one MRTypeMember child
        */

        private Element createMRCompound()
	{
		Element		   element          = null;
		Element		   parentEntity     = null;
		Element		   historyGroup     = null;
		Element		   clonedIdentifier = null;
		Element		   currentIdentifier = null;
		Element		   clonedAttribute  = null;
                Node		   fieldCursor      = null;
                Node		   referenceNode    = null;
                Node		   extension        = null;
                Node                  referenceNodeNext= null;
		BaseModel           thisModel        = (BaseModel) getModel();
		//
		// find the collection parent for the Compound Type
		//
		parentEntity = createCollectionElement(MQAO_EXT_JAVA_Type_COLLECTION);
		//
		//lets create the actual Element of type MRCompound_LinkedList
		//
		element      = thisModel.createEntity(parentEntity, "MRCompound");
		//set the label
		element.setAttribute("xmi.label", getLabelForLinkList());
		
		//
		//we'll create a 'History' AttributeGroup with only 2 attributes
		//
		historyGroup = thisModel.createEntity(parentEntity, "AttributeGroup");
		// The History group gets only two attributes: source language, fixed to C, and source
		// file, copied from the launch element.
		historyGroup.setAttribute("xmi.label", "History");
		
		clonedAttribute = thisModel.createEntity(parentEntity, "Attribute");
		clonedAttribute.setAttribute("xmi.label", "Source Language");
		clonedAttribute.setAttribute("value", MQAO_EXT_JAVA_C); 
		historyGroup.appendChild(clonedAttribute);
		
		clonedAttribute = thisModel.createEntity(parentEntity, "Attribute");
		clonedAttribute.setAttribute("xmi.label", "Source File");
		//we'll get the value of the source file from the launchingElement
		clonedAttribute.setAttribute("value", 
                                             getElementByAttribute(
						  getElementByAttribute(getLaunchElement(), "AttributeGroup", "xmi.label", "History"), "Attribute", "xmi.label", "Source File").
                                                      getAttribute("value")); 
		historyGroup.appendChild(clonedAttribute);
		
		//lets insert the newly create historyGroup before the MRBase_identifier
		//first we need to get a handle to the MRBase_identifier so that we can do it.
		clonedIdentifier = getElementByTagName(element, MQAO_EXT_JAVA_BASE_IDENTIFIER, 0, false);
		// Places History ahead of the identifier so it precedes it in child order. If the
		// identifier is absent, insertBefore with null appends at the end.
		element.insertBefore(historyGroup, clonedIdentifier);
		//
		//we'll fix the MRBase_identifier to referenc the MRCompound
		//
		currentIdentifier = getElementByTagName(element, MQAO_EXT_JAVA_BASE_IDENTIFIER, 0, false);
		// The identifier value is the compound's label, for example "Order_LinkedList".
		currentIdentifier.setAttribute("value", element.getAttribute("xmi.label")); 
		element.replaceChild(currentIdentifier, clonedIdentifier);
		
		
		//lets now create the one TypeMember that is required for a CompoundType
		//we need to ensure that we place the member before the trailing XMI.extension tags
		//in the Element or we may have problems
		//so lets search through the children of the element
		referenceNode = element.getLastChild();
		// This walks backwards from the last child across the run of trailing XMI.extension nodes.
		// It stops at the first node of another name and keeps the earliest extension in that run
		// as the insertion point.
		fieldCursor = referenceNode;
		referenceNodeNext = element.getFirstChild();
				
		if (referenceNode.getNodeName().equals(MQAO_EXT_JAVA_XML_EXTENSION))
		{
			// The loop ends without setting extension when every node back to the first child is
			// an extension. That case raises the exception below.
			while (fieldCursor != referenceNodeNext )
			{
				if (fieldCursor.getNodeName().equals(MQAO_EXT_JAVA_XML_EXTENSION))
				{
					referenceNode     = fieldCursor;
					fieldCursor      = referenceNode.getPreviousSibling();
				}
				else
				{
					extension = referenceNode;
					break;
				}
			}
			if (extension == null)
				{
					throw	new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_EXT_C_7401"));
				}
			
			// Putting the member before the trailing extensions keeps it among the content
			// children. This call also builds the member's MRElement, so the order in which
			// entities are created follows this nesting.
			element.insertBefore(createMRTypeMember(parentEntity), extension);
		}
		else
		{
			// With no trailing extension the member can simply go last.
			element.appendChild(createMRTypeMember(parentEntity));
		}
		
		//
		//this Node is finished now lets make it be and add to the model
		//
		thisModel.addEntity(parentEntity, element);
		
		// The entity is added first, and a reference to it is added to the same collection second.
		thisModel.add(parentEntity, thisModel.createReference(element));
		
		// The result is only used to build the reference held by the message.
		return element;
	}
	
	/*this method creates the MRElement_LinkedList
		* which references the launching element. It is the type that
		* is referenced from the MRTypeMember of the MRCompound_LinkedList
                */

        private Element createMRElement()
	{
		Element		   element          = null;
		Element		   parentEntity     = null;
		Element		   historyGroup     = null;
		Element		   adapterGroup     = null;
		Element                clonedIdentifier = null;
		Element                currentIdentifier = null;
		Element 	   compoundRef      = null;
		Element		   clonedAttribute  = null;
		BaseModel          thisModel        = (BaseModel) getModel();
		
		//
		// find the parent for the Element type
		//
		parentEntity = createCollectionElement(MQAO_EXT_JAVA_ELEMENT_COLLECTION);
		
		//
		//lets create the MRElement
		//
		element    = thisModel.createEntity(parentEntity, "MRElement");
		//name the node 'current'
		element.setAttribute("xmi.label", MQAO_EXT_JAVA_CURRENT);
		//
		//we'll create a 'History' AttributeGroup with only 2 attributes
		//
		historyGroup = thisModel.createEntity(parentEntity, "AttributeGroup");
		historyGroup.setAttribute("xmi.label", "History");
		
		clonedAttribute = thisModel.createEntity(parentEntity, "Attribute");
		clonedAttribute.setAttribute("xmi.label", "Source Language");
		clonedAttribute.setAttribute("value", MQAO_EXT_JAVA_C); 
		historyGroup.appendChild(clonedAttribute);
		
		clonedAttribute = thisModel.createEntity(parentEntity, "Attribute");
		clonedAttribute.setAttribute("xmi.label", "Source File");
		//we'll get the value of the source file from the launchingElement
		clonedAttribute.setAttribute("value", 
                                             getElementByAttribute(
						  getElementByAttribute(getLaunchElement(), "AttributeGroup", "xmi.label", "History"), "Attribute", "xmi.label", "Source File").
                                                      getAttribute("value")); 
		historyGroup.appendChild(clonedAttribute);
		
		//lets insert the newly create historyGroup before the MRBase_identifier
		//first we need to get a handle to the MRBase_identifier so that we can do it.
		clonedIdentifier = getElementByTagName(element, MQAO_EXT_JAVA_BASE_IDENTIFIER, 0 , false);
		// History goes before the identifier, and Adapters goes in front of it next, so the final
		// order is History, Adapters, identifier.
		element.insertBefore(historyGroup, clonedIdentifier);
		
		/*
		* lets create the adapters attribute group. This includes
		* the native type definition of the launching element
		*/
		adapterGroup = thisModel.createEntity(parentEntity, "AttributeGroup");
		adapterGroup.setAttribute("xmi.label", MQAO_EXT_JAVA_ADAPTERS);
		
		clonedAttribute = thisModel.createEntity(parentEntity, "Attribute");
		clonedAttribute.setAttribute("xmi.label", "Native Type definition");
		//we'll get the value from the list node that is selected
                clonedAttribute.setAttribute("value", 
                                             getElementByAttribute(
						  getElementByAttribute(getLaunchElement(), "AttributeGroup", "xmi.label", MQAO_EXT_JAVA_ADAPTERS), "Attribute", "xmi.label", "Native Type definition").
                                                      getAttribute("value")); 
		
		adapterGroup.appendChild(clonedAttribute);
		//lets insert the newly create adapterGroup before the MRBase_identifier
		//first we need to get a handle to the MRBase_identifier so that we can do it.
		clonedIdentifier = getElementByTagName(element, MQAO_EXT_JAVA_BASE_IDENTIFIER, 0 , false);
		element.insertBefore(adapterGroup, clonedIdentifier);
		
		//lets reference the launching element in place of the MRSimpleRef
		compoundRef = getElementByTagName(element, MQAO_EXT_JAVA_SIMPLE_REF, 0, false);
		if (compoundRef != null)
		{
			// The template's simple reference is swapped for a reference to the launch element.
			// That reference is what links the new element to the selected message.
			element.replaceChild(thisModel.createReference(getLaunchElement()), compoundRef);
		}
		else
		{
			// A template without an MRSimpleRef cannot be linked to the launch element, so
			// creation stops.
			throw	new 	ToolsModelException(xExceptionMessage.getNLSMessage("AQM_EXT_C_7402"));
		}
		
		//
		//we'll fix the MRBase_identifier to reference the MRElement
		//
		currentIdentifier = getElementByTagName(element, MQAO_EXT_JAVA_BASE_IDENTIFIER, 0, false);
		currentIdentifier.setAttribute("value", element.getAttribute("xmi.label")); 
		element.replaceChild(currentIdentifier, clonedIdentifier);
		
		thisModel.addEntity(parentEntity, element);
		
		thisModel.add(parentEntity, thisModel.createReference(element));
		
		return element;
	}
	
	/*this method creates an MRMessage_LinkedList
		* and the MRCompound_LinkedList that it references
                */

        private Element createMRMessage()
	{
		Element		   element       = null;
		Element		   parentEntity  = null;
		Element		   attributeItem = null;
		Element		   clonedIdentifier = null;
		Element		   currentIdentifier = null;
		Element		   compoundRef      = null;
		Element	           pathList         = null;
		Element            attibuteGroup	    = null;
		BaseModel          thisModel        = (BaseModel) getModel();
		
		// This uses the message collection on the same collection path as the launch element.
		parentEntity = createCollectionElement(MQAO_EXT_JAVA_MESSAGE_COLLECTION);	
		//
		// create the message entity in the collection
		//
		element    = thisModel.createEntity(parentEntity, "MRMessage");
		element.setAttribute("xmi.label", getLabelForLinkList());
		
		// The new message may already carry a History group. Only direct children are searched.
		attibuteGroup = getElementByAttribute(element, "AttributeGroup", "xmi.label", "History");
		//check to if the 'History' group exists
		//if it does then we need to add the source file and source language attributes to it
		if (attibuteGroup == null)
		{
			//
			//we'll create a 'History' AttributeGroup with only 2 attributes
			//
			attibuteGroup = thisModel.createEntity(parentEntity, "AttributeGroup");
			attibuteGroup.setAttribute("xmi.label", "History");
			
			attributeItem = thisModel.createEntity(parentEntity, "Attribute");
			attributeItem.setAttribute("xmi.label", "Source Language");
			attributeItem.setAttribute("value", MQAO_EXT_JAVA_C); 
			attibuteGroup.appendChild(attributeItem);
			
			attributeItem = thisModel.createEntity(parentEntity, "Attribute");
			attributeItem.setAttribute("xmi.label", "Source File");
			//we'll get the value of the source file from the launchingElement
			attributeItem.setAttribute("value", 
                                                   getElementByAttribute(
						                 getElementByAttribute(getLaunchElement(), "AttributeGroup", "xmi.label", "History"), "Attribute", "xmi.label", "Source File").
                                                getAttribute("value")); 
			attibuteGroup.appendChild(attributeItem);
			
			//lets insert the newly create historyGroup before the MRBase_identifier
			//first we need to get a handle to the MRBase_identifier so that we can do it.
			clonedIdentifier = getElementByTagName(element, MQAO_EXT_JAVA_BASE_IDENTIFIER, 0, false);
			element.insertBefore(attibuteGroup, clonedIdentifier);
		}
		else
		{
			// The existing group is extended in place. If it already held source attributes, it
			// now holds a second pair.
			attributeItem = thisModel.createEntity(parentEntity, "Attribute");
			attributeItem.setAttribute("xmi.label", "Source Language");
			attributeItem.setAttribute("value", MQAO_EXT_JAVA_C); 
			attibuteGroup.appendChild(attributeItem);
			
			attributeItem = thisModel.createEntity(parentEntity, "Attribute");
			attributeItem.setAttribute("xmi.label", "Source File");
			attributeItem.setAttribute("value", 
                                                   getElementByAttribute(
							   getElementByAttribute(getLaunchElement(), "AttributeGroup", "xmi.label", "History"), "Attribute", "xmi.label", "Source File").
                                                getAttribute("value")); 
			attibuteGroup.appendChild(attributeItem);
			// attibuteGroup is the same node that this lookup returns, so the group keeps its
			// position.
			element.replaceChild(attibuteGroup, getElementByAttribute(element, "AttributeGroup", "xmi.label", "History"));
		}
		//lets reference this Message to its linkedList Compound
		compoundRef = getElementByTagName(element, MQAO_EXT_JAVA_COMPOUND_REF, 0, false);
		// createMRCompound runs in both branches, and through it the type member and MRElement are
		// created too. Only the insertion point differs.
		if (compoundRef == null)
		{
			//we'll need to insert before the MRMessagePathList
			pathList = getElementByTagName(element, MQAO_EXT_JAVA_MESSAGE_PATH, 0, false);
			element.insertBefore(thisModel.createReference(createMRCompound()), pathList);
		}
		else
		{
			element.replaceChild(thisModel.createReference(createMRCompound()), compoundRef);
		}
		//
		//we'll fix the MRBase_identifier to reference the MRMessage
		//
		clonedIdentifier = getElementByTagName(element, MQAO_EXT_JAVA_BASE_IDENTIFIER, 0, false);
		// Both lookups return the same first identifier, so its value is set in place.
		currentIdentifier = getElementByTagName(element, MQAO_EXT_JAVA_BASE_IDENTIFIER, 0, false);
		currentIdentifier.setAttribute("value", element.getAttribute("xmi.label"));
		element.replaceChild(currentIdentifier, clonedIdentifier);
		
		thisModel.addEntity(parentEntity, element);
		
		thisModel.add(parentEntity, thisModel.createReference(element));
		
		return element;
	}
	
        /*
          This method create the one TypeMember child node for a MRCompound_LinkedList
          it is added to the MRCompound_LinkedList directly
        */

        private Element createMRTypeMember(Element collectionNode)
	{
		Element		   element             = null;
		Element		   attributeItem       = null;
		Element		   indirectionGroup    = null;
		Element		   indirectionCurrent  = null;
		
		BaseModel            thisModel           = (BaseModel) getModel();
		// New nodes must belong to the collection's document so they can be inserted into it. This
		// cast requires the document to be a TXDocument.
		TXDocument	   ownerDoc =(TXDocument) collectionNode.getOwnerDocument();
		
		element = thisModel.createNode(ownerDoc, MQAO_EXT_JAVA_TYPE_MEMBER);
		
		//assign the default label
		element.setAttribute("xmi.label", MQAO_EXT_JAVA_CURRENT);
		
		// If the new node has no repeat indicator child, this is null and the clone below throws a
		// NullPointerException.
		indirectionCurrent = getElementByTagName(element, MQAO_EXT_JAVA_TYPE_MEMBER_REPEAT, 0, false);
		//clone the MRTypeMember_repeat
		attributeItem = (Element)indirectionCurrent.cloneNode(true);
		// A clone is edited and swapped in, instead of the template child being changed directly.
		attributeItem.setAttribute( "value", MQAO_EXT_JAVA_TRUE );
		element.replaceChild(attributeItem, indirectionCurrent);
		
		//create the Adapters group
		indirectionCurrent = thisModel.createNode(ownerDoc,"AttributeGroup");
		
		indirectionCurrent.setAttribute("xmi.label", MQAO_EXT_JAVA_ADAPTERS);
		
		//create the Indirection Level Attribute
		attributeItem = thisModel.createNode(ownerDoc,"Attribute");
		
		attributeItem.setAttribute("xmi.label", "Indirection Level");
		
		// The Indirection Level value is "2", stored as text.
		attributeItem.setAttribute("value", MQAO_EXT_JAVA_2);
		
		indirectionCurrent.appendChild(attributeItem);
		//now we need to insert the newly created Adaper group into its appropriate space
                indirectionGroup = getElementByTagName(element, MQAO_EXT_JAVA_HISTORY_DESCOPED, 0, false);
		// The Adapters group goes before the descoped history child. If that child is missing, the
		// group is appended at the end.
		element.insertBefore(indirectionCurrent, indirectionGroup);
				
		// Creates the MRElement that points to the launch element and attaches a reference to it
		// as the member's last child.
		element.appendChild(thisModel.createReference(createMRElement()));
	
		//the MRTypeMembers are created are added to the MRCompound when the 
		//createCompound method is called
		return element;
	}
	
	
		/* 
   * Entry point of the launch action. Creates all of the types required
   * for a linked list: the MRMessage, the MRCompound it references, the
   * MRTypeMember of that compound and the MRElement referenced by the member.
   */
  
  public void execute( IBaseModel model, Element selected , Frame shellFrame )
  {      
		// The model must be set first, because setLaunchElement resolves the selection through it.
		setModel(model);
		setLaunchElement(selected);
		
		// isValid either returns true or throws, so the else path is never taken for invalid
		// input.
		if (isValid())
		{
			// The whole tree is created from this one call. createMRMessage never returns null;
			// failures inside it surface as exceptions or NullPointerExceptions.
			if (createMRMessage() != null)
			{
				//this should create a complete message.
			
			}
			else
			{
				//failed to create the complete message. Because we got an null
				//from createMRMessage()
				throw new ToolsModelException(xExceptionMessage.getNLSMessage("AQM_EXT_C_7400"));
			}
		}
  }
	
	
	/*this is a helper method for finding elements with a particular attributeName
	 * and an particular value. Only used here for some utility tasks
	 */
	private Element getElementByAttribute(
		Element    parentElement,
		String        elementName,
		String        attributeName,
		String        attributeValue)
	{
		// Only direct children are examined. If several match, the last one wins. Returns null for
		// a null parent or when nothing matches.
		Element result = null;
		
		if (parentElement != null)
		{
			NodeList elementList = parentElement.getChildNodes();
			if (elementList != null)
			{
				for (int i = 0; i < elementList.getLength(); i++)
				{
					// The cast is safe only because a matching node name means an element. Any
					// text node fails the name test first.
					if (elementList.item(i).getNodeName().equals(elementName)
						&& ((Element) elementList.item(i))
							.getAttribute(attributeName)
							.equals(attributeValue))
					{
						result = (Element) elementList.item(i);
					}
				}
			}
		}
					
		return result;
	}
	
	/*
	 * Returns an xml element based on the index position in the NodeList
	 * of the element. 
	 * 
	 * Note: If fullReference is set, the reference is resolved
	 * through the model and the referenced entity is returned.
	 */
	private Element getElementByTagName (Element parentElement, 
										String elementType, 
										int entityIndex,
										boolean fullReference)
	{
		Element result = null;
		NodeList nlist = null;
		
		
		// Descendants at any depth are searched, not only direct children.
		if (parentElement != null)
			nlist = parentElement.getElementsByTagName(elementType);
		else
			return result;
		
		if (nlist != null)
		{
			if ((entityIndex > nlist.getLength() - 1) || nlist.getLength() == 0)
			{
				return result;
			}
			else if (fullReference)
			{
				// With fullReference set, the stored reference is resolved through the model and
				// the target is returned, not the reference node itself.
				return getModel().resolveReference((Element) nlist.item (entityIndex));
			}
			else 
			{
				return (Element) nlist.item (entityIndex);
			}
		}

		return result;
	}
	
	//this creates the linkedList label
	//by appending the _LinkedList suffix to the label of the launching element
	
	private String getLabelForLinkList ()
	{
		String label  = null;
		
		// An absent label yields an empty string here, so the result would be just "_LinkedList".
		label = getLaunchElement().getAttribute("xmi.label");
		final String suffix = MQAO_EXT_JAVA_LINKLIST;
		String name = label + suffix;
		return name;
	}

	//==============================================================================
	//
	//  GETTER and SETTER
	//  	
	//==============================================================================
	private Element getLaunchElement( )
	{
		return _launchElement;
	}
	private IBaseModel getModel ( )
	{
		return _model;
	}
	/**
	 * Resolves through the current model, so setModel must be called first.
	 */
	private void setLaunchElement( Element value )
	{
		//cache the resolved reference
		_launchElement = getModel().resolveReference(value);
	}
	private void setModel( IBaseModel value )
	{
		_model = value;
	}
	
	//==========================
	//  isValid
	//==========================
	private boolean isValid( )
	{
		// Every failed check throws a ToolsModelException with its own message key, so a false
		// result is never returned.
		boolean     result     = false;
		
		Element   selectedEntity    = getLaunchElement();
		Element   possibleElement   = null;
		Element   historyGroup      = null;
		
		// Check that the message to link is mapped to a C program		
		historyGroup = getElementByAttribute(selectedEntity, "AttributeGroup", "xmi.label", "History");
		
		if (historyGroup != null)
		{
			possibleElement = getElementByAttribute(historyGroup, "Attribute", "xmi.label", "Source Language");
			if (possibleElement != null)
			{
				if (possibleElement.getAttribute("value").equals(MQAO_EXT_JAVA_C))
				{
					result = true;
				
						possibleElement = getElementByAttribute(selectedEntity, "AttributeGroup", "xmi.label", MQAO_EXT_JAVA_ADAPTERS);
						if (possibleElement != null)
						{
							possibleElement = getElementByAttribute(possibleElement, "Attribute", "xmi.label", "Native Type definition");
							if (possibleElement == null)
							{
								throw	new 	ToolsModelException(xExceptionMessage.getNLSMessage("AQM_EXT_C_7407"));
							}
							else
							// Make sure that the message has a struct in it
							if (possibleElement.getAttribute("value")
												.startsWith(MQAO_EXT_JAVA_STRUCT))
							{
								result = true;
							}
							else
							{
								throw	new 	ToolsModelException(xExceptionMessage.getNLSMessage("AQM_EXT_C_7406"));
							}
						}//adapter group exists
						else
						{
							throw	new 	ToolsModelException(xExceptionMessage.getNLSMessage("AQM_EXT_C_7408"));
						}	
				}
				else
				{
					//not a C message
					throw	new 	ToolsModelException(xExceptionMessage.getNLSMessage("AQM_EXT_C_7403"));
				}
			}
			else
			{
				throw	new 	ToolsModelException(xExceptionMessage.getNLSMessage("AQM_EXT_C_7404"));
			}
		}
		else 
		{
			throw	new 	ToolsModelException(xExceptionMessage.getNLSMessage("AQM_EXT_C_7405"));
		}		
		
		return result;
	}
	
}
