package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivb.sguides.SmartGuidePage;
import com.ibm.ivm.mqitool.cov.CoverageAnalysisMessages;
import com.ibm.ivm.mqitool.cov.common.CoverageCollector;
import com.ibm.ivm.mqitool.cov.common.ProcessingNode;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class SelectProcessingNodePage extends SmartGuidePage implements MouseListener {
	public String selectedProcessingNode = null;
	private JTable table = null;
	private String columnNames[] = null;
	private String[][] values = null;
	
	/**
	 *  Constructor to be used when showing all the instrumented
	 *  processing nodes for the selected flow.
	 *	@param smartGuide The wizard the page belongs to.
	 *  @param theTool the tool under which this exists
	 */
	public SelectProcessingNodePage(SmartGuide smartGuide, Tool theTool) {
	
		super(smartGuide);
		Application app = Application.getApplication();
		CoverageAnalysisMessages res = CoverageAnalysisMessages.getInstance();
		setTitle(app.getString("cov.SELECT_PROCESSING_NODE_TITLE"));
		setDescription(app.getString("cov.SELECT_PROCESSING_NODE_DESC"));
		setIconMode(false);
		setPageComplete(false);
		
		CoverageCollector covInfo = CoverageCollector.getInstance();
		table = new JTable();
		
		// create a new table with Processing Nodes
		columnNames = new String[2];
		columnNames[0] = "Node Label";
		columnNames[1] = "Node ID";
		int numNodes = covInfo.getNumNodes();
		int realNumNodes = 0;
		// Sized for every node; rows past realNumNodes stay null and are dropped by the trim
		// below.
		values = new String[numNodes][2];
		
		
		Enumeration nodesEnum = covInfo.getProcessingNodesList();
		ProcessingNode node;
		while (nodesEnum.hasMoreElements()) {
			node = (ProcessingNode) nodesEnum.nextElement();
			// Only primitive nodes with at least one statement are listed, so realNumNodes never
			// exceeds numNodes.
			if (node.isPrimitive() && node.getNumStatements() > 0) {
				values[realNumNodes][0] = node.getLabel();
				values[realNumNodes][1] = node.getUUID();
				realNumNodes++;
			}
		}
		
		// Now trim.
		String[][] realValues = new String[realNumNodes][2];
		// Example: 5 nodes with 3 kept gives a 3-row table, so no empty rows show.
		for (int j=0; j < realNumNodes; j++) {
			realValues[j][0] = values[j][0];
			realValues[j][1] = values[j][1];
		}
		DefaultTableModel tableModel = new DefaultTableModel(realValues, columnNames);
		table.setModel(tableModel);
		table.addMouseListener(this);
		table.setSelectionBackground(Color.red);
		JScrollPane container = new JScrollPane(table);
		setClient(container);
	}
	
	
	/**
	 *  Constructor to be used when showing only the processing
	 *  nodes that were instrumented and have the specified coverage
	 *  type.
	 *	@param smartGuide The wizard the page belongs to.
	 *  @param theTool the tool under which this exists
	 *  @param coverageType the type of coverage associated with the table
	 */
	public SelectProcessingNodePage(SmartGuide smartGuide, Tool theTool, String coverageType) {
	
		super(smartGuide);
		Application app = Application.getApplication();
		CoverageAnalysisMessages res = CoverageAnalysisMessages.getInstance();
		setTitle(app.getString("cov.SELECT_PROCESSING_NODE_TITLE"));
		setDescription(app.getString("cov.SELECT_PROCESSING_NODE_DESC"));
		setIconMode(false);
		setPageComplete(false);
		
		CoverageCollector covInfo = CoverageCollector.getInstance();
		table = new JTable();
		
		// Create a new table with Processing Nodes
		columnNames = new String[2];
		columnNames[0] = "Node Label";
		columnNames[1] = "Node ID";
		int numNodes = covInfo.getNumNodes();
		int realNumNodes = 0;
		values = new String[numNodes][2];
		
		Enumeration nodesEnum = covInfo.getProcessingNodesList();
		ProcessingNode node;
		while (nodesEnum.hasMoreElements()) {
			node = (ProcessingNode) nodesEnum.nextElement();
			// We must be careful not to add anything to these if nothing was instrumented.
			if (coverageType.equals(app.getString("cov.SQL_STATEMENT_COVERAGE")) && !node.isIgnored()&& node.isPrimitive() && node.getNumStatements() > 0) {
				values[realNumNodes][0] = node.getLabel();
				values[realNumNodes][1] = node.getUUID();
				realNumNodes++;
			}
			// The two checks compare against different strings, so a node is added at most once
			// and the array cannot overflow.
			if (coverageType.equals(app.getString("cov.CONDITION_COVERAGE")) && !node.isIgnored() && node.isPrimitive() && (node.getNumBoolExpr() + node.getNumSubBoolExpr()) > 0) {
				values[realNumNodes][0] = node.getLabel();
				values[realNumNodes][1] = node.getUUID();
				realNumNodes++;
			}
		}
		
		// Now trim.
		String[][] realValues = new String[realNumNodes][2];
		for (int j=0; j < realNumNodes; j++) {
			realValues[j][0] = values[j][0];
			realValues[j][1] = values[j][1];
		}
		DefaultTableModel tableModel = new DefaultTableModel(realValues, columnNames);
		table.setModel(tableModel);
		table.addMouseListener(this);
		table.setSelectionBackground(Color.red);
		JScrollPane container = new JScrollPane(table);
		setClient(container);
	}
	
	/**
	 *	No help is provided for this page.
	 */
	public void displayHelp() {
	}
	
	public String getSelectedProcessingNode() {
		return selectedProcessingNode;
	}
	
	public void mouseClicked(MouseEvent event) {
	}
	
	public void mouseEntered(MouseEvent event) {
	}
	
	public void mouseExited(MouseEvent event) {
	}
	
	public void mousePressed(MouseEvent event) {
	}
	
	public void mouseReleased(MouseEvent event) {
		JTable source = (JTable)event.getSource();
		int row = source.rowAtPoint(event.getPoint());

		// rowAtPoint gives -1 for a release outside any row; such clicks leave the selection
		// unchanged.
		if (row != -1) {
			// values rows line up with the table rows because the trim copies them in order, so
			// column 1 is the chosen node's UUID.
			setSelectedProcessingNode(values[row][1]); // passing the uuid
			setPageComplete(true);
		}
	}
	
	public void setSelectedProcessingNode(String newValue) {
		this.selectedProcessingNode = newValue;
	}
}
