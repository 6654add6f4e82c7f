/*
 * Gives every transition question a default answer of false, so a concrete condition overrides
 * only the action it represents.
 */
package com.ibm.ivm.mqitool.cov.coverage;

/**
 * A subclass that overrides isSelectFlowAction to return true moves CoverageFSM from nothing
 * selected to flow selected, while every other check stays false.
 */
public abstract class CoverageFSMTransitionCondition implements ICoverageFSMTransitionCondition {


    /* (non-Javadoc)
     * @see com.ibm.ivm.mqitool.cov.coverage.ICoverageFSMTransitionCondition#isCreateTraceAction()
     */
    public boolean isCreateTraceAction() {

        return false;
    }

    public boolean isFilterExecutionsAction() {
        return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.ivm.mqitool.cov.coverage.ICoverageFSMTransitionCondition#isLoadTraceAction()
     */
    public boolean isLoadTraceAction() {
         return false;
    }

    public boolean isOverallReportAction() {
        return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.ivm.mqitool.cov.coverage.ICoverageFSMTransitionCondition#isResetCoverageAction()
     */
    public boolean isResetCoverageAction() {
         return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.ivm.mqitool.cov.coverage.ICoverageFSMTransitionCondition#isSelectFlowAction()
     */
    public boolean isSelectFlowAction() {
         return false;
    }

}
