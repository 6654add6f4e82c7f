package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.ResourceProperties;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.model.MRMResourceProperties;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base augmentor for MRBase types.  It extends ElementAugmentor.
 */
public class MRBaseAugmentor extends ElementAugmentor 
{
   private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft Corp.";
				
	/**
	 * Before checkin, this marks the identifier as "Uneditable" and every descoped flag as
	 * "MRBaseDescoped". If the checkin fails, it puts the original types back and rethrows the
	 * exception.
	 */
	public void checkinEntity(IModelAugmentor augmentor, Element entity) 
	{	
      Element entityToCheckin = entity;
      NodeList descopedList = null;
      Element descopedElement = null;
      String descopedType = "";
      Vector memberDescopedTypes = null;

      Vector descopedTypes = new Vector();
		NodeList list = null;
		// A reference that is not stale is resolved, and the target's attributes are changed. A
		// stale reference is used as it is.
		if(ToolsModelUtil.isReference(entity) && !augmentor.isReferenceStale(entity))
			entityToCheckin = augmentor.resolveReference(entity);
		Element identifierElement = 
		 (Element)entityToCheckin.getElementsByTagName("MRBase_identifier").item(0);
		if(identifierElement != null)
		{
			descopedType = identifierElement.getAttribute("type");
			// The original type is saved in descopedType so that it can be restored on failure.
			identifierElement.setAttribute("type", "Uneditable");		
		}	

		descopedList = entityToCheckin.getElementsByTagName("MRHistory_descoped");
		if(descopedList.getLength() > 0)
                {
                   for (int i = 0; i < descopedList.getLength(); i++)
                   {
                      descopedElement = (Element)descopedList.item(i);
			if(descopedElement != null)
			{
                   	   // The original types are stored in document order, so that index i in
                   	   // descopedTypes matches item i of descopedList on restore.
                   	   descopedTypes.addElement(descopedElement.getAttribute("type"));
			   descopedElement.setAttribute("type", "MRBaseDescoped");				
			}
                   }
                }

                // Get member's attribute type to set to "MRBaseDescoped"
                memberDescopedTypes = getMemberDescopedTypes(entityToCheckin);

		try{
			// The original entity, not the resolved one, is passed on to the superclass checkin.
			super.checkinEntity(augmentor, entity);
		}
		catch (ToolsModelException tme) 
                {
                   // If any error was caught, element is marked as editable again in the file.
			// descopedType is set back to the original type
                   if(identifierElement != null && identifierElement.getNodeType() == Node.ELEMENT_NODE)
                      identifierElement.setAttribute("type", descopedType);
                   // descopedElement is non-null only if the loop above ran, which means at least
                   // one descoped element existed.
                   if(descopedElement != null && descopedElement.getNodeType() == Node.ELEMENT_NODE)
                   {
                      for ( int i = 0; i < descopedList.getLength(); i++)
                      {
                         descopedElement = (Element)descopedList.item(i);
		         if (descopedElement != null)
                         {
                            descopedElement.setAttribute("type", (String) descopedTypes.elementAt(i));
                         }
                      }
                   }

                   // Reset member's attribute type
                   resetMemberDescopedTypes(entityToCheckin, memberDescopedTypes);

			throw tme;
		}
	}
	
     /*
       cloneEntity is invoked when a complex type is being imported into the workspace 
       and is not a dependency, or is being copied (Drag and Drop) into the workspace.

       It sets the identifier's type to "MRBaseIdentifier" and marks its value mandatory,
       and resets every descoped flag to false.

       If a Reference to the source element in the workspace then
       "collectionPath" is set based on the real source element of the Reference.
 
       The status of the clone is always set to "internal".
     */	
	public Element cloneEntity(IModelAugmentor augmentor, Element source, Element target) 
	{
		// The clone's identifier is set to "MRBaseIdentifier" and made mandatory, each descoped
		// flag is set to false and uneditable, status is set to "internal", and collectionPath is
		// derived from the source.
		Element clone = super.cloneEntity(augmentor, source, target);
		// srcLabel and dstLabel are read but not used below.
		String srcLabel = target.getAttribute("xmi.label");
		String dstLabel = clone.getAttribute("xmi.label");
		
		Element entityClone = null;
		NodeList identifierList = clone.getElementsByTagName("MRBase_identifier");
		if(identifierList.getLength() > 0)
		{
			Element identifierElement = (Element)identifierList.item(0);
			if(identifierElement != null)
				identifierElement.setAttribute("type", "MRBaseIdentifier");			
			// This line runs even when identifierElement is null, because only the line above sits
			// under the if.
			identifierElement.setAttribute("valueMandatory", "true");
		}	
		NodeList descopedList = clone.getElementsByTagName("MRHistory_descoped");
		if(descopedList.getLength() > 0)
		{
                   for (int i = 0; i < descopedList.getLength(); i++)
                   {
			Element descopedElement = (Element)descopedList.item(i);
			if(descopedElement != null)
				descopedElement.setAttribute("value", "false");			
			// This line runs outside the null check above, which guards only the "value"
			// assignment.
			descopedElement.setAttribute("type", "MRUneditableTrueFalse");
                   }
		}
		if(!clone.getAttribute("status").equals("internal"))
			clone.setAttribute("status", "internal"); 		

		String tempPath = "";
		Element collectionEntity = source;
		
		if(ToolsModelUtil.isReference(source))
			collectionEntity = augmentor.resolveReference(source);
		
		// An MRProject source gives "MRM/" followed by its xmi.uuid. Any other source takes
		// collectionPath either from itself, if it is a reference collection, or from its
		// document's root element.
		if(collectionEntity.getNodeName().equals("MRProject"))
			tempPath = "MRM/" + collectionEntity.getAttribute("xmi.uuid");
		else 
		{
			if(augmentor.isReferenceCollection(collectionEntity))
				tempPath = collectionEntity.getAttribute("collectionPath");
			else
				tempPath = collectionEntity.getOwnerDocument().getDocumentElement().getAttribute("collectionPath");
		} 
				
		clone.setAttribute("collectionPath", tempPath);
		
		return clone;
	}

	/*
	  createMetadata builds a "D:MetaData" element carrying the entity's status,
	  identifier and descoped values.
	*/
	public Element createMetadata(IModelAugmentor augmentor, Element entity) {
		Document doc = entity.getOwnerDocument();
		Element metadataElement = null;

		if (doc != null) {
			metadataElement = doc.createElement("D:MetaData");
			String status = entity.getAttribute("status"); //$NON-NLS-1$
			if (status != null)
				metadataElement.setAttribute("status", status); //$NON-NLS-1$
			NodeList identifierList = entity.getElementsByTagName("MRBase_identifier"); //$NON-NLS-1$
			if (identifierList.getLength() > 0) {
				String strIdentifier = ((Element)identifierList.item(0)).getAttribute("value"); //$NON-NLS-1$
				if (strIdentifier != null)
					metadataElement.setAttribute("identifier", strIdentifier); //$NON-NLS-1$
			}
			NodeList descopedList = entity.getElementsByTagName("MRHistory_descoped");//$NON-NLS-1$
			if (descopedList.getLength() > 0) {
				String strDescoped = ((Element)descopedList.item(0)).getAttribute("value");//$NON-NLS-1$
				if (strDescoped != null)
					metadataElement.setAttribute("descoped", strDescoped);//$NON-NLS-1$
			}
		}

		return metadataElement;
	}

	// Wraps the given properties in MRM-specific resource properties.
	public ResourceProperties createResourceProperties(IModelAugmentor augmentor, ResourceProperties parentResourceProp) {
		return new MRMResourceProperties(parentResourceProp);
	}

	/*
	Use this for during creation of an MRMElementType/MRMElement.
	It will find the next default name for a new entity.  It also keeps the
	identifier and the name in synch.
	*/
	 public String generateUniqueName(IModelAugmentor augmentor, Element newEntity, Element modelEntity)
	 {
		 // Writes the generated name into the identifier and then seeds the language names from
		 // it, so the name and the identifier stay matched. This requires that modelEntity has an
		 // MRBase_identifier element.
		 String newEntityName = augmentor.generateUniqueName(newEntity, modelEntity, this);
		 MRAugmentorUtil.setIdentifier(modelEntity, newEntityName);
		 // Initialize "name_lang0" value
		 Element identifierElement = (Element)modelEntity.getElementsByTagName("MRBase_identifier").item(0);
		 String identifierValue = identifierElement.getAttribute("value");
		 MRAugmentorUtil.initializeLangNames(modelEntity, identifierValue, true); //name user written
		 return newEntityName;
	}
	 	
	 public String getIconName(IModelAugmentor augmentor, Element model) {		
	 		return super.getIconName(augmentor, model);
	 }

         /*
           getMemberDescopedTypes - No Metadata members are referenced and, hence, there 
                                    are no member descoped elements to change attribute type.
                                    The subclass that has references to its member elements must
                                    have an override for this method to change the member's attribute type.
          */
         protected Vector getMemberDescopedTypes(Element entity)
         {
            // The base version has no members and returns an empty vector. The matching reset
            // below does nothing.
            return new Vector(3, 5);
         }

         /*
           getMemberDescopedTypes - method for all subclasses with member elements to use.
                                    It stores the descoped element's type value for later use and 
                                    changes the attribute to "MRBaseDescoped".
         */
         protected Vector getMemberDescopedTypes(Element entity, String memberTag)
         {
            Vector memberDescopedTypes = new Vector(3, 5);
            NodeList entryList = entity.getElementsByTagName(memberTag);
            for (int i = 0; i < entryList.getLength(); i++)
            {
               Element memberElement = (Element)entryList.item(i);
		Element descopedElement = null;
               NodeList descopedList = memberElement.getElementsByTagName("MRHistory_descoped");
               if(descopedList.getLength() > 0)
               {
                  // Only the first descoped element is used
                  memberDescopedTypes.addElement(((Element)descopedList.item(0)).getAttribute("type"));
                  ((Element)descopedList.item(0)).setAttribute("type", "MRBaseDescoped");
               }
            }
            return memberDescopedTypes;
         }

         /*
           resetMemberDescopedTypes - No Metadata members are referenced and, hence, there
                                      are no member descoped elements to change attribute type.
                                      The subclass that has references to its member elements must
                                      have an override for this method to change the member's attribute type
                                      to its original type value.
          */
         protected void resetMemberDescopedTypes(Element entity, Vector memberDescopedTypes)
         {
         }

         /*
           resetMemberDescopedTypes - method for all subclasses with member elements to use.
                                      It resets the descoped element's attribute type for its original
                                      value.
         */
         protected void resetMemberDescopedTypes(Element entity, Vector memberDescopedTypes, String memberTag)
         {
            NodeList entryList = entity.getElementsByTagName(memberTag);
            for (int i = 0; i < entryList.getLength(); i++)
            {
               NodeList descopedList = ((Element)entryList.item(i)).getElementsByTagName("MRHistory_descoped");
               if(descopedList.getLength() > 0)
               {
                  // Only the first descoped element is used
                  ((Element)descopedList.item(0)).setAttribute("type", (String)memberDescopedTypes.elementAt(i));
               }
            }
         }
				

}
