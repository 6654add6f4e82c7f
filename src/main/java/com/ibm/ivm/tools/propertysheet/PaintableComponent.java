/*
 * Swing component that paints nothing itself but hands its Graphics to a PropertyEditor's
 * paintValue, so the editor draws the value into the component's area.
 */
package com.ibm.ivm.tools.propertysheet;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class PaintableComponent extends javax.swing.JComponent
{
	private static final String copyright =
		 "Licensed Material - Property of Acme \nAcme MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Acme Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Acme Corp.";


	java.beans.PropertyEditor m_propertyEditor = null;
	public PaintableComponent(java.beans.PropertyEditor editor)
	{
		super();
		m_propertyEditor = editor;
	}
	/**
	 * The rectangle starts at the origin and matches the current size, so a 120x20 component
	 * passes Rectangle(0, 0, 120, 20).
	 */
	public void paint(Graphics g)
	{
		m_propertyEditor.paintValue(
			g,
			new Rectangle(
				new Point(0, 0),
				this.getSize()
			)
		);
	}
}
