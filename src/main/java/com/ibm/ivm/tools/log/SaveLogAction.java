/*
 * Saves a log view's contents to a file the user picks. run opens a save dialog in the workspace
 * directory and records the chosen folder back as the workspace directory. It then shows a wait
 * cursor while the view's saveLog runs. Any exception is reported through the application's error
 * display, and the cursor is restored.
 */
package com.ibm.ivm.tools.log;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.C3MLFileDialog;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.Cursor;
import java.awt.Window;
import java.io.File;

public class SaveLogAction extends C3MLMenuAction implements IUIConstants {

	private static final String copyright = Copyright.notice;

	private BaseLogView m_Log;
	/**
	 * True after saveLog returns, false after a cancelled dialog; an exception leaves the previous
	 * value.
	 */
	private boolean m_Saved;
	
	public SaveLogAction(Tool tool) {
		super(tool);
		m_Log = (BaseLogView) tool;
	}
	
	public void run() {
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		Window parent = getTool().getParentFrame();
		C3MLFileDialog loadFileDialog = new C3MLFileDialog(parent);
		loadFileDialog.setCurrentDirectory(new File(app.getWorkspaceDirectory()));
		File selectedFile = null;
		try {
			selectedFile = loadFileDialog.getFileToSave();
			if (selectedFile != null) {
				app.setWorkspaceDirectory(loadFileDialog.getCurrentDirectory().toString());
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				m_Log.saveLog(selectedFile);
				m_Saved = true;
			}
			else 
				m_Saved = false;
		} catch (ToolsModelException tme) {
			parent.setCursor(Cursor.getDefaultCursor());
			app.displayError(null, tme);
		} catch (Exception e) {
			parent.setCursor(Cursor.getDefaultCursor());
			app.displayError(null, e);
		}
		// Resets the cursor on every path, including success; the resets in the catch blocks
		// repeat it.
		parent.setCursor(Cursor.getDefaultCursor());
	}
}
