package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.coverage.CoverageFSM;
import com.ibm.ivm.mqitool.cov.tools.TextualReports;
import com.ibm.ivm.tools.app.ToolkitApplication;

import java.awt.Component;
import java.awt.Cursor;

/** 
 * Brings up the table of coverage results for a selected model 
 */
public class SelectModelAction 
    extends CoverageAnalysisAction
{
    // Tool that this action is part of
    private Tool tool;
		
    // The name of the model that this class displays the coverage results of
    private String modelName;
	
    public SelectModelAction(Tool tool, String modelName)
    {
	super(tool);
	this.tool = tool;
	this.modelName = modelName;
    }

    /**
     * Return true to indicate that this is an action to cause a model's table to be displayed 
     * @return True always
     */
    public boolean isSelectModelAction() {
	return true;
    }
	
    public void run()
    {
	ToolkitApplication ivb_application = ToolkitApplication.getToolkitApplication();
	BrowserFrame ivb_frame = (BrowserFrame) ivb_application.getFrame();
	((Component) ivb_frame).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		
	// Get the finite state machine
	CoverageFSM fsm = CoverageFSM.getInstance();
		
	// In FSM state 12 the table is shown for the current execution number. In any other state
	// false and 0 are passed instead.
	if( fsm.currentState() == CoverageFSM.STATE_FilterExecution ) { 
	    // Call display table with the model to display and the execution to display
	    ((TextualReports)tool).displayModelTable(true, fsm.getExecNum(),   
						     modelName);
	} else {
	    ((TextualReports)tool).displayModelTable(false, 0, modelName);
	}
		
	((Component) ivb_frame).setCursor(Cursor.getDefaultCursor());
    }
}
