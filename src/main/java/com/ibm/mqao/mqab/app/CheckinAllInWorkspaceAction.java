package com.ibm.mqao.mqab.app;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.AppSavingEvent;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.app.CheckInConfirmation;
import com.ibm.ivm.tools.app.DefaultController;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;
import java.awt.Window;

/**
 * Checkin all of the user's editable model entities.
 */
public class CheckinAllInWorkspaceAction extends C3MLMenuAction 
{
	private final static String copyright = 
	"Licensed Material - Property of Northwind Software \n" +
	"Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Northwind Software 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Northwind Software.";

	/**
	 * The in memory model to save contents from
	 */
	private IBaseModel m_model = null;

	/**
	 * Action checkin all model editable entities.
	 *
	 * @param tool The action's caller
	 */
	public CheckinAllInWorkspaceAction(Tool tool) 
	{
		super(tool);
	}

	/**
	 * Checkin all model editable entities
	 */
	public void run() 
	{
		// A save event goes out to every tool before the editable references are collected, so
		// pending edits are in the model first.
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
		BrowserFrame frame = (BrowserFrame)toolkit.getFrame();

		// -- Do these just in case
		//
		if (m_model == null)
			m_model = toolkit.getPersistentModel();

		DefaultController controller = (DefaultController)frame.getController();
		AppSavingEvent saveEvent = new AppSavingEvent(controller, 
													  0, 
													  "",	/*filename */
													  m_model  );
		controller.fireLinkEventToAllTools(saveEvent);

		try { 
			((Window)frame).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			// -- Setup the initial input parameters for incorporateCheckinCorequisites()
			ElementVector initialCollection = m_model.getAllEditableReferences();

			// -- see what this brings along too
			ElementVector moreToCheckinList = null;

			// The returned list includes the starting references plus any co-requisites the model
			// adds to them.
			moreToCheckinList = m_model.incorporateCheckinCorequisites(initialCollection);
			((Window)frame).setCursor(Cursor.getDefaultCursor());
	
			// An empty list means nothing is editable, so no confirmation dialog is shown and the
			// action ends quietly.
			if (moreToCheckinList.size() > 0)
			{
				new CheckInConfirmation( frame, m_model, moreToCheckinList);
			}
		} 
		catch (ToolsModelException e) 
		{
			// Both catch blocks report the error against the main frame, and the finally block
			// puts the wait cursor back to default on every path.
			toolkit.displayError(frame, e);
		} 
		catch (Exception e) 
		{
			toolkit.displayError(frame, e);
		} 
		finally 
		{
			((Window)frame).setCursor(Cursor.getDefaultCursor());
		}
	}
}
