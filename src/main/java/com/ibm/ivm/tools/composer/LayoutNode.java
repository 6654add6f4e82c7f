/*
 * Tree node wrapping a ChildGraphNode for laying a graph out as a horizontal or vertical tree.
 * setCentreLine places the node at its perpendicular offset, centred on the given line, then
 * stacks the children's subtree extents around that line and recurses, pushing each child one node
 * depth plus padding further out. Each child needs its subtree size set before setCentreLine runs,
 * and setOrientation spreads one orientation through the tree. flipLayout mirrors a positioned
 * tree along the layout axis, reversing its direction.
 */
package com.ibm.ivm.tools.composer;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Vector;

public class LayoutNode {
	private static final String copyright =
		"Licensed Material - Property of Examplesoft \n"
			+ "Examplesoft MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
			+ "(C) Copyright Examplesoft Corp. 2001 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	/**
	 * Positioning, flipping and subtree length compare the orientation only against these two
	 * values; any other value skips all their positioning branches.
	 */
	public static final int HORIZONTAL = 5;
	public static final int VERTICAL = 6;

	protected ChildGraphNode m_layoutParent;
	protected ChildGraphNode m_layoutNode;

	/**
	 * Children in the order setCentreLine stacks them across the centre line.
	 */
	protected Vector m_layoutChildren = new Vector(3, 3);
	protected int m_centreLine = 0;

	/**
	 * setCentreLine reads each child's height (horizontal) or width (vertical) from this, so every
	 * child must have it set first.
	 */
	protected Dimension m_subTreeSize;
	protected int m_orientation = HORIZONTAL;
	/**
	 * Start of the node along the layout axis; children receive the parent's offset plus the
	 * parent's depth plus padding.
	 */
	protected int m_perpendicularOffset = 5;
	protected int m_padding = 0;
	public LayoutNode(ChildGraphNode node, ChildGraphNode parent) {
		m_layoutNode = node;
		m_layoutParent = parent;
	}

	public void addLayoutChild(LayoutNode child) {
		m_layoutChildren.addElement(child);
	}

	/**
	 * Matches a ChildGraphNode by delegating to the wrapped node; any other object falls back to
	 * Object identity.
	 */
	public boolean equals(Object o) {
		if (o instanceof ChildGraphNode) {
			return m_layoutNode.equals(o);
		}
		return super.equals(o);
	}

	public void flipLayout() {
		// The mirror line is the midpoint between this node's offset and the farthest extent:
		// offset 5 and extent 105 give a line at 55.
		flipNode( ((getLengthOfSubTree()-m_perpendicularOffset) / 2 ) + m_perpendicularOffset  );
	}
	
	// mirrors this node and its children about the given line
	public void flipNode(int newCentreLine){
		Point nodeLocation;
		if (m_layoutNode instanceof FlowGraphNode)
		{
			nodeLocation = ((FlowGraphNode)m_layoutNode).getLocation();
		}
		else if (m_layoutNode instanceof GraphContainer)
		{
			nodeLocation = ((GraphContainer) m_layoutNode).getLocation();
		}
		else
		{
			// Nodes of other types return before the recursion, so neither they nor their subtree
			// are moved.
			return;
		}
		
		// The new start is twice the line minus the far edge, so the far edge becomes the start:
		// with a line at 55, offset 5 and width 20 the far edge is 25, and the node moves to 85,
		// now spanning 85 to 105.
		if (m_orientation == VERTICAL) {
			
			int maxSize = m_perpendicularOffset + m_layoutNode.getSize().height;
			
			int myOffset = newCentreLine - ( maxSize - newCentreLine );
			m_layoutNode.setLocation(
				nodeLocation.x,
				myOffset);
		
		} else if (m_orientation == HORIZONTAL) {
			
			int maxSize = m_perpendicularOffset + m_layoutNode.getSize().width;
			
			int myOffset = newCentreLine - ( maxSize - newCentreLine );
			m_layoutNode.setLocation(
				myOffset,
				nodeLocation.y);
		
		}

		for (int i = 0; i < m_layoutChildren.size(); i++) {
			LayoutNode child = (LayoutNode) m_layoutChildren.elementAt(i);

			child.flipNode(newCentreLine);
		}
	
	}

	/**
	 * Returns the largest far edge (offset plus depth) over the node and all its descendants, so
	 * offsets must already have been set by setCentreLine.
	 */
	private int getLengthOfSubTree() {
		int maxSize = 0;
		if (m_orientation == VERTICAL) {
			maxSize = m_perpendicularOffset + m_layoutNode.getSize().height;
		} else if (m_orientation == HORIZONTAL) {
			maxSize = m_perpendicularOffset + m_layoutNode.getSize().width;
		}
		for (int i = 0; i < m_layoutChildren.size(); i++) {
			LayoutNode child = (LayoutNode) m_layoutChildren.elementAt(i);
			
			int childSize = child.getLengthOfSubTree();
			if (childSize > maxSize)
				maxSize = childSize;	
		}
		return maxSize;
	}

	public Dimension getSubTreeSize() {
		return m_subTreeSize;
	}
	public boolean isRoot() {
		if (m_layoutParent == null)
			return true;

		return false;
	}

	public void setCentreLine(int newCentreLine) {
		m_centreLine = newCentreLine;

		if (m_orientation == HORIZONTAL) {
			m_layoutNode.setLocation(
				m_perpendicularOffset,
				newCentreLine - (m_layoutNode.getSize().height / 2));

			int maxSize = 0;
			for (int i = 0; i < m_layoutChildren.size(); i++) {
				LayoutNode child = (LayoutNode) m_layoutChildren.elementAt(i);
				maxSize += child.getSubTreeSize().height;
			}

			int offset = newCentreLine - (maxSize / 2);
			maxSize = 0;
			for (int i = 0; i < m_layoutChildren.size(); i++) {
				LayoutNode child = (LayoutNode) m_layoutChildren.elementAt(i);
				// The padding and offset are pushed to the child before its setCentreLine call,
				// because the child positions itself from them; every level thus inherits this
				// node's padding.
				child.setPadding(m_padding);
				child.setPerpendicularOffset(
					m_perpendicularOffset + m_layoutNode.getSize().width + m_padding);

				child.setCentreLine(maxSize + offset + (child.getSubTreeSize().height / 2));
				maxSize += child.getSubTreeSize().height;
			}

		
		} else if (m_orientation == VERTICAL) {
			m_layoutNode.setLocation(
				newCentreLine - (m_layoutNode.getSize().width / 2),
				m_perpendicularOffset);

			int maxSize = 0;
			for (int i = 0; i < m_layoutChildren.size(); i++) {
				LayoutNode child = (LayoutNode) m_layoutChildren.elementAt(i);
				maxSize += child.getSubTreeSize().width;
			}

			int offset = newCentreLine - (maxSize / 2);
			maxSize = 0;
			for (int i = 0; i < m_layoutChildren.size(); i++) {
				LayoutNode child = (LayoutNode) m_layoutChildren.elementAt(i);
				child.setPadding(m_padding);
				child.setPerpendicularOffset(
					m_perpendicularOffset + m_layoutNode.getSize().height + m_padding);
				child.setCentreLine(maxSize + offset + (child.getSubTreeSize().width / 2));

				maxSize += child.getSubTreeSize().width;
			}
		}
	}

	/**
	 * Sets the orientation on the whole subtree; it must run before setCentreLine or flipLayout,
	 * since each node branches on its own value.
	 */
	public void setOrientation(int orientation) {
		m_orientation = orientation;
		for (int i = 0; i < m_layoutChildren.size(); i++) {
			LayoutNode child = (LayoutNode) m_layoutChildren.elementAt(i);
			child.setOrientation(orientation);
		}
	}
	
	public void setPadding(int padding) {
		m_padding = padding;
	}
	public void setPerpendicularOffset(int newOffset) {
		m_perpendicularOffset = newOffset;
	}
	public void setSubTreeSize(Dimension size) {
		m_subTreeSize = size;
	}

}
