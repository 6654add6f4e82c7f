package com.ibm.ivm.tools.composer;

import com.ibm.ivm.tools.common.DragDropHandler;
import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.w3c.dom.Element;

/**
 * Drag source of the promote attribute component: the attributes of the source node's tree.
 */
public class SourceAttributeDragDropHandler implements DragDropHandler {

	protected PromoteAttributeComponent m_component;
	protected JTree m_tree;

	public SourceAttributeDragDropHandler(PromoteAttributeComponent component, JTree tree) {
		m_component = component;
		m_tree = tree;
	}

	public boolean canDrag(Component dragComponent, Point p) {
		// Any row of an enabled tree may start a drag; getDragObject decides whether there is
		// something to carry.
		return dragComponent.isEnabled();
	}

	public boolean canDrop(Object o, Component component, Point p) {
		return false;
	}

	public void dropObject(Object o, Component component, Point p) {
	}

	public Component getDragDropComponent() {
		return m_tree;
	}

	/**
	 * The attribute element of the row under p; rows of groups and of the node itself are not
	 * dragged.
	 */
	public Object getDragObject(Point p) {
		TreePath path = m_tree.getPathForLocation(p.x, p.y);
		if (path == null || !(path.getLastPathComponent() instanceof AttributeTreeNode))
			return null;
		Element element = ((AttributeTreeNode) path.getLastPathComponent()).getUserElement();
		IBaseModel model = m_component.getModel();
		// Only attribute and promoted attribute elements are carried; returning null means no drag
		// starts.
		if (model.isAttribute(element) || model.isPromotedAttribute(element))
			return element;
		return null;
	}

	/**
	 * o is always an Element here, because getDragObject returns nothing else; it is drawn as a
	 * selected leaf in row 0.
	 */
	public Component getDragRendererComponent(Object o) {
		// A renderer of its own, so the one of the tree stays in the tree.
		return new PromoteAttributeNodeTreeCellRenderer(m_component.getModel())
			.getTreeCellRendererComponent(m_tree, new AttributeTreeNode((Element) o), true, false, true, 0, false);
	}

	public boolean isDragSource() {
		return true;
	}

	public boolean isInterDragDropComponent() {
		return true;
	}

	public boolean isDropTarget() {
		return false;
	}
}
