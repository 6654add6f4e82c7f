/*
 * Blocks cutting of elements that sit directly inside one of the five collection elements or
 * inside a Subscriber or Publisher. It does this by disabling the action after the base enable
 * logic has allowed it.
 */
package com.ibm.ivm.amitool.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.CutAction;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;

import org.w3c.dom.Node;

public class AMICutAction extends CutAction 
{
	
	private static final String copyright_notice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	public AMICutAction(Tool tool) 
	{
		super(tool);
	}

	/**
	 * Enabled the action.
	 */
	public void enable() 
	{
		super.enable();
		if (isEnabled())
		{
			ElementVector v = ((ITransfer)getTool()).getSelection();
			// An empty selection leaves the base result unchanged.
			if ( v.getLength() > 0)
			{
				Node node = v.item(0);
				if (node.getParentNode() != null)
				{
					// This tests the parent's name, not the node's own, so a
					// ServicePointCollection itself stays cuttable unless its parent matches one
					// of these names.
					if (node.getParentNode().getNodeName().equals("ServicePointCollection") ||
						node.getParentNode().getNodeName().equals("PolicyCollection") ||
						node.getParentNode().getNodeName().equals("DistributionListCollection") ||
						node.getParentNode().getNodeName().equals("PublisherCollection") ||
						node.getParentNode().getNodeName().equals("SubscriberCollection") ||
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
