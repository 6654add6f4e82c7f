/*
 * Adds a column to a report table. run shows the wait cursor on the application frame, has the
 * tool add the column named in the constructor, then restores the default cursor. The tool must be
 * a TextualReports, because run casts it to that type.
 */
package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.tools.TextualReports;
import com.ibm.ivm.tools.app.ToolkitApplication;

public class AddColumnAction extends CoverageAnalysisAction {
	private Tool tool = null;
	private String columnName = null;
	
	public AddColumnAction(Tool tool, String colName) {	
		super(tool);
		this.tool = tool;
		this.columnName = colName;
	}
	public String getColumnName(){
		return this.columnName;
	}
	
	/**
	 * Overrides the base query so code holding any coverage action can recognise this one.
	 */
	public boolean isAddColumnAction(){
		return true;
	}
	
	public void run(){
		ToolkitApplication app = ToolkitApplication.getToolkitApplication();
		BrowserFrame fr = (BrowserFrame) app.getFrame();
		fr.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		
		((TextualReports) tool).addColumnToTable(columnName);
		
		fr.setCursor(java.awt.Cursor.getDefaultCursor());	
	}
}
