package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.coverage.CoverageManager;
import com.ibm.ivm.mqitool.cov.tools.SelectExecutionSmartGuide;

public class FilterExecutionsAction extends CoverageAnalysisAction{
	
	private Tool tool;
	public FilterExecutionsAction(Tool tool) {
		super(tool);
	    this.tool= tool;
    }
	
	public boolean isFilterExecutionsAction(){
		return true;
	}
	
	/**
	 * The guide gets a null parent and needs the tool to be a CoverageManager.
	 */
	public void run(){		
		//Display a smart guide to select the execution associated to a flow
		
		SelectExecutionSmartGuide newGuide = 
			new SelectExecutionSmartGuide(null,(CoverageManager)tool);
	}
}
