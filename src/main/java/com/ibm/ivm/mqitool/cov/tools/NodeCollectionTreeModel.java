/*
 * Holds the XML root element and tool for the node collection tree and builds its Swing root on
 * demand. populate reads the Development model from the tool's default model, wraps the root
 * element in a SelfPopulatingXMLTreeNode with the current filter and caches it as the tree root.
 */
package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Tool;
import com.ibm.mqao.mqab.model.ApplicationModel;
import com.ibm.ivm.mqitool.rts.tools.SelfPopulatingXMLTreeNode;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.tree.TreeNodeFilter;

import javax.swing.tree.TreeNode;

import org.w3c.dom.Element;

/**
 * This class is the view model for the Node Collection tree view.
 * 
 */
public class NodeCollectionTreeModel {

	private Tool m_tool = null;
	private Element rootElement = null;
	/**
	 * Null until populate runs; each populate call replaces it with a new node.
	 */
	private TreeNode treeRoot = null;
	private TreeNodeFilter treeFilter = null;

	public NodeCollectionTreeModel(Tool aTool, Element rootNode) {
		super();
		m_tool = aTool;
		rootElement = rootNode;
	}

	/**
	 * @return com.ibm.ivb.jface.Tool
	 */
	protected Tool getM_tool() {
		return m_tool;
	}
	/**
	 * @return com.ibm.ivm.tools.tree.TreeNodeFilter
	 */
	public TreeNodeFilter getTreeFilter() {
		return treeFilter;
	}
	/**
	 * @return javax.swing.tree.TreeNode
	 */
	public javax.swing.tree.TreeNode getTreeRoot() {
		return treeRoot;
	}

	/**
	 * Populate the actual TreeView node
	 * @return javax.swing.tree.TreeNode
	 */
	public Object populate() {

		ApplicationModel appModel =
			(ApplicationModel) getM_tool().getDefaultModel();

		IBaseModel model =
			(IBaseModel) appModel.getModel("Development");
		
		// The filter is handed over when the node is built, so setTreeFilter must be called before
		// populate to take effect; with none set, null is passed.
		SelfPopulatingXMLTreeNode node =
			new SelfPopulatingXMLTreeNode(model, getTreeFilter(), rootElement);
		setTreeRoot(node);

		return node;
	}


	/**
	 * @param newValue com.ibm.ivb.jface.Tool
	 */
	protected void setM_tool(Tool newValue) {
		m_tool = newValue;
	}
	/**
	 * @param newValue com.ibm.ivm.tools.tree.TreeNodeFilter
	 */
	protected void setTreeFilter(TreeNodeFilter newValue) {
		treeFilter = newValue;
	}
	/**
	 * @param newValue javax.swing.tree.TreeNode
	 */
	protected void setTreeRoot(javax.swing.tree.TreeNode newValue) {
		treeRoot = newValue;
	}
}
