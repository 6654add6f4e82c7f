/*
 * Opens a model file chosen by the user. run resolves the model, notifies all tools with an
 * AppSavingEvent and shows a file dialog in the workspace directory. If the file exists, it offers
 * to save a modified model and then defers to the superclass run. execute loads m_fileToOpen,
 * records it as the application's model file and adds it to the recent list. On any failure it
 * resets to an empty model with no model file, so execute relies on run having set m_model and
 * m_fileToOpen first.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.C3MLFileDialog;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.common.XMLFileFilter;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ModelMessages;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;
import java.awt.Window;
import java.io.File;

import javax.swing.JOptionPane;

public class OpenAction extends C3MLSignificantMenuAction implements IUIConstants {
	private final static String copyright =	"Licensed Material - Property of Example Corp. \nMQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Resolved lazily in run from the application's persistent model and kept for later runs.
	 */
	protected IBaseModel m_model = null;
	/**
	 * Set by run from the dialog choice; execute loads this file.
	 */
	protected File m_fileToOpen = null;
	/**
	 * Pathname string pushed onto the recently used list and inserted into the missing-file
	 * message.
	 */
	protected String m_openPathname = null;

	//==========================================================================
	/**	Constructs an open action.
	 */
	public OpenAction(Tool parent) {
		super(parent);
	}
	
	//==========================================================================
	/**	
	 * Add the opened model file to the recently used model filename list.
	 */
	protected void addToWorkspaceList()
	{
		// Obtains the list for this tool before the static push; the returned instance is not
		// kept.
		WorkspaceList.getInstance(getTool());
		WorkspaceList.pushFilename(m_openPathname);
	}
	
	//==========================================================================
	/**	Load a workspace.
	    @return true if the operation completed successfully.
	 */
	public boolean execute() {
		boolean opened = false;
		ToolkitApplication tool;
		BrowserFrame frame;

		tool = ToolkitApplication.getToolkitApplication();
		frame = (BrowserFrame)tool.getFrame();

		try {
			// The model file, title and recent list are updated only after load returns, so a
			// failed load never records the file.
			m_model.load(m_fileToOpen);
			tool.setModelFile(m_fileToOpen);
			tool.refreshTitle();
			addToWorkspaceList();
			opened = true;
			}
		catch (ToolsModelException me) {
			// Both catch blocks undo a partial load the same way, then show the error, leaving
			// opened false.
			m_model.loadEmptyModel();	// put model in known state
			tool.setModelFile(null);
			tool.refreshTitle();
			tool.displayError(null, me);
			}
		catch (Exception e) {
			m_model.loadEmptyModel();	// put model in known state
			tool.setModelFile(null);
			tool.refreshTitle();
			tool.displayError(null, e);
			}
		return opened;
		}
		
	//==========================================================================
	/**	Override Inherited method */
	public void run() {
		boolean proceed;
		Application app;
		Window frame;
		DefaultController controller;
		ToolkitApplication tool;

		tool = ToolkitApplication.getToolkitApplication();
		frame = tool.getFrame();

		if (m_model == null) {
			m_model = tool.getPersistentModel();
			}
		controller = (DefaultController)((BrowserFrame)frame).getController();
		// Sent before the dialog opens, carrying the current model.
		controller.fireLinkEventToAllTools(new AppSavingEvent(controller, 0, "", m_model));

		app = getTool().getApplication();
		C3MLFileDialog fd = new C3MLFileDialog((BrowserFrame)frame, new XMLFileFilter());
		fd.setDialogTitle(app.getString("c3ml.dlg.OpenTitle"));

		fd.setCurrentDirectory(new File(tool.getWorkspaceDirectory()));	// Open the dialog in the workspace directory.
		File filetoOpen = fd.getFileToOpen();

		if (filetoOpen != null) {
			// The directory the user ended in becomes the workspace directory, so the next Open
			// starts there.
			tool.setWorkspaceDirectory(fd.getCurrentDirectory().toString());
			m_openPathname = new String(filetoOpen.toString());
			m_fileToOpen = filetoOpen;
			// A path that does not exist, such as a typed name, gets an error dialog instead of a
			// load.
			if (m_fileToOpen.exists()) {
				/* prompt to save current workspace if it has been modified */
				proceed = true;
				// When promptAndSave returns false, the superclass run is skipped and the current
				// model stays loaded.
				if (m_model.hasChanged()) {
					proceed = tool.promptAndSave(this.getTool());
					}

				if (proceed) {
					super.run();
					}

				// Reset whether or not the open proceeded.
				frame.setCursor(Cursor.getDefaultCursor());
				}
			else {
				String okLabel = app.getString("c3ml.dlg.OkButton");
	            String dialogTitle = app.getString("c3ml.dlg.ErrorTitle");
				String options[] = new String[1];
				options[0] = okLabel;
				// The one-entry options array replaces the YES_NO buttons with a single OK button;
				// the returned choice is ignored.
				JOptionPane.showOptionDialog(frame,
					ModelMessages.getInstance().getString("C3ML0071", m_openPathname),
					dialogTitle,
					JOptionPane.YES_NO_OPTION,
					JOptionPane.ERROR_MESSAGE,
					null,
					options,
					options[0]);
			}
		}
	else
		Trace.getTraceObject().logNamedTrace(this, "run", "No file selected on Open.");
	}
}
