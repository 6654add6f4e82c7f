package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.tools.app.SGCreateNodeAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import org.w3c.dom.Element;

/**
 * Create action that adds the new element and then fills it from the quick message page.
 */
public class MRSGQuickMessageAction extends SGCreateNodeAction
{
	// use variable to hang on to the customizer page
	private MRQuickMessagePage m_customizerPage;

	
	public MRSGQuickMessageAction(SmartGuide parent,
									IBaseModel model, 
									Element parentElement,
									Element newElement, 
									MRQuickMessagePage page) 
	{
		super(parent,model,parentElement,newElement);
		// The page is held so its data can be read when execute runs.
		m_customizerPage = page;
	}

	private static final String copyright = "Licensed Material - Property of Example Corp \n" +
	"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";

 // perform the undoable transaction; the return value indicates if the customizer
	// page and the smartguide have to be closed
	public boolean execute() 
	{
		boolean close = false;
	
		try 
		{
			m_model.startModification();
			// The element must be in the model before smartAction uses it with the parent.
			m_model.add(m_parent,m_newElement);
		

			//apply the quick message data to the new element
			m_model.smartAction(m_newElement, m_parent, 
								m_customizerPage.getMessageData());
	
			// Reached only if both steps succeed; any exception leaves close false and the guide
			// open.
			close = true;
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
