package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.tools.ChangeReportResolutionSmartGuide;
import com.ibm.ivm.mqitool.cov.tools.ProgressReports;

/**
 * Action(event) raised when a user select the menu item to
 * changed resolution on the rows of a table (progress report).
 * It is handled by the ChangeReportResolutionSmartGuide class.
 */
public class ChangeReportResolutionAction extends CoverageAnalysisAction{
	private Tool tool;
	public ChangeReportResolutionAction(Tool tool) {
		super(tool);
	    this.tool= tool;
    }
	
	/**
	 * Lets the coverage state machine recognise this action as a resolution change.
	 */
	public boolean isChangeReportResolutionAction(){
		return true;
	}
	
	/**
	 * The guide gets a null parent and needs the tool to be a ProgressReports.
	 */
	public void run(){		
		//Display a smart guide to change the resolution of the report
		
		ChangeReportResolutionSmartGuide newGuide = 
			new ChangeReportResolutionSmartGuide(null,(ProgressReports)tool);
	}
}
