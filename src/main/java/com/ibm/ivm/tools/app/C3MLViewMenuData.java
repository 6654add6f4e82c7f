/*
 * Builds the View menu under the id MView and fills it from the constructor. A refresh item and a
 * separator are added only when createRefreshMenuItem returns non-null, and the versions here
 * return null, so only a subclass override adds them.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.MenuComponentData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;

/**
 * View menu data; holds an optional refresh item supplied by subclasses.
 */

public class C3MLViewMenuData 
    extends
        C3MLBaseMenuData
{
    private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor.";

    public C3MLViewMenuData(Tool tool) {
        super(tool, "MView");
        populateMenu();
    }

	protected C3MLMenuAction createRefreshAction() {
		return null;
	}
	
	protected MenuItemData createRefreshMenuItem() {
		return null;
	}
	
    /**
     * Runs from the constructor, before a subclass's own field initialisers have run.
     */
    public void populateMenu() {
		MenuItemData m = null;

    	m = createRefreshMenuItem();
    
    	if (m != null) {
        	add(m);
	
    		// Add separator
    		add(new MenuComponentData(1));
    	}
    }


}
