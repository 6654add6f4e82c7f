// Replacement for com.ibm.ivb.jface.parts.Page: a page (tab) of a workbook frame.
package com.ibm.ivb.jface.parts;

import java.awt.Component;

import javax.swing.JTabbedPane;

public class Page {

	private String m_name;
	private String m_title;
	private Component m_component;

	/**
	 * The page's name from the configuration, its tab title and the component shown on its tab.
	 */
	public Page(String name, String title, Component component) {
		m_name = name;
		m_title = title;
		m_component = component;
	}

	public String getName() {
		return m_name;
	}

	public Component getComponent() {
		return m_component;
	}

	public String getTitle() {
		return m_title;
	}

	public void setTitle(String title) {
		m_title = title;
		if (m_component.getParent() instanceof JTabbedPane) {
			JTabbedPane tabs = (JTabbedPane) m_component.getParent();
			int index = tabs.indexOfComponent(m_component);
			if (index >= 0)
				tabs.setTitleAt(index, title);
		}
	}
}
