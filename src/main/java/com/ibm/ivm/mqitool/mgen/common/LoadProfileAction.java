/*
 * Loads a generation profile from disk by handing run to the tool, which must be a MessageSetView.
 * The application frame shows the wait cursor while the load runs.
 */
package com.ibm.ivm.mqitool.mgen.common;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.mgen.tools.MessageSetView;
import com.ibm.ivm.tools.app.ToolkitApplication;

import java.awt.Component;
import java.awt.Cursor;

/** 
 * This class deals with loading generation profiles from disk
 */

public class LoadProfileAction extends MessageGenerationAction {

	private Tool tool;
	
	public LoadProfileAction(Tool tool) {
		super(tool);
		this.tool = tool;
	}

	/**
	 * MessageGenerationFSMController.stateTransition sets hasGenerationProfile when it sees true
	 * here, which adds 1 to currentState.
	 */
	public boolean isLoadProfileAction() {
		return true;}

	public boolean isProfileAction() {
		return true;}

	public void run() {
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		BrowserFrame frame = (BrowserFrame)app.getFrame();
		((Component)frame).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		((MessageSetView)tool).loadProfile();
		((Component)frame).setCursor(Cursor.getDefaultCursor());
	}

}
