package com.ibm.ivm.amitool.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.HelpHandler;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLAction;

//this is a particular C3MLAction for Help, its action is to show the home help page.
public class AMIHomeHelp extends C3MLAction
{
	private static final String copyright_notice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public AMIHomeHelp(Tool tool)
	{
		super(tool);
	}
public void run()
{
	// Uses the global application help handler, not the tool's, and always opens the overview
	// page.
	HelpHandler help = Application.getApplication().getHelpHandler();
	
	help.showURL(help.getURLName("amthlpov.htm"));
}
}
