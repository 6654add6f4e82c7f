/*
 * Wraps SelectMessageFlowPage in a one-page wizard and, on finish, hands the selected flow element
 * to CoverageManager.selectMessageFlow. The page is only added and the wizard only shown when the
 * page found at least one message flow. Otherwise construction ends after the page's own
 * information dialog.
 */
package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.mqitool.app.IAppConstants;
import com.ibm.ivm.mqitool.cov.coverage.CoverageManager;
import com.ibm.ivm.tools.model.ToolsModelException;

import javax.swing.JFrame;

import org.w3c.dom.Element;

public class SelectMessageFlowSmartGuide extends SmartGuide implements IAppConstants {
	public CoverageManager parentTool;
	public SelectMessageFlowPage messageFlowSelectionPage;
	
	public SelectMessageFlowSmartGuide(JFrame parent, CoverageManager parentTool) {
		super(parent);
		Application app = Application.getApplication();
		String title = app.getString("cov.SELECT_FLOW");
		setTitle(title);
		
		setParentTool(parentTool);
		// The CoverageManager is passed as the page's Tool, and the page's tree model reads the
		// default application model from it.
		SelectMessageFlowPage messageFlowSelectionPage = new SelectMessageFlowPage(this, parentTool);
		if (messageFlowSelectionPage.messageFlowExists()) {
			// This field stays null when no flow exists.
			setMessageFlowSelectionPage(messageFlowSelectionPage);
			addPage(messageFlowSelectionPage);
			showCentered();
		}
	}
	protected boolean cancel() {
		return true;
	}
	protected boolean done() {
		Application app = Application.getApplication();
		Element messageFlow = getMessageFlowSelectionPage().getSelectedMessageFlow();
		try {
			// A ToolsModelException makes done() return false instead of true; the exception
			// itself is not reported.
			getParentTool().selectMessageFlow(messageFlow);
		}
		catch (ToolsModelException tme) {
			return false;  // if the message flow operation is not successful continue done
		}
		return true;
	}
	public SelectMessageFlowPage getMessageFlowSelectionPage() {
		return messageFlowSelectionPage;
	}
	
	public CoverageManager getParentTool() {
		return parentTool;
	}
	public void setMessageFlowSelectionPage(SelectMessageFlowPage newValue) {
		this.messageFlowSelectionPage = newValue;
	}
	public void setParentTool(CoverageManager newValue) {
		this.parentTool = newValue;
	}
}
