package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.IModelAugmentor;

import org.w3c.dom.Element;

/**
 * New decision entities get a condition expression, an FCInteraction, one InTerminal and two
 * OutTerminals. The second OutTerminal carries the default label.
 */
public class DecisionFCTypeAugmentor extends ElementAugmentor {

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
   // IModelAugmentor methods
   // ==========================================================================

   //  IModelAugmentor createEntity method
   public Element createEntity(IModelAugmentor augmentor, Element parent, String nodeName) {
     // create entity using super implementation
     Element entity = super.createEntity(augmentor,parent,nodeName);
      
     // create condition expression
     entity.appendChild(augmentor.create(entity,"DecisionFCType_ConditionExpression"));
      
     // add FCInteraction
     entity.appendChild(augmentor.create(entity,"FCInteraction"));
      
     // add input terminal
     Element inTerminal = augmentor.create(entity,"InTerminal");
     inTerminal.setAttribute("xmi.label",Application.getApplication().getString("ConnectorFlow.DefaultInTerminal"));
     // Fixed diagram positions: the input is on the left at (60, 90) and both outputs are at x
     // 200.
     inTerminal.setAttribute("x","60");
     inTerminal.setAttribute("y","90");
     Element inTerminalTypeRef = augmentor.createReference("Input Terminal","images/InTerminal.gif","InTerminalType/InTerminalType","InTerminalTypeRef");
      
     // add reference to input terminal
     inTerminal.appendChild(inTerminalTypeRef);
      
     // add input terminal to entity
     entity.appendChild(inTerminal);
      
     // add first output terminal
     Element outTerminal = augmentor.create(entity,"OutTerminal");
     outTerminal.setAttribute("xmi.label",Application.getApplication().getString("ConnectorFlow.DefaultOutTerminal"));
     // The normal output sits below the default output, at y 130 against y 50.
     outTerminal.setAttribute("x","200");
     outTerminal.setAttribute("y","130");
      
     // create out terminal type reference
      
     Element outTerminalTypeRef = augmentor.createReference("Output Terminal","images/OutTerminal.gif","OutTerminalType/OutTerminalType","OutTerminalTypeRef");
      
     // add reference to output terminal
      
     outTerminal.appendChild(outTerminalTypeRef);
      
     // add output terminal to entity
      
     entity.appendChild(outTerminal);
      
     // add second output terminal
      
     Element defaultTerminal = augmentor.create(entity,"OutTerminal");
     // The default branch terminal gets its own label from resources, which is what tells it apart
     // from the normal output.
     defaultTerminal.setAttribute("xmi.label",Application.getApplication().getString("ConnectorFlow.DecisionFCDefault"));
     defaultTerminal.setAttribute("x","200");
     defaultTerminal.setAttribute("y","50");
      
     // create out terminal type reference
      
     Element defaultTerminalTypeRef = augmentor.createReference("Output Terminal","images/OutTerminal.gif","OutTerminalType/OutTerminalType","OutTerminalTypeRef");
      
     // add reference to output terminal
      
     defaultTerminal.appendChild(defaultTerminalTypeRef);
      
     // add output terminal to entity
      
     entity.appendChild(defaultTerminal);

     // The entity is returned holding both OutTerminals, in the order they were appended.
     return entity;
   }

}
