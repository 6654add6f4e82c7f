/*
 * Listens to a Swing text document and asks a page to recompute its complete status after every
 * change. All three DocumentListener callbacks (insert, remove and attribute change) go through
 * the single textValueChanged method. The page is therefore rechecked whatever kind of edit
 * happened, and the event details are never read.
 */
package com.ibm.ivm.tools.app;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * DefaultTextListener class definition
 */
public final class DefaultTextListener implements DocumentListener {

	private static final String copyright =
		"Licensed Material - Property of IBM \n"
			+ "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
			+ "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";
	private BasePage m_page;


	/******************************************************************************************** 
	 * Constructor:
	 * @param page - BasePage
	*******************************************************************************************/
	public DefaultTextListener(BasePage page) {
		// The page must be non-null, because every callback dereferences it with no check.
		m_page = page;
	}

	/******************************************************************************************** 
	 * changeUpdate(DocumentEvent)
	 * @see javax.swing.event.DocumentListener#changedUpdate(DocumentEvent)
	******************************************************************************************** */
	public void changedUpdate(DocumentEvent e) {
		// For styled documents, changedUpdate reports attribute changes rather than text changes,
		// but here it is treated the same as insertion and removal.
		textValueChanged();
	}
	
	/******************************************************************************************** 
	 * insertUpdate(DocumentEvent)
	 * see javax.swing.event.DocumentListener#insertUpdate(DocumentEvent)
	******************************************************************************************** */
	public void insertUpdate(DocumentEvent e) {
		// Called once for each insertion event. Typing five characters one at a time rechecks the
		// page five times, while pasting them as one block rechecks it once.
		textValueChanged();
	}

	/******************************************************************************************** 
	 * removeUpdate(DocumentEvent)
	 * see javax.swing.event.DocumentListener#removeUpdate(DocumentEvent)
	******************************************************************************************** */
	public void removeUpdate(DocumentEvent e) {
		// Removals recheck the page the same way, so clearing a field can change it from complete
		// to incomplete.
		textValueChanged();
	}
	
	/******************************************************************************************** 
	 * textValueChanged()
	 * Updates the page's complete status after any text change.
	******************************************************************************************** */
	public void textValueChanged() {
		// Because this method is public, it can also be called directly to recheck the page
		// without any document event.
		m_page.setPageCompleteStatus();
	}

}
