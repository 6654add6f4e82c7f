// Replacement for com.ibm.jgraph.GraphicObject: an object of a graph canvas (node, link or link
// decoration), a Swing component that carries a user object, a selection state and its size in
// unzoomed (model) units.
package com.ibm.jgraph;

import javax.swing.JComponent;

public class GraphicObject extends JComponent
{
  protected boolean m_isSelected;
  private Object m_userObject;
  private int m_modelWidth;
  private int m_modelHeight;
  /** The canvas this object was added to, repainted when the selection changes. */
  GraphCanvas m_graphCanvas;

  public GraphicObject()
  {
    super();
  }

  public Object getUserObject()
  {
    return m_userObject;
  }

  public void setUserObject(Object userObject)
  {
    m_userObject = userObject;
  }

  public void setSelected(boolean selected)
  {
    m_isSelected = selected;
    if (m_graphCanvas != null)
      m_graphCanvas.repaint();
    else
      repaint();
  }

  public boolean isSelected()
  {
    return m_isSelected;
  }

  public void setModelWidth(int width)
  {
    m_modelWidth = width;
  }

  public void setModelHeight(int height)
  {
    m_modelHeight = height;
  }

  int getModelWidth()
  {
    return m_modelWidth;
  }

  int getModelHeight()
  {
    return m_modelHeight;
  }
}
