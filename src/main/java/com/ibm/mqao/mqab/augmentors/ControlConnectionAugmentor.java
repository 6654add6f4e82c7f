/*
 * Builds a control connection node and adds a ControlConnection_multiplicity child, created by the
 * augmentor in the same document, on top of whatever the base class produces.
 */
package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.IModelAugmentor;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ControlConnectionAugmentor extends ElementAugmentor {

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

   //  IModelAugmentor createNode method
   public Element createNode(IModelAugmentor augmentor, Document doc, String name) {
     // create node
     Element node = super.createNode(augmentor,doc,name);
      
     // create multiplicity node
     node.appendChild(augmentor.createNode(doc,"ControlConnection_multiplicity"));

     // Returned with the multiplicity child already attached, so a connection made here always
     // starts with one.
     return node;
   }

}
