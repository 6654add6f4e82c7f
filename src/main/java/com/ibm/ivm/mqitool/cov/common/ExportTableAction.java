/*
 * Calls exportTable on the tool, which must be a TextualReports because run casts it to that type.
 * The application frame shows the wait cursor while the export runs and the default cursor again
 * after it returns.
 */
package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.tools.TextualReports;
import com.ibm.ivm.tools.app.ToolkitApplication;

public class ExportTableAction extends CoverageAnalysisAction{
	
	private Tool tool;
	public ExportTableAction(Tool tool) {
		super(tool);
	    this.tool= tool;
    }
	
	public boolean isExportTableAction(){
		return true;
	}
	
	public void run(){
		
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		BrowserFrame fr = (BrowserFrame) app.getFrame();
		fr.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		
		((TextualReports) tool).exportTable();
		
		fr.setCursor(java.awt.Cursor.getDefaultCursor());	
	}
}
