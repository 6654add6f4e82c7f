/*
 * Disables duplication when the first selected node's parent is a DistributionList, Subscriber or
 * Publisher element. It applies the same parent-name test as the clear action, after the base
 * enable logic.
 */
package com.ibm.ivm.amitool.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.DuplicateAction;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;

import org.w3c.dom.Node;

public class AMIDuplicateAction extends DuplicateAction 
{
	private static final String copyright_notice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public AMIDuplicateAction(Tool tool) 
	{
		super(tool);
	}

	/**
	 * Enabled the action.
	 */
	public void enable() 
	{
	 	super.enable();
		super.enable();
		if (isEnabled())
		{
			ElementVector v = ((ITransfer)getTool()).getSelection();
			if ( v.getLength() > 0)
			{
				Node node = v.item(0);
				// For a parentless node the test is skipped and the base decision stands. Only the
				// first item of the selection is examined.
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
