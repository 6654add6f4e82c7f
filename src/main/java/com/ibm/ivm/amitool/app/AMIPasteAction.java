/*
 * Stops pasting onto the collection elements themselves. After the base enable logic allows the
 * action, it is disabled when the first selected node is named ServicePointCollection,
 * PolicyCollection, DistributionListCollection, PublisherCollection or SubscriberCollection.
 */
package com.ibm.ivm.amitool.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.PasteAction;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;

import org.w3c.dom.Node;

public class AMIPasteAction extends PasteAction 
{
	private static final String copyright_notice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	public AMIPasteAction(Tool tool) 
	{
		super(tool);
	}
	/**
	 * Enabled the action. Disabled when the selected node is one of the
	 * collection nodes.
	 */
	public void enable() {
		super.enable();
		if (isEnabled())
		{
			ElementVector v = ((ITransfer)getTool()).getSelection();
			if ( v.getLength() > 0)
			{
				Node node = v.item(0);
				// Unlike the cut and clear actions, this tests the node's own name. It still
				// requires a parent, so a parentless collection node keeps the base result.
				if (node.getParentNode() != null)
				{
					if (node.getNodeName().equals("ServicePointCollection") ||
						node.getNodeName().equals("PolicyCollection") ||
						node.getNodeName().equals("DistributionListCollection") ||
						node.getNodeName().equals("PublisherCollection") ||
						node.getNodeName().equals("SubscriberCollection") )
					{
						setEnabled(false);
					}
				}
			}
		}
	}
}
