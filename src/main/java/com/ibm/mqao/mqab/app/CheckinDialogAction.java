package com.ibm.mqao.mqab.app;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.AppSavingEvent;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.app.DefaultController;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;
import java.awt.Window;

/**
 * Action to display a dialog box listing modeling entities that
 * may be checked in.
 */
public class CheckinDialogAction extends C3MLMenuAction implements IAppConstants 
{
	private final static String copyright = 
	"Licensed Material - Property of Northwind Software \n" +
	"Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Northwind Software 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Northwind Software.";

	/**
	 * Contruct the action to check in some entities.
	 *
	 * @param tool The action's caller
	 */
	public CheckinDialogAction(Tool tool) 
	{
		super(tool);
	}

	/**
	 * Execute the operation.
	 */
	public void run() 
	{
		IBaseModel model = null;
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
		BrowserFrame frame = (BrowserFrame) toolkit.getFrame();
		model = toolkit.getPersistentModel();

		// -- Do these before displaying the checkin dialog
		//
		DefaultController controller = (DefaultController) frame.getController();
		// Saving happens before the dialog is built, so its tree shows the model state that will
		// be checked in.
		AppSavingEvent saveEvent = new AppSavingEvent(controller, 0, "", 	/*filename */ model);
		controller.fireLinkEventToAllTools(saveEvent);


		try 
        { 
			// The dialog is modal, so show returns only once it has been closed.
			new CheckinDialog(frame, this.getTool()).show();
		} 
        catch (ToolsModelException e) 
        {
			toolkit.displayError(null, e);
		} 
        catch (Exception e) 
        {
			toolkit.displayError(null, e);
		} 
        finally 
        {
			((Window) frame).setCursor(Cursor.getDefaultCursor());
		}
	}
}
