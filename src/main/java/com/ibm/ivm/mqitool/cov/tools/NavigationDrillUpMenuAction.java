package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.messageflowtype.DrillStack;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.composer.GraphComposer;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;

import org.w3c.dom.Element;

/**

* Title:        NavigationDrillUpMenuAction.
* Description:  The action to support a user initiated drill up.
*               
**/

public class NavigationDrillUpMenuAction extends C3MLMenuAction
{

	/**
	* Constructor
	* @param tool
	*/
	public NavigationDrillUpMenuAction(Tool tool)
	{

		super(tool);

	}

	/**
	 * Invoked when an action is performed. 
	 *
	 */

	public void run()
	{

		AbstractApplicationModel defaultModel = (AbstractApplicationModel) getTool().getDefaultModel();
		IBaseModel model = (IBaseModel) defaultModel.getModel(getTool());
		
		// The tool must be a MessageFlowNavigation or this cast fails.
		DrillStack drillStack = ((MessageFlowNavigation)getTool()).getDrillStack();
		
		
		// An empty stack yields null and the action does nothing.
		Element topic = drillStack.pop();
		if (topic == null)
			return;

		// Fire a link event for the drill up
		XMLNodeEvent event = new XMLNodeEvent(getTool(), 1, topic.getTagName(), topic);
		((GraphComposer) getTool()).handleLinkEvent(event);
		getTool().fireLinkEvent(event);
	}

}
