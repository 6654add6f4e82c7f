/*
 * Narrows when the clear action is offered. The base enable logic runs first, and if it leaves the
 * action enabled, the action is turned off when the first selected node sits directly under a
 * DistributionList, Subscriber or Publisher element.
 */
package com.ibm.ivm.amitool.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.ClearAction;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;

import org.w3c.dom.Node;

public class AMIClearAction extends ClearAction 
{

	private static final String copyright_notice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private IBaseModel m_model;

	public AMIClearAction(Tool tool) 
	{
		super(tool);
	}

	/**
	 * Enabled the action.
	 */
	public void enable() 
	{
		super.enable();
		// These checks run only when the base class left the action enabled, so they can turn it
		// off but never on.
		if (isEnabled())
		{
			ElementVector v = ((ITransfer)getTool()).getSelection();
			if ( v.getLength() > 0)
			{
				Node node = v.item(0);
				// A node without a parent skips the name test and keeps the base result.
				if (node.getParentNode() != null)
				{
					if (node.getParentNode().getNodeName().equals("DistributionList") ||
					    node.getParentNode().getNodeName().equals("Subscriber") ||
						node.getParentNode().getNodeName().equals("Publisher"))
					{
						setEnabled(false);
					}
				}
			}
		}
	}

}
