/*
 * Opens a CreateTraceFileSmartGuide with no parent, built around the tool. The tool passed in must
 * be a CoverageManager, because run casts it to that type.
 */
package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.coverage.CoverageManager;
import com.ibm.ivm.mqitool.cov.tools.CreateTraceFileSmartGuide;

public class CreateTraceFileAction extends CoverageAnalysisAction{
	
	private Tool tool;
	public CreateTraceFileAction(Tool tool) {
		super(tool);
	    this.tool= tool;
    }
	
	public boolean isCreateTraceAction(){
		return true;
	}
	
	public void run(){		
		//Display a smart guide to create a trace file
		
		CreateTraceFileSmartGuide newGuide = 
			new CreateTraceFileSmartGuide(null,(CoverageManager)tool);
	}
}
