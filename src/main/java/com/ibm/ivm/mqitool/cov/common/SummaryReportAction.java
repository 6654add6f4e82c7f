/*
 * Runs the coverage summary report. It shows a wait cursor on the application frame, asks the
 * coverage state machine whether execution filtering is active, and passes that flag and the
 * execution number to the tool's summary report. It then restores the default cursor.
 */
package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.coverage.CoverageFSM;
import com.ibm.ivm.mqitool.cov.tools.TextualReports;
import com.ibm.ivm.tools.app.ToolkitApplication;

import java.awt.Component;
import java.awt.Cursor;

public class SummaryReportAction extends CoverageAnalysisAction 
{
 /**
  * Kept so that run can cast it to TextualReports, so the tool must be one or run throws a
  * ClassCastException.
  */
 private Tool tool;

 public SummaryReportAction(Tool tool)
 {
  super(tool);
  this.tool = tool;
 }

 public boolean isSummaryReportAction() {return true;}
 
 public void run() 
 {
    ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
	  BrowserFrame frame = (BrowserFrame)toolkit.getFrame();	  
	  Component fmwindow = (Component)frame;
	  fmwindow.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));    
    CoverageFSM fsm = CoverageFSM.getInstance();
    // In the filter-execution state the report gets true and the current execution number; in any
    // other state it gets false and 0.
    if (fsm.currentState()==CoverageFSM.STATE_FilterExecution)
      ((TextualReports)tool).displaySummaryReport(true,fsm.getExecNum());
    else
      ((TextualReports)tool).displaySummaryReport(false,0);
	  fmwindow.setCursor(java.awt.Cursor.getDefaultCursor());
 }
 
}
