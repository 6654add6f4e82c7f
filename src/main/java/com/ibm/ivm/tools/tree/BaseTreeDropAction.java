/*
 * Drops one element onto a target as an undoable paste in an IBaseModel. execute marks the start
 * of a model modification and then pastes, and unexecute reverts that modification with
 * undoModification. Failures in either step are shown through the toolkit application and returned
 * as false instead of being thrown.
 */
package com.ibm.ivm.tools.tree;

import com.ibm.ivm.tools.app.C3MLSignificantAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import org.w3c.dom.Element;

public class BaseTreeDropAction extends C3MLSignificantAction implements IUIConstants {

	private static final String copyright = "Licensed Material - Property of Acme \n"
		    + "Acme MQSeries Integrator Version 2.0.2 - 5648-C63 \n" + "(C) Copyright Acme Inc. 2001 - All Rights Reserved. \n"
		    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
		    + "restricted by GSA ADP Schedule Contract with Acme Inc.";

	
	protected Element m_drop = null;

	protected IBaseModel m_model = null;

	protected Element m_target = null;

	private String m_undoActionName = null;

	public BaseTreeDropAction(IBaseModel model, Element target, Element drop) {
		m_model = model;
		m_target = target;
		m_drop = drop;		
		// The undo label is read once, at construction, from the application's string resources.
		m_undoActionName = ToolkitApplication.getToolkitApplication().getApplication().getString("c3ml.undoact.Drop");	
	}

	public boolean execute() {
		ToolkitApplication tk = ToolkitApplication.getToolkitApplication();
		// This marks the start of the modification that undoModification in unexecute later
		// reverses.
		m_model.startModification();
		boolean canExecute = false;		
		try {			
			m_model.paste(m_target, m_drop, false);
			canExecute = true;
		} catch (ToolsModelException tme) {
			tk.displayError(null, tme);	
		} catch (Exception e) {
			tk.displayError(null, e);
		}
		// This is true only when paste returned normally; any exception has already been
		// displayed.
		return canExecute;
	}

	public String getUndoPresentationName() {
		return m_undoActionName;		
	}

	public boolean isUndoable() {
		return true;
	}

	
	
	public boolean unexecute() {
		boolean canUndo = false;
		try {			
			// This relies on execute having called startModification on the same model.
			m_model.undoModification();	
		
			canUndo = true;
		} catch (ToolsModelException tme) {
			ToolkitApplication.getToolkitApplication().displayError(null, tme);
		} catch (Exception e) {
			ToolkitApplication.getToolkitApplication().displayError(null, e);
		}
		return canUndo;
	}

}
