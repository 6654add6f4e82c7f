package com.ibm.ivm.tools.tree;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.TreePath;

/**
 * Tree UI that selects a row when the mouse button is released rather than pressed, so that a
 * selection can be dragged without being changed first (see C3MLWindowsTreeUIMouseAdapter).
 */
public class C3MLWindowsTreeUI extends BasicTreeUI {

	/**
	 * Each call returns a new instance, since the UI keeps the tree it is installed on in its tree
	 * field.
	 */
	public static ComponentUI createUI(JComponent c) {
		return new C3MLWindowsTreeUI();
	}

	protected MouseListener createMouseListener() {
		return new C3MLWindowsTreeUIMouseAdapter(tree, this);
	}

	// The mouse adapter of this package calls these.

	protected void checkForClickInExpandControl(TreePath path, int mouseX, int mouseY) {
		// Each override only calls super; declaring it in this package is what gives the package's
		// mouse adapter access, as BasicTreeUI's protected members are otherwise reachable only
		// from subclasses and its own package.
		super.checkForClickInExpandControl(path, mouseX, mouseY);
	}

	protected boolean startEditing(TreePath path, MouseEvent event) {
		return super.startEditing(path, event);
	}

	protected void selectPathForEvent(TreePath path, MouseEvent event) {
		super.selectPathForEvent(path, event);
	}
}
