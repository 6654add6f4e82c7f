/*
 * Wizard page that lets the user pick one message flow from a tree and records the chosen XML
 * element. The constructor populates a SelectMessageFlowTreeModel. If the root has children, it
 * shows a single-selection JTree and listens to it; otherwise it shows an information dialog and
 * records that no flow exists, which the owning wizard checks through messageFlowExists(). The
 * page stays incomplete until valueChanged sees a node below the root.
 */
package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.sguides.SmartGuide;
import com.ibm.ivb.sguides.SmartGuidePage;
import com.ibm.ivm.mqitool.cov.CoverageAnalysisMessages;
import com.ibm.ivm.mqitool.rts.tools.SelfPopulatingXMLTreeNode;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.w3c.dom.Element;

public class SelectMessageFlowPage extends SmartGuidePage implements TreeSelectionListener {
	/**
	 * Set from the tree selection and stays null until a non-root node has been selected.
	 */
	public Element selectedMessageFlow = null;
	private boolean hasMessageFlow = false;
	
	/**
	 *	Constructor for the SelectMessageFlowPage.
	 *
	 *	@param smartGuide The wizard the page belongs to.
	 *  @param theTool the tool under which this exists
	 */
	public SelectMessageFlowPage(SmartGuide smartGuide, Tool theTool) {
	
		super(smartGuide);
		Application app = Application.getApplication();
		CoverageAnalysisMessages res = CoverageAnalysisMessages.getInstance();
		setTitle(app.getString("cov.SELECT_FLOW_TITLE"));
		setDescription(app.getString("cov.SELECT_FLOW_DESC"));
		setIconMode(false);
		setPageComplete(false);
		
		SelectMessageFlowTreeModel treeModel = new SelectMessageFlowTreeModel(theTool);

		TreeNode root = (TreeNode)treeModel.populate();
		if (root != null && root.getChildCount() > 0) {			//Make sure at least one message flow exists.
			hasMessageFlow = true;
			JTree tree = new JTree(root);
			JScrollPane container = new JScrollPane(tree);
			tree.addTreeSelectionListener(this);
			tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			setClient(container);
		}
		else {			//There are no message flows, so we can't collect coverage.
			hasMessageFlow = false;
			String options[] = new String[1];
			options[0] = app.getString("c3ml.dlg.OkButton");
			String message = res.getString("COV0001");
			// On this path only a message is shown: no tree is built, setClient is not called and
			// the page stays incomplete.
			JOptionPane.showOptionDialog( smartGuide, message, app.getString("c3ml.dlg.InfoTitle"), JOptionPane.OK_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
		}
	}
	
	public void displayHelp() {
	}
	
	public Element getSelectedMessageFlow() {
		return selectedMessageFlow;
	}
	
	public boolean messageFlowExists() {
		return hasMessageFlow;
	}
	
	public void setSelectedMessageFlow(Element newValue) {
		this.selectedMessageFlow = newValue;
	}
	public void valueChanged(TreeSelectionEvent e) {
		TreePath path = e.getPath();
		// For example, clicking the root gives a path count of 1 and marks the page incomplete,
		// while clicking a flow one level down gives 2 and stores that flow's element. A
		// deselection, where isAddedPath is false, also falls to the else branch.
		if (path.getPathCount() > 1 && e.isAddedPath()) {		//Value selected is not the top level
			SelfPopulatingXMLTreeNode node = (SelfPopulatingXMLTreeNode) path.getLastPathComponent();
			setSelectedMessageFlow((Element)node.getUserObject());
			setPageComplete(true);
		}
		else {
			setPageComplete(false);		//The top level was selected.  Don't allow next.
		}
	}
}
