/*
 * Shows an About window. It builds a splash screen, sets its icon from images/splash.gif loaded
 * relative to the toolkit class, and shows it without a wait cursor.
 */
package com.ibm.ivm.amitool.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.parts.SplashScreen;
import com.ibm.ivb.jface.util.ImageUtil;
import com.ibm.ivm.tools.app.C3MLAction;

/** 
 * Displays the About dialog.
 */
public class AMIHelpAbout extends C3MLAction 
{

	private static final String copyright_notice = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public AMIHelpAbout(Tool myTool) 
	{
		super(myTool);
	}
	public void run() 
	{		
		// Get the SplashScreen and display it.
		SplashScreen splash = (SplashScreen) null;
		splash = new SplashScreen();
		Class cls;
		// The first call resolves the class by name and stores it in toolkitClass, and later calls
		// reuse that cached value.
		splash.setIcon(ImageUtil.loadIcon(
			((cls = toolkitClass) != null ? 
				cls : 
				(toolkitClass = classForName("com.ibm.ivm.amitool.app.AMIToolkit"))),
			"images/splash.gif")); 

			splash.setWaitCursor(false);
			splash.setVisible(true);
			
	}

    	static Class toolkitClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cne) {
			throw new NoClassDefFoundError(cne.getMessage());
		}
	}
}
