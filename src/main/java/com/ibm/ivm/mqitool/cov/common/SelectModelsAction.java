package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.coverage.CoverageFSM;
import com.ibm.ivm.mqitool.cov.coverage.CoverageManager;
import com.ibm.ivm.mqitool.cov.tools.SelectCoverageModelsSmartGuide;

/** 
 * Opens the select coverage models tool when one of the select model buttons are pressed 
 */
public class SelectModelsAction 
	extends CoverageAnalysisAction
{	
    // Stores the tool that this action is part of
    private Tool tool;
	
    public SelectModelsAction(Tool tool) 
    {
	super(tool);
	this.tool = tool;
    }
	
    /**
     * Return true to indicate that this is an action to open the select coverage models tool 
     * @return True always
     */
    public boolean isSelectModelsAction() {
	return true;
    }
	
    public void run()
    {
	// Obtain the currently selected models
	CoverageFSM fsm = CoverageFSM.getInstance();
	// The selection is read from the FSM at the time of the click and passed in, so the guide
	// opens with the current choices.
	int selectedModels = fsm.getSelectedModels();
	// Open the select models tool
	new SelectCoverageModelsSmartGuide(null, (CoverageManager)tool, selectedModels);
    }
}
