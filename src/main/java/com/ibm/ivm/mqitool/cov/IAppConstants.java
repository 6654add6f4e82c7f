/*
 * Collects the keys and numeric codes used by the coverage tool's user interface. Most string
 * values are cov.-prefixed resource keys. Nine dialogs each get a base, _TITLE and _DESC key,
 * followed by keys for trace file names, a browse title, a file chooser mode, table captions and
 * menu labels. The int constants form two separate sets: bit flags for coverage kinds, and report
 * kind codes.
 */
package com.ibm.ivm.mqitool.cov;

public interface IAppConstants 
{
	/**
	 * Each dialog key is followed by its _TITLE and _DESC companions, whose values repeat the base
	 * key with that suffix.
	 */
	public static final String SELECT_FLOW = "cov.SELECT_FLOW";
	public static final String SELECT_FLOW_TITLE = "cov.SELECT_FLOW_TITLE";
	public static final String SELECT_FLOW_DESC = "cov.SELECT_FLOW_DESC";
	public static final String CREATE_TRACE = "cov.CREATE_TRACE";
	public static final String CREATE_TRACE_TITLE = "cov.CREATE_TRACE_TITLE";
	public static final String CREATE_TRACE_DESC = "cov.CREATE_TRACE_DESC";
	public static final String CREATE_TRACE_FLOW = "cov.CREATE_TRACE_FLOW";
	public static final String CREATE_TRACE_FLOW_TITLE = "cov.CREATE_TRACE_FLOW_TITLE";
	public static final String CREATE_TRACE_FLOW_DESC = "cov.CREATE_TRACE_FLOW_DESC";
	public static final String SELECT_MODELS = "cov.SELECT_MODELS";
	public static final String SELECT_MODELS_TITLE = "cov.SELECT_MODELS_TITLE";
	public static final String SELECT_MODELS_DESC = "cov.SELECT_MODELS_DESC";
	public static final String CREATE_NODE_COLLECTION = "cov.CREATE_NODE_COLLECTION";
	public static final String CREATE_NODE_COLLECTION_TITLE = "cov.CREATE_NODE_COLLECTION_TITLE";
	public static final String CREATE_NODE_COLLECTION_DESC = "cov.CREATE_NODE_COLLECTION_DESC";
	public static final String RENAME_NODE_COLLECTION = "cov.RENAME_NODE_COLLECTION";
	public static final String RENAME_NODE_COLLECTION_TITLE = "cov.RENAME_NODE_COLLECTION_TITLE";
	public static final String RENAME_NODE_COLLECTION_DESC = "cov.RENAME_NODE_COLLECTION_DESC";
	public static final String SELECT_PROCESSING_NODE = "cov.SELECT_PROCESSING_NODE";
	public static final String SELECT_PROCESSING_NODE_TITLE = "cov.SELECT_PROCESSING_NODE_TITLE";
	public static final String SELECT_PROCESSING_NODE_DESC = "cov.SELECT_PROCESSING_NODE_DESC";
	public static final String SELECT_EXECUTION = "cov.SELECT_EXECUTION";
	public static final String SELECT_EXECUTION_TITLE = "cov.SELECT_EXECUTION_TITLE";
	public static final String SELECT_EXECUTION_DESC = "cov.SELECT_EXECUTION_DESC";
	public static final String CHANGE_REPORT_RESOLUTION = "cov.CHANGE_REPORT_RESOLUTION";
	public static final String CHANGE_REPORT_RESOLUTION_TITLE = "cov.CHANGE_REPORT_RESOLUTION_TITLE";
	public static final String CHANGE_REPORT_RESOLUTION_DESC = "cov.CHANGE_REPORT_RESOLUTION_DESC";
	
	/**
	 * Three trace file name keys, told apart by debug, plugin and output.
	 */
	public static final String DEBUG_TRACE_FILE_NAME = "cov.DEBUG_TRACE_FILE_NAME";
	public static final String PLUGIN_TRACE_FILE_NAME = "cov.PLUGIN_TRACE_FILE_NAME";
	public static final String OUTPUT_TRACE_FILE_NAME = "cov.OUTPUT_TRACE_FILE_NAME";
	
	public static final String BROWSE_TITLE = "cov.BROWSE_TITLE";
	
	// file chooser modes
	public static final String READ_FROM_FILE = "cov.READ_FROM_FILE";
	
	// captions
	public static final String NODE_COVERAGE = "cov.NODE_COVERAGE";
    public static final String CONNECTION_COVERAGE = "cov.CONNECTION_COVERAGE";
    public static final String SQL_STATEMENT_COVERAGE = "cov.SQL_STATEMENT_COVERAGE";
    public static final String CONDITION_COVERAGE = "cov.CONDITION_COVERAGE";
    public static final String EXCEPTION_COVERAGE = "cov.EXCEPTION_COVERAGE";
    public static final String NODE_COLLECTION_COVERAGE = "cov.NODE_COLLECTION_COVERAGE";
    
    public static final String INSTRUMENTED_FLOW = "cov.INSTRUMENTED_FLOW";
    
    /**
     * From here on the constant names and their values differ, for example FLATTEN holds
     * cov.FLATTEN_NODE and IGNORE holds cov.IGNORE_COV, so look up resource entries by the value.
     */
    public static final String FLATTEN = "cov.FLATTEN_NODE";
    public static final String IGNORE = "cov.IGNORE_COV";
    public static final String IGNORE_STAT = "cov.IGNORE_STAT_COV";
    public static final String IGNORE_COND = "cov.IGNORE_COND_COV";
    public static final String ADD = "cov.ADD_COV";
    public static final String ADD_STAT = "cov.ADD_STAT_COV";
    public static final String ADD_COND = "cov.ADD_COND_COV";
    public static final String ADD_TO_COLLECTION = "cov.ADD_TO_COLLECTION";
    public static final String PRINT = "cov.PRINT";
    public static final String REMOVE_COLUMN = "cov.REMOVE_COLUMN";
    
    /**
     * Coverage kinds are distinct powers of two, so they combine with bitwise OR into one mask:
     * NODE | COND is 1 + 4 = 5, and (5 & COND) != 0 tests for condition coverage.
     */
    public static final int NODE = 1;
    public static final int SQL = 2;
    public static final int COND = 4;
    public static final int CONNECTION = 8;
    public static final int EXCEPTION = 16;
    /**
     * This is the highest flag, so a mask holding all six kinds is 63.
     */
    public static final int NODE_COLLECTION = 32;
    
    /**
     * Report kinds are plain codes, not flags: 0 and 1 cannot be combined the way the coverage
     * bits can.
     */
    public static final int SUMMARY_REPORT = 0;
    public static final int EXECUTION_REPORT = 1;

}
