/*
 * Links a Swing list's selection changes to a page's completion check. Every selection event, of
 * any range or adjustment state, makes the page recompute its complete status.
 */
package com.ibm.ivm.tools.app;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class is a implementation of List Selection Listener
 */
public final class DefaultListListener implements ListSelectionListener {

	private static final String copyright =
		"Licensed Material - Property of IBM \n"
			+ "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
			+ "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";
	private BasePage m_page;
	private JList m_list;


	/******************************************************************************************** 
	 * Constructor:
	 * @param page - BasePage
	 * @param list - JList
	*******************************************************************************************/
	public DefaultListListener(BasePage page, JList list) {
		// The page must be non-null, because valueChanged calls it with no check.
		m_page = page;
		m_list = list;
	}

	/******************************************************************************************** 
	 * valueChanged()
	 * @see javax.swing.event.ListSelectionListener#valueChanged(ListSelectionEvent)
	******************************************************************************************** */
	public void valueChanged(ListSelectionEvent e) {
		// The event's contents are ignored. A list can fire several selection events during one
		// drag while getValueIsAdjusting is true, and each one rechecks the page.
		m_page.setPageCompleteStatus();
	}

}
