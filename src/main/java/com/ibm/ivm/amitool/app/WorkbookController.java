package com.ibm.ivm.amitool.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuComponentData;
import com.ibm.ivb.jface.MenuContribution;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.config.DataBlock;
import com.ibm.ivb.jface.parts.Page;
import com.ibm.ivb.jface.parts.PreferenceNode;
import com.ibm.ivb.jface.util.Profile;
import com.ibm.ivm.amitool.model.ApplicationModel;
import com.ibm.ivm.tools.app.AppSavingEvent;
import com.ibm.ivm.tools.app.DefaultController;
import com.ibm.ivm.tools.app.SaveAction;
import com.ibm.ivm.tools.app.SaveAsAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.app.XMLStartupEvent;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import javax.swing.JOptionPane;

import java.awt.Component;
import java.awt.Cursor;
import java.io.File;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

public class WorkbookController
	extends DefaultController implements IAppConstants, IAppActionCommands
{
private static final String copyright_notice = 
    "Licensed Materials - Property of Example " + 
    "(c) Copyright Example Corp. 1998, 1999 " +
    "  All Rights Reserved. " + 
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted " + 
    "by GSA ADP Schedule Contract with Example Corp.";

	static private String[] eventList = {"com.ibm.ivm.tools.app.ClipboardEvent"};

/**
 * Returns false to cancel exit: when the user picks Cancel or a chosen save does not complete.
 * Errors are shown and exit still proceeds.
 */
public boolean applicationExiting()
{
	ApplicationModel appModel = (ApplicationModel) getDefaultModel();
	IBaseModel model = (IBaseModel) appModel.getModel("Development");

	ToolkitApplication ivmApp = ToolkitApplication.getToolkitApplication();
	Component appFrame = ivmApp.getFrame();

	try
	{
		Application application = getApplication();

		File modelFile = ivmApp.getModelFile();

		// fire event letting child tools know a save is about to occur...
		//
		fireChildrenLinkEvent(new AppSavingEvent(this,0,"",model));

		// if model has never been saved to a file...
		//
		if (modelFile == null)
		{
			// if user has made some changes to the model, prompt to save it
			//
			if (model.hasChanged())
			{
				String msg = application.getString("c3ml.msg.PromptToSave1");
				java.lang.String[] buttons = new String[3];
				buttons[0] = application.getString("c3ml.dlg.YesButton");
				buttons[1] = application.getString("c3ml.dlg.NoButton");
				buttons[2] = application.getString("c3ml.dlg.CancelButton");
				int res = JOptionPane.showOptionDialog(appFrame, msg, ivmApp.getTitle(),
					JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE,
					null, buttons, buttons[0]);
				// Dialog result 0 is the first button (Yes) and 2 the third (Cancel); closing the
				// dialog gives -1 and, like Cancel, keeps the application open.
				if (res == 0)
				{
					SaveAsAction saveAsAction = new SaveAsAction(this);
					saveAsAction.run();
					if (!saveAsAction.isFileSaved())
					{
						return false;
					}
				}
				else if (res == 2 || res == JOptionPane.CLOSED_OPTION)
				{
					return false;
				}
			}
		}
		else
		{
			// else user has opened file that has an existing model file name
			// or  user has already used the save as or save option to save model to file

			String modelFileName = modelFile.getAbsolutePath();
			// if user has made some changes to the model, prompt to save it
			//
			if (model.hasChanged())
			{
				java.lang.String msg = new MessageFormat(application.getString("c3ml.msg.PromptToSave")).format(
						new String[] {modelFileName});
				java.lang.String[] buttons = new String[3];
				buttons[0] = application.getString("c3ml.dlg.YesButton");
				buttons[1] = application.getString("c3ml.dlg.NoButton");
				buttons[2] = application.getString("c3ml.dlg.CancelButton");
				int res = JOptionPane.showOptionDialog(appFrame, msg, ivmApp.getTitle(),
					JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE,
					null, buttons, buttons[0]);
				if (res == 0)
				{
					SaveAction saveAction = new SaveAction(this);
					saveAction.run();
					if (!saveAction.isFileSaved())
					{
						return false;
					}
				}
				else if (res == 2 || res == JOptionPane.CLOSED_OPTION)
				{
					return false;
				}
			}
		}
	}
	catch(ToolsModelException ex)
	{
		appFrame.setCursor(Cursor.getDefaultCursor());
		ivmApp.displayError(null,ex);
	}
	catch(Exception ex)
	{
		appFrame.setCursor(Cursor.getDefaultCursor());
		ivmApp.displayError(null,ex);
	}
	appFrame.setCursor(Cursor.getDefaultCursor());
	return true;
}

/**
 * Finds a block whose type equals this tool's name and whose name matches; returns null when none
 * does.
 */
public DataBlock getDataBlock(String name)
{
	Application application = getApplication();
	Vector blocks = application.getConfiguration("AMIToolkit").getDataBlocks();

	for (int i = 0; i < blocks.size(); i++)
	{
		DataBlock block = (DataBlock) blocks.elementAt(i);
		if (block.getType().equals(getName()) && block.getName().equals(name))
		{
			return block;
		}
	}
	return null;
}

/**
 * Returns an array of event names that this Tool will attempt
 * to link to.
 */
public String[] getLinkEventNames()
{
	return eventList;
}

public MenuContribution getMenuContribution()
// Create new menu contribution
{
	ToolkitApplication toolkitApp = ToolkitApplication.getToolkitApplication();

	MenuContribution menuCon = new MenuContribution(this);
	menuCon.add(new AMIFileMenuData(this));

	// Help Menu
	MenuData helpMenuData = new MenuData("MHelp");

	MenuItemData helpHomeItemData = 
		getApplication().getMenuItemData("HelpHomePage");
	helpHomeItemData.setAction(new AMIHomeHelp(this));
	helpMenuData.add(helpHomeItemData);

	helpMenuData.add(new MenuComponentData(1));

	MenuItemData helpAboutItemData = 
		getApplication().getMenuItemData("HelpAbout");
	helpAboutItemData.setAction(new AMIHelpAbout(this));
	helpMenuData.add(helpAboutItemData);

	menuCon.add(helpMenuData);

	return menuCon;
}

/**
 * A role parameter may be a single class name or a Vector of them; both become an array. Returns
 * null when the block or role is absent, which callers that read length do not guard against.
 */
public java.lang.String[] getPageList(java.lang.String role)
{
	DataBlock db = getDataBlock("userRole");
	String[] pageList = null;

	String pageClassName = null;
	Vector pageClassNames = null;
	
	if (db != null) {
		Object obj = db.getParameter(role);
		if (obj instanceof String) {
			pageClassName = (String) obj;
			pageList = new String[1];
			pageList[0] = pageClassName;
		}
		else if (obj instanceof Vector) {
			pageClassNames = (Vector) obj;
			pageList = new String[pageClassNames.size()];
			pageClassNames.copyInto(pageList);
		}
	}
	return pageList;
}

/**
 * Parameter names of the "userRole" block are the role keys; null when that block is missing.
 */
public Enumeration getRoles()
{
	DataBlock db = getDataBlock("userRole");
	if (db != null) {
		return db.getParameterNames();
	}
	return null;
}

public PreferenceNode getPreferenceContribution()
{
	return new UsersRolePreferences(this);
}

public void handleLinkEvent(XMLStartupEvent event)
{
	// Load the development model from the startup model file, if any

	ToolkitApplication application = ToolkitApplication.getToolkitApplication();
	Component appFrame = application.getFrame();
	try
	{
		loadDevelopmentModel();
	}
	catch(ToolsModelException ex)
	{
		appFrame.setCursor(Cursor.getDefaultCursor());
		application.displayError(null,ex);
	}
	catch(Exception ex)
	{
		appFrame.setCursor(Cursor.getDefaultCursor());
		application.displayError(null,ex);
	}
}

/**
 * With no model file an empty model is loaded; on a failed file load the file reference is cleared
 * and an empty model reloaded so no half-loaded state remains.
 */
public void loadDevelopmentModel()
{
	ToolkitApplication application = ToolkitApplication.getToolkitApplication();
	ApplicationModel appModel = (ApplicationModel) getDefaultModel();
	IBaseModel model = (IBaseModel) appModel.getModel("Development");
	File modelFile = application.getModelFile();
	Component appFrame = application.getFrame();

	Application app = getApplication();
	Profile toolProfile = app.getProfile();

	if (modelFile == null)
	{

		try
		{
			model.loadEmptyModel();
		}
		catch(ToolsModelException ex)
		{
			appFrame.setCursor(Cursor.getDefaultCursor());
			application.displayError(null,ex);
		}
		catch(Exception ex)
		{
			appFrame.setCursor(Cursor.getDefaultCursor());
			application.displayError(null,ex);
		}
	}
	else
	{
		try
		{
			model.load(modelFile);
		}
		catch(ToolsModelException ex)
		{
			appFrame.setCursor(Cursor.getDefaultCursor());
			application.displayError(null,ex);

			// clear model file name 
			// since loading failed, it no longer is associate to an existing file
			application.setModelFile(null);

			try
			{
				// clear out any existing parts of a model
				// that may have been partially loaded
				//
				model.loadEmptyModel();
			}
			catch(ToolsModelException ex2)
			{
				appFrame.setCursor(Cursor.getDefaultCursor());
				application.displayError(null,ex2);
			}
			catch(Exception ex2)
			{
				appFrame.setCursor(Cursor.getDefaultCursor());
				application.displayError(null,ex2);
			}
		}
		catch(Exception ex)
		{
			appFrame.setCursor(Cursor.getDefaultCursor());
			application.displayError(null,ex);
		}
	}

	// Runs on every path so the title reflects whether a model file is now set.
	application.refreshTitle();
}

public void setDefaultPreferences(Profile prefs)
{
	// Default role key must match ROLE_SUPERUSER in UsersRolePreferences.
	prefs.setValue("userRole","superuserRole");
}

/**
 * Pages are added in configured order without turning to them.
 */
public void setupPages(String userRole)
{
    String[] pageList = getPageList(userRole);
	for (int i = 0; i < pageList.length; i++) {
		addChildPage(pageList[i],null,false);
	}
}

public void toolActive()
{
	setupPages(getApplication().getProfile().getString("userRole"));
}

public void toolInstalled()
{
}

/**
 * Pages shared by both roles stay open; only old-only pages are removed and only missing new pages
 * are added. For old {A,B} and new {B,C}, A is removed, B kept, C added.
 */
public void updatePages(String oldRole, String newRole)
{
	String[] oldPages = getPageList(oldRole);
	String[] newPages = getPageList(newRole);

	Page page = null;

	// remove pages for old role
	//
	for (int i = 0; i < oldPages.length; i++) {

		// remember the last existing page of the old role that is kept, to turn to afterwards
		//
		Page found = findPage(oldPages[i],null);

		boolean preserve = false;
		for (int j = 0; j < newPages.length; j++) {
			if (oldPages[i].equals(newPages[j])) {
				// The flag only ever turns true, so one match is enough to keep the page.
				preserve = true;
			}
		}
		if (!preserve) {
			removeChildPage(oldPages[i],null);
		}
		else if (found != null) {
			page = found;
		}
	}

	// add pages for new role
	//
	for (int i = 0; i < newPages.length; i++) {
		if (findPage(newPages[i],null) == null) {
			addChildPage(newPages[i],null,true);
		}
	}

	if (page != null) {
		turnToPage(page);
	}
	else {
		// Falls back to the first page of the new role, which assumes the new role lists at least
		// one page.
		turnToPage(findPage(newPages[0],null));
	}
}

}
