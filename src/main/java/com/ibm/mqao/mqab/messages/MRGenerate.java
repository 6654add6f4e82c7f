/*
 * Runs client-information generation for a message project as a significant action. A wizard
 * builds it with every generation choice, and execute() later passes these stored values to the
 * development model in one call. Failures are reported with the wizard as the owner of the dialog.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.tools.app.C3MLSignificantAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.WebDAVInformationException;
import com.ibm.mqao.mqab.model.IDevelopmentModel;

import org.w3c.dom.Element;

/**
 * Action that generates client information for a message project.
 */
public class MRGenerate 
			extends C3MLSignificantAction {

	/**
	 * Owner for the info and error dialogs, so messages appear over the wizard.
	 */
	private SmartGuide 			m_SmartGuide = null;
	private IDevelopmentModel 	m_model;			
	private Element 			m_generateProject;			
	/**
	 * Collections chosen for generation, passed to the model exactly as given.
	 */
	private Object[]			m_selected;					
	private String				m_generateType;				
	private String				m_path;						
	private boolean				m_lockProject;				
	/**
	 * The NLS and lock flags are forwarded unchanged and are never read here.
	 */
	private boolean				m_runNLS;					
	private String				m_completeSet;				
	private String				m_docContents;				
	private ToolkitApplication m_toolkit;

	/**
	 * Constructor
	 */
	public MRGenerate(SmartGuide parent, IDevelopmentModel model, Element messageProject, Object[] collections, String generateType, String path, boolean lock, boolean nls, String complete, String contents) {
		m_SmartGuide = parent;
		m_model = model;
		m_generateProject = messageProject;
		m_selected = collections;
		m_generateType = generateType;
		m_path = path;
		m_lockProject = lock;
		m_runNLS = nls;	
		m_completeSet = complete;
		m_docContents = contents;
		m_toolkit = ToolkitApplication.getToolkitApplication();
	}

	/**
	 * Override the super class execute()
	 * This method will run the generateClientInfo method in transaction.
	 */
	public boolean execute() {
		boolean done = false;

		// Returns true only if generateClientInfo completes. Every exception is shown to the user
		// and turns into false instead of propagating.
		try {
			m_model.generateClientInfo(m_generateProject,m_selected,m_generateType,m_path,m_lockProject,m_runNLS,m_completeSet,"",m_docContents);
			done = true;
		} catch (WebDAVInformationException wdavie) {
			m_toolkit.displayInfo(m_SmartGuide, wdavie.getMessage());
		} catch (ToolsModelException tme) {
			 m_toolkit.displayError(m_SmartGuide, tme);
		} catch (Exception e) {
			 m_toolkit.displayError( m_SmartGuide, e);
		}

		return done;
	}
}
