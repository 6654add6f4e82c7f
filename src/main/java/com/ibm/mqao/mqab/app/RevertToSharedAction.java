/*
 * Menu action that reverts the persistent model to its shared copy after the user confirms a
 * warning dialog. run fills in the model, asks OK or Cancel, and only on OK calls super.run() with
 * a wait cursor shown. execute does the revert itself and reports any failure through the toolkit
 * application, returning true only when revertToShared completes.
 */
package com.ibm.mqao.mqab.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLSignificantMenuAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;

import javax.swing.JOptionPane;

public class RevertToSharedAction extends C3MLSignificantMenuAction implements IAppConstants
{
	private static final String copyright = "Licensed Material - Property of Example Corp \n" +
													"Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
													"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
													"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
													"restricted by GSA ADP Schedule Contract with Example Corp."; 

	/**
	 * Stays null until the first run, which stores the application's persistent model here and
	 * reuses it on every later call.
	 */
	private IBaseModel m_model = null;
/**
	 * Constructs the action
	 */
	public RevertToSharedAction(Tool tool) 
	{
		super(tool);
	}
/**
	 * Executes the command.
	 * @returns boolean true if successful
	 */
	public boolean execute() 
	{
		ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();
		boolean result = false;
		try 
		{
			// Relies on run having set m_model. If it is still null, the NullPointerException is
			// caught by the second handler, shown to the user, and false is returned.
			m_model.revertToShared();
			result = true;
		}
		catch (ToolsModelException e) 
		{
			// Both handlers report the error the same way. The result stays false because the
			// assignment after revertToShared is never reached.
			toolkitApp.displayError(null, e);
		}
		catch (Exception e) 
		{
			toolkitApp.displayError(null, e);
		}		
		return result;
	}
/**
	 * Runs the Revert to Shared command after confirmation.
	 */
	public void run() 
	{
		ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();
		BrowserFrame frame = (BrowserFrame) toolkitApp.getFrame();
		if (m_model == null)
			m_model = toolkitApp.getPersistentModel();
		// confirm the revert
		Application application = toolkitApp.getApplication();
		String prompt = application.getString("PromptRevertToShared");		
		// The dialog shows these two custom labels. Cancel, at index 1, is the default choice.
		String[] buttonLabels = { application.getString("c3ml.dlg.OkButton"), application.getString("c3ml.dlg.CancelButton")};
		int reply = JOptionPane.showOptionDialog(frame, prompt, toolkitApp.getTitle(), 
			JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, buttonLabels, buttonLabels[1]);
		// showOptionDialog returns the index of the chosen label, so OK returns 0, which equals
		// YES_OPTION. Cancel returns 1 and closing the dialog returns CLOSED_OPTION, -1, and both
		// skip the revert.
		if (reply == JOptionPane.YES_OPTION) 
		{	
			frame.setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
			super.run();
			frame.setCursor (Cursor.getDefaultCursor ());
		}
	}
}
