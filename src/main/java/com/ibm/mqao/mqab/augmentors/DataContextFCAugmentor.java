/*
 * Copies a DataContextFC element. The clone from the base augmentor gets a freshly generated
 * xmi.uuid so the two elements stay distinct. It is then placed 30 further along x and 50 further
 * along y than the original, avoiding identical coordinates.
 */
package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.webdav.UUID;

import org.w3c.dom.Element;

public class DataContextFCAugmentor extends ElementAugmentor {

   // ==========================================================================
   // Instance and static variables
   // ==========================================================================
   
   private static final String copyright = 
        "Licensed Material - Property of Acme \n" +
        "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
        "(C) Copyright Acme 2000 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "restricted by GSA ADP Schedule Contract with Acme.";
  
   // ==========================================================================
   // IModelAugmentor interface methods
   // ==========================================================================

   //  IModelAugmentor, cloneNode method
   public Element cloneNode(IModelAugmentor augmentor, Element parent, Element elementToCopy) {
     // get default clone
        
     Element newElement = super.cloneNode(augmentor,parent,elementToCopy);
      
     // generate new UUID
      
     newElement.setAttribute("xmi.uuid",new UUID().toString());
      
     // shift x & y
      
     Integer value = new Integer(elementToCopy.getAttribute("x"));
     // Coordinates come from the element being copied; for example, x="75" and y="10" give "105"
     // and "60". If either attribute is missing or not an integer, new Integer throws
     // NumberFormatException and the copy is abandoned.
     newElement.setAttribute("x",new Integer(value.intValue()+30).toString());
     value = new Integer(elementToCopy.getAttribute("y"));
     newElement.setAttribute("y",new Integer(value.intValue()+50).toString());

     // Only the uuid and the position differ from the default clone.
     return newElement;
   }

}
