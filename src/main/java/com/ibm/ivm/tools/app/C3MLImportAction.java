/*
 * Asks the user for a file and imports it into the tool's model. run first sends an AppSavingEvent
 * from the frame's controller to its child tools. It then shows a load dialog opened at the
 * workspace directory and stores the chosen directory back as the new workspace. If the chosen
 * file exists and the model has unsaved changes, the user is asked to save first, and Cancel,
 * closing the prompt or a save that did not happen stops the import. After a successful import the
 * model file is cleared and the frame title is refreshed.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivb.jface.Action;
import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import javax.swing.JOptionPane;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.FileDialog;
import java.io.File;
import java.text.MessageFormat;

public class C3MLImportAction extends C3MLAction implements IUIConstants {
	// The document manager
	protected IBaseModel m_model;
/**
 * C3MLImportAction constructor.
 */
public C3MLImportAction(Tool tool) {
	super(tool);
	// The action starts disabled, so other code must enable it.
	setEnabled(false);
	AbstractApplicationModel model = (AbstractApplicationModel)tool.getDefaultModel();
	// The tool's default model must be an AbstractApplicationModel whose model for this tool
	// implements IBaseModel, or these casts throw ClassCastException during construction.
	m_model = (IBaseModel)model.getModel(tool);
}
/**
 * Run this action.
 */
public void run() {
	ToolkitApplication toolkit = ToolkitApplication.m_toolkit;
	BrowserFrame parent = (BrowserFrame)toolkit.getFrame();
	
	// Notify the child tools before importing.
	Tool controller = (Tool)parent.getController();
	
	// Child tools are notified before the dialog appears, so they receive the event even if the
	// user then cancels.
	controller.fireChildrenLinkEvent(new AppSavingEvent(controller,
			0, "", m_model));
		
	try {

		Application app = getTool().getApplication();
		
		// Get the current file (full path)
		File currentFile = toolkit.getModelFile();
			
		// Displays the FileDialog
		String dialogTitle = app.getString("c3ml.dlg.Import");
		String name = null;
		String newFile = null;
		FileDialog dialog = new FileDialog(parent, dialogTitle, FileDialog.LOAD);
		dialog.setDirectory(toolkit.getWorkspaceDirectory());
		// The load dialog is modal, so show blocks until the user picks a file or cancels.
		dialog.show();
		// Wait cursor
		parent.setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
			
		name = dialog.getDirectory();
		toolkit.setWorkspaceDirectory(name);
			
		// Load full path name from dialog
		newFile = dialog.getFile();
		if (newFile != null) {

		   // The path is the directory and file name joined with no separator added, so a
		   // directory of /work/ and a file a.xml give /work/a.xml.
		   String  file = toolkit.getWorkspaceDirectory() + newFile;
		   File importFile = new File(file);
		   // A missing file skips the import, but the import message is still shown afterwards.
		   if (importFile.exists()) {
			   
			   // in case we are re-importing then
			   // be sure we did not lose work
			   if (currentFile == null) {
				
				  // With no current file, saving goes through Save As; answering No falls through
				  // to the import and the unsaved changes are replaced.
				  if (m_model.hasChanged()) {
					String message = app.getString("c3ml.msg.PromptToSave1");
					String buttonNames[] = {app.getString("c3ml.dlg.YesButton"),
											app.getString("c3ml.dlg.NoButton"),
											app.getString("c3ml.dlg.CancelButton")};
									
					// Display dialog
					int result = JOptionPane.showOptionDialog(parent, message, toolkit.getTitle(), JOptionPane.YES_NO_CANCEL_OPTION,
											JOptionPane.QUESTION_MESSAGE, null, buttonNames, buttonNames[0]);
					switch (result) {
						case JOptionPane.CLOSED_OPTION:
							return;

						case JOptionPane.YES_OPTION:
							SaveAsAction saveAs = new SaveAsAction(getTool());
							saveAs.run();
							if (!saveAs.isFileSaved()) {
								return;
							}
							break;
													
						case JOptionPane.CANCEL_OPTION:
							return;
					}
				  }
			   } else {
				  // get the path of the current file
				  String filePath = currentFile.getAbsolutePath();
				  
				  // The prompt fills the message pattern with the current file's absolute path.
				  if (m_model.hasChanged()) {
					// Loads the message
					String message = new MessageFormat(app.getString("c3ml.msg.PromptToSave")).format(new String[] {
						 filePath});
					
					int result = JOptionPane.showConfirmDialog(parent, message, toolkit.getTitle(), JOptionPane.YES_NO_CANCEL_OPTION);
					
					switch (result) {
						case JOptionPane.CLOSED_OPTION:
							return;

						case JOptionPane.YES_OPTION:
							SaveAction save = new SaveAction(getTool());
							save.run();
							// If the save did not happen, the import is abandoned.
							if (!save.isFileSaved()) {
								return;
							}
							break;
						
						case JOptionPane.CANCEL_OPTION:
							return;
					}
				  }
			   }
		
		 // import the file, catching problems
			m_model.importDocuments(importFile);
			// The imported content no longer belongs to any file, and the title is refreshed to
			// show that.
			toolkit.setModelFile(null);
			toolkit.refreshTitle();
			
		   } 	// END - if (importFile.exists())
		   
		   // Display the import result message
		   toolkit.displayInfo(parent, m_model.getImportExportMsg());
		} // END - if (newFile != null)
			
	} catch (ToolsModelException e) {
		// Model errors and any other exception are reported the same way, with no parent
		// component.
		toolkit.displayError(null, e);
	} catch (Exception e) {
		toolkit.displayError(null, e);
	} finally {
		// Restores the cursor on every exit, including the early returns after the save prompts.
		parent.setCursor(Cursor.getDefaultCursor());
	}
}
}
