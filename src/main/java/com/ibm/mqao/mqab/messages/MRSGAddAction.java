/*
 * Adds one or more selected elements under a parent inside a model modification and returns
 * whether the wizard page should close. A single item goes through the single-element add. Several
 * items go through one bulk add. When those items are element references placed under a message or
 * element reference, the target is moved to that parent's compound reference, resolving the parent
 * first if it is itself a reference. Errors are shown inside the wizard, and a bulk add that only
 * partly fails still closes the page.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.tools.app.SGAddAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelMultipleFailureException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.model.IAppMessageKey;

import org.w3c.dom.Element;

public class MRSGAddAction extends SGAddAction implements IAppMessageKey
{
	public MRSGAddAction(SmartGuide smartGuide, IBaseModel model,
						Element parent, ElementVector elementToAdd) 
	{
	
		super(smartGuide, model, parent, null, elementToAdd);
		
	}

	private static final String copyright = "Licensed Material - Property of Example Corp \n" +
	"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";
	
	// perform the undoable transaction; the return value indicates if the 
	//customizer page has to be closed
	public boolean execute() 
	{
		boolean close = false;
		// Read before the try block so the multiple-failure handler can compare the number of
		// failures against it.
		int numItems = m_itemsToAdd.size();
	
		try 
		{		
			m_model.startModification();
	
			// bulk add when there is more than one item.  MRElementRefs added under
			// an MRMessageRef or MRElementRef go into its MRCompoundRef
			if ( numItems > 1)
			{    				
				String parentName = m_parent.getNodeName();
	    		// Only the first item's tag is checked; the redirect is applied to the whole batch
	    		// on that basis.
	    		if ( ( parentName.equals("MRMessageRef") || parentName.equals("MRElementRef"))
	    		 	&& m_itemsToAdd.item(0).getTagName().equals("MRElementRef"))
	    		{
	    			// A reference parent is replaced by the element it resolves to, so the
	    			// MRCompoundRef search below runs over the referenced definition rather than
	    			// the reference.
	    			if (ToolsModelUtil.isReference(m_parent))
	    			 m_parent = m_model.resolveReference(m_parent);

	    			// getElementsByTagName searches all descendants in document order; item(0)
	    			// takes the first MRCompoundRef found.
	    			Element child = (Element)m_parent.getElementsByTagName("MRCompoundRef").item(0);
	    			// A stale compound reference stops the whole add before anything is added, and
	    			// raises BIP0601 naming the first item and the parent.
	    			if ( m_model.isReferenceStale(child) )
	    			{
	    				String message = ModelMessages.getInstance().getString("BIP0601", 
			 					 	   						m_model.getElementDisplayName(m_itemsToAdd.item(0)), 
			 					 	   						m_model.getElementDisplayName(m_parent) );
	    				throw (new ToolsModelException(message));
	    			}
	    			m_parent = child;
	    		}
				m_model.add(m_parent, m_itemsToAdd);
			}
			else
			{
				m_model.add(m_parent, m_itemsToAdd.item(0));				
			}
	
			close = true;                
		}
		catch(ToolsModelMultipleFailureException e)
		{
			
			// Example: with 3 items and 2 failures, 2 < 3, so the page closes because some items
			// were added; with 3 failures out of 3 it stays open.
			if ( e.getNumberOfFailures() < numItems )
			{
				// part of the bulk add succeeded
				close = true;
			}
			ToolkitApplication.getToolkitApplication().displayError(m_smartGuide,e);

		}
		catch(ToolsModelException e)
		{
			ToolkitApplication.getToolkitApplication().displayError(m_smartGuide,e);
		}
		catch(Exception e)
		{
			ToolkitApplication.getToolkitApplication().displayError(m_smartGuide,e);
		}
		return close;
	}
}
