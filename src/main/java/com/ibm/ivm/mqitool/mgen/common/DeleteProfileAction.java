/*
 * Action that deletes a profile through its tool, which must be a MessageSetView, and shows a wait
 * cursor on the application frame meanwhile. Its two flag methods return true, marking it as a
 * profile action and a profile delete.
 */
package com.ibm.ivm.mqitool.mgen.common;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.mgen.tools.MessageSetView;
import com.ibm.ivm.tools.app.ToolkitApplication;

import java.awt.Cursor;

public class DeleteProfileAction extends MessageGenerationAction {

	private Tool tool;

	public DeleteProfileAction(Tool tool) {
		super(tool);
		this.tool = tool;
	}
	
	public boolean isDeleteProfileAction() {
		return true;
	}
	
	public boolean isProfileAction() {
		return true;
	}
	
	public void run() {
		ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
		BrowserFrame frame = (BrowserFrame) toolkit.getFrame();
		// The cursor goes back to the default only after deleteProfile returns.
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		((MessageSetView)tool).deleteProfile();
		frame.setCursor(Cursor.getDefaultCursor());
	}
}
