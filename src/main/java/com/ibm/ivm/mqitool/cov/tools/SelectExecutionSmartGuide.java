/*
 * Shows a one-page wizard for picking an execution, then passes the chosen execution number to the
 * coverage manager's filterExecution. The constructor builds and shows the wizard itself, so
 * callers only need to construct it.
 */
package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.mqitool.cov.coverage.CoverageManager;

import javax.swing.JFrame;

public class SelectExecutionSmartGuide extends SmartGuide {
	public CoverageManager parentTool;
	public SelectExecutionPage executionSelectionPage;
	
	public SelectExecutionSmartGuide(JFrame parent, CoverageManager covMan) {
		super(parent);
		Application app = Application.getApplication();
		String title = app.getString("cov.SELECT_EXECUTION");
		setTitle(title);
		
		setParentTool(covMan);
		SelectExecutionPage executionSelectionPage = new SelectExecutionPage(this, covMan);
		addPage(executionSelectionPage);
		// The local variable shadows the field, so this setter call is what lets done() reach the
		// page.
		setExecutionSelectionPage(executionSelectionPage);
		
		// Called last, after the page has been added, so the wizard opens with its content in
		// place.
		showCentered();
	}
	protected boolean cancel() {
		return true;
	}
	protected boolean done() {
		int executionId = getExecutionSelectionPage().getSelectedExecutionNum();
		getParentTool().filterExecution(executionId);
		return true;
	}
	public SelectExecutionPage getExecutionSelectionPage() {
		return executionSelectionPage;
	}
	
	public CoverageManager getParentTool() {
		return parentTool;
	}
	public void setExecutionSelectionPage(SelectExecutionPage newValue) {
		this.executionSelectionPage = newValue;
	}
	public void setParentTool(CoverageManager newValue) {
		this.parentTool = newValue;
	}
}
