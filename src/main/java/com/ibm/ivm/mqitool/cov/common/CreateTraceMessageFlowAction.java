/*
 * Has a CoverageManager tool create a trace message flow, passing the literal argument "test". run
 * shows the wait cursor on the application frame during the call and restores the default cursor
 * after the call returns.
 */
package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.coverage.CoverageManager;
import com.ibm.ivm.tools.app.ToolkitApplication;

public class CreateTraceMessageFlowAction extends CoverageAnalysisAction {
	private Tool tool;
	public CreateTraceMessageFlowAction(Tool tool){
		super(tool);
		this.tool = tool;
	}
	
	public boolean isCreateTraceMessageFlowAction(){
		return true;
	}
	public void run(){
		
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		BrowserFrame fr = (BrowserFrame) app.getFrame();
		fr.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		
		((CoverageManager) tool).createTraceMessageFlow("test");
		
		fr.setCursor(java.awt.Cursor.getDefaultCursor());	
	}
}
