package com.ibm.mqao.mqab.app;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Listener for selection changes in the tree of the <code>CheckinDialog</code>: each change lets
 * the dialog decide again whether the check-in button is enabled.
 */
public class CheckinDialogTreeSelectionListener implements TreeSelectionListener {

	/**
	 * The hosting <code>Dialog</code> to be interacted with
	 */
	CheckinDialog m_dialog;

	public CheckinDialogTreeSelectionListener(CheckinDialog dialog) {
		m_dialog = dialog;
	}

	public void valueChanged(TreeSelectionEvent e) {
		// Runs on every change, including a cleared selection, which turns the button off.
		m_dialog.inputChanged();
	}
}
