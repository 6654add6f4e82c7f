// Replacement for com.ibm.ivb.jface.ToolBarContribution: the buttons a tool adds to the tool bar.
package com.ibm.ivb.jface;

import java.util.Vector;

public class ToolBarContribution {

	private Vector m_buttons = new Vector();

	public ToolBarContribution() {
	}

	public ToolBarContribution(Tool tool) {
	}

	public void add(ToolBarButtonData button) {
		m_buttons.addElement(button);
	}

	Vector getButtons() {
		return m_buttons;
	}
}
