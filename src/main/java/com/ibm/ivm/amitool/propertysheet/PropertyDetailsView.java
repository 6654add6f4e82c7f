package com.ibm.ivm.amitool.propertysheet;

import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivm.amitool.model.DevelopmentModel;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.XMLModelEvent;
import com.ibm.ivm.tools.propertysheet.DetailsView;

import java.util.EventObject;

import org.w3c.dom.Element;

/**
 * Details view that rebuilds its property sheet when an element of a
 * distribution list changes in its own model.
 */

public class PropertyDetailsView extends DetailsView
{

    static final private String copyright_notice =
        "Licensed Materials - Property of IBM (c) Copyright IBM Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";



	/**
	 * This is one of the overriden methods.
	 */
	public void handleLinkEvent(XMLModelEvent event)
	{
      ToolkitApplication app = ToolkitApplication.getToolkitApplication();
	  // NODE_ADDED is handled here; every other type goes to the superclass unchanged.
	  if (((LinkEvent)event).getEventType() == XMLModelEvent.NODE_ADDED)
      {
          /* Only events from our own model are handled here */
		  if (((EventObject)event).getSource() != m_model)
              return;
		  try
		  {
			  // Only changes to children of a DistributionList element rebuild the sheet; this
			  // throws if the item has no parent node.
			  if (!((Element)((LinkEvent)event).getItem()).getParentNode().getNodeName().equals("DistributionList"))
				  return;
			  DevelopmentModel model=(DevelopmentModel)m_model;
			  // While the model is adding rather than updating, the rebuild is skipped.
			  if (model.getIsAddingAndNotUpdating())
				  return;
			  // Rebuilds the whole property sheet from scratch and swaps it into the panel.
			  this.updatePanel(buildPropertySheet());
		  }
		  catch (ToolsModelException e)
		  {
			  app.displayError(null, e);
		  }
		  catch (Exception e)
		  {
		  	  app.displayError(null, e);
		  }
      }
    else
    	super.handleLinkEvent(event);

  } // end handleLinkEvent

}
