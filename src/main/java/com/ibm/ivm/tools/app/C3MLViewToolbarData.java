/*
 * Fills the view toolbar from its constructor, adding a refresh button only when both
 * createRefreshAction and createRefreshToolBarButton return non-null. Both return null here, so
 * the toolbar stays empty unless a subclass overrides them.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.ToolBarButtonData;
import com.ibm.ivm.tools.common.IUIConstants;

public class C3MLViewToolbarData 
    extends 
        C3MLBaseToolbarData
    implements
    	IUIConstants
{
    private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor.";

    public C3MLViewToolbarData(Tool tool) {
        super(tool);
        populateMenu();
    }
    
	protected C3MLMenuAction createRefreshAction() {
		return null;
	}

	protected ToolBarButtonData createRefreshToolBarButton() {
		return null;
	}
	
    /**
     * Called from the constructor, so overrides run before a subclass's own fields are
     * initialised.
     */
    public void populateMenu() {
		C3MLMenuAction refresh = createRefreshAction();
		ToolBarButtonData rBtn = null;
		
    	if (refresh != null) {
    	    rBtn = createRefreshToolBarButton();
    	    if (rBtn != null) {
	    	    addElement(rBtn);
    	    }
    	}
    }


}
