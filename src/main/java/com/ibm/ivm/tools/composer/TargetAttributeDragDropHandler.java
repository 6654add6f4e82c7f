package com.ibm.ivm.tools.composer;

import com.ibm.ivm.tools.common.DragDropHandler;
import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.w3c.dom.Element;

/**
 * Drop target of the promote attribute component: an attribute dropped on the flow (the root row
 * or below the rows) becomes a new promoted attribute; dropped on a promoted attribute of the same
 * type, it is linked to that one as well.
 */
public class TargetAttributeDragDropHandler implements DragDropHandler {

	protected PromoteAttributeComponent m_component;
	protected JTree m_tree;

	public TargetAttributeDragDropHandler(PromoteAttributeComponent component, JTree tree) {
		m_component = component;
		m_tree = tree;
	}

	public boolean canDrag(Component dragComponent, Point p) {
		return false;
	}

	public boolean canDrop(Object o, Component component, Point p) {
		if (!(o instanceof Element))
			return false;
		Element target = getTargetElement(p);
		// The flow row, or empty space below the rows, always accepts the drop; it creates a new
		// promoted attribute.
		if (target == null)
			return true;
		IBaseModel model = m_component.getModel();
		// On a row, only a promoted attribute whose "type" equals that of the dragged element
		// accepts the drop.
		return model.isPromotedAttribute(target)
			&& target.getAttribute("type").equals(((Element) o).getAttribute("type"));
	}

	public void dropObject(Object o, Component component, Point p) {
		// The same lookup as in canDrop, so the point must resolve to the same row that accepted
		// the drop.
		Element target = getTargetElement(p);
		if (target == null)
			m_component.createPromotedAttribute((Element) o);
		else
			m_component.addPromotedAttribute((Element) o, target);
		// The tree is rebuilt so that the new or linked attribute appears.
		m_component.populateTreeData();
	}

	/**
	 * The element of the row under p; null for the root row and below the rows.
	 */
	private Element getTargetElement(Point p) {
		TreePath path = m_tree.getPathForLocation(p.x, p.y);
		// A path count of 1 is the root row, the flow itself, which is treated like empty space.
		if (path == null || path.getPathCount() == 1 || !(path.getLastPathComponent() instanceof AttributeTreeNode))
			return null;
		return ((AttributeTreeNode) path.getLastPathComponent()).getUserElement();
	}

	public Component getDragDropComponent() {
		return m_tree;
	}

	public Object getDragObject(Point p) {
		return null;
	}

	public Component getDragRendererComponent(Object o) {
		return null;
	}

	public boolean isDragSource() {
		return false;
	}

	public boolean isInterDragDropComponent() {
		return true;
	}

	public boolean isDropTarget() {
		return true;
	}
}
