/*
 * Calls deleteCollection on the tool, which must be a NodeCollectionDefinition because run casts
 * it to that type. The application frame shows the wait cursor during the call and the default
 * cursor again after the call returns.
 */
package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.tools.NodeCollectionDefinition;
import com.ibm.ivm.tools.app.ToolkitApplication;

public class DeleteCollectionAction extends CoverageAnalysisAction{
	private Tool tool;
	public DeleteCollectionAction(Tool tool) {
		super(tool);
	    this.tool= tool;
    }
		
	public void run(){
		
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		BrowserFrame fr = (BrowserFrame) app.getFrame();
		fr.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		
		((NodeCollectionDefinition)tool).deleteCollection();
		
		fr.setCursor(java.awt.Cursor.getDefaultCursor());
	}
}
