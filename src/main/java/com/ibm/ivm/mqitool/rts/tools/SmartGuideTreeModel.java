package com.ibm.ivm.mqitool.rts.tools;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.tree.TreeNodeFilter;

import javax.swing.tree.TreeNode;

/**
 * The model behind the tree of a smart guide page: populate() builds the tree from the tool's
 * default model and returns its root.
 */
public abstract class SmartGuideTreeModel
{
	private Tool m_tool = null;
	private TreeNode treeRoot = null;
	private TreeNodeFilter treeFilter = null;

	/**
	 * The tool is kept for subclasses, whose populate builds the tree from its default model.
	 */
	public SmartGuideTreeModel(Tool aTool)
	{
		super();
		m_tool = aTool;
	}

	protected Tool getM_tool()
	{
		return m_tool;
	}

	/**
	 * Null until a subclass sets a filter.
	 */
	public TreeNodeFilter getTreeFilter()
	{
		return treeFilter;
	}

	protected void setTreeFilter(TreeNodeFilter newValue)
	{
		treeFilter = newValue;
	}

	protected void setTreeRoot(TreeNode newValue)
	{
		treeRoot = newValue;
	}

	/**
	 * Builds the tree and returns its root node.
	 */
	public abstract Object populate();
}
