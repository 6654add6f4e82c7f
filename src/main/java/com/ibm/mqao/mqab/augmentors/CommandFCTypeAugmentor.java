package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.IModelAugmentor;

import org.w3c.dom.Element;

/**
 * New command entities start with one FCInteraction, one InTerminal and one OutTerminal, in that
 * child order, matching the order insertNode keeps.
 */
public class CommandFCTypeAugmentor extends ElementAugmentor {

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

   //  IModelAugmentor, createEntity method
   public Element createEntity(IModelAugmentor augmentor, Element parent, String nodeName) {
     // create entity using super implementation
     Element entity = super.createEntity(augmentor,parent,nodeName);
      
     // add FCInteraction
     entity.appendChild(augmentor.create(entity,"FCInteraction"));
      
     // add input terminal
     Element inTerminal = augmentor.create(entity,"InTerminal");
     // The terminal label comes from application resources, so it follows the user's locale.
     inTerminal.setAttribute("xmi.label",Application.getApplication().getString("ConnectorFlow.DefaultInTerminal"));
     Element inTerminalTypeRef = augmentor.createReference("Input Terminal","images/InTerminal.gif","InTerminalType/InTerminalType","InTerminalTypeRef");
      
     // add reference to input terminal
     inTerminal.appendChild(inTerminalTypeRef);
      
     // add input terminal to entity
     entity.appendChild(inTerminal);
      
     // add output terminal
     Element outTerminal = augmentor.create(entity,"OutTerminal");
     outTerminal.setAttribute("xmi.label",Application.getApplication().getString("ConnectorFlow.DefaultOutTerminal"));
      
     // create out terminal type reference
     Element outTerminalTypeRef = augmentor.createReference("Output Terminal","images/OutTerminal.gif","OutTerminalType/OutTerminalType","OutTerminalTypeRef");
      
     // add reference to output terminal
     outTerminal.appendChild(outTerminalTypeRef);
      
     // add output terminal to entity
     entity.appendChild(outTerminal);

     // The returned entity already holds all three children; the caller does not add them again.
     return entity;
   }

}
