package com.ibm.ivm.tools.tree;

import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Mouse handler for C3MLWindowsTreeUI: handles the expand control,
 * editing and selection on mouse release.
 */
public class C3MLWindowsTreeUIMouseAdapter extends MouseAdapter {

   private static final String copyright = "Licensed Material - Property of IBM \n"
		          + "IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
		          + "(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n"
		          + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
		          + "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** Tree this handler is attached to */
	JTree m_tree;
	/** UI of the tree */
   C3MLWindowsTreeUI m_treeUI;

   
   /** 
	* Cnstr
	* @param tree
	* @param treeUI
	*/
   public C3MLWindowsTreeUIMouseAdapter(JTree tree, C3MLWindowsTreeUI treeUI) {
       m_tree = tree;
       m_treeUI = treeUI;
   }

	/**
	 * (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) {
		// A null or disabled tree ignores the release entirely, so no focus, expansion, editing or
		// selection happens.
		if (m_tree == null || m_tree.isEnabled() == false) {
			return;
		}

		// Request focus on the JTree
		m_tree.requestFocus();

		// Determine row/col click occurred.
		TreePath path = m_treeUI.getClosestPathForLocation(m_tree, e.getX(), e.getY());
		if (path != null) {
			Rectangle bounds = m_treeUI.getPathBounds(m_tree, path);
			// The closest path is returned even for clicks under the last row; this keeps such
			// clicks from selecting that row.
			if (e.getY() > bounds.y + bounds.height) {
				// Click below the closest row
				return;
			}

			// The expand control is checked before the bounds test, because the control sits left
			// of the row bounds and would otherwise never be reached.
			if (SwingUtilities.isLeftMouseButton(e)) {
				// Toggle expansion state when mouse hits control
				m_treeUI.checkForClickInExpandControl(path, e.getX(), e.getY());
			}

			int x = e.getX();
			// Only clicks inside the row's horizontal bounds edit or select; clicks in the indent
			// area stop after the expand check.
			if (x > bounds.x && x <= bounds.x + bounds.width) {
				// When editing starts, the click is consumed and selection is left unchanged.
				if (m_treeUI.startEditing(path, e)) {
					return;
				}

				if (SwingUtilities.isRightMouseButton(e)) {
					// Select item pointed at with right mouse button
					TreeSelectionModel selectionModel = m_tree.getSelectionModel();
					// In single selection mode a right click replaces the selection; in other
					// modes it follows the same rules as a left click.
					if (selectionModel.getSelectionMode() == TreeSelectionModel.SINGLE_TREE_SELECTION) {
						m_tree.setSelectionPath(path);
					} else m_treeUI.selectPathForEvent(path, e);
				} else m_treeUI.selectPathForEvent(path, e);
			}
		}
	}
	//-----------------------------------------------
}
