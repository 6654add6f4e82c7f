package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.coverage.CoverageManager;
import com.ibm.ivm.mqitool.cov.tools.SelectMessageFlowSmartGuide;

/** 
 * Opens the select message flow tool 
 */
public class SelectFlowAction 
    extends CoverageAnalysisAction
{	
    // Tool that this action is part of
    private Tool tool;
	
    public SelectFlowAction(Tool tool) 
    {
	super(tool);
	this.tool = tool;
    }
	
    /**
     * Return true to indicate that this is an action to open the select message flow tool 
     * @return True always
     */
    public boolean isSelectFlowAction() {
	return true;
    }
	
    public void run()
    {
	// Open the select message flow tool
	new SelectMessageFlowSmartGuide(null, (CoverageManager)tool);
    }
}
