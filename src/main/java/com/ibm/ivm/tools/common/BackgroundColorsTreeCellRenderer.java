package com.ibm.ivm.tools.common;

import java.awt.Color;

import javax.swing.tree.TreeCellRenderer;

/**
 * A tree cell renderer whose background colours can be set, so that it matches the panel it is
 * shown on.
 */
public interface BackgroundColorsTreeCellRenderer extends TreeCellRenderer {

	/**
	 * A subclass of DefaultTreeCellRenderer already provides both of these setters.
	 */
	public void setBackgroundNonSelectionColor(Color color);

	public void setBackgroundSelectionColor(Color color);
}
