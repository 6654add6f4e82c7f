package com.ibm.ivm.tools.app;

/**
 * The status carried by a ProgressEvent: the text for the status line and whether a progress
 * report starts or ends.
 */
public interface IProgressEventData {

	public String getStatus();

	/**
	 * True when a progress report starts and false when it ends; getStatus carries the status-line
	 * text for either case.
	 */
	public boolean isStartProgressReport();
}
