package com.ibm.ivm.tools.app;

import com.ibm.ivb.sguides.SmartGuide;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener which detects if the F1 (help) key has been pressed and
 * implements the invocation of the help for the current smart guide page.
 */

public class SmartGuideKeyListener extends KeyAdapter
{
    // pointer to the SmartGuide to which this listener is attached
    private SmartGuide		m_SmartGuide;

	/**
	 * Constructor
	 * 
	 * @param smartGuide to which listener is attached
	 */
	
	public SmartGuideKeyListener(SmartGuide smartGuide)
	{
		m_SmartGuide = smartGuide;
	}

	/**
	 * Invoke the appropriate help page to match the object being edited.
	 * 
	 * @param e Key event
	 */
	public void keyPressed(KeyEvent e)
	{
	   // Only F1 is handled; every other key is ignored.
	   if (e.getKeyCode() == KeyEvent.VK_F1)
	   {
		   // Help follows the page on display, not the guide as a whole.
		   m_SmartGuide.getCurrentPage().displayHelp();
	   }
	}
}
