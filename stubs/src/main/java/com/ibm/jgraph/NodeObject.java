// Replacement for com.ibm.jgraph.NodeObject: a graph node; on its own it paints a box with its label,
// outlined with handles when selected. The canvas lays nodes out through setBounds.
package com.ibm.jgraph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class NodeObject extends GraphicObject
{
  static final Color SELECTION = new Color(0, 0, 108);
  private String m_label;

  public NodeObject()
  {
    this(null);
  }

  public NodeObject(String label)
  {
    super();
    m_label = label;
  }

  public String getLabel()
  {
    return m_label;
  }

  /** The label's size with a margin, in the canvas's zoomed font. */
  public Dimension getPreferredSize()
  {
    FontMetrics fm = metrics();
    String label = getLabel() == null ? "" : getLabel();
    return new Dimension(Math.max(fm.stringWidth(label) + 2 * fm.getHeight(), 3 * fm.getHeight()),
                         2 * fm.getHeight());
  }

  private FontMetrics metrics()
  {
    if (m_graphCanvas != null)
      return m_graphCanvas.getFontMetrics();
    Font font = getFont() != null ? getFont() : GraphCanvas.DEFAULT_FONT;
    return getFontMetrics(font);
  }

  protected void paintComponent(Graphics g)
  {
    int w = getWidth() - 1;
    int h = getHeight() - 1;
    g.setColor(m_isSelected ? new Color(220, 228, 255) : new Color(255, 255, 235));
    g.fillRect(0, 0, w, h);
    g.setColor(m_isSelected ? SELECTION : Color.black);
    g.drawRect(0, 0, w, h);
    FontMetrics fm = metrics();
    String label = getLabel();
    if (label != null)
    {
      g.setFont(fm.getFont());
      g.drawString(label, (w - fm.stringWidth(label)) / 2, (h - fm.getHeight()) / 2 + fm.getAscent());
    }
    if (m_isSelected)
    {
      g.drawRect(1, 1, w - 2, h - 2);
      g.fillRect(0, 0, 5, 5);
      g.fillRect(w - 4, 0, 5, 5);
      g.fillRect(0, h - 4, 5, 5);
      g.fillRect(w - 4, h - 4, 5, 5);
    }
  }
}
