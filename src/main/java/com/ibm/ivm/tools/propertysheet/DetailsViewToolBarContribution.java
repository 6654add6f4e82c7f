/*
 * Toolbar contribution for a details view that passes its tool to the base class and offers no
 * edit contribution.
 */
package com.ibm.ivm.tools.propertysheet;

import com.ibm.ivm.tools.app.C3MLBaseToolbarData;
import com.ibm.ivm.tools.app.C3MLToolBarContribution;

public class DetailsViewToolBarContribution extends C3MLToolBarContribution {
	public DetailsViewToolBarContribution(com.ibm.ivb.jface.Tool tool)
	{
		super(tool);
	}
	
	public C3MLBaseToolbarData createEditContribution()
	{
		// No edit toolbar data is supplied for this view.
		return null;
	}
}
