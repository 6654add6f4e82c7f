/*
 * Limits copying to ServicePointRef elements. Once the base enable logic allows the action, it is
 * disabled when the selection is non-empty and its first node has any other name.
 */
package com.ibm.ivm.amitool.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.CopyAction;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;

public class AMICopyAction extends CopyAction 
{

	private static final String copyright_notice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	public AMICopyAction(Tool tool) 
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
			// An empty selection keeps the base result, and a multiple selection is judged only by
			// its first item.
			if ( v.getLength() > 0)
			{
				if ( v.item(0).getNodeName().equals("ServicePointRef") == false )
				{
					setEnabled(false);
				}
			}
		}
	}

}
