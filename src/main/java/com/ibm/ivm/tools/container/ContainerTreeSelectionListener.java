/*
 * Repaints the boxes of paths whose selection changed directly onto the tree's Graphics, without a
 * full repaint. Each path is mapped to its box through the tree's ContainerTreeLayout. The
 * renderer is asked for a component with the new selected state, and that component is placed at
 * the box's absolute position and painted.
 */
package com.ibm.ivm.tools.container;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JViewport;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

public class ContainerTreeSelectionListener implements TreeSelectionListener
{
	private final static String copyright = "Licensed Material - Property of Example Vendor \n" +
											"Example Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
											"(C) Copyright Example Vendor 2001 - All Rights Reserved. \n" +
											"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
											"restricted by GSA ADP Schedule Contract with Example Vendor.";

	ContainerTree ctree;

	public ContainerTreeSelectionListener(ContainerTree ctree) 
	{
		this.ctree = ctree;
	}

	public void valueChanged(TreeSelectionEvent ev) 
	{
		ContainerRenderer renderer = ctree.getContainerRenderer();

		Graphics g = ctree.getGraphics();

		// Nothing is painted when the tree has no graphics or is not on screen.
		if (g == null || ! ctree.isShowing()) 
		{
			return;
		}

		Container parent = ctree.getParent();

		if ((parent instanceof JViewport)) 
		{
			Rectangle viewRect = ((JViewport)parent).getViewRect();
			
			// Clipping to the viewport's visible rectangle keeps the painting inside the scrolled
			// view.
			g.setClip(viewRect.x, viewRect.y, viewRect.width, viewRect.height);
		}

		Component component = null;

		TreePath paths[] = ev.getPaths();

		for (int i = 0; i < paths.length; i++) 
		{
			TreePath p = paths[i];

			ContainerTreeLayout.TreeNodeLayout layout = ctree.m_containerLayout.getLayout(p);

			// paths without a layout cannot be repainted
			if (layout == null) 
			{
				continue;
			}

			boolean hasFocus = false;
			
			Object o = p.getLastPathComponent();

			component = renderer.getContainerRendererComponent(ctree, o, ev.isAddedPath(p), layout.isContainer, hasFocus);
			
			int x = layout.x;
			int y = layout.y;

			// Compute the real x, y of this layout in relation
			// to the viewport
			ContainerTreeLayout.TreeNodeLayout parentLayout = layout.parent;
			// Box coordinates are relative to the parent box, so adding every ancestor's offset
			// gives tree coordinates. For example, a leaf at 5,20 inside a container at 100,0 is
			// painted at 105,20.
			while (parentLayout != null) 
			{
				x += parentLayout.x;
				y += parentLayout.y;

				parentLayout = parentLayout.parent;
			}

			component.setBounds(x, y, layout.width, layout.height);

			component.paint(g); // graphics from the tree
		}

		// The Graphics obtained from getGraphics above is disposed here, once all paths have been
		// painted.
		g.dispose();
	}
}
