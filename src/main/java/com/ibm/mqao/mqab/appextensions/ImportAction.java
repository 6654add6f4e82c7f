package com.ibm.mqao.mqab.appextensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.AppSavingEvent;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.app.DefaultController;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.C3MLFileDialog;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.mqao.mqab.app.IAppConstants;
import com.ibm.mqao.mqab.app.ImportExportSettings;
import com.ibm.mqao.mqab.model.IDevelopmentModel;

import java.awt.Cursor;
import java.io.File;

/**
 * Menu action that saves the open tools, asks for a zip file and imports it into the repository on
 * a background thread.
 */
public class ImportAction extends C3MLMenuAction implements IAppConstants {

	/**
	 * Constructor for ImportAction.
	 * @param owner Tool
	 */
	public ImportAction(Tool owner) {
		super(owner);
	}

	/**
	 * Run the action.
	 */
	public void run() {
		//get handles to the toolkit application and the frame
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
		// The frame is assumed to be a BrowserFrame; any other frame type fails this cast.
		BrowserFrame frame = (BrowserFrame)toolkit.getFrame();
		
		// find the Model
		if (m_model == null) {
			m_model = (IDevelopmentModel) toolkit.getPersistentModel();
		}
		DefaultController controller = (DefaultController) frame.getController();
		
		// tell the tools to save themselves before importing
		AppSavingEvent event = new AppSavingEvent(controller, 0, "", m_model);
		// Tools are told to save before the import so unsaved edits are on disk before the zip
		// overwrites files.
		controller.fireLinkEventToAllTools(event);									

		// start in the last directory used for import/export
		ImportExportSettings settings =	ImportExportSettings.getInstance();
		Tool tool = (Tool) getTool();
		Application app = tool.getApplication();

		// setup the file dialog
		C3MLFileDialog fileDialog = new C3MLFileDialog(frame,
				new ZIPFileFilter());
		fileDialog.setDialogTitle(app.getString("ImportBrowseTitle"));
		fileDialog.setCurrentDirectory(new File(settings.getDefaultDirectory()));

		File zipFile = fileDialog.getSelectedFile("ImportBrowseSelect");

		//if response from dialog then go
		if (zipFile != null) {
			ImportFromZip action = new ImportFromZip();
			
			// The chosen directory is remembered even if the import later fails or is cancelled.
			settings.setDefaultDirectory(fileDialog.getCurrentDirectory().toString());
			
			try {
     			action.initialize(zipFile);
				// go() starts a separate thread and returns at once, so the catch blocks below
				// only see failures from initialize(); errors during the copy are reported through
				// the progress dialog.
				action.go();
			} catch (ProgressCancel ce) {
				// pass - user cancelled
			} catch (ToolsModelException ec) {
				toolkit.displayError(null, ec);
			} catch (Exception e) {
				// problem importing the file
				toolkit.displayError(null, e);
			}
			finally {
				// Resets the cursor whatever the outcome of initialize(), including a cancel.
				frame.setCursor(Cursor.getDefaultCursor());
			}			
		}
	}

	protected IDevelopmentModel m_model;
	private static final String copyright =
		"Licensed Material - Property of Example Corp \n" +
		"MQSeries Integrator Version 2.0.1 - 5648-C63 \n" +
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";
}
