/*
 * Saves all collections through the coverage manager when the action runs, with a wait cursor on
 * the application frame during the save and the default cursor set after it.
 */
package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.coverage.CoverageManager;
import com.ibm.ivm.tools.app.ToolkitApplication;

import java.awt.Component;
import java.awt.Cursor;

public class SaveCollectionsAction
    extends CoverageAnalysisAction
{	
    private Tool	tool;
	
    public SaveCollectionsAction(
				 Tool tool) 
    {
	super(tool);
	this.tool = tool;
    }

    public void run()
    {
	ToolkitApplication ivb_application = ToolkitApplication.getToolkitApplication();
	BrowserFrame ivb_frame = (BrowserFrame) ivb_application.getFrame();
	((Component) ivb_frame).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

	// The tool passed to the constructor must be a CoverageManager; any other Tool fails here with
	// a ClassCastException.
	CoverageManager ivb_tool = (CoverageManager) this.tool;
	ivb_tool.saveCollections();

	((Component) ivb_frame).setCursor(Cursor.getDefaultCursor());
    }

}
