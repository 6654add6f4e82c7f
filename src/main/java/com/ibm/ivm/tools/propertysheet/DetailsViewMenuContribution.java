package com.ibm.ivm.tools.propertysheet;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLBaseMenuData;
import com.ibm.ivm.tools.app.C3MLMenuContribution;
import com.ibm.ivm.tools.app.C3MLMiniEditMenuData;

/**
 * Menu contribution for the details view: only the Edit menu is supplied.
 */
public class DetailsViewMenuContribution extends C3MLMenuContribution {
	private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Message Broker Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor Corp.";

/**
 * Constructor for the DetailsViewMenuContribution class.
 * @param aTool the parent tool
 */
public DetailsViewMenuContribution(Tool aTool) {
	super(aTool);
}

/**
 * Set up the Edit menu.
 */
protected C3MLBaseMenuData createEditMenuData() {
	// The Edit menu data is bound to the owning tool.
	return new C3MLMiniEditMenuData(this.m_Tool);
}

/**
 * Set up the Selected menu.
 */
protected C3MLBaseMenuData createSelectedMenuData() {
	// Returning null gives this view no Selected menu.
	return null;
}

/**
 * Set up the View menu.
 */
protected C3MLBaseMenuData createViewMenuData() {
	// Returning null gives this view no View menu.
	return null;
}
}
