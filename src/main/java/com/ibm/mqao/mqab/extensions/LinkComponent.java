/*
 * Paints a right-pointing arrow across the whole component, filled in the foreground colour over a
 * background fill.
 */
package com.ibm.mqao.mqab.extensions;

import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.JComponent;

public class LinkComponent extends JComponent
{
  private static final String copyright =
    "Licensed Material - Property of Example \n" +
    "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "\nrestricted by GSA ADP Schedule Contract with Example Corp.";

  public LinkComponent()
  {
    super();
  }

  public void paint(Graphics g)
  {
    super.paint(g);

    g.setColor(getBackground());
    g.fillRect(0, 0, getSize().width, getSize().height);

    g.setColor(getForeground());
    int yMid = getSize().height / 2;
    // A 4-pixel shaft runs from the left edge to 6 pixels short of the right, then a 12-pixel-tall
    // head closes at the right edge; at 50 by 20 the shaft spans y 8 to 12 up to x 44 and the tip
    // sits at (50, 10).
    Polygon pg = new Polygon();
    pg.addPoint(0, yMid - 2);
    pg.addPoint(getSize().width - 6, yMid - 2);
    pg.addPoint(getSize().width - 6, yMid - 6);
    pg.addPoint(getSize().width, yMid);
    pg.addPoint(getSize().width - 6, yMid + 6);
    pg.addPoint(getSize().width - 6, yMid +2);
    pg.addPoint(0, yMid + 2);
    g.fillPolygon(pg);
  }
}
