package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.IModelAugmentor;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Object that applies rules to the way a context tag collection is 
 * manipulated. 
 * @see        com.ibm.mqao.mqab.augmentors.MRBaseCollectionAugmentor
 * @see        com.ibm.ivm.tools.model.IModelAugmentor
 */

public class MRContextTagCollectionAugmentor 
          extends MRBaseCollectionAugmentor {
	
	private static final String copyright =
  "Licensed Material - Property of Example Vendor \n"
+ "Example Adapter Builder Version 1.0 - 5639-L40 \n"
+ "(C) Copyright Example Vendor Corp. 2000 - All Rights Reserved. \n"
+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
+ "restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	/**
	 * This method is called when a node is added to the collection.
	 * If the model contains a MRElementRef, the first one is given
	 * a type of MRElement.
	 * 
	 * @param	aug Augmentor object being used.
	 * @param	parent XML element who will be the parent of the new element
	 * @param	model XML element that represents the new element
	 */
	public void addNode(IModelAugmentor aug, Element parent, Element model) {
  	// Only the first MRElementRef found anywhere under the model is retyped; later ones keep their
  	// type.
  	NodeList refList = model.getElementsByTagName("MRElementRef");
    if (refList.getLength() > 0)
      ((Element) refList.item(0)).setAttribute("type","MRElement");
    
    // The retype happens before delegating so the base collection augmentor sees the updated type.
    super.addNode(aug, parent, model);
  }
}
