/*
 * Tracks which stage of the coverage workflow the application is in, through one shared instance
 * obtained from getInstance. The state is not stored directly: currentState derives it from three
 * flags. stateTransition reads that state and lets a condition object set or clear flags. The
 * stages advance from nothing selected, to a flow selected, to coverage loaded, to filtered
 * executions, and reset or overall-report actions step back.
 */
package com.ibm.ivm.mqitool.cov.coverage;

import com.ibm.ivm.mqitool.cov.IAppConstants;

public class CoverageFSM implements IAppConstants {

    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static CoverageFSM fsm = null;

    private int currState;

    private boolean isMessageFlowSelected = false;

    private boolean isCoverageLoaded = false;

    private boolean isFilterExecution = false;

    public static final int STATE_NothingSelected = 0x00;

    public static final int STATE_FlowSelected = 0x04; // 00000100

    public static final int STATE_CoverageLoaded = 0x08;

    public static final int STATE_FilterExecution = 0x0C;

    private int execNum;

    private int selectedModels = 11;

    public int currentState() {

        // Flags are checked from the latest stage down, so the most advanced set flag decides the
        // state; isMessageFlowSelected stays set once coverage is loaded.
        if (isFilterExecution) {
            return STATE_FilterExecution;
        } else if (isCoverageLoaded) {
            return STATE_CoverageLoaded;
        } else if (isMessageFlowSelected) {
            return STATE_FlowSelected;
        }
        return STATE_NothingSelected;
    }

    public int getExecNum() {
        return execNum;
    }

    public static CoverageFSM getInstance() {
        if (fsm == null) {
            fsm = new CoverageFSM();
        }
        return fsm;
    }

    public int getSelectedModels() {
        return selectedModels;
    }

    public void setExecNum(int newExecNum) {
        execNum = newExecNum;
    }

    public void setSelectedModels(int newSelectedModels) {
        selectedModels = newSelectedModels;
    }

    /**
     * Only the actions relevant to the current state are examined; for example, a reset condition
     * in the nothing-selected state changes nothing.
     */
    public void stateTransition(ICoverageFSMTransitionCondition condition) {

        int state = currentState();
        switch (state) {

        case STATE_NothingSelected: {

            if (condition.isSelectFlowAction()) {

                isMessageFlowSelected = true;
            }

            break;
        }
        case STATE_FlowSelected: {
            if ((condition.isLoadTraceAction()) || (condition.isCreateTraceAction())) {
                isCoverageLoaded = true;

            }
            break;
        }
        case STATE_CoverageLoaded: {
            if (condition.isResetCoverageAction()) {
                isCoverageLoaded = false;
            }
            if (condition.isFilterExecutionsAction()) {
                isFilterExecution = true;
            }
            break;
        }
        // if Overall report showed then clear context from FilteredExecutions
        case STATE_FilterExecution: {

            // Reset clears both later flags and drops back to flow selected; an overall report
            // only leaves filtering and lands in coverage loaded.
            if (condition.isResetCoverageAction()) {
                isCoverageLoaded = false;
                isFilterExecution = false;
            } else if (condition.isOverallReportAction()) {
                isFilterExecution = false;
            }

            break;
        }

        }
    }

}
