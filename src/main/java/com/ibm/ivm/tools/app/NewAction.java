/*
 * Menu action that replaces the current model with an empty one. run first broadcasts an
 * AppSavingEvent to all tools. If the model has changed, it lets the user save or cancel, and it
 * continues to the superclass run only when that is allowed. execute loads the empty model, clears
 * the model file and refreshes the frame title.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;
import java.awt.Window;

/**
 * NewAction definition
 *
 */
public class NewAction extends C3MLSignificantMenuAction implements IUIConstants {
	
	private static final String copyright =
		"Licensed Material - Property of IBM \n" +
			"IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
			"(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
			"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** model */
	protected IBaseModel m_model = null;

	/******************************************************************************************** 
	 * Constructor
	 * @param tool - Tool
	******************************************************************************************** */
	public NewAction(Tool tool) {
		// m_model stays null until the first run fills it from the application's persistent model,
		// and execute relies on that.
		super(tool);
	}

	/******************************************************************************************** 
	 * execute()
   * @see com.ibm.ivb.jface.Command#execute()
	******************************************************************************************** */
	public boolean execute() {
		boolean success = false;
		ToolkitApplication toolkitApplication =
			ToolkitApplication.getToolkitApplication();
		try {

			// Depends on run having set m_model. If it is still null, the resulting exception is
			// caught below and displayed.
			m_model.loadEmptyModel();

			// set title of frame:
			toolkitApplication.setModelFile(null);
			// The title is refreshed only after the model file has been cleared, so the refresh
			// sees no file.
			toolkitApplication.refreshTitle();
			success = true;
		} catch (ToolsModelException tme) {
			toolkitApplication.displayError(null, tme);
		} catch (Exception ex) {
			toolkitApplication.displayError(null, ex);
		}
		return success;
	}
	
	

	/******************************************************************************************** 
	 * run()
   @see
   _com.ibm.ivb.jface.Action#run()
	******************************************************************************************** */
	public void run() {
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		BrowserFrame frame = (BrowserFrame)app.getFrame();
		
		// set the model
		if (m_model == null) {
			// Set on the first run and then reused on every later run.
			m_model = app.getPersistentModel();
		}

		DefaultController control = (DefaultController) frame.getController();
		// The saving event carries the model and reaches every tool before hasChanged is checked.
		control.fireLinkEventToAllTools(
			new AppSavingEvent(
				control,
				0,
				"",
				m_model));

	
		// check model for changes
		boolean keepgoing = true;
		if (m_model.hasChanged()) {
			// promptAndSave returns whether to go on; false stops the new-model step.
			keepgoing = app.promptAndSave(getTool());
		}
		
		// continue only if the save prompt allows it
		if (keepgoing) {
			// Continues through the superclass run only when allowed. Either way, the cursor is
			// reset afterwards.
			super.run();
		}

		((Window) frame).setCursor(Cursor.getDefaultCursor());
		
	}
}
