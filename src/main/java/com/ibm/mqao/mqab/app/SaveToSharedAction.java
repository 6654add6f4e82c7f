/*
 * Menu action that saves the persistent model to its shared copy without asking the user first.
 * run fills in the model, fires an AppSavingEvent to every tool through the frame's
 * DefaultController, and then calls super.run() with a wait cursor shown. execute calls
 * saveToShared and returns true only if it completes. On failure it shows the error and resets the
 * progress indicator.
 */
package com.ibm.mqao.mqab.app;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.AppSavingEvent;
import com.ibm.ivm.tools.app.C3MLSignificantMenuAction;
import com.ibm.ivm.tools.app.DefaultController;
import com.ibm.ivm.tools.app.ProgressEventData;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;

public class SaveToSharedAction extends C3MLSignificantMenuAction 
{
	private static final String copyright = "Licensed Material - Property of Example Corp \n" +
													"Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
													"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
													"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
													"restricted by GSA ADP Schedule Contract with Example Corp."; 

   /**
    * Null until the first run, which stores the application's persistent model here for every
    * later call.
    */
   private IBaseModel m_model = null;
   
	/**
	 * Constructs the action
	 */
	public SaveToSharedAction(Tool tool) 
	{
		super(tool);
	}
	/**
	 * Executes the command.
	 * @returns boolean true if successful
	 */
	public boolean execute() 
	{
		boolean result = false;
		try 
		{
			// If run has not set m_model yet, the NullPointerException is caught by the generic
			// handler below and false is returned.
			m_model.saveToShared();
			result = true;
		}
		catch (ToolsModelException e) 
		{
			ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();
			toolkitApp.displayError(null, e);
			// Clears the progress indicator by setting a default-constructed ProgressEventData.
			// This happens only on the two failure paths.
			toolkitApp.setProgressIndicatorStatus(new ProgressEventData());
		}
		catch (Exception e) 
		{
			ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();
			toolkitApp.displayError(null, e);
			toolkitApp.setProgressIndicatorStatus(new ProgressEventData());
		}
		return result;
	}
   /**
	 * Runs the Save to Shared command.
	 */
	public void run() 
	{
		ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();
		BrowserFrame frame = (BrowserFrame) toolkitApp.getFrame();
		if (m_model == null)
			m_model = toolkitApp.getPersistentModel();
			
		DefaultController am = (DefaultController) frame.getController();
		// notify all tools that the model is about to be saved
		am.fireLinkEventToAllTools(new AppSavingEvent(am, 0 ,"",m_model));
		frame.setCursor (Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR));
		
		super.run();
		
		frame.setCursor (Cursor.getDefaultCursor ());
	}
}
