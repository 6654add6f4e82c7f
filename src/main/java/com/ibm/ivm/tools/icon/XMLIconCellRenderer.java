/*
 * Turns each tree node into an XMLIconComponent for IconPalette, taking the label and icon from
 * the IBaseModel held here. Each node must be a DefaultMutableTreeNode whose user object is a DOM
 * Element, and a new component is built on every call, marked selected when asked.
 */
package com.ibm.ivm.tools.icon;

import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.IBaseModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

import java.awt.Component;

import org.w3c.dom.Element;

public class XMLIconCellRenderer implements IconCellRenderer {
    
    protected IBaseModel m_model;
    
    public XMLIconCellRenderer(BaseModel p_model) {
	m_model = p_model;
    }
    
    public XMLIconCellRenderer(IBaseModel p_model) {
	m_model = p_model;
    }
    
    public Component getIconCellRendererComponent(TreeModel p_model, Object p_node, boolean p_selected, boolean p_leaf) {
	XMLIconComponent l_node = new XMLIconComponent((Element)((DefaultMutableTreeNode)p_node).getUserObject(), m_model);
	if (p_selected)
	    l_node.selectObject(true);
	return l_node;
    }

}
