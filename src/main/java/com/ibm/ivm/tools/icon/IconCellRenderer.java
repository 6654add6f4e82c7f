package com.ibm.ivm.tools.icon;

import java.awt.Component;

import javax.swing.tree.TreeModel;

/**
 * Supplies the component that an IconPalette shows for a node of its tree model.
 */
public interface IconCellRenderer {

    /**
     * The palette passes its selection state and the model's isLeaf for the node.
     */
    public Component getIconCellRendererComponent(TreeModel p_model, Object p_node, boolean p_selected, boolean p_leaf);
}
