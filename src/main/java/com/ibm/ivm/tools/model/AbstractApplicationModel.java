package com.ibm.ivm.tools.model;

import com.ibm.ivb.jface.AbstractModel;
import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.ModelSupport;
import com.ibm.ivb.jface.Tool;

import java.util.Hashtable;

/**
 * Base model that keeps named submodels in m_Models and finds its application by appKey.
 */
public abstract class AbstractApplicationModel implements AbstractModel {

	private static final String copyright = Copyright.notice;

	/**
	 * Maps a model name to its AbstractModel; getModel looks names up here.
	 */
	protected Hashtable m_Models = new Hashtable(5);
	protected ModelSupport m_ModelSupport;
	protected String appKey;

	static public final String MODEL_KEY = "modelname";
	
	public void applicationExiting() {
	}
	
	
	public Application getApplication() {
		// If the application was set, use the keyed application, otherwise the default application	
		if (appKey == null)
			return Application.getApplication();
		else 	
			return Application.getApplication(appKey);
	}
	

	public String getApplicationKey() {
		return appKey;
	}
	
	
	public AbstractModel getModel(Tool tool) {
		// The tool's "modelname" parameter names the model; a missing parameter makes
		// Hashtable.get throw NullPointerException.
		String modelName  = (String) tool.getParameter(MODEL_KEY);
		return (AbstractModel) m_Models.get(modelName);
	}
	
	
	public AbstractModel getModel(String modelName) {
		return (AbstractModel) m_Models.get(modelName);
	}
	
	
	public ModelSupport getModelSupport() {
		return m_ModelSupport;
	}
	
	
	/**
	 * Install the model
	 */
	public void install() {
	}
	
	
	public void setApplicationKey(String key) {
		appKey = key;
	}
	
	
	/**
	 * Hook for setting the model support; does nothing by default
	 */
	public void setModelSupport(ModelSupport modelSupport) {
	}
	
	
	/**
	 * Uninstall the model
	 */
	public void uninstall() {
	}
}
