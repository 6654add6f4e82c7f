package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.propertysheet.DetailsViewToolBarContribution;

/**
 * Tool bar of the message details view: as the details view's, without edit buttons.
 */
public class MRDetailsToolBarContribution extends DetailsViewToolBarContribution {

	/**
	 * Behaves exactly as the details view tool bar; only the type differs.
	 */
	public MRDetailsToolBarContribution(Tool tool) {
		super(tool);
	}
}
