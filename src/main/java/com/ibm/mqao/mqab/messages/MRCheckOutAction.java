/*
 * Check-out action whose enable() blocks check-out when the first selected element is a stale
 * reference or holds a stale child reference, and otherwise leaves the decision to
 * CheckOutAction.enable().
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.CheckOutAction;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import org.w3c.dom.Element;

public class MRCheckOutAction extends CheckOutAction 
{
	private static final String copyright = "Licensed Material - Property of Example Corp \nExample Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
	
	public MRCheckOutAction(Tool tool) 
	{
		super(tool);
	}
	
	/**
	 * Only item 0 of the selection is tested, so with several elements selected the staleness of
	 * the others is not checked here; an empty selection goes straight to the base rule.
	 */
	public void enable()
	{
		ElementVector vector = 
			((ITransfer)getTool()).getSelection();
		
		if (vector.getLength() > 0)
		{
			// The reference test is paired with isReferenceStale so that staleness is only asked
			// of reference elements, while the child check covers any element.
			Element enabledElement = vector.item(0);
			
			// If this is a stale reference or has a stale child reference
			// then don't let it be checked out
			if ((ToolsModelUtil.isReference(enabledElement) && m_model.isReferenceStale(enabledElement)) ||
				(MRModelUtil.isChildRefStale(m_model, enabledElement)))
				setEnabled(false);
			else
				super.enable();
		}
		else
			super.enable();
	}
}
