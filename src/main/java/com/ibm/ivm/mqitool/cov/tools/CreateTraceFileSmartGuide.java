/*
 * Runs a one-page wizard that collects a debug trace file name and an output trace file name
 * through CreateTraceFilePage. On Finish it passes both names to the parent CoverageManager's
 * createTrace. The constructor stores the parent tool before building the page and shows the
 * dialog centered as its last step.
 */
package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.mqitool.app.IAppConstants;
import com.ibm.ivm.mqitool.cov.coverage.CoverageManager;
import com.ibm.ivm.tools.model.ToolsModelException;

import javax.swing.JFrame;

public class CreateTraceFileSmartGuide extends SmartGuide
										implements IAppConstants {
	public CreateTraceFilePage	traceFileCreationPage;
	public CoverageManager parentTool;
	
	/*
	 *	 Constructor for the CreateTraceFileSmartGuide class.
	 */

	public CreateTraceFileSmartGuide(JFrame para, CoverageManager tool) {
		super(para);

		Application application = Application.getApplication();
		String str = application.getString("cov.CREATE_TRACE");

		setTitle(str);
		setParentTool(tool);
		// The CoverageManager is handed to the page as its Tool, and the page later uses it for
		// the file dialog prompt.
		CreateTraceFilePage page = new CreateTraceFilePage(this, tool);
		setTraceFileCreationPage(page);
		addPage(page);
		showCentered();
	}
	/**
		SmartGuide code for the Cancel button.
	*/	
	protected boolean cancel() {
		return true;
	}
	/**
		This is the message that gets invoked when the Finish
		button gets clicked.
	*/
	protected boolean done() {
		Application.getApplication();
		// These are the values the page last stored while both of its fields were non-empty.
		String debugTraceFile = getTraceFileCreationPage().getDebugTraceFileName();
		String outputTraceFile = getTraceFileCreationPage().getOutputTraceFileName();
		try {
			getParentTool().createTrace(debugTraceFile, outputTraceFile);
		} catch (ToolsModelException tmE) {
			return false;
		}
		return true;
	}
	public CoverageManager getParentTool() {
			return parentTool;
	}
	public CreateTraceFilePage getTraceFileCreationPage() {
			return traceFileCreationPage;
	}
	public void setParentTool(CoverageManager newValue) {
			parentTool = newValue;
	}
	public void setTraceFileCreationPage(CreateTraceFilePage newValue) {
			traceFileCreationPage = newValue;
	}
}
