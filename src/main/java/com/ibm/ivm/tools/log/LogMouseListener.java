/*
 * Shows a popup menu, built afresh from the log view's MenuData, wherever a mouse press or release
 * is the platform's popup trigger.
 */
package com.ibm.ivm.tools.log;

import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.Tool;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public class LogMouseListener extends MouseAdapter {
	
	private static final String copyright = Copyright.notice;

	Tool m_tool = null;
	
	public LogMouseListener() {
		super();
	}
	
	
	public LogMouseListener(Tool tool) {
		m_tool = tool;
	}

	
	/**
	 * Both press and release go to processPopup because platforms differ in which one reports
	 * isPopupTrigger.
	 */
	public void mousePressed(MouseEvent me) {
		processPopup(me);
	}

	
	public void mouseReleased(MouseEvent me) {
		processPopup(me);
	}

	
	protected void processPopup(MouseEvent me) {
		
		BaseLogView logView;
		JPopupMenu popup;

		if (me.isPopupTrigger()) {

			// Show the log view's popup menu at the mouse position
			logView = (BaseLogView) m_tool;
			// m_tool must be a BaseLogView, as set by the one-argument constructor, for the cast
			// above to succeed.
			JComponent source = (JComponent) me.getComponent();
			popup = new JPopupMenu();
			MenuData popupMenu = logView.createPopupMenuData();
			m_tool.makeMenuFromMenuData(popup, popupMenu);
			popup.show(source, me.getX(), me.getY());
		}
	}
}
