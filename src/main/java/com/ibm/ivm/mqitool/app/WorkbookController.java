package com.ibm.ivm.mqitool.app;

import com.ibm.ivb.jface.util.Profile;
import com.ibm.ivm.tools.app.DefaultController;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.app.XMLStartupEvent;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;
import java.awt.Window;
import java.io.File;
import java.net.URL;

/**
 * Frame controller of the message flow tool: loads the "Development" model at startup.
 */
public class WorkbookController extends DefaultController implements IAppActionCommands, IAppConstants
{
	/**
	 * The model file comes from the application, then from the "c3ml.cmd.wks0" profile entry;
	 * without either the empty (default) workspace is loaded.
	 */
	public void handleLinkEvent(XMLStartupEvent xml_startup_event)
	{
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		Window frame = app.getFrame();
		IBaseModel model = (IBaseModel) ((AbstractApplicationModel) getDefaultModel()).getModel("Development");
		try
		{
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			model.setTeamServer(new URL("http://localhost/private"), new URL("http://localhost/development"));
			File file = app.getModelFile();
			if (file == null)
			{
				Profile profile = getApplication().getProfile();
				String filepath = profile.getString("c3ml.cmd.wks0");
				if (filepath != null && !filepath.equals(""))
					file = new File(filepath);
			}
			if (file == null)
				model.loadEmptyModel();
			else
			{
				model.load(file);
				app.setModelFile(file);
			}
			app.refreshTitle();
			super.handleLinkEvent(xml_startup_event);
		}
		catch (ToolsModelException me)
		{
			app.displayError(null, me);
		}
		catch (Exception e)
		{
			app.displayError(null, e);
		}
		finally
		{
			frame.setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * The message generator keeps its generation profiles in the private part of the repository.
	 */
	public void setDefaultPreferences(Profile profile)
	{
		profile.setValue("LocalRepository", "http://localhost/private");
	}
}
