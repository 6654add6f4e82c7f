// Replacement for com.ibm.ivb.jface.config.ModelDescription: names a model and the class that Application.getModelInstance creates for it.
package com.ibm.ivb.jface.config;

public class ModelDescription {

	private String m_name;
	private String m_className;

	/**
	 * The flag is accepted for the callers' sake; every model is kept once per application.
	 */
	public ModelDescription(String name, String className, boolean shared) {
		m_name = name;
		m_className = className;
	}

	public String getName() {
		return m_name;
	}

	public String getClassName() {
		return m_className;
	}
}
