package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.common.ElementComparer;
import com.ibm.ivm.tools.common.ResourcePropertiesComparer;
import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.IModelAugmentor;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base augmentor for MRBaseCollection types. It extends ElementAugmentor.
 */
public class MRBaseCollectionAugmentor extends ElementAugmentor {
   private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft Corp.";
   
	/**
         * areChildrenSorted is overridden to make sure the entries are sorted.
         */
	public boolean areChildrenSorted() {
		// Children are always kept sorted, using the ordering from getElementComparer and
		// getSiblingToInsertBefore.
		return true;
	}
	
	/**
         * generateUniqueName is overridden to 
         * create a default name for any new instance of an elementtype.  Then it
         * makes sure that the identifier and name are synchronized.
         * @return the generated name
         */
	public String generateUniqueName(IModelAugmentor augmentor, Element newEntity, Element modelEntity) {
		// Keeps the generated name and the identifier in step, as MRBaseAugmentor does. This
		// requires that modelEntity has an MRBase_identifier element.
		String newEntityName = augmentor.generateUniqueName(newEntity, modelEntity, this);
		MRAugmentorUtil.setIdentifier(modelEntity, newEntityName);
		// Initialize "name_lang0" value
		Element identifierElement = (Element)modelEntity.getElementsByTagName("MRBase_identifier").item(0); //$NON-NLS-1$
		String identifierValue = identifierElement.getAttribute("value"); //$NON-NLS-1$
		MRAugmentorUtil.initializeLangNames(modelEntity, identifierValue, true);
		return newEntityName;
	}
	
	/**
         * getElementComparer is overridden to compare elements by their "title".
         */
	public ElementComparer getElementComparer() {
		// Entries are ordered by their "title" attribute.
		return new ElementComparer("title"); //$NON-NLS-1$
	}

	/**
         * getResourcePropertiesComparer is overridden to supply a resource properties comparer.
         */
	public ResourcePropertiesComparer getResourcePropertiesComparer() {
		return new ResourcePropertiesComparer();
	}
	
	/**
         * getSiblingToInsertBefore returns the first child element of the parent that
         * does not sort before the given child, or null if there is none.
         */
	public Element getSiblingToInsertBefore(Element parent, Element child) {
		Element sibling = null;
		NodeList siblingList = parent.getChildNodes();
		
		ElementComparer myComparer = getElementComparer();
		for (int index = 0; index < siblingList.getLength() && sibling == null; index++) {
			Node currentSibling = siblingList.item(index);
			if (currentSibling.getNodeType() == Node.ELEMENT_NODE) {
				int compareValue = myComparer.compare((Element)currentSibling, child);
				if (compareValue >= 0)
					sibling = (Element)currentSibling;
			}
		}
		
		return sibling;
	}
	
}
