package com.ibm.mqao.mqab.app;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;

/**
 * This class is the implementation of the Help > About action.
 */
public class HelpAboutAction extends C3MLMenuAction implements IAppActionCommands{

	private static final String copyright
	=
		"Licensed Material - Property of Example Vendor \n"
			+ "Example Adapter Builder Version 1.0 - 0000-X00 \n"
			+ "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";
	
        /*
         * The splash screen currently shown, if any
         */
	private static MQAOSplashScreen splashScreen = null;   

	/**
	 * Constructs a HelpAboutAction object.
	 *
	 * @param tool = the Tool.
	 */
	public HelpAboutAction(Tool tool) {
		super(tool);		
	}

	/**
         * Run Help About Action and
         * invoke show Splash Screen
	 */
	public void run() {       


                // The reference is static, so it is shared across every HelpAboutAction. Hiding
                // and disposing the earlier splash screen keeps repeated Help > About clicks from
                // leaving several open windows.
                if( splashScreen != null ) {
                   splashScreen.setVisible(false);           
                   splashScreen.dispose();
		} 

                // It displays the Splash Screen
		splashScreen = new MQAOSplashScreen();
		// The new screen stays referenced until the next run replaces it.
		splashScreen.setVisible(true);
	}

}
