package com.ibm.ivm.mqitool.mgen.browser;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * If the user clicks on the [x] button on the send message dialog,
 * act as if the Cancel button has been pressed
 */
public class SendMessageWindowAdapter extends WindowAdapter {

	private SendMessagePromptDialog dialog;

	public SendMessageWindowAdapter(SendMessagePromptDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Pairs with DO_NOTHING_ON_CLOSE on the dialog, so the close button dismisses it only through
	 * this call.
	 */
	public void windowClosing(WindowEvent e) {
		dialog.cancelPressed();
	}
}
