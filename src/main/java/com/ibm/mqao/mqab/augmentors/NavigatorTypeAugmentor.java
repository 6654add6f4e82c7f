/*
 * Refines the model's insert check for a navigator type. When the framework refuses an
 * ErrorTerminal child, the method reports it as an error with a message instead of returning
 * false, and every other outcome passes through unchanged.
 */
package com.ibm.mqao.mqab.augmentors;

import com.ibm.ivm.tools.model.ElementAugmentor;
import com.ibm.ivm.tools.model.IModelAugmentor;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.ToolsModelException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Augmentor for a NavigatorType
 */
public class NavigatorTypeAugmentor
    extends ElementAugmentor
{
   private static final String copyright = 
			"Licensed Material - Property of Northwind Ltd \n" +
			"Northwind Ltd MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
			"(C) Copyright Northwind Ltd 2000 - All Rights Reserved. \n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
			"restricted by GSA ADP Schedule Contract with Northwind Ltd.";
			
   public boolean isInsertable(IModelAugmentor ma,
							   Element eParent,
							   String sChildLabel)
  {
		// Passing this augmentor lets the model apply its usual insert rules for this node before
		// the ErrorTerminal case is handled.
		boolean bInsertable = ma.isInsertable(eParent, sChildLabel, this);
// two Error Terminals are not allowed, so an exception should be thrown.
        if (!bInsertable && sChildLabel.equals("ErrorTerminal"))
        {
           NodeList nl2 = eParent.getElementsByTagName("ErrorTerminal");
               if ( nl2 != null )
		   {
			   // The text for message key BIP0642 is looked up from the model message bundle and
			   // thrown as a ToolsModelException.
			   ModelMessages msg = ModelMessages.getInstance();
               String sMessage = msg.getString("BIP0642"); 
                throw new ToolsModelException(sMessage);
            }
        } 
     
		return bInsertable;
   }
} // End class definition
