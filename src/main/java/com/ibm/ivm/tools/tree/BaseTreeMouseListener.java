package com.ibm.ivm.tools.tree;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import javax.swing.JComponent;
import javax.swing.tree.TreePath;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.w3c.dom.Element;

/**
 * Handles a mouse release over the tree.
 * If the user releases the mouse over a line in the tree view, a node event
 * for the corresponding XML element is fired by the view.
 * 
 */
public class BaseTreeMouseListener extends MouseAdapter
{
	protected BaseTreeView m_view;

	/**
	 * Constructor for BaseTreeMouseListener.
	 * 
	 */
	public BaseTreeMouseListener(BaseTreeView tool)
	{
		super();
		m_view = tool;
	}

	/**
	 * Only process a mouse click if it was done over the correct path.
	 * 
	 * @param evt
	 *            MouseEvent
	 */
	public void mouseReleased(MouseEvent evt)
	{
		try
		{
			// The source is cast to JComponent; a ClassCastException, like any other failure here,
			// is swallowed by the catch below, and no event is fired.
			JComponent comp = (JComponent) evt.getSource();
			TreePath path = TreeHelper.getPathForLocation(comp, evt.getX(), evt.getY());
			
			// A release outside any row yields no path, so no selection event is fired.
			if (path == null)
			{
				return;
			}
			// get the xml node for the path
			XMLTreeNode xmlTreeNode = (XMLTreeNode) path.getLastPathComponent();
			// The tree nodes are expected to be XMLTreeNodes holding an Element; any other node
			// type or user object ends in the empty catch.
			Element element = (Element)xmlTreeNode.getUserObject();

			// event type 0 selects the node
			XMLNodeEvent nodeEvent = new XMLNodeEvent(m_view,
						0,
						"",
						element);
			((Tool) m_view).fireLinkEvent(nodeEvent);
		}
		catch (Exception e)
		{
		}

	}
}
