package com.ibm.ivm.tools.propertysheet;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * If the user clicks on the F1 while on this dialog
 * display the help information for the selected entity
 */
public class PropertyDialogKeyListener extends KeyAdapter {

	private PropertyDialog m_dialog;
	
	public PropertyDialogKeyListener(PropertyDialog dialog) {
		super();
		m_dialog=dialog;
	}
	/** 
	 * called on keypressed
	 * 
	 * @param e the key event
	 */
	public void keyPressed(KeyEvent e) {
		// Only F1 is handled; it opens help for the entity now shown in the dialog.
		if (e.getKeyCode() == KeyEvent.VK_F1)
			m_dialog.displayHelp();
	}
}
