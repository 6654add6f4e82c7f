/*
 * Saves a node collection when the action runs, showing a wait cursor on the application frame
 * during the save and setting the default cursor again after it. The frame is fetched on each run,
 * not stored.
 */
package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.tools.NodeCollectionDefinition;
import com.ibm.ivm.tools.app.ToolkitApplication;

import java.awt.Component;
import java.awt.Cursor;

public class SaveCollectionAction
	extends CoverageAnalysisAction
{	
	private Tool	tool;
	
	public SaveCollectionAction(Tool tool) {
		super(tool);
		this.tool = tool;
	}

	public void run()
	{
		ToolkitApplication ivb_application = ToolkitApplication.getToolkitApplication();
		BrowserFrame ivb_frame = (BrowserFrame) ivb_application.getFrame();
		((Component) ivb_frame).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// The tool passed to the constructor must be a NodeCollectionDefinition; any other Tool
		// fails here with a ClassCastException.
		NodeCollectionDefinition ivb_tool = (NodeCollectionDefinition) this.tool;
		ivb_tool.saveCollection();

		((Component) ivb_frame).setCursor(Cursor.getDefaultCursor());
	}
}
