// Replacement for com.ibm.jgraph.GraphCanvas: a Swing canvas holding a graph. Nodes are its child
// components, links are painted between them; it keeps the zoom, the zoomed font metrics and the
// layout orientation, and lays the nodes out in layers along the links through setBounds.
package com.ibm.jgraph;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComponent;

public class GraphCanvas extends JComponent
{
  static final Font DEFAULT_FONT = new Font("Dialog", Font.PLAIN, 12);

  /** Layout orientations: layers from top to bottom, bottom to top, left to right, right to left. */
  static final int TOP_TO_BOTTOM = 7;
  static final int BOTTOM_TO_TOP = 8;
  static final int LEFT_TO_RIGHT = 9;
  static final int RIGHT_TO_LEFT = 10;

  private Vector m_nodes = new Vector();
  private Vector m_links = new Vector();
  private double m_zoomX = 1.0;
  private double m_zoomY = 1.0;
  private int m_orientation = TOP_TO_BOTTOM;
  private boolean m_centering = true;

  public GraphCanvas()
  {
    super();
    setLayout(null);
    setFont(DEFAULT_FONT);
    setBackground(Color.white);
    setOpaque(true);
  }

  /** A link is kept and painted by the canvas, any other object becomes a child component. */
  public GraphicObject add(GraphicObject o)
  {
    if (o == null)
      return null;
    if (o instanceof LinkObject)
    {
      if (!m_links.contains(o))
        m_links.addElement(o);
    }
    else
    {
      super.add(o);
      if (!m_nodes.contains(o))
        m_nodes.addElement(o);
    }
    o.m_graphCanvas = this;
    repaint();
    return o;
  }

  /** Removing a node also removes the links at it. Returns null when o is not on this canvas. */
  public GraphicObject remove(GraphicObject o)
  {
    boolean held = m_links.removeElement(o) || m_nodes.removeElement(o);
    if (!held)
      return null;
    if (!(o instanceof LinkObject))
    {
      super.remove(o);
      for (int i = m_links.size() - 1; i >= 0; i--)
      {
        LinkObject link = (LinkObject) m_links.elementAt(i);
        if (link.getSourceNode() == o || link.getTargetNode() == o)
        {
          m_links.removeElementAt(i);
          link.m_graphCanvas = null;
        }
      }
    }
    o.m_graphCanvas = null;
    repaint();
    return o;
  }

  public void removeAll()
  {
    super.removeAll();
    m_nodes.removeAllElements();
    m_links.removeAllElements();
    repaint();
  }

  /** A copy of the links, in the order they were added. */
  public Vector getAllLinks()
  {
    return (Vector) m_links.clone();
  }

  public Object[] getSelectedObjects()
  {
    Vector selected = new Vector();
    for (int i = 0; i < m_nodes.size(); i++)
      if (((GraphicObject) m_nodes.elementAt(i)).isSelected())
        selected.addElement(m_nodes.elementAt(i));
    for (int i = 0; i < m_links.size(); i++)
      if (((GraphicObject) m_links.elementAt(i)).isSelected())
        selected.addElement(m_links.elementAt(i));
    return selected.toArray();
  }

  public double getZoomFactorX()
  {
    return m_zoomX;
  }

  /**
   * Positions are scaled by the change of zoom; a node whose model size is set gets that size times
   * the new zoom.
   */
  public void setZoomFactor(double x, double y)
  {
    double rx = x / m_zoomX, ry = y / m_zoomY;
    m_zoomX = x;
    m_zoomY = y;
    for (int i = 0; i < m_nodes.size(); i++)
    {
      GraphicObject o = (GraphicObject) m_nodes.elementAt(i);
      int w = o.getModelWidth() > 0 ? (int) (o.getModelWidth() * x) : (int) (o.getWidth() * rx);
      int h = o.getModelHeight() > 0 ? (int) (o.getModelHeight() * y) : (int) (o.getHeight() * ry);
      o.setBounds((int) (o.getX() * rx), (int) (o.getY() * ry), w, h);
    }
    repaint();
  }

  /** The metrics of the canvas font scaled by the zoom. */
  public FontMetrics getFontMetrics()
  {
    Font font = getFont();
    return getFontMetrics(font.deriveFont((float) (font.getSize2D() * m_zoomX)));
  }

  public int getGraphOrientation()
  {
    return m_orientation;
  }

  public void setGraphOrientation(int orientation)
  {
    m_orientation = orientation;
  }

  /** When enabled, layoutGraph centres the graph in the canvas. */
  public void setGraphCenteringEnabled(boolean enabled)
  {
    m_centering = enabled;
  }

  /**
   * Puts each node in a layer one further than its furthest predecessor along the links (links that
   * close a cycle are left out), layers following the orientation, and nodes within a layer ordered
   * by their predecessors' places. Sizes come from getSize() (the preferred size while it is empty);
   * positions are set with setBounds.
   */
  public void layoutGraph()
  {
    List<GraphicObject> nodes = new ArrayList<GraphicObject>();
    for (int i = 0; i < m_nodes.size(); i++)
      if (m_nodes.elementAt(i) instanceof NodeObject)
        nodes.add((GraphicObject) m_nodes.elementAt(i));
    if (nodes.isEmpty())
      return;

    // links between nodes of this canvas, without those closing a cycle
    Map<Object, List<Object>> successors = new HashMap<Object, List<Object>>();
    Map<Object, List<Object>> predecessors = new HashMap<Object, List<Object>>();
    for (GraphicObject n : nodes)
    {
      successors.put(n, new ArrayList<Object>());
      predecessors.put(n, new ArrayList<Object>());
    }
    for (int i = 0; i < m_links.size(); i++)
    {
      LinkObject l = (LinkObject) m_links.elementAt(i);
      if (successors.containsKey(l.getSourceNode()) && successors.containsKey(l.getTargetNode())
        && l.getSourceNode() != l.getTargetNode())
        successors.get(l.getSourceNode()).add(l.getTargetNode());
    }
    Map<Object, Integer> state = new HashMap<Object, Integer>();
    for (GraphicObject n : nodes)
      dropBackLinks(n, successors, state);
    for (GraphicObject n : nodes)
      for (Object s : successors.get(n))
        predecessors.get(s).add(n);

    // layers by longest path from the nodes without predecessors
    Map<Object, Integer> layerOf = new HashMap<Object, Integer>();
    List<List<GraphicObject>> layers = new ArrayList<List<GraphicObject>>();
    for (GraphicObject n : nodes)
    {
      int layer = layer(n, predecessors, layerOf);
      while (layers.size() <= layer)
        layers.add(new ArrayList<GraphicObject>());
      layers.get(layer).add(n);
    }

    // order each layer by the mean place of its predecessors in the layers before
    Map<Object, Integer> place = new HashMap<Object, Integer>();
    for (List<GraphicObject> layer : layers)
    {
      final Map<Object, Double> key = new HashMap<Object, Double>();
      for (int i = 0; i < layer.size(); i++)
      {
        GraphicObject n = layer.get(i);
        double sum = 0;
        for (Object p : predecessors.get(n))
          sum += place.get(p);
        key.put(n, predecessors.get(n).isEmpty() ? i : sum / predecessors.get(n).size());
      }
      layer.sort((a, b) -> Double.compare(key.get(a), key.get(b)));
      for (int i = 0; i < layer.size(); i++)
        place.put(layer.get(i), i);
    }

    boolean across = m_orientation == LEFT_TO_RIGHT || m_orientation == RIGHT_TO_LEFT;
    int layerGap = (int) (40 * m_zoomX);
    int nodeGap = (int) (15 * m_zoomX);

    // extent of each layer along the layers and across them
    int[] depth = new int[layers.size()];
    int[] breadth = new int[layers.size()];
    int widest = 0;
    for (int l = 0; l < layers.size(); l++)
    {
      for (GraphicObject n : layers.get(l))
      {
        Dimension d = size(n);
        depth[l] = Math.max(depth[l], across ? d.width : d.height);
        breadth[l] += (across ? d.height : d.width) + nodeGap;
      }
      breadth[l] -= nodeGap;
      widest = Math.max(widest, breadth[l]);
    }
    int total = -layerGap;
    for (int l = 0; l < layers.size(); l++)
      total += depth[l] + layerGap;

    int along = nodeGap;
    for (int l = 0; l < layers.size(); l++)
    {
      int pos = nodeGap + (widest - breadth[l]) / 2;
      for (GraphicObject n : layers.get(l))
      {
        Dimension d = size(n);
        int a = along + ((across ? d.width : d.height) < depth[l]
                         ? (depth[l] - (across ? d.width : d.height)) / 2 : 0);
        if (m_orientation == BOTTOM_TO_TOP || m_orientation == RIGHT_TO_LEFT)
          a = 2 * nodeGap + total - a - (across ? d.width : d.height);
        if (across)
          n.setBounds(a, pos, d.width, d.height);
        else
          n.setBounds(pos, a, d.width, d.height);
        pos += (across ? d.height : d.width) + nodeGap;
      }
      along += depth[l] + layerGap;
    }

    if (m_centering && getWidth() > 0 && getHeight() > 0)
    {
      Rectangle box = bounds(nodes);
      int dx = (getWidth() - box.width) / 2 - box.x;
      int dy = (getHeight() - box.height) / 2 - box.y;
      for (GraphicObject n : nodes)
        n.setBounds(n.getX() + dx, n.getY() + dy, n.getWidth(), n.getHeight());
    }
    revalidate();
    repaint();
  }

  /** Depth-first; a link to a node still on the path closes a cycle and is dropped. */
  private static void dropBackLinks(Object n, Map<Object, List<Object>> successors, Map<Object, Integer> state)
  {
    if (state.containsKey(n))
      return;
    state.put(n, 1);
    List<Object> next = successors.get(n);
    for (int i = next.size() - 1; i >= 0; i--)
    {
      Object s = next.get(i);
      Integer st = state.get(s);
      if (st != null && st == 1)
        next.remove(i);
      else
        dropBackLinks(s, successors, state);
    }
    state.put(n, 2);
  }

  private static int layer(Object n, Map<Object, List<Object>> predecessors, Map<Object, Integer> layerOf)
  {
    Integer known = layerOf.get(n);
    if (known != null)
      return known;
    int layer = 0;
    for (Object p : predecessors.get(n))
      layer = Math.max(layer, layer(p, predecessors, layerOf) + 1);
    layerOf.put(n, layer);
    return layer;
  }

  private static Dimension size(Component n)
  {
    Dimension d = n.getSize();
    if (d.width <= 0 || d.height <= 0)
      d = n.getPreferredSize();
    return new Dimension(d);
  }

  private static Rectangle bounds(List<GraphicObject> nodes)
  {
    Rectangle box = null;
    for (GraphicObject n : nodes)
      box = box == null ? n.getBounds() : box.union(n.getBounds());
    return box;
  }

  /** Room for all nodes, with a margin. */
  public Dimension getPreferredSize()
  {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    Dimension d = new Dimension(0, 0);
    for (int i = 0; i < m_nodes.size(); i++)
    {
      Rectangle r = ((Component) m_nodes.elementAt(i)).getBounds();
      d.width = Math.max(d.width, r.x + r.width + 10);
      d.height = Math.max(d.height, r.y + r.height + 10);
    }
    return d;
  }

  /** The background and the links; the nodes paint themselves above them. */
  protected void paintComponent(Graphics g)
  {
    if (isOpaque())
    {
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    for (int i = 0; i < m_links.size(); i++)
    {
      LinkObject link = (LinkObject) m_links.elementAt(i);
      if (!link.isSelected())
        link.paintLink(g, m_zoomX);
    }
    for (int i = 0; i < m_links.size(); i++)
    {
      LinkObject link = (LinkObject) m_links.elementAt(i);
      if (link.isSelected())
        link.paintLink(g, m_zoomX);
    }
  }
}
