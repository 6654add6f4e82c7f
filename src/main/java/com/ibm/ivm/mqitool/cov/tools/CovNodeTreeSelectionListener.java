/*
 * Forwards a tree selection to the tool as the chosen collection. The last node of the event's
 * path supplies its user object as a DOM Element, which is passed to setSelectedCollection.
 */
package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLTool;
import com.ibm.ivm.tools.tree.NodeTreeSelectionListener;
import com.ibm.ivm.tools.tree.XMLTreeNode;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.w3c.dom.Element;

public class CovNodeTreeSelectionListener extends NodeTreeSelectionListener {


	private Tool m_Tool;

	/**
	 * CovNodeTreeSelectionListener constructor.
	 * 
	 * @param tool The tool associated with this selection listener.
	 */

	public CovNodeTreeSelectionListener(C3MLTool tool) {
		super(tool);

		m_Tool = tool;
	}

	/**
	 * @see TreeSelectionListener#valueChanged(TreeSelectionEvent)
	 */

	public void valueChanged(TreeSelectionEvent e) 
	{

		TreePath selectionPath =  e.getPath();
		// Nodes must be XMLTreeNode instances carrying an Element user object, and the tool must
		// be a NodeCollectionDefinition; otherwise the casts throw a ClassCastException.
		XMLTreeNode selected = (XMLTreeNode)selectionPath.getLastPathComponent();

		((NodeCollectionDefinition)m_Tool).setSelectedCollection((Element)((DefaultMutableTreeNode)selected).getUserObject());
	}
	
}
