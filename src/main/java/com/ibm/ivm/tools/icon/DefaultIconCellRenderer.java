package com.ibm.ivm.tools.icon;

import java.awt.Component;

import javax.swing.tree.TreeModel;

/**
 * Shows each node as a folder or leaf icon labelled with the node's text.
 */
public class DefaultIconCellRenderer implements IconCellRenderer {

    public Component getIconCellRendererComponent(TreeModel p_model, Object p_node, boolean p_selected, boolean p_leaf) {
	// A new component is built for every call, and p_model is not consulted; a null node is
	// labelled "null".
	return new DefaultIconComponent(String.valueOf(p_node), p_selected, p_leaf);
    }
}
