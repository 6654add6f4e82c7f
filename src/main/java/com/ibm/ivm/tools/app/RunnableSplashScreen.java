/*
 * Splash screen whose icon is supplied by a subclass and which can be passed to a thread as a
 * Runnable; run() turns on the wait cursor and makes the screen visible.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.parts.SplashScreen;

import java.awt.Frame;

import javax.swing.Icon;

/**
 * A runnable wrapper of SplashScreen.
 *
 */

public abstract class RunnableSplashScreen
    extends SplashScreen
    implements Runnable
{
	/**
		This static field contains source code copyright statement
	*/
	private static final String copyright =
		"Licensed Material - Property of Sample Vendor \n" +
		"Sample Vendor MQSeries Integrator Version 2.0.2" +
			" - 5648-C63 \n" +
		"(C) Copyright Sample Vendor " +
			"2001 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - "+
			"Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Sample Vendor.";
		
    public RunnableSplashScreen()
    {
        super();
        // getIcon is called from the constructor, so a subclass override runs before that
        // subclass's own field initializers have executed.
        setIcon(getIcon());
    }
    
    public RunnableSplashScreen(Frame parent)
    {
        super(parent);
        setIcon(getIcon());
    }
    
    public abstract Icon getIcon();

    public void run()
    {
        setWaitCursor(true);
        setVisible(true);
    }
}
