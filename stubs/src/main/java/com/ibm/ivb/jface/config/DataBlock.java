// Replacement for com.ibm.ivb.jface.config.DataBlock: a named block of free parameters in an application configuration.
package com.ibm.ivb.jface.config;

import java.util.Enumeration;
import java.util.Hashtable;

public class DataBlock {

	private String m_type;
	private String m_name;
	private Hashtable m_parameters = new Hashtable();

	DataBlock(String type, String name) {
		m_type = type;
		m_name = name;
	}

	public String getType() {
		return m_type;
	}

	public String getName() {
		return m_name;
	}

	/**
	 * A String, or a Vector of Strings when the configured value lists several; null when absent.
	 */
	public Object getParameter(String name) {
		return m_parameters.get(name);
	}

	public Enumeration getParameterNames() {
		return m_parameters.keys();
	}

	void putParameter(String name, Object value) {
		m_parameters.put(name, value);
	}
}
