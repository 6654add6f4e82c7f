/*
 * Supplies the application's loading splash screen by returning a Splash.gif image read from an
 * images directory picked by NLDirectoryLocator for the locale. Both constructors pass straight to
 * the base class.
 */
package com.ibm.mqao.mqab.app;

import com.ibm.ivm.tools.app.RunnableSplashScreen;
import com.ibm.ivm.tools.common.NLDirectoryLocator;

import java.awt.Frame;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * A class used to display an application loading splash screen
 */

public class MQAOSplashScreen extends RunnableSplashScreen {

	private static final String copyright = "Licensed Material - Property of Example Corp \n" +
													"Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
													"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
													"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
													"restricted by GSA ADP Schedule Contract with Example Corp."; 

	private static final String MQAO_ICON_SPLASH_DIR = "images";
	private static final String MQAO_ICON_SPLASH_NAME = "Splash.gif";

	/**
	 * Constructor with no arguments
	 */
	public MQAOSplashScreen() {
		super();
	}
	/**
	 * Constructor with given owner
	 */
	public MQAOSplashScreen(Frame owner) {
		super(owner);
	}
	/**
	 * Returns splash image for the application
	 *
	 */
	public Icon getIcon() {
		// NLDirectoryLocator picks the directory, given the plain images directory and its en_US
		// subdirectory as arguments.
		File localeDir = NLDirectoryLocator.locate(new File(MQAO_ICON_SPLASH_DIR), new File(MQAO_ICON_SPLASH_DIR, "en_US"));
		String iconbase = localeDir.getPath();
		// For example, a located directory of images/en_US yields images/en_US/Splash.gif, joined
		// with the platform separator. The path is relative, so ImageIcon resolves it against the
		// process's current directory.
		iconbase += File.separator + MQAO_ICON_SPLASH_NAME; 
		return new ImageIcon(iconbase);
	}
}
