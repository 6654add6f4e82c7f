/*
 * Calls exportReport on the tool, which must be a ProgressReports because run casts it to that
 * type. The application frame shows the wait cursor while the export runs and the default cursor
 * again after it returns.
 */
package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.tools.ProgressReports;
import com.ibm.ivm.tools.app.ToolkitApplication;

public class ExportProgressReportAction extends CoverageAnalysisAction{
	
	private Tool tool;
	public ExportProgressReportAction(Tool tool) {
		super(tool);
	    this.tool= tool;
    }

	public boolean isExportProgressReportAction(){
		return true;
	}
	
	public void run(){
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		BrowserFrame fr = (BrowserFrame) app.getFrame();
		fr.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		
		((ProgressReports) tool).exportReport();
		
		fr.setCursor(java.awt.Cursor.getDefaultCursor());	
	}
}
