/*
 * Builds a new data-context entity. The base augmentor creates the element, then five children are
 * appended in order: a scope child, an FCInteraction, a labelled InTerminal and a labelled
 * OutTerminal. Each terminal carries a reference to its terminal type.
 */
package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.IModelAugmentor;

import org.w3c.dom.Element;

public class DataContextFCTypeAugmentor extends ElementAugmentor {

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
   public Element createEntity(IModelAugmentor augmentor, Element parent, String name) {
     // Children are appended, not inserted, so the order of these steps fixes the entity's layout.
     // The interaction comes before the in-terminal, which comes before the out-terminal, the same
     // order ClassFCTypeAugmentor.insertNode keeps.
     Element dataContext = super.createEntity(augmentor,parent,name);
      
     // add scope
     dataContext.appendChild(augmentor.create(dataContext,"DataContextFCType_scope"));
      
     dataContext.appendChild(augmentor.create(dataContext,"FCInteraction"));
      
     // add input terminal
      
     Element inTerminal = augmentor.create(dataContext,"InTerminal");
     // The label text comes from the application's string resources under
     // ConnectorFlow.DefaultInTerminal.
     inTerminal.setAttribute("xmi.label",Application.getApplication().getString("ConnectorFlow.DefaultInTerminal"));
      
     // create in terminal type reference

     Element inTerminalTypeRef = augmentor.createReference("Input Terminal","images/InTerminal.gif","InTerminalType/InTerminalType","InTerminalTypeRef");
      
     // add reference to input terminal
      
     inTerminal.appendChild(inTerminalTypeRef);
      
     // add input terminal to entity
      
     dataContext.appendChild(inTerminal);
      
     // add output terminal
      
     Element outTerminal = augmentor.create(dataContext,"OutTerminal");
     // The output label likewise comes from ConnectorFlow.DefaultOutTerminal.
     outTerminal.setAttribute("xmi.label",Application.getApplication().getString("ConnectorFlow.DefaultOutTerminal"));
      
     // create out terminal type reference
      
     Element outTerminalTypeRef = augmentor.createReference("Output Terminal","images/OutTerminal.gif","OutTerminalType/OutTerminalType","OutTerminalTypeRef");
      
     // add reference to output terminal
      
     outTerminal.appendChild(outTerminalTypeRef);
      
     // add output terminal to entity
      
     dataContext.appendChild(outTerminal);
      
      
     // This is the same element super.createEntity produced, now holding the scope, interaction
     // and both terminals.
     return dataContext;
   }

}
