package com.ibm.ivm.tools.common;

import com.ibm.ivb.sguides.SmartGuide;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * A listener for handling F1 key of smartguides.
 */
public class SmartGuideKeyListener extends KeyAdapter 

{
	private static final String copyright =
	"Licensed Material - Property of Northwind Systems \n"
		+ "Northwind Systems MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
		+ "(C) Copyright Northwind Systems 2001 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
		+ "restricted by GSA ADP Schedule Contract with Northwind Systems.";

	private SmartGuide m_SmartGuide = null;

/**
 * Constructs a key listener for the smartguide passed as a parameter.
 * @param smartguide The smartguide this key listener is listening on.
 */
public SmartGuideKeyListener(SmartGuide smartguide)
{
	m_SmartGuide = smartguide;
}

/**
 * Displays the help of the current page when the F1 key is pressed.
 * @param e KeyEvent - the KeyEvent this key listener is listening on.
 */
public void keyPressed(KeyEvent e)
{
	// Assumes the guide always has a current page. Other keys are ignored.
	if (e.getKeyCode() == KeyEvent.VK_F1)
		m_SmartGuide.getCurrentPage().displayHelp();
}

}
