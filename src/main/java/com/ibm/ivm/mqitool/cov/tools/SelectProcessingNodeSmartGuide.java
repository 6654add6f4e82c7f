/*
 * Runs a one-page wizard for choosing a processing node for a report of the given coverage type,
 * then passes the chosen node's UUID to TextualReports.setSelectedProcessingNode. The nodeSelected
 * flag records how the wizard ended: cancel() clears it and done() sets it, so the caller can read
 * it afterwards through isNodeSelected or getNodeSelected.
 */
package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivm.mqitool.app.IAppConstants;
import com.ibm.ivm.tools.model.ToolsModelException;

import javax.swing.JFrame;

public class SelectProcessingNodeSmartGuide extends SmartGuide implements IAppConstants {
	public TextualReports parentTool;
	public SelectProcessingNodePage processingNodeSelectionPage;
	private boolean nodeSelected;
	
	public SelectProcessingNodeSmartGuide(JFrame parent, TextualReports parentTool, String type) {
		super(parent);
		Application app = Application.getApplication();
		String title = app.getString("cov.SELECT_PROCESSING_NODE");
		setTitle(title);
		
		setParentTool(parentTool);
		// The type string decides which nodes the page lists, by comparison with the SQL statement
		// and condition coverage resource strings.
		SelectProcessingNodePage processingNodeSelectionPage = new SelectProcessingNodePage(this, parentTool, type);
		setProcessingNodeSelectionPage(processingNodeSelectionPage);
		addPage(processingNodeSelectionPage);
		showCentered();
	}
	
	protected boolean cancel() {
		setNodeSelected(false);
		return true;
	}
	
	protected boolean done() {
		Application app = Application.getApplication();
		String uuidString = getProcessingNodeSelectionPage().getSelectedProcessingNode();
		// The flag is set before the report call, so it stays true even when that call throws and
		// done() returns false.
		setNodeSelected(true);
		try {
			getParentTool().setSelectedProcessingNode(uuidString);
		}
		
		catch (ToolsModelException tme) {
			return false;  // if the processing node selection is not successful continue done
		}
		return true;
	}
	
	public boolean getNodeSelected() {
		return nodeSelected;
	}

	public TextualReports getParentTool() {
		return parentTool;
	}
	
	public SelectProcessingNodePage getProcessingNodeSelectionPage() {
		return processingNodeSelectionPage;
	}
	
	public boolean isNodeSelected() {
		return nodeSelected;
	}
	
	public void setNodeSelected(boolean newNodeSelected) {
		this.nodeSelected = newNodeSelected;
	}
	public void setParentTool(TextualReports newValue) {
		this.parentTool = newValue;
	}
	public void setProcessingNodeSelectionPage(SelectProcessingNodePage newValue) {
		this.processingNodeSelectionPage = newValue;
	}
}
