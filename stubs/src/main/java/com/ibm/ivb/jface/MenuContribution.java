// Replacement for com.ibm.ivb.jface.MenuContribution: the pulldowns a tool adds to the menu bar.
package com.ibm.ivb.jface;

import java.util.Vector;

public class MenuContribution {

	private Tool m_tool;
	private Vector m_menus = new Vector();

	public MenuContribution(Tool tool) {
		m_tool = tool;
	}

	public void add(MenuData menu) {
		m_menus.addElement(menu);
	}

	public int getItemCount() {
		return m_menus.size();
	}

	public MenuData getMenuData(int index) {
		return (MenuData) m_menus.elementAt(index);
	}

	public Tool getTool() {
		return m_tool;
	}
}
