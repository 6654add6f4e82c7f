/*
 * The questions CoverageFSM.stateTransition asks about a single user action, each answering
 * whether that action occurred.
 */
package com.ibm.ivm.mqitool.cov.coverage;

public interface ICoverageFSMTransitionCondition {
    
    public boolean isCreateTraceAction();
    
    public boolean isFilterExecutionsAction();

    public boolean isLoadTraceAction();
    
    public boolean isOverallReportAction();

    public boolean isResetCoverageAction();
    
    public boolean isSelectFlowAction();    

}
