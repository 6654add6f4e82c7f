/*
 * Calls loadTraceFile on the tool, which must be a CoverageManager because run casts it to that
 * type. The application frame shows the wait cursor during the load and the default cursor again
 * after it returns.
 */
package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.coverage.CoverageManager;
import com.ibm.ivm.tools.app.ToolkitApplication;

public class LoadTraceFileAction extends CoverageAnalysisAction {
	private Tool tool;
	public LoadTraceFileAction(Tool tool){
		super(tool);
		this.tool = tool;
	}
	public boolean isLoadTraceAction(){
		return true;
	}

	public void run(){
		
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		BrowserFrame fr = (BrowserFrame) app.getFrame();
		fr.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		
		((CoverageManager) tool).loadTraceFile();
		
		fr.setCursor(java.awt.Cursor.getDefaultCursor());
	}
}
