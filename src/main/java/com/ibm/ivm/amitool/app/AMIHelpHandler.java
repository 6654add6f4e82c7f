/*
 * Configures help with fixed names for the help file, compiled help file, default pages, install
 * directory and window.
 */
package com.ibm.ivm.amitool.app;

import com.ibm.ivm.tools.app.C3MLHelpHandler;

public class AMIHelpHandler extends C3MLHelpHandler 
{
	private static final String copyright_notice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	protected AMIHelpHandler()
	{
		super();

		// Set in the constructor, so each handler opens pages in an external browser from the
		// start.
		setExternalBrowser(true);

	}

public String getAppHelpFileName()
{
	return "AMIToolkitHelp";
}

public String getChmFile()
{
	return "amthlpaw.chm";
}

public String getDefaultHtm()
{
	return "amthlpov.htm";
}

public String getDefaultHtmInChm()
{
	return "amthlpov.htm";
}

public String getDefaultHtmPopup()
{
	return "amthlpov.htm";
}

public String getInstallPath()
{
	return "helpexec";
}

public String getWindowName()
{
	return "AMIHelp";
}
}
