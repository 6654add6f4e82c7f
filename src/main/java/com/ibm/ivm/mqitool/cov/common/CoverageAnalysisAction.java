/*
 * Shared parent of the coverage menu actions. It passes the tool to C3MLMenuAction and answers the
 * ICoverageFSMTransitionCondition queries. Code holding an action only as this type can ask which
 * kind it is through these queries instead of instanceof checks. Each subclass shown overrides at
 * most one query. The collection add and delete actions override none, so they answer false to all
 * of them.
 */
package com.ibm.ivm.mqitool.cov.common;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.coverage.ICoverageFSMTransitionCondition;
import com.ibm.ivm.tools.app.C3MLMenuAction;

public class CoverageAnalysisAction extends C3MLMenuAction implements ICoverageFSMTransitionCondition{
	
	public CoverageAnalysisAction(Tool t) {
		super(t);
    }
	
	//The following methods simply return false (they are overridden accordingly in 
	// the derived classes)
	public boolean isLoadTraceAction(){
		return false;
	}
	public boolean isAddColumnAction(){
		return false;
	}
	public boolean isExportTableAction(){
		return false;
	}
	public boolean isChangeReportResolutionAction(){
		return false;
	}
	public boolean isExportProgressReportAction(){
		return false;
	}
    public boolean isSelectFlowAction(){
    	return false;
    }
    public boolean isFilterExecutionsAction(){
    	return false;
    }
    public boolean isCreateTraceAction(){
    	return false;
    }
    public boolean isSelectModelAction(){
    	return false;
    }
    public boolean isSelectModelsAction(){
    	return false;
    }
    public boolean isCreateTraceMessageFlowAction(){
    	return false;
    }
    public boolean isResetCoverageAction(){
    	return false;
    }
    public boolean isSummaryReportAction(){
    	return false;
    }
    public boolean isOverallReportAction(){
    	return false;
    }
}
