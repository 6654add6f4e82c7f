package com.ibm.ivm.tools.tree;

import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.w3c.dom.Element;

/**
 * This class supplies a set of utility functions for use in processing with trees.
 */
public class TreeUtil {
  
  private static final String copyright = "Licensed Material - Property of Example Corp. \nMQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
  
	/**
	 * Create a TreePath and fill with all of the nodes in a tree from this node to the root.
	 * 
	 * @param treeNode The treenode to convert into a TreePath.
	 * 
	 * @return A TreePath object filled with all of the nodes from this node to the root.
	 */
	public static TreePath buildTreePath(TreeNode treeNode)
	{
		// First pass counts the nodes, so the array can be filled from the end; a node with no
		// parent gives a one-element path.
		int nodeCount = 0;
		for (TreeNode tnWalk = treeNode; tnWalk != null; tnWalk = tnWalk.getParent())
		{
			nodeCount++;
		}
		Object[] pathComponents = new Object[nodeCount];
		
		// Second pass writes the leaf at the last index and the root at index 0, the order
		// TreePath expects. A null treeNode gives an empty array.
		nodeCount--;
		for (TreeNode tnWalk = treeNode; nodeCount > -1; tnWalk = tnWalk.getParent(), nodeCount--)
		{
			pathComponents[nodeCount] = tnWalk;
		}
		
		return new TreePath(pathComponents);
	}
	
	/**
	 * Select node for dropping, based on x/y being within a TreeNode.
	 * 
	 * @param	jtree		Tree
	 * @param	dropPoint	Point of the event (from a DropTargetEvent)
	 * @return	TreePath 	path of the selected node
	 */
	public static TreePath getDropPathForLocation(JTree jtree, Point dropPoint) {
		int x = (int) dropPoint.getX();
		int y = (int) dropPoint.getY();

		// Adjust a row if we are close to the edge of it. This helps us to hit a node on the tree's node regardless
		// original y value
		int selRow = jtree.getRowForLocation(x, y);
		// On a miss, picks the first row whose bottom edge is below y; when y is below every row,
		// the loop stops at the last row instead.
		if (selRow == -1) {
			// Not hitting a row, so adjust the y value to find a row we are hitting
			for (selRow = 0; selRow < jtree.getRowCount() - 1; selRow++) {
				Rectangle path1Rect = jtree.getRowBounds(selRow);
				// min is the bottom edge of the row; max is computed but not read.
				int min = (int) path1Rect.getY() + (int) path1Rect.getHeight();
				int max = (int) path1Rect.getX() + (int) path1Rect.getWidth();
				if (min > y) {
					break;
				}
			}
		}

		// With no rows, selRow stays 0 and getPathForRow gives null.
		return jtree.getPathForRow(selRow);
	}

	/**
	 * Prints the display names from root to leaf, comma separated, in braces; a null path prints
	 * "{}". Every component must be a DefaultMutableTreeNode holding an Element.
	 */
	public static void printXMLTreePath(TreePath tp, IBaseModel model)
	{
		System.out.print("{");
		if (tp != null)
		{
			int i = 0;
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) null;
			DefaultMutableTreeNode parent = (DefaultMutableTreeNode) null;
			for (i = 0; i < tp.getPathCount() - 1; i++)
			{
				child = (DefaultMutableTreeNode) tp.getPathComponent(i);
				Object child_obj = child.getUserObject();
			
				System.out.print(model.getElementDisplayName((Element) child_obj) + ", ");
			}
			// i now equals the last index, so the leaf is printed without a trailing comma.
			child = (DefaultMutableTreeNode) tp.getPathComponent(i);
			Object child_obj = child.getUserObject();
			System.out.print(model.getElementDisplayName((Element) child_obj));
		}
		System.out.println("}");
	}


}
