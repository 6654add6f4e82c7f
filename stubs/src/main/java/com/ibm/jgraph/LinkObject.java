// Replacement for com.ibm.jgraph.LinkObject: a directed link between two nodes of a graph canvas,
// painted by the canvas as a line between the node outlines with optional end decorations.
package com.ibm.jgraph;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

public class LinkObject extends GraphicObject
{
  protected NodeObject m_sourceObject;
  protected NodeObject m_targetObject;
  private LinkDecorationObject m_sourceDecoration;
  private LinkDecorationObject m_targetDecoration;

  public LinkObject(NodeObject source, NodeObject target)
  {
    super();
    m_sourceObject = source;
    m_targetObject = target;
  }

  public NodeObject getSourceNode()
  {
    return m_sourceObject;
  }

  public NodeObject getTargetNode()
  {
    return m_targetObject;
  }

  protected LinkDecorationObject getSourceDecoration()
  {
    return m_sourceDecoration;
  }

  protected LinkDecorationObject getTargetDecoration()
  {
    return m_targetDecoration;
  }

  protected void setSourceDecoration(LinkDecorationObject decoration)
  {
    m_sourceDecoration = decoration;
  }

  protected void setTargetDecoration(LinkDecorationObject decoration)
  {
    m_targetDecoration = decoration;
  }

  /**
   * Draws a decoration with its tip at "to", pointing away from "from"; the points are in unzoomed
   * units and are scaled, like the decoration, by scale.
   */
  protected void drawDecoration(Graphics g, double scale, LinkDecorationObject decoration, Point from, Point to)
  {
    decoration.draw(g, scale, from, to);
  }

  /**
   * Paints the link on its canvas: a line from outline to outline of the two nodes (a loop when they
   * are the same), the decorations at its ends, and when selected a heavier line with end handles.
   */
  void paintLink(Graphics g, double zoom)
  {
    Rectangle s = m_sourceObject.getBounds();
    Rectangle t = m_targetObject.getBounds();
    g.setColor(m_isSelected ? NodeObject.SELECTION : Color.black);
    if (m_sourceObject == m_targetObject)
    {
      int r = Math.max(8, s.height / 3);
      g.drawOval(s.x + s.width - r, s.y - r, 2 * r, 2 * r);
      return;
    }
    Point start = outline(s, center(t));
    Point end = outline(t, center(s));
    g.drawLine(start.x, start.y, end.x, end.y);
    if (m_isSelected)
    {
      g.drawLine(start.x + 1, start.y, end.x + 1, end.y);
      g.drawLine(start.x, start.y + 1, end.x, end.y + 1);
      g.fillRect(start.x - 2, start.y - 2, 5, 5);
      g.fillRect(end.x - 2, end.y - 2, 5, 5);
    }
    Point from = new Point((int) Math.round(start.x / zoom), (int) Math.round(start.y / zoom));
    Point to = new Point((int) Math.round(end.x / zoom), (int) Math.round(end.y / zoom));
    if (m_sourceDecoration != null)
      drawDecoration(g, zoom, m_sourceDecoration, to, from);
    if (m_targetDecoration != null)
      drawDecoration(g, zoom, m_targetDecoration, from, to);
  }

  private static Point center(Rectangle r)
  {
    return new Point(r.x + r.width / 2, r.y + r.height / 2);
  }

  /** Where the line from r's centre towards p leaves r. */
  private static Point outline(Rectangle r, Point p)
  {
    Point c = center(r);
    double dx = p.x - c.x, dy = p.y - c.y;
    if (dx == 0 && dy == 0)
      return c;
    double f = Math.min(dx == 0 ? Double.MAX_VALUE : (r.width / 2.0) / Math.abs(dx),
                        dy == 0 ? Double.MAX_VALUE : (r.height / 2.0) / Math.abs(dy));
    f = Math.min(f, 1.0);
    return new Point((int) Math.round(c.x + dx * f), (int) Math.round(c.y + dy * f));
  }
}
