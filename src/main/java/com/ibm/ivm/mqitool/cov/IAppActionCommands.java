/*
 * Defines string identifiers for coverage actions on top of those inherited from IActionCommands:
 * three group identifiers for measure, report and table actions, and twenty individual command
 * identifiers. All share the cov.cmd. prefix and each value differs from the others, so an
 * identifier can be matched by plain string comparison.
 */
package com.ibm.ivm.mqitool.cov;

import com.ibm.ivm.tools.common.IActionCommands;

public interface IAppActionCommands extends IActionCommands {

	// measure coverage commands groupings
	static final String ACT_CMD_COV_MEASURE_ACTIONS = "cov.cmd.Measure";
	/**
	 * The three group identifiers end in Measure, Report and Tables; this interface does not tie
	 * the commands below to any group.
	 */
	static final String ACT_CMD_COV_REPORT_ACTIONS = "cov.cmd.Report";
	static final String ACT_CMD_COV_TABLE_ACTIONS = "cov.cmd.Tables";

	// commands
	static final String ACT_CMD_LOAD_TRACE_FILE = "cov.cmd.LoadTrace";
	static final String ACT_CMD_SELECT_FLOW = "cov.cmd.SelectFlow";
	static final String ACT_CMD_CREATE_TRACE_FILE = "cov.cmd.CreateTrace";
	static final String ACT_CMD_SELECT_MODELS = "cov.cmd.SelectModels";
	/**
	 * Here the constant name and its value differ: the value ends in CreateTraceMessageFlow, so
	 * search for that full string when tracing where it is handled.
	 */
	static final String ACT_CMD_CREATE_TRACE_FLOW = "cov.cmd.CreateTraceMessageFlow";
	static final String ACT_CMD_RESET_COVERAGE = "cov.cmd.ResetCoverage";
	static final String ACT_CMD_ADD_COLLECTION = "cov.cmd.AddCollection";
	static final String ACT_CMD_RENAME_COLLECTION = "cov.cmd.RenameCollection";
	static final String ACT_CMD_SAVE_COLLECTION = "cov.cmd.SaveCollection";
	static final String ACT_CMD_DELETE_COLLECTION = "cov.cmd.DeleteCollection";
	static final String ACT_CMD_REMOVE_COLLECTION_NODE = "cov.cmd.RemoveCollectionNode";
	static final String ACT_CMD_SAVE_COLLECTIONS_TO_FILE = "cov.cmd.SaveCollectionsToFile";
	static final String ACT_CMD_LOAD_COLLECTIONS = "cov.cmd.LoadCollections";
	static final String ACT_CMD_ADD_COLUMNS_TO_TABLE = "cov.cmd.AddColumns";
	static final String ACT_CMD_EXPORT_TABLE = "cov.cmd.ExportTable";	
	static final String ACT_CMD_EXPORT_PROGRESS_REPORT = "cov.cmd.ExportProgressReport";
	static final String ACT_CMD_CHANGE_REPORT_RESOLUTION = "cov.cmd.ChangeReportResolution";
	static final String ACT_CMD_SUMMARY_REPORT = "cov.cmd.SummaryReport";
	static final String ACT_CMD_FILTER_EXECUTIONS = "cov.cmd.FilterExecutions";
	static final String ACT_CMD_OVERALL_REPORT = "cov.cmd.OverallReport";

}
