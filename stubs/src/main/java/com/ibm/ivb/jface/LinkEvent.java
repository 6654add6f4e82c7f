// Replacement for com.ibm.ivb.jface.LinkEvent: an event passed between tools along their links.
package com.ibm.ivb.jface;

import java.util.EventObject;

import javax.swing.RootPaneContainer;

public class LinkEvent extends EventObject {

	private int m_eventType;
	private String m_name;
	private Object m_item;

	public LinkEvent(AbstractModel source, int eventType, Object item) {
		super(source);
		m_eventType = eventType;
		m_item = item;
	}

	public LinkEvent(Tool source, int eventType, String name, Object item) {
		super(source);
		m_eventType = eventType;
		m_name = name;
		m_item = item;
	}

	public LinkEvent(BrowserDialog source, int eventType) {
		super(source);
		m_eventType = eventType;
	}

	public LinkEvent(RootPaneContainer source) {
		super(source);
	}

	public int getEventType() {
		return m_eventType;
	}

	public String getName() {
		return m_name;
	}

	public Object getItem() {
		return m_item;
	}
}
