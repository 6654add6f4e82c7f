package com.ibm.ivm.mqitool.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.HelpHandler;
import com.ibm.ivb.jface.WorkbookFrame;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.DragHelper;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.app.MQAOHelpHandler;

/**
 * MQITool is the main class of the message flow tool: its workbook holds the coverage analysis
 * pages and the message generator pages.
 */
public class MQITool extends ToolkitApplication implements IAppConstants
{
	public MQITool(String[] args)
	{
		super(args);
	}

	/**
	 * Creates the workbook frame with the pages of the configuration.
	 */
	public BrowserFrame createApplicationFrame()
	{
		WorkbookFrame frame = new WorkbookFrame();
		// Drag support is tied to the frame before any page is built.
		DragHelper.getInstance().initialize(frame);
		frame.setApplicationKey(getApplicationKey());
		// Close is removed before the menu bar is built, so it never appears in it.
		frame.removePredefinedMenu("MiClose");
		frame.buildWorkbook();
		frame.buildMenuBar();
		frame.buildToolBar();
		frame.setTitle(getApplication().getString(WBK_TITLE));
		// Every page's tools are activated at once, so the coverage pages are ready for the events
		// the coverage manager sends to them.
		frame.activateAll();
		return frame;
	}

	protected String getApplicationFilestem()
	{
		// The file stem is the same key used for the title, "MQITool".
		return WBK_TITLE;
	}

	/**
	 * The tool's flows and message sets are those of the MQAdapter workspace model, so its help is
	 * MQAdapter's; the handler's constructor is protected, hence the empty subclass.
	 */
	protected HelpHandler getApplicationHelpHandler()
	{
		return new MQAOHelpHandler() {};
	}

	public String getExtensionPackage()
	{
		return "com.ibm.ivm.mqitool.extensions";
	}

	/**
	 * Returns the "Development" model of the frame controller's default model.
	 */
	public IBaseModel getPersistentModel()
	{
		AbstractApplicationModel am = (AbstractApplicationModel) ((BrowserFrame) getFrame()).getController().getDefaultModel();
		return (IBaseModel) am.getModel("Development");
	}

	public String getTitle()
	{
		Application application = getApplication();
		if (m_ModelFile != null)
			return application.getString(WBK_TITLE) + " - " + m_ModelFile.getName();
		return application.getString(WBK_TITLE) + " - " + application.getString("c3ml.dlg.UnsavedTitle");
	}

	public static void main(String[] args)
	{
		ToolkitApplication app = null;
		try
		{
			app = new MQITool(args);
			app.initialize();
		}
		catch (ToolsModelException me)
		{
			// A model error is reported and the process keeps running. Any other failure is
			// reported and then exits with status -1.
			app.displayError(null, me);
		}
		catch (Exception e)
		{
			app.displayError(null, e);
			System.exit(-1);
		}
	}
}
