/*
 * Applies a new child order to a parent element as one model modification. It calls the model's
 * smart action with the parent as both target and context and the reordered children as data. The
 * result tells the wizard whether to go on; on any error the message is shown inside the wizard
 * and false is returned.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.tools.app.C3MLSignificantAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import org.w3c.dom.Element;

public class MRSGReorderAction extends C3MLSignificantAction 
{
	private static final String copyright = "Licensed Material - Property of Example Corp \n" +
	"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";
	
	
	/**
	 * Wizard used as the owner of any error dialog, so errors appear over it.
	 */
	protected SmartGuide m_smartGuide;

	protected IBaseModel m_model;
	
	protected Element m_parent;
	
	private String m_undoActionName;
	
	/**
	 * The parent's children in the order they should end up in, passed to the model as given.
	 */
	protected Element[] m_children;

	/**
	 * Leaves every field null; execute() relies on m_model, m_parent and m_children being set.
	 */
	public MRSGReorderAction(){}

	public MRSGReorderAction(SmartGuide smartGuide, 
											IBaseModel model, 
											Element parent,
											Element[] children) 
	{
	
		m_smartGuide = smartGuide;
		m_model = model;
		m_parent = parent;
		m_children = children;
		ToolkitApplication.getToolkitApplication().getApplication();
	}
	
	// returns true if the reorder succeeded, false if an error was displayed
	public boolean execute() {
		boolean continuing = false;
		try {
			
			m_model.startModification();

			// The parent is passed twice, as the node acted on and as its context, with the
			// ordered array as the action's data.
			m_model.smartAction(m_parent, m_parent, m_children);
			continuing = true;
		}
		catch(ToolsModelException e){
			//error dialog inside the smartguide
			//to keep smartguide open
			ToolkitApplication.getToolkitApplication().displayError(m_smartGuide,e);

		} catch (Exception e) {
			//error dialog inside the smartguide
			//to keep smartguide open
			ToolkitApplication.getToolkitApplication().displayError(m_smartGuide,e);
		}
	return continuing;
	}	
}
