// Replacement for com.ibm.jgraph.LinkDecorationObject: the mark drawn at one end of a link (arrow
// head, diamond or circle, filled or open), pointing along the link's last segment.
package com.ibm.jgraph;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;

public class LinkDecorationObject extends GraphicObject
{
  public static final int ARROW = 1;
  public static final int DIAMOND = 2;
  public static final int CIRCLE = 3;

  private int m_shape;
  private boolean m_filled;
  /** Length along the link, in unzoomed units. */
  private int m_length = 10;

  public LinkDecorationObject(int shape, boolean filled)
  {
    super();
    m_shape = shape;
    m_filled = filled;
  }

  /**
   * Draws the decoration with its tip at "to", pointing away from "from"; both points and the
   * length are scaled by scale.
   */
  void draw(Graphics g, double scale, Point from, Point to)
  {
    double tx = to.x * scale, ty = to.y * scale;
    double dx = tx - from.x * scale, dy = ty - from.y * scale;
    double d = Math.sqrt(dx * dx + dy * dy);
    if (d == 0)
      return;
    double len = m_length * scale;
    double ux = dx / d, uy = dy / d;     // along the link
    double px = -uy, py = ux;            // across it
    if (m_shape == CIRCLE)
    {
      int r = (int) Math.round(len / 2);
      int cx = (int) Math.round(tx - ux * r), cy = (int) Math.round(ty - uy * r);
      if (m_filled)
        g.fillOval(cx - r, cy - r, 2 * r, 2 * r);
      else
        paintOpen(g, cx, cy, r);
      return;
    }
    Polygon p = new Polygon();
    p.addPoint((int) Math.round(tx), (int) Math.round(ty));
    double bx = tx - ux * len, by = ty - uy * len;
    if (m_shape == DIAMOND)
    {
      double mx = tx - ux * len / 2, my = ty - uy * len / 2;
      p.addPoint((int) Math.round(mx + px * len / 3), (int) Math.round(my + py * len / 3));
      p.addPoint((int) Math.round(bx), (int) Math.round(by));
      p.addPoint((int) Math.round(mx - px * len / 3), (int) Math.round(my - py * len / 3));
    }
    else
    {
      p.addPoint((int) Math.round(bx + px * len / 2), (int) Math.round(by + py * len / 2));
      p.addPoint((int) Math.round(bx - px * len / 2), (int) Math.round(by - py * len / 2));
    }
    if (m_filled)
      g.fillPolygon(p);
    else
    {
      Color line = g.getColor();
      g.setColor(Color.white);
      g.fillPolygon(p);
      g.setColor(line);
      g.drawPolygon(p);
    }
  }

  private static void paintOpen(Graphics g, int cx, int cy, int r)
  {
    Color line = g.getColor();
    g.setColor(Color.white);
    g.fillOval(cx - r, cy - r, 2 * r, 2 * r);
    g.setColor(line);
    g.drawOval(cx - r, cy - r, 2 * r, 2 * r);
  }
}
