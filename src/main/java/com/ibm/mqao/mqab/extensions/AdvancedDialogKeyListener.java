/*
 * Opens help for the dialog's current element when F1 is pressed while the dialog has keyboard
 * focus; all other keys are ignored.
 */
package com.ibm.mqao.mqab.extensions;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * AdvancedDialogKeyListener provides user interaction for the advanced dialog.
 *
 */
 
public class AdvancedDialogKeyListener extends KeyAdapter
{
    private static final String copyright = 
    			  "Licensed Material - Property of IBM \n" +
				  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
			   	  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
			   	  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
			   	  "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Dialog whose displayHelp is called, set once by the constructor.
     */
    private AdvancedDialog m_dialog = null;

    public AdvancedDialogKeyListener(AdvancedDialog dlg)
    {
        m_dialog = dlg;
    }

    public void keyPressed(KeyEvent evt)
    {
	 if ( evt.getKeyCode() == KeyEvent.VK_F1 )
	 {
        	m_dialog.displayHelp();
	 }
     } // keyPressed
}
