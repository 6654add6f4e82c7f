package com.ibm.ivm.tools.composer;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.tree.NodeTreeCellRenderer;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;

/**
 * Renders the AttributeTreeNodes of the promote attribute trees: the node's text (its title or
 * the attribute label) beside the icon of its element.
 */
public class PromoteAttributeNodeTreeCellRenderer extends NodeTreeCellRenderer {

	public PromoteAttributeNodeTreeCellRenderer(IBaseModel model) {
		super(model);
	}

	public Component getTreeCellRendererComponent(JTree pTree, Object pValue, boolean pbSelected,
			boolean pbExpanded, boolean pbIsLeaf, int row, boolean pbHasFocus) {
		// Rows that are not AttributeTreeNodes get the default rendering.
		if (!(pValue instanceof AttributeTreeNode))
			return super.getTreeCellRendererComponent(pTree, pValue, pbSelected, pbExpanded, pbIsLeaf, row, pbHasFocus);
		AttributeTreeNode node = (AttributeTreeNode) pValue;
		setFont(pTree.getFont());
		tree = pTree;
		selected = pbSelected;
		setForeground(pbSelected ? getTextSelectionColor() : getTextNonSelectionColor());
		setText(node.toString());
		// A new ImageIcon is built on every call.
		setIcon(new ImageIcon(getElementIconName(node.getUserElement(), pbExpanded, pbIsLeaf)));
		// The same renderer instance is returned for every row, so right icons left by an earlier
		// row are cleared here.
		setRightIcons(null);
		setElement(node.getUserElement());
		return this;
	}
}
