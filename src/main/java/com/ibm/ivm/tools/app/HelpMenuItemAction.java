/*
 * Menu action bound to a fixed help key. Each run asks the application's help handler, cast to
 * C3MLHelpHandler, to display help for that key.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Tool;

/**
 * Action executed when clicking on a menu item associated with a key
 */
public class HelpMenuItemAction extends C3MLMenuAction {

	private static final String copyright =
		"Licensed Material - Property of IBM \n" +
			"IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
			"(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
			"restricted by GSA ADP Schedule Contract with IBM Corp.";

	private String m_key = null;

	
	/******************************************************************************************** 
	* Constructor
	 * @param key - String
	 * @param tool - com.ibm.ivb.jface.Tool
	******************************************************************************************** */
	public HelpMenuItemAction(String key, Tool tool) {
		super(tool);
		// The key is stored unchanged and reused on every run; a null key is passed on as it is.
		m_key = key;
	}

	/******************************************************************************************** 
	 * run()
	   @see
	   _com.ibm.ivb.jface.Action#run()
	******************************************************************************************** */
	public void run() {
		// The handler is found through the global toolkit application, not through the tool given
		// to the constructor.
		com.ibm.ivb.jface.BrowserApplication app = ToolkitApplication.getToolkitApplication().getApplication();
		C3MLHelpHandler helpHandler = (C3MLHelpHandler) app.getHelpHandler();
		
		// Nothing is caught here, so a failed cast or a handler error reaches the caller, unlike
		// in HelpItemAction.
		helpHandler.displayHelp(m_key);
	}
}
