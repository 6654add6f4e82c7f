package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.coverage.CoverageManager;
import com.ibm.ivm.tools.app.ToolkitApplication;

/**
 * Action(event) raised when a user select the menu item to load some 
 * node collections previously persisted.
 * It is handled by the CoverageManager class by the
 * method loadCollections.
 */
public class LoadCollectionsAction extends CoverageAnalysisAction{
	private Tool tool; 
	public LoadCollectionsAction(Tool tool) {
		super(tool);
		this.tool = tool;
    }

	/**
	 * Wait cursor around loading collections; the cursor is not reset if loading throws.
	 */
	public void run(){
		
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		BrowserFrame fr = (BrowserFrame) app.getFrame();
		fr.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		
		((CoverageManager)tool).loadCollections();
		
		fr.setCursor(java.awt.Cursor.getDefaultCursor());	
	}
}
