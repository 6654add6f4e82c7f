package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.util.Profile;
import com.ibm.ivm.tools.app.C3MLTool;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.jgraph.GraphCanvas;
import com.ibm.jgraph.GraphicObject;
import com.ibm.jgraph.LinkObject;
import com.ibm.jgraph.NodeObject;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is a canvas used for creating message flow graphs.
 */
public class FlowGraphCanvas extends JComponent
  implements Scrollable, Printable
{
  protected C3MLTool m_tool;
 
  private static final String copyright = "Licensed Material - Property of Example Corp \nExample Corp MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

  // Fields
  private Vector visitedNodes;
  private Vector rootNodes;

  protected Vector graphNodes = new Vector(20,10);         // Top level nodes
  protected Vector allGraphContainers = new Vector(10,3);  // All containers
  protected Vector allGraphNodes = new Vector(10,3);       // All nodes
  protected Vector allGraphLinks = new Vector(10,3);
  protected boolean m_isManhattanStyle;                    // Flag - link style
  protected GraphCanvas m_canvas;                          // The graph canvas component
  protected boolean m_snapToGrid;                          // Flag - snap to grid
  protected boolean m_isEnabled;
  protected IBaseModel m_model;                      
  protected boolean m_highlight = false;                   // highlight

  /**
   * Constructor
   *
   * @param tool The tool instance that this message flow graph canvas belongs to.
   */
  public FlowGraphCanvas (C3MLTool tool) 
  {
    super();

    visitedNodes = new Vector(10,3);
    rootNodes = new Vector(10,3);
    m_canvas = new GraphCanvas();
    m_isManhattanStyle = false;
    m_snapToGrid = false;

    // The large fixed preferred size gives the scroll pane room to scroll. The canvas does not
    // track the viewport size, as shown by the Scrollable methods below.
    setPreferredSize(new Dimension(5000,5000));
    m_canvas.setGraphCenteringEnabled(false);
    m_tool = tool;
    setBackground(new Color(235, 235, 235));
    setFont(m_canvas.getFont());
  }

  /**
   * Adds a link to the canvas. Use this and one of the remove methods to add and remove <code>NodeObject</code>s and 
   * <code>LinkObject</code>s because we need to keep track of individual node and container links.
   *
   * @param link The link to be added.
   *
   */
  public void add (FlowGraphLink link) 
  {
    processConnection(link);
    allGraphLinks.addElement(link);
  }

  /**
   * Adds a node to the canvas. Use this and one of the remove methods to add and remove <code>NodeObject</code>s and 
   * <code>LinkObject</code>s because we need to keep track of individual node and container links.
   *
   * @param o The node or link to be added.
   *
   */
  public GraphicObject add (GraphicObject o) 
  {
    // The model is fetched lazily on the first add, because the tool's default model may not exist
    // yet when the canvas is built.
    if (m_model == null)
      m_model = (IBaseModel)((AbstractApplicationModel)((Tool)m_tool).getDefaultModel()).getModel(m_tool);

    GraphicObject g = o;

    if (o instanceof GraphContainer) 
    {
      g = m_canvas.add(o);
      allGraphContainers.addElement(o);
      graphNodes.addElement(o);
      // Children of a container come from its DOM element. Only element children that the model
      // accepts as nodes become FlowGraphNodes, and each one is also listed in allGraphNodes so
      // zooming and cycle checks reach it.
      NodeList nl = ((Element)((GraphContainer)o).getUserObject()).getChildNodes();
      for (int i=0; i < nl.getLength(); i++) 
      {
        Node n = nl.item(i);
        if ((n.getNodeType() == Node.ELEMENT_NODE) && m_model.isNode((Element)n)) 
        {
          FlowGraphNode cn = new FlowGraphNode((Element)n, m_tool);
          ((GraphContainer)o).add(cn);
          allGraphNodes.addElement(cn);
        }
      }
      
      ((GraphContainer)o).setZoomFactor(m_canvas.getZoomFactorX());
    }
    else 
    {
      g = m_canvas.add(o);
      graphNodes.addElement(o);
      allGraphNodes.addElement(o);
    }

    return g;
  }

  /**
   * Looks for a cycle from root, treating every canvas link as undirected: links are followed both
   * from source to target and from target to source. usedLinks keeps the path from walking back
   * over the link it arrived on, so a single link between two nodes is not a cycle. Nodes are
   * recognised by label, so two nodes with the same label count as one visited node.
   */
  private boolean detectContainerCycle(ChildGraphNode root, Vector nodes, Vector usedLinks) 
  {
    int i;

    // Have we already visited the node?

    if (nodes.contains(root.getLabel())) 
      return true;

    // Traverse forwards (use links)

    Vector allLinks = m_canvas.getAllLinks();

    for (i=0; i < allLinks.size(); i++) 
    {
      LinkObject l = (LinkObject)allLinks.elementAt(i);

      if (!usedLinks.contains(l)) 
        if (l.getSourceNode() == root) 
        {
          if (!nodes.contains(root.getLabel()))
            nodes.addElement(root.getLabel());

          ChildGraphNode subRoot = (ChildGraphNode)l.getTargetNode();
          usedLinks.addElement(l);

          // Each link is added to usedLinks only while its branch is being searched and removed
          // afterwards, so other branches can still use it. The explored node's label is then
          // recorded, so reaching it again by another route reports a cycle.
          if (detectContainerCycle(subRoot, nodes, usedLinks)) 
          {
            usedLinks.removeElement(l);
            return true;
          }
          else 
          {
            usedLinks.removeElement(l);
            nodes.addElement(subRoot.getLabel());
          }
        }
    }

    // Traverse backwards (reverse links)

    for (i=0; i < allLinks.size(); i++) 
    {
      LinkObject l = (LinkObject)allLinks.elementAt(i);

      if (!usedLinks.contains(l)) 
        if (l.getTargetNode() == root) 
        {
          if (!nodes.contains(root.getLabel()))
            nodes.addElement(root.getLabel());

          ChildGraphNode subRoot = (ChildGraphNode)l.getSourceNode();
          usedLinks.addElement(l);

          if (detectContainerCycle(subRoot, nodes, usedLinks)) 
          {
            usedLinks.removeElement(l);
            return true;
          }
          else 
          {
            usedLinks.removeElement(l);
            nodes.addElement(subRoot.getLabel());
          }
        }
    }

    // No cycles

    return false;
  }

  /**
   * Same search as detectContainerCycle, but it walks allGraphLinks, which are FlowGraphLinks
   * between individual nodes, so a path through a container is followed node by node. Reaching a
   * label already in nodes by another unused link means a loop, ignoring link direction.
   */
  private boolean detectCycle(ChildGraphNode root, Vector nodes, Vector usedLinks) 
  {
    int i;

    // Have we already visited the node?

    if (nodes.contains(root.getLabel())) 
      return true;

    // Traverse forwards (use links)

    Vector allLinks = allGraphLinks;

    for (i=0; i < allLinks.size(); i++) 
    {
      FlowGraphLink l = (FlowGraphLink)allLinks.elementAt(i);

      if (!usedLinks.contains(l)) 
        if (l.getSourceNode() == root) 
        {
          if (!nodes.contains(root.getLabel()))
            nodes.addElement(root.getLabel());

          ChildGraphNode subRoot = l.getTargetNode();
          usedLinks.addElement(l);

          if (detectCycle(subRoot, nodes, usedLinks)) 
          {
            usedLinks.removeElement(l);
            return true;
          }
          else 
          {
            usedLinks.removeElement(l);
            nodes.addElement(subRoot.getLabel());
          }
        }
    }

    // Traverse backwards (reverse links)

    for (i=0; i < allLinks.size(); i++) 
    {
      FlowGraphLink l = (FlowGraphLink)allLinks.elementAt(i);

      if (!usedLinks.contains(l)) 
        if (l.getTargetNode() == root) 
        {
          if (!nodes.contains(root.getLabel()))
            nodes.addElement(root.getLabel());

          ChildGraphNode subRoot = l.getSourceNode();
          usedLinks.addElement(l);

          if (detectCycle(subRoot, nodes, usedLinks)) 
          {
            usedLinks.removeElement(l);
            return true;
          }
          else 
          {
            usedLinks.removeElement(l);
            nodes.addElement(subRoot.getLabel());
          }
        }
    }

    // No cycles

    return false;
  }

  public void fitGraphToScreen() 
  {
    int i;
    int nGraphWidthSize, nGraphHeightSize;
    nGraphWidthSize = nGraphHeightSize = 0;

    int nGraphStartX, nGraphStartY;
    nGraphStartX = nGraphStartY = Integer.MAX_VALUE;

    // Base locations are unscaled but getSize is scaled, so sizes are divided by the zoom to work
    // in one unscaled space. At zoom 2.0, a node at x=100 that is 80 px wide ends at 100 + 80/2 =
    // 140.
    double currentZoomFactor = m_canvas.getZoomFactorX();

    // With no nodes the bounds would stay at Integer.MAX_VALUE and 0, so the method returns before
    // using them.
    if (graphNodes.size() == 0) return;

    ChildGraphNode node = null;
    FlowGraphNode n = null;
    GraphContainer c = null;
    Point ptMaxDimensions = new Point();

    // Run through the graph in order to find the bounding box

    for (i=0; i< graphNodes.size(); i++) 
    {
      Object o = graphNodes.elementAt(i);
      if (o instanceof FlowGraphNode) 
      {
        n = (FlowGraphNode)o;
        Point nodeLocation = n.getBaseLocation();
        Dimension nodeSize = n.getSize();

        // This is to compute the width and height taking into account the magnification factor. 

        ptMaxDimensions.x = nodeLocation.x + (int)(nodeSize.width / currentZoomFactor);
        ptMaxDimensions.y = nodeLocation.y + (int)(nodeSize.height / currentZoomFactor);

        if (nGraphWidthSize < ptMaxDimensions.x)
        {
          nGraphWidthSize = ptMaxDimensions.x;
        }
        if (nGraphHeightSize < ptMaxDimensions.y) 
        {
          nGraphHeightSize = ptMaxDimensions.y;
        }

        // Top left corner

        if (nodeLocation.x < nGraphStartX)
        {
          nGraphStartX = nodeLocation.x;
        }
        if (nodeLocation.y < nGraphStartY)
        {
          nGraphStartY = nodeLocation.y;
        }
      }
      else if (o instanceof GraphContainer) 
      {
        c = (GraphContainer)o;
        Point nodeLocation = c.getBaseLocation();
        Dimension nodeSize = c.getSize();

        // This is to compute the width and height taking into account the magnification factor. 

        ptMaxDimensions.x = nodeLocation.x + (int)(nodeSize.width / currentZoomFactor);
        ptMaxDimensions.y = nodeLocation.y + (int)(nodeSize.height / currentZoomFactor);

        if (nGraphWidthSize < ptMaxDimensions.x)
        {
          nGraphWidthSize = ptMaxDimensions.x;
        }
        if (nGraphHeightSize < ptMaxDimensions.y) 
        {
          nGraphHeightSize = ptMaxDimensions.y;
        }

        // Top left corner

        if (nodeLocation.x < nGraphStartX)
        {
          nGraphStartX = nodeLocation.x;
        }
        if (nodeLocation.y < nGraphStartY)
        {
          nGraphStartY = nodeLocation.y;
        }
      }
    }

    // Shift the graph so that its top left corner lies at a small margin from the origin

    Dimension windowSize = getParent().getSize();

    // Moves the graph so its top-left corner sits 10 units from the origin. If the leftmost node
    // is at x=120, the adjustment is -110. This adjustment is applied to the Point from
    // getRelativeLocation of every parentless node.
    int nGraphStartXAdjust = -1 * (nGraphStartX - 10);
    int nGraphStartYAdjust = -1 * (nGraphStartY - 10);

    for (i=0; i< graphNodes.size(); i++) 
    {
      node = (ChildGraphNode)graphNodes.elementAt(i);
      if (node.getGraphParent() == null) 
      {
        Point nodeLocation = node.getRelativeLocation();

        nodeLocation.x += nGraphStartXAdjust;
        nodeLocation.y += nGraphStartYAdjust;
      }
    }

    // The far edges move by the same amount, so after this they give the shifted graph's extent
    // measured from the origin.
    nGraphWidthSize += nGraphStartXAdjust;
    nGraphHeightSize += nGraphStartYAdjust;

    // Each ratio is the available space, less a 10 px margin, divided by the graph extent on one
    // axis. The smaller ratio is applied so that both axes fit. A 810x410 window and a 400x200
    // graph give 2.0 on each axis.
    double windowHeightRatio = ((double)(windowSize.width - 10) / (double)nGraphWidthSize);
    double windowWidthRatio = ((double) (windowSize.height - 10) / (double)nGraphHeightSize);

    if (windowHeightRatio > windowWidthRatio)
    {
      setZoomFactor(windowWidthRatio);
    }
    else 
    {
      setZoomFactor(windowHeightRatio);
    }
  }

  /**
   * Works like fitGraphToScreen, but against a given size instead of the parent's size. It also
   * leaves the zoom alone when the graph already fits.
   */
  public void fitGraphToSize(Dimension graphSize) 
  {
    int i;
    int nGraphWidthSize, nGraphHeightSize;
    nGraphWidthSize = nGraphHeightSize = 0;
    int nGraphStartX, nGraphStartY;
    nGraphStartX = nGraphStartY = Integer.MAX_VALUE;
    double currentZoomFactor = m_canvas.getZoomFactorX();
    ChildGraphNode node = null;
    FlowGraphNode n = null;
    GraphContainer c = null;
    Point ptMaxDimensions = new Point();

    // Need to run through all nodes in order to check position info
    for(i=0; i<graphNodes.size(); i++) 
    {
      Object o = graphNodes.elementAt(i);
      if(o instanceof FlowGraphNode) 
      {
        n = (FlowGraphNode)o;
        Point nodeLocation = n.getBaseLocation();
        Dimension nodeSize = n.getSize();
        
        ptMaxDimensions.x = nodeLocation.x + (int)(nodeSize.width / currentZoomFactor);
        ptMaxDimensions.y = nodeLocation.y + (int)(nodeSize.height / currentZoomFactor);

        if (nGraphWidthSize < ptMaxDimensions.x)
        {
          nGraphWidthSize = ptMaxDimensions.x;
        }
        if (nGraphHeightSize < ptMaxDimensions.y) 
        {
          nGraphHeightSize = ptMaxDimensions.y;
        }
        if (nodeLocation.x < nGraphStartX)
        {
          nGraphStartX = nodeLocation.x;
        }
        if (nodeLocation.y < nGraphStartY)
        {
          nGraphStartY = nodeLocation.y;
        }
      }
      else if (o instanceof GraphContainer) 
      {
        c = (GraphContainer)o;
        Point nodeLocation = c.getBaseLocation();
        Dimension nodeSize = c.getSize();
        
        ptMaxDimensions.x = nodeLocation.x + (int)(nodeSize.width / currentZoomFactor);
        ptMaxDimensions.y = nodeLocation.y + (int)(nodeSize.height / currentZoomFactor);

        if (nGraphWidthSize < ptMaxDimensions.x)
        {
          nGraphWidthSize = ptMaxDimensions.x;
        }
        if (nGraphHeightSize < ptMaxDimensions.y) 
        {
          nGraphHeightSize = ptMaxDimensions.y;
        }
        if (nodeLocation.x < nGraphStartX)
        {
          nGraphStartX = nodeLocation.x;
        }
        if (nodeLocation.y < nGraphStartY)
        {
          nGraphStartY = nodeLocation.y;
        }
      }
    }

    int nGraphStartXAdjust = -1 * (nGraphStartX - 10);
    int nGraphStartYAdjust = -1 * (nGraphStartY - 10);

    // Shift the relative position of all top level nodes
    for(i=0; i<graphNodes.size(); i++) 
    {
      node = (ChildGraphNode)graphNodes.elementAt(i);
      if (node.getGraphParent() == null) 
      {
        Point nodeLocation = node.getRelativeLocation();
        nodeLocation.x += nGraphStartXAdjust;
        nodeLocation.y += nGraphStartYAdjust;
      }
    }

    nGraphWidthSize += nGraphStartXAdjust;
    nGraphHeightSize += nGraphStartYAdjust;

    // If the shifted graph fits at the current zoom, only the shift is applied and the zoom stays
    // as it is.
    if( (nGraphWidthSize * currentZoomFactor) < (graphSize.width - 10) &&
      (nGraphHeightSize * currentZoomFactor) < (graphSize.height - 10) )
    {
      return;
    }

    double windowHeightRatio = ((double)(graphSize.width - 10) / (double)nGraphWidthSize);
    double windowWidthRatio = ((double) (graphSize.height - 10) / (double)nGraphHeightSize);

    if( windowHeightRatio > windowWidthRatio )
    {
      setZoomFactor(windowWidthRatio);
    }
    else 
    {
      setZoomFactor(windowHeightRatio);
    }
  }

  /**
   * Returns a Vector of all of the <code>GraphContainer</code>s on the <code>FlowGraphCanvas</code>. Use this 
   * instead of accessing the Vector of graphs directly so sub classes can return other values.
   *
   * @return A Vector of <code>GraphContainer</code>s
   */

  public Vector getAllContainers () 
  {
    return allGraphContainers;
  }

  /**
   * Returns a Vector of all of the <code>FlowGraphLink</code>s on the <code>FlowGraphCanvas</code>. Use this 
   * instead of accessing the Vector of links directly so sub classes can return other values.
   *
   * @return A Vector of <code>FlowGraphLink</code>s.
   */

  public Vector getAllLinks () 
  {
    return allGraphLinks;
  }

  /**
   * Returns a Vector of all of the <code>FlowGraphNode</code>s on the <code>FlowGraphCanvas</code>. Use this 
   * instead of accessing the Vector of nodes directly so sub classes can return other values.
   *
   * @return A Vector of <code>FlowGraphNode</code>s
   */

  public Vector getAllNodes () 
  {
    return allGraphNodes;
  }

  /**
   * Returns the <code>GraphCanvas</code> object used by this class.
   *
   * @return The <code>GraphCanvas</code> object used by this class.
   */

  public GraphCanvas getCanvas ()
  {
    return m_canvas;
  }
  
  /**
   * Builds a LayoutNode tree by depth-first search from root, following links in either direction.
   * A node inside a container is replaced by its container, so the tree holds top-level objects
   * only. Nodes already in visitedNodes are skipped, so each object appears in one tree only.
   */
  private LayoutNode getDimensionOfSubTree(ChildGraphNode root, ChildGraphNode parent, int depth) 
  {
    int i = 0;
    FlowGraphLink link = null;
    ChildGraphNode childNode;
    LayoutNode layoutParent = new LayoutNode(root, parent);

    // The node is marked visited before its links are followed, so a loop back to it is cut off.
    visitedNodes.addElement(root);

    if (parent == null)
      rootNodes.addElement(layoutParent);

    Vector nodeLinks = new Vector(5,1);

    for(i=0; i < allGraphLinks.size(); i++) 
    {
      link = (FlowGraphLink)allGraphLinks.elementAt(i);
      if (root instanceof FlowGraphNode) 
      {
        if(link.getSourceNode().equals(root) || link.getTargetNode().equals(root))
          nodeLinks.addElement(link);
      }
      else if(root instanceof GraphContainer) 
      {
        if(((GraphContainer)root).isContainerSourceOfLink(link) ||
            ((GraphContainer)root).isContainerTargetOfLink(link)) 
        {
          nodeLinks.addElement(link);
        }
      }
    }

    // Child sizes are added on both axes, so the subtree is large enough for its children whether
    // they are stacked vertically or horizontally.
    int nSubTreeWidth = 0;
    int nSubTreeHeight = 0;

    for(i=0; i < nodeLinks.size(); i++) 
    {
      link = (FlowGraphLink)nodeLinks.elementAt(i);

      boolean isSourceNodeOfLink;

      if (root instanceof GraphContainer) 
      {
        isSourceNodeOfLink = ((GraphContainer)root).isContainerSourceOfLink(link);
      }
      else 
      {
        isSourceNodeOfLink = link.getSourceNode().equals(root);
      }

      if( isSourceNodeOfLink == true)
      {
        childNode = link.getTargetNode();
        if (childNode.getGraphParent() != null)
        {
          childNode = childNode.getGraphParent();
        }

        if(isVisitedNode(childNode) == false) 
        {
          LayoutNode layoutChild = getDimensionOfSubTree(childNode, root, 0);

          nSubTreeWidth += layoutChild.getSubTreeSize().width; 
          nSubTreeHeight += layoutChild.getSubTreeSize().height;

          layoutParent.addLayoutChild(layoutChild);
        }
      }
      else 
      {
        childNode = link.getSourceNode();
        if(childNode.getGraphParent() != null)
        {
          childNode = childNode.getGraphParent();
        }
        if(isVisitedNode(childNode) == false) 
        {
          LayoutNode layoutChild = getDimensionOfSubTree(childNode, root, 0);
          nSubTreeWidth += layoutChild.getSubTreeSize().width; 
          nSubTreeHeight += layoutChild.getSubTreeSize().height;

          layoutParent.addLayoutChild(layoutChild);
        }
      }
    }

    // Each subtree is at least its root's size plus a zoom-scaled 20 px margin on each side. At
    // zoom 1.0 a 100x40 node gives a subtree of at least 140x80.
    int nPadding = (int)(getZoomFactorX() * 20);

    if((root.getSize().width + (2 * nPadding)) > nSubTreeWidth)
      nSubTreeWidth = root.getSize().width + (2 * nPadding);
    if((root.getSize().height + (2 * nPadding)) > nSubTreeHeight)
      nSubTreeHeight = root.getSize().height + (2 * nPadding);

    layoutParent.setSubTreeSize(new Dimension(nSubTreeWidth, nSubTreeHeight));

    return layoutParent;
  }

  /**
   * Convenience method that returns the <code>FontMetrics</code> used in the graph canvas.
   *
   * @return The <code>FontMetrics</code> used in the graph canvas.
   */

  public FontMetrics getFontMetrics () 
  {
    return m_canvas.getFontMetrics();
  }

  /**
   * Picks the next unvisited top-level object to start a layout tree. The first pass wants no
   * inbound links and at least two outbound links. The second pass accepts a single outbound link.
   * The third takes any unvisited object. Returns null once every top-level object is visited.
   */
  private ChildGraphNode getGoodLayoutRoot() 
  {
    ChildGraphNode rootCandidate;
    ChildGraphNode goodRoot = null;
    
    // This relies on visitedNodes holding only top-level objects, each one once, which is how
    // getDimensionOfSubTree fills it.
    if (graphNodes.size() == visitedNodes.size()) return null;
    
    rootCandidate = null;
    
    boolean bFoundSuitableRoot = false;
    for(int i = 1; i<4; i++) 
    {
      switch(i) 
      {
        case 1 :
        case 2 :
          // look for an unvisited node without inbound links that has more than one
          // outbound link (first pass) or at least one outbound link (second pass)
          for(int j = 0; j<graphNodes.size(); j++) 
          {
            rootCandidate = (ChildGraphNode)graphNodes.elementAt(j);
            if(isVisitedNode(rootCandidate) == false) 
            {
              int nOutboundLinks = 0;
              int nInboundLinks = 0;

              for(int k = 0; k < allGraphLinks.size(); k++) 
              {
                FlowGraphLink link = (FlowGraphLink)allGraphLinks.elementAt(k);
                FlowGraphNode node = link.getTargetNode();
                
                if((rootCandidate instanceof FlowGraphNode) && 
                  (((FlowGraphNode)rootCandidate).equals(node)))
                {
                  // One inbound link rules the candidate out, so counting stops there. Outbound
                  // links are counted only until the first inbound link is found.
                  nInboundLinks++;
                  break;
                }
                else if(rootCandidate instanceof GraphContainer && 
                  ((GraphContainer)rootCandidate).isContainerTargetOfLink(link)) 
                {
                    nInboundLinks++;
                    break;
                }
                else 
                {
                  node = link.getSourceNode();

                  if((rootCandidate instanceof FlowGraphNode) && 
                    (((FlowGraphNode)rootCandidate).equals(node)))
                  {
                    nOutboundLinks++;
                  }
                  else if(rootCandidate instanceof GraphContainer && 
                    ((GraphContainer)rootCandidate).isContainerSourceOfLink(link)) 
                  {
                    nOutboundLinks++;
                  }
                }
              }
              
              // The pass 1 threshold of 1 means at least two outbound links are needed; pass 2
              // needs one.
              int nNumOutboundLinksForRoot = (i == 1) ? 1 : 0;
              if((nOutboundLinks > nNumOutboundLinksForRoot) && (nInboundLinks == 0))
              {
                // gone for this as root candidate.
                goodRoot = rootCandidate;
                bFoundSuitableRoot = true;
                break;
              }
            }
          }
          break;
    
        case 3 :
          // fall back to the first unvisited node
          for(int j = 0; j<graphNodes.size(); j++) 
          {
            rootCandidate = (ChildGraphNode)graphNodes.elementAt(j);
            if(isVisitedNode(rootCandidate) == false) {
              goodRoot = rootCandidate;
              bFoundSuitableRoot = true;
              break;
            }
          }
          break;
      }
      if(bFoundSuitableRoot == true)
        break;
    }
    
    return goodRoot;
  }

  /**
   * Returns the graph orientation for the canvas.
   *
   * @return The graph orientation.
   */

  public int getGraphOrientation ()
  {
    return m_canvas.getGraphOrientation();
  }

  public Dimension getPreferredScrollableViewportSize() 
  {
    return getPreferredSize();
  }

  /**
   * A block scroll moves one visible width or height. An unknown orientation gives 0.
   */
  public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) 
  {
    Dimension dim = visibleRect.getSize();
  
    if (orientation == SwingConstants.HORIZONTAL)
    {
      return dim.width;
    }
    else if (orientation == SwingConstants.VERTICAL) {
      return dim.height;
    }
    else 
    {
      return 0;
    }
  }

  public boolean getScrollableTracksViewportHeight() 
  {
    return false;
  }

  public boolean getScrollableTracksViewportWidth() 
  {
    return false;
  }

  public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) 
  {
    return 20;
  }

  /**
   * Returns an array of the selected objects.
   *
   * @return An array of the selected objects.
   */

  public Object[] getSelectedObjects ()
  {
    return m_canvas.getSelectedObjects();
  }

  /**
   * Returns a boolean indicating whether the graph canvas snaps items to a grid.
   *
   * @return <code>true</code> if the graph canvas snaps items to a grid
   */

  public boolean getSnapToGrid ()
  {
    return m_snapToGrid;
  }
  
  /**
   * Returns the amount that the canvas was zoomed in the x direction (<code>1.0</code> = 100%).
   *
   * @return The amount that the canvas was zoomed as a double (<code>1.0</code> = 100%).
   */

  public double getZoomFactorX () 
  {
    return m_canvas.getZoomFactorX();
  }

  /**
   * Checks the graph nodes for any cyclic paths. Returns <code>true</code> if the path is cyclic.
   *   
   * @return <code>true</code> if the path is cyclic.
   */

  public boolean hasContainerCycle ()
  {
    // Any link registered inside a top-level container is reported as a cycle without searching
    // the canvas links.
    if (hasInterContainerLinks())
      return true;

    Vector graphNodes = this.graphNodes;

    for (int i=0; i < graphNodes.size(); i++) 
    {
      ChildGraphNode root = (ChildGraphNode)graphNodes.elementAt(i);

      Vector nodes = new Vector(graphNodes.size(), 3);
      Vector usedLinks = new Vector(allGraphLinks.size()+1, 3);
      if (detectContainerCycle(root, nodes, usedLinks)) 
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Checks the graph nodes for any cyclic paths. Returns <code>true</code> if the path is cyclic
   * even across container boundaries.
   *   
   * @return <code>true</code> if the path is cyclic.
   */

  public boolean hasCycle()
  {
    Vector graphNodes = allGraphNodes;

    for (int i=0; i<graphNodes.size(); i++) 
    {
      ChildGraphNode root = (ChildGraphNode)graphNodes.elementAt(i);

      Vector nodes = new Vector(graphNodes.size(), 3);
      Vector usedLinks = new Vector(allGraphLinks.size()+1, 3);
      if (detectCycle(root, nodes, usedLinks)) 
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Checks whether there are any inter container links within the graph.
   *
   * @return <code>true</code> if there are any inter container links in the graph.
   */

  public boolean hasInterContainerLinks()
  {
    // Top-level plain nodes fail the GraphContainer cast; the empty catch skips them, so only
    // containers are checked.
    for(int i=0; i< graphNodes.size(); i++) 
    {
      try 
      {
        if (((GraphContainer)graphNodes.elementAt(i)).getAllLinks().size() > 0) 
        {
          return true;
        }
      }
      catch(Exception e) {}
    }
    return false;
  }

  /**
   * Returns a boolean representing whether the graph is enabled.
   *
   * @return <code>true</code> if the graph is enabled.
   */

  public boolean isEnabled ()
  {
    return m_isEnabled;
  }

  public boolean isFocusTraversable ()
  {
    return true;
  }

  /**
   * Returns a boolean representing whether the graph is hightlighted.
   *
   * @return <code>true</code> if the graph is highlighted.
   */

  public boolean isHighlight ()
  {
    return m_highlight;
  }
  
  /**
   * Checks all of the GraphNodes for stored position information. If any node does not has position information, a layout is required.
   *
   * @return <code>true</code> if the graph needs to be laid out.
   */

  public boolean isLayoutRequired()
  {
    for (int i=0; i < graphNodes.size(); i++) 
    {
      // A missing or empty x or y attribute on any top-level element means the whole top level has
      // to be laid out again.
      Element mofvn = (Element)((ChildGraphNode)graphNodes.elementAt(i)).getUserObject();
      if (mofvn.getAttribute("x") == null || mofvn.getAttribute("x").equals("")) 
      {
        return true;
      }
      else if (mofvn.getAttribute("y") == null || mofvn.getAttribute("y").equals("")) 
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns a boolean indicating whether the graph canvas is displaying Manhattan style links.
   *
   * @return <code>true</code> if the graph canvas is displaying Manhattan style links.
   */

  public boolean isManhattanStyle ()
  {
    return m_isManhattanStyle;
  }

  public boolean isVisitedNode(ChildGraphNode node) 
  {
    for(int i=0; i<visitedNodes.size(); i++) 
    {
      if(((ChildGraphNode)visitedNodes.elementAt(i)).equals(node)) 
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Lays out the graph.
   */

  public void layoutGraph()
  {
    // Both lists are cleared before the layout and again after it, so state left by earlier
    // layouts never affects root choice or tree building.
    visitedNodes.removeAllElements();
    rootNodes.removeAllElements();

    for(int i = 0; i<graphNodes.size(); i++) 
    {
      Object go = graphNodes.elementAt(i);

      // Drag-and-drop coordinates are switched off for every top-level object before the layout.
      if (go instanceof FlowGraphNode)
      {
        ((FlowGraphNode)go).setDragDropCoords(false);
      }
      else if (go instanceof GraphContainer) 
      {
        ((GraphContainer)go).setDragDropCoords(false);
      }
    }

    ChildGraphNode root = null;
    // Each call builds one tree and marks its objects visited, so the loop ends once every
    // top-level object belongs to a tree.
    while ((root = getGoodLayoutRoot()) != null) 
    {
      getDimensionOfSubTree(root, null, 0);
    }

    int nLineGap = (int)(5 * getZoomFactorX());

    int i = 0;
    int nLineOfThought = nLineGap;

    // put each element on a line of thought
    // reference the root of each element and ascertain where on this line of thought we should be.
    for(i = 0; i<rootNodes.size(); i++) 
    {
      // Orientations 9 and 10 stack the trees one below another, each taking its subtree height. 7
      // and 8 place them side by side by width, and 10 and 8 reverse the direction inside each
      // tree. For any other orientation the trees are built but not positioned.
      int nLayoutStyle = getGraphOrientation();

      // orientations 9 and 10 stack the trees by height, 7 and 8 by width
      if ((nLayoutStyle == 10) || (nLayoutStyle == 9))
      {
        LayoutNode rootNode = (LayoutNode)rootNodes.elementAt(i);
        rootNode.setOrientation(5);
        rootNode.setPadding((int)(15 * getZoomFactorX()));
        rootNode.setPerpendicularOffset((int)(15 * getZoomFactorX()));
        // The tree's centre line is the running offset plus half its own extent. Trees 100 and 60
        // high, starting at a gap of 5, are centred at 55 and 135.
        rootNode.setCentreLine(nLineOfThought + (rootNode.getSubTreeSize().height / 2));
        if(nLayoutStyle == 10)
        {
          rootNode.flipLayout();
        }
        nLineOfThought += rootNode.getSubTreeSize().height;
      }
      else if((nLayoutStyle == 8) || (nLayoutStyle == 7))
      {
        LayoutNode rootNode = (LayoutNode)rootNodes.elementAt(i);
        rootNode.setOrientation(6);
        rootNode.setPadding((int)(15 * getZoomFactorX()));
        rootNode.setPerpendicularOffset((int)(15 * getZoomFactorX()));
        rootNode.setCentreLine(nLineOfThought + (rootNode.getSubTreeSize().width / 2));
        if(nLayoutStyle == 8)
        {
          rootNode.flipLayout();
        }
        nLineOfThought += rootNode.getSubTreeSize().width;
      }
    }

    visitedNodes.removeAllElements();
    rootNodes.removeAllElements();

    for(i = 0; i < allGraphLinks.size(); i++) 
    {
      FlowGraphLink link = (FlowGraphLink)allGraphLinks.elementAt(i);
      // Links take on the canvas orientation so their routing matches the new placement.
      link.setLayoutStyle(m_canvas.getGraphOrientation());
    }
  }

  /**
   * Checks whether there are any nodes without position information. If there are any then a layout is done on <B>all</B>
   * nodes on the canvas or within containers that need to be laid out.
   */

  public void layoutNecessaryComponents()
  {
    // The top-level layout runs only when some top-level object has no stored position. Each
    // container is then checked on its own.
    if(isLayoutRequired())
    {
      layoutGraph();
    }

    for( int i = 0; i<allGraphContainers.size(); i++) 
    {
      GraphContainer container = (GraphContainer)allGraphContainers.elementAt(i);
      if(container.isLayoutRequired()) 
      {
        container.layoutContainer(m_canvas.getFontMetrics(), m_canvas.getZoomFactorX());
      }
    }
    
  }

  /**
   * Loads this graphs preferences from <code>ToolkitApplication</code> profile.
   */

  public void loadGraphPreferences() 
  {
    String zoomFactor = null;
    String toolName = null;

    Profile profile = ToolkitApplication.getToolkitApplication().getApplication().getProfile();

    // The profile keys end with the last segment of the tool's class name, so each tool class
    // keeps its own settings.
    StringTokenizer toolNamePackage = new StringTokenizer(m_tool.getClass().getName(), ".");

    toolName = new String();

    while (toolNamePackage.hasMoreTokens()) 
    {
      toolName = toolNamePackage.nextToken();
    }

    zoomFactor = profile.getString("zoomFactor." + toolName);

    // A stored zoom that is missing or does not parse is skipped, and the current zoom is kept.
    try 
    {
      setZoomFactor(Double.parseDouble(zoomFactor));
    }
    catch (NumberFormatException | NullPointerException nfe) 
    {
    }

    int nManhattanStyle = 0;
    // These setters also write the values back to the profile.
    setManhattanStyle(profile.getBoolean("manhattanStyle." + toolName));

    int nSnapToGrid = 0;
    setSnapToGrid(profile.getBoolean("snapToGrid." + toolName));
  }

  public void paint(Graphics g) 
  {
    // Paint background
    g.setColor(getBackground());
    g.fillRect(0, 0, getSize().width, getSize().height);
    g.setColor(Color.black);

    // A disabled canvas shows only a diagonal hatch 15 px apart. The lines run to twice the longer
    // side so they reach the far corner, where x + y equals width + height.
    if (!m_isEnabled)
    {
      Dimension size = getSize();
      int maxWorkAreaSize = (size.height > size.width)? size.height : size.width;

      int doubledMaxWorkAreaSize = maxWorkAreaSize + maxWorkAreaSize;
      g.setColor(Color.lightGray);
      for (int i=0; i<doubledMaxWorkAreaSize; i+=15) 
      {
        g.drawLine(0, i, i, 0);
      }
      return;
    }

    // Snapping runs on every paint, so while it is on, each repaint also writes the snapped
    // positions to the model.
    if(m_snapToGrid)
    {
      snapToGrid();
    }

    FlowGraphNode n;
    FlowGraphLink l;
    GraphContainer c;
    ChildGraphNode t = null;
    ChildGraphNode selectedObject = null;
    FlowGraphLink selectedLink = null;

    // Draw nodes    
    Vector nodes = graphNodes;
    // Order sets the stacking: nodes, then containers, then the selected container again above the
    // others, then links. A selected node or link is drawn last so it sits on top of everything.
    for (int i=0; i<nodes.size(); i++) 
    {
      t = (ChildGraphNode)nodes.elementAt(i);
      if (t instanceof FlowGraphNode) 
      {
        n = (FlowGraphNode)t;
        t.drawMe(g, m_canvas.getZoomFactorX(), m_canvas.getFontMetrics());
        if(n.getSelected() == true) 
        {
          selectedObject = (ChildGraphNode)n;
        }
      }
    }

    // Draw containers
    Vector containers = getAllContainers();
    for (int i=0; i<containers.size(); i++) 
    {
      t = (ChildGraphNode)containers.elementAt(i);
      if (t instanceof GraphContainer) 
      {
        c = (GraphContainer)t;
        t.drawMe(g, m_canvas.getZoomFactorX(), m_canvas.getFontMetrics());
        if(c.getSelected() == true) 
        {
          selectedObject = (ChildGraphNode)c;
        }

        // A selected child inside a container becomes the object drawn last, which lifts it above
        // the links.
        Vector nodesInContainer = c.getGraphChildren();

        for(int j = 0; j<nodesInContainer.size(); j++) 
        {
          ChildGraphNode node = (ChildGraphNode)nodesInContainer.elementAt(j);
          if(node.getSelected() == true) 
          {
            selectedObject = node;
          }
        }
      }
    }

    if((selectedObject != null) && (selectedObject instanceof GraphContainer))
    {
      selectedObject.drawMe(g, m_canvas.getZoomFactorX(), m_canvas.getFontMetrics());
    }

    // Draw links
    Vector links = getAllLinks();
    for (int i=0; i<links.size(); i++) 
    {
      l = (FlowGraphLink)links.elementAt(i);
      l.drawMe(g, m_canvas.getZoomFactorX(), m_canvas.getFontMetrics());

      if(l.getSelected() == true) 
      {
        selectedLink = l;
      }
    }

    // Draw selected stuff
    if((selectedObject != null) && !(selectedObject instanceof GraphContainer))
    {
      selectedObject.drawMe(g, m_canvas.getZoomFactorX(), m_canvas.getFontMetrics());
    }

    if(selectedLink != null) 
    {
      selectedLink.drawMe(g, m_canvas.getZoomFactorX(), m_canvas.getFontMetrics());
    }

    if (m_highlight) 
    {
      g.setColor(Color.red);
      // Highlighting outlines the visible part of the canvas, not the whole 5000x5000 area.
      g.drawRect(getVisibleRect().x, getVisibleRect().y, getVisibleRect().width-1, getVisibleRect().height-1);
    }
  }


  /**
   * Positions an object on the canvas in an open space so that it does not overlap other nodes on the canvas.
   * The move is done in the model.
   *
   * @param mofObject The Element to be moved.
   */

  public void positionInOpenSpace(Element mofObject) 
  {
    // Moves the element's object so it overlaps nothing around it, and writes the new position to
    // the model.
    ChildGraphNode changingNode = null;
    ChildGraphNode currentNode = null;
    Rectangle viewRect = null;

    // Find the view location if a scroll pane
    if (m_tool instanceof GraphComposer)
      if (((GraphComposer)m_tool).getView() instanceof JScrollPane) 
      {
        viewRect = ((JScrollPane)((GraphComposer)m_tool).getView()).getViewport().getViewRect();
      }
  
    // Find the node that has changed
    for (int i=0; i<allGraphNodes.size(); i++) 
    {
      currentNode = (ChildGraphNode)allGraphNodes.elementAt(i);
      if (currentNode.getUserObject().equals(mofObject)) 
      {
        changingNode = currentNode;
        break;
      }
    }
    // Containers are searched after nodes, so if an element matches both, the container is used.
    for (int i=0; i<allGraphContainers.size(); i++) 
    {
      currentNode = (ChildGraphNode)allGraphContainers.elementAt(i);
      if (currentNode.getUserObject().equals(mofObject)) 
      {
        changingNode = currentNode;
        break;
      }
    }

    // Return if the node wasn't found
    if (changingNode == null)
      return;
  
    if (changingNode.getGraphParent() == null) 
    {
      // Not within a container

      if (viewRect != null) 
      {
        // A top-level object starts at the top-left of the visible viewport when the view is a
        // scroll pane. Otherwise it starts from its current location.
        changingNode.setLocation(viewRect.getLocation());
        changingNode.updateLocationInModel();
      }

      // Find a site for it
      FlowGraphNode fgn = null;
      GraphContainer fgc = null;
      Rectangle changingZone = null;
      if (changingNode instanceof FlowGraphNode) 
      {
        fgn = (FlowGraphNode)changingNode;
        fgn.calculateSize(m_canvas.getFontMetrics(), m_canvas.getZoomFactorX());
        changingZone = new Rectangle(fgn.getLocation(), fgn.getSize());
      }
      else if (changingNode instanceof GraphContainer) 
      {
        fgc = (GraphContainer)changingNode;
        fgc.calculateSize(m_canvas.getFontMetrics(), m_canvas.getZoomFactorX());
        changingZone = new Rectangle(fgc.getLocation().x, fgc.getLocation().y, fgc.getSize().width, fgc.getSize().height);
      }
      else 
      { 
        return; 
      }

      // On a collision the object moves 5 px past the other object's bottom-right corner, and the
      // scan starts over. It ends once a full pass finds no overlap. Each move is toward larger x
      // and y, so the object drifts diagonally.
      boolean repeatCheckNodes = true;
      while (repeatCheckNodes) 
      {
        repeatCheckNodes = false;

        // check this zone against all other zones
        for (int i=0; i<graphNodes.size(); i++) 
        {
          fgn = null;
          fgc = null;
          Rectangle foundZone = null;
          Object obj = graphNodes.elementAt(i);
          if (obj instanceof FlowGraphNode) 
          {
            fgn = (FlowGraphNode)obj;
            fgn.calculateSize(m_canvas.getFontMetrics(), m_canvas.getZoomFactorX());
            foundZone = new Rectangle(fgn.getLocation(), fgn.getSize());
          }
          else if (obj instanceof GraphContainer) 
          {
            fgc = (GraphContainer)obj;
            fgc.calculateSize(m_canvas.getFontMetrics(), m_canvas.getZoomFactorX());
            foundZone = new Rectangle(fgc.getLocation().x, fgc.getLocation().y, fgc.getSize().width, fgc.getSize().height);
          }
          else 
          { 
            break; 
          }

          // The object is compared with itself by user object, and that match is skipped so it
          // never collides with itself.
          if (changingNode.getUserObject().equals(((ChildGraphNode)obj).getUserObject())) 
          {
            foundZone = null;
          }

          if (foundZone != null && changingZone.intersects(foundZone)) 
          {
            // Found collision, move changing node just past old one
            changingNode.setLocation(foundZone.getLocation().x + foundZone.getSize().width + 5, 
                foundZone.getLocation().y + foundZone.getSize().height + 5);
            changingNode.updateLocationInModel();
            if (changingNode instanceof FlowGraphNode) 
            {
              ((FlowGraphNode)changingNode).calculateSize(m_canvas.getFontMetrics(), m_canvas.getZoomFactorX());
              changingZone = new Rectangle(((FlowGraphNode)changingNode).getLocation(), ((FlowGraphNode)changingNode).getSize());
            }
            else if (changingNode instanceof GraphContainer) 
            {
              GraphContainer fgc2 = (GraphContainer)changingNode;
              fgc2.calculateSize(m_canvas.getFontMetrics(), m_canvas.getZoomFactorX());
              changingZone = new Rectangle(fgc2.getLocation().x, fgc2.getLocation().y, fgc2.getSize().width, fgc2.getSize().height);
            }

            repeatCheckNodes = true;

            break;
          }
        }
      }
    }
    else if (changingNode.getGraphParent() instanceof GraphContainer) 
    {
      // Within a container
      GraphContainer container = (GraphContainer)changingNode.getGraphParent();
      Vector containerNodes = container.getGraphChildren();
      container.calculateSize(m_canvas.getFontMetrics(), m_canvas.getZoomFactorX());

      // Initialise changing node start position
      Point start = new Point(container.getDropRectangleInsets().left  + (int)(5 * getZoomFactorX()), 
          container.getDropRectangleInsets().top + (int)(5 * getZoomFactorX()));

      Rectangle changingZone = new Rectangle(start.x, start.y, changingNode.getSize().width, changingNode.getSize().height);

      // Check for intersection
      boolean repeatCheckNodes = true;
      while (repeatCheckNodes) 
      {
        repeatCheckNodes = false;

        // check this zone against all other zones
        for (int i=0; i<containerNodes.size(); i++) 
        {
          if (containerNodes.elementAt(i) instanceof FlowGraphNode) 
          {
            FlowGraphNode sampleNode = (FlowGraphNode)containerNodes.elementAt(i);

            if (!sampleNode.equals(changingNode)) 
            {
              Rectangle sampleRect = new Rectangle(sampleNode.getLocation().x, sampleNode.getLocation().y, sampleNode.getSize().width, sampleNode.getSize().height);

              if (sampleRect.intersects(changingZone)) 
              {
                repeatCheckNodes = true;
                // Unlike the top-level case, the object moves to exactly the colliding node's
                // corner, with no gap.
                start.x = sampleRect.x + sampleRect.width;
                start.y = sampleRect.y + sampleRect.height;
                changingZone.x = sampleRect.x + sampleRect.width;
                changingZone.y = sampleRect.y + sampleRect.height;
              }
            }
          }
        }
      }

      // Offset the position by the container location
      start.x += container.getLocation().x;
      start.y += container.getLocation().y;

      changingNode.setLocation(start);
      changingNode.updateLocationInModel();
      // The container's size is recalculated so it grows around the newly placed child.
      container.calculateSize(m_canvas.getFontMetrics(), m_canvas.getZoomFactorX());
    }
  }

  /**
   * Prints everything on one page; page indexes above 0 get NO_SUCH_PAGE. The graph is fitted to
   * the imageable area, and the Graphics2D is scaled by the fitted zoom. The zoom is then set to 1
   * so objects draw at base size and the scaling is not applied twice. The old zoom is restored at
   * the end.
   */
  public int print(Graphics g, PageFormat pageFormat, int pageIndex) 
  {
    Graphics2D g2d = (Graphics2D)g;

    if(pageIndex >= 1) 
    {
      return (Printable.NO_SUCH_PAGE);
    }

    double oldZoomFactor = getZoomFactorX();

    Double dWidth = new Double(pageFormat.getImageableWidth());
    Double dHeight = new Double(pageFormat.getImageableHeight());

    Double dXCoord = new Double(pageFormat.getImageableX());
    Double dYCoord = new Double(pageFormat.getImageableY());

    // Fitting moves the top-level objects on screen as well, and the shift stays after printing.
    // setZoomFactor also stores each zoom it sets in the profile.
    fitGraphToSize(new Dimension(dWidth.intValue(), dHeight.intValue()));

    g2d.translate(dXCoord.doubleValue(), dYCoord.doubleValue());

    g2d.scale(getZoomFactorX(), getZoomFactorX());
    setZoomFactor(1);

    FlowGraphNode n;
    FlowGraphLink l;
    GraphContainer c;
    ChildGraphNode t = null;
    // Draw nodes
    ChildGraphNode selectedObject = null;
    FlowGraphLink selectedLink = null;
    Vector nodes = graphNodes;
    for(int i=0; i<nodes.size(); i++) 
    {
      t = (ChildGraphNode)nodes.elementAt(i);
      if(t instanceof FlowGraphNode) 
      {
        n = (FlowGraphNode)t;
        t.drawMe(g2d, m_canvas.getZoomFactorX(), m_canvas.getFontMetrics());
        if(n.getSelected() == true) 
        {
          selectedObject = (ChildGraphNode)n;
        }
      }
    }

    // Draw containers
    Vector containers = getAllContainers();
    for(int i=0; i<containers.size(); i++) 
    {
      t = (ChildGraphNode)containers.elementAt(i);
      if(t instanceof GraphContainer) 
      {
        c = (GraphContainer)t;
        t.drawMe(g2d, m_canvas.getZoomFactorX(), m_canvas.getFontMetrics());
        if(c.getSelected() == true) 
        {
          selectedObject = (ChildGraphNode)c;
        }
      }
    }

    if((selectedObject != null) && (selectedObject instanceof GraphContainer))
    {
      selectedObject.drawMe(g2d, m_canvas.getZoomFactorX(), m_canvas.getFontMetrics());
    }

    // Draw links
    Vector links = getAllLinks();
    for(int i = 0; i<links.size(); i++) 
    {
      l = (FlowGraphLink)links.elementAt(i);
      l.drawMe(g2d, m_canvas.getZoomFactorX(), m_canvas.getFontMetrics());

      if(l.getSelected() == true) 
      {
        selectedLink = l;
      }
    }

    // Draw selected stuff
    if((selectedObject != null) && !(selectedObject instanceof GraphContainer))
    {
      selectedObject.drawMe(g2d, 1, m_canvas.getFontMetrics());
    }

    if(selectedLink != null) 
    {
      selectedLink.drawMe(g2d, m_canvas.getZoomFactorX(), m_canvas.getFontMetrics());
    }

    setZoomFactor(oldZoomFactor);

    return(Printable.PAGE_EXISTS);
  }

  /**
   * Registers a link with the container holding both of its ends, or with the canvas otherwise.
   */

  protected void processConnection (FlowGraphLink link) 
  {
    // Find the top level nodes or containers holding each end of the link
    FlowGraphNode source = link.getSourceNode();
    FlowGraphNode target = link.getTargetNode();

    GraphContainer sourceContainer = null;
    GraphContainer targetContainer = null;

    NodeObject sourceNode = null;
    NodeObject targetNode = null;

    for (int i=0; i< graphNodes.size(); i++) 
    {
      NodeObject n = (NodeObject)graphNodes.elementAt(i);
      if (n instanceof GraphContainer) 
      {
        if (((GraphContainer)n).containsNode(source)) 
        {
          sourceContainer = (GraphContainer)n;
          sourceNode = n;
        }

        if (((GraphContainer)n).containsNode(target)) 
        {
          targetContainer = (GraphContainer)n;
          targetNode = n;
        }
      }
      else 
      {
        // Only plain top-level nodes are compared by reference here. A node held in a container is
        // matched through containsNode above.
        if (source == n)
        {
          sourceNode = n;
        }
        else if (target == n)
        {
          targetNode = n;
        }
      }
    }

    // Both ends in the same container: the link belongs to that container alone. In every other
    // case a LinkObject joining the top-level nodes or containers that hold each end goes on the
    // GraphCanvas. The FlowGraphLink itself stays only in allGraphLinks.
    if (sourceContainer == targetContainer && sourceContainer != null) 
    {
      // Add the connection to the container
      sourceContainer.add(link);
    }
    else 
    {
      // Add the connection to the canvas (yes, canvas retains two versions of the link: LinkObject and FlowGraphLink)
      GraphicObject c = new LinkObject(sourceNode, targetNode);

      // The shared user object pairs the canvas LinkObject with its FlowGraphLink;
      // remove(FlowGraphLink) finds it by reference equality on this object.
      c.setUserObject(link.getUserObject());

      m_canvas.add(c);
    }
  }

  /**
   * Removes a link from the canvas. Use this and one of the add methods to add and remove <code>NodeObject</code>s and 
   * <code>LinkObject</code>s because we need to keep track of individual node and container links.
   *
   * @param link The link to be deleted.
   */

  public void remove (FlowGraphLink link) 
  {
    allGraphLinks.removeElement(link);

    Vector links = m_canvas.getAllLinks();
    for (int i=0; i<links.size(); i++)
    {
      GraphicObject lo = (LinkObject)links.elementAt(i);
      if (lo.getUserObject() == link.getUserObject()) 
      {
        m_canvas.remove(lo);
      }
    }

    // Tries to remove the link from every top-level entry. Non-containers throw on the cast, which
    // is ignored.
    for (int i=0; i < graphNodes.size(); i++) 
    {
      try 
      {
        ((GraphContainer)graphNodes.elementAt(i)).remove(link);
      }
      catch (Exception e)
      {
      }
    }
  }

  /**
   * Removes a node or link from the canvas. Use this and the add method to add and remove <code>NodeObject</code>s and 
   * <code>LinkObject</code>s because we need to keep track of individual node and container links.
   *
   * @param o The node or link to be deleted.
   */

  public GraphicObject remove (GraphicObject o)
  {
    // A LinkObject is dropped from allGraphLinks; anything else is dropped from both node lists.
    // Containers are then asked to remove it too, since the object may be one of their children.
    // A container is also dropped from allGraphContainers, and its children from allGraphNodes.
    GraphicObject g = m_canvas.remove(o);
    
    if (o instanceof LinkObject) 
    {
      allGraphLinks.removeElement(o);
    }
    else 
    {
      allGraphNodes.removeElement(o);
      graphNodes.removeElement(o);
      if (o instanceof GraphContainer)
      {
        allGraphContainers.removeElement(o);
        allGraphNodes.removeAll(((GraphContainer)o).getGraphChildren());
      }
    }

    for (int i=0; i < graphNodes.size(); i++) 
    {
      try 
      {
        ((GraphContainer)graphNodes.elementAt(i)).remove(o);
      }
      catch (Exception e)
      {
      }
    }

    return g;
  }

  /**
   * Removes all of the elements from the canvas.
   */

  public void removeAllGraphObjects ()
  {
    graphNodes.removeAllElements();
    allGraphNodes.removeAllElements();
    allGraphContainers.removeAllElements();
    allGraphLinks.removeAllElements();
    ((Container)m_canvas).removeAll();
  }

  /**
   * Enables or disables this graph.
   *
   * @param enabled A boolean value for whether to enable this graph.
   */

  public void setEnabled (boolean enabled) 
  {
    m_isEnabled = enabled;
  }
  
  /**
   * Sets the graph orientation for the canvas and its containers.
   *
   * @param orientation The new graph orientation.
   */

  public void setGraphOrientation (int orientation)
  {
    m_canvas.setGraphOrientation(orientation);
    for(int i=0; i<getAllContainers().size(); i++) 
    {
      ChildGraphNode t = (ChildGraphNode)getAllContainers().elementAt(i);
      if(t instanceof GraphContainer) 
      {
        ((GraphContainer)t).setGraphOrientation(orientation);
      }
    }
  }
  
  /**
   * Sets the canvas highlight.
   * 
   * @param b The new highlight.
   */
  
  public void setHighlight(boolean b) 
  {
    m_highlight = b;
  }

  /**
   * Sets the graph to the new link display style.
   *
   * @param manhattanStyle boolean denoting whether to display the graph using the Manhattan style or not.
   */
  
  public void setManhattanStyle (boolean manhattanStyle)
  {
    m_isManhattanStyle = manhattanStyle;

    for (int i=0; i<allGraphLinks.size(); i++) 
    {
      ((FlowGraphLink)allGraphLinks.elementAt(i)).setManhattanStyle(manhattanStyle);
    }

    // Save the new style
    Profile profile = ToolkitApplication.getToolkitApplication().getApplication().getProfile();

    String toolName = null;
    StringTokenizer toolNamePackage = new StringTokenizer(m_tool.getClass().getName(), ".");
    toolName = new String();
    while (toolNamePackage.hasMoreTokens()) 
    {
      toolName = toolNamePackage.nextToken();
    }

    profile.setValue("manhattanStyle." + toolName, m_isManhattanStyle);
  }

  /**
   * Sets the graph to the new link display style.
   *
   * @param manhattanStyle boolean denoting whether to display the graph using the Manhattan style or not.
   * @param saveStyle boolean denoting whether to save the Manhattan style setting in the user profile.
   */
  
  public void setManhattanStyle (boolean manhattanStyle, boolean saveStyle)
  {
    m_isManhattanStyle = manhattanStyle;

    for (int i=0; i<allGraphLinks.size(); i++) 
    {
      ((FlowGraphLink)allGraphLinks.elementAt(i)).setManhattanStyle(manhattanStyle);
    }

    // Save the new style
    if(saveStyle == true) 
    {
      Profile profile = ToolkitApplication.getToolkitApplication().getApplication().getProfile();

      String toolName = null;
      StringTokenizer toolNamePackage = new StringTokenizer(m_tool.getClass().getName(), ".");
      toolName = new String();
      while (toolNamePackage.hasMoreTokens()) 
      {
        toolName = toolNamePackage.nextToken();
      }

      profile.setValue("manhattanStyle." + toolName, m_isManhattanStyle);
    }
  }

  /**
   * Switches the snap to grid point of the canvas.
   *
   * @param snapToGrid Sets whether the canvas should snap items to grid points.
   */

  public void setSnapToGrid (boolean snapToGrid)
  {
    m_snapToGrid = snapToGrid;

    // Save the new style
    Profile profile = ToolkitApplication.getToolkitApplication().getApplication().getProfile();

    String toolName = null;
    StringTokenizer toolNamePackage = new StringTokenizer(m_tool.getClass().getName(), ".");
    toolName = new String();
    while (toolNamePackage.hasMoreTokens()) 
    {
      toolName = toolNamePackage.nextToken();
    }

    profile.setValue("snapToGrid." + toolName, m_snapToGrid);
  }

  /**
   * Switches the snap to grid point of the canvas.
   *
   * @param snapToGrid Sets whether the canvas should snap items to grid points.
   * @param saveStyle boolean denoting whether to save the snap to grid setting in the user profile.
   */

  public void setSnapToGrid (boolean snapToGrid, boolean saveStyle)
  {
    m_snapToGrid = snapToGrid;

    // Save the new style
    if (saveStyle) 
    {
      Profile profile = ToolkitApplication.getToolkitApplication().getApplication().getProfile();

      String toolName = null;
      StringTokenizer toolNamePackage = new StringTokenizer(m_tool.getClass().getName(), ".");
      toolName = new String();
      while (toolNamePackage.hasMoreTokens()) 
      {
        toolName = toolNamePackage.nextToken();
      }

      profile.setValue("snapToGrid." + toolName, m_snapToGrid);
    }
  }

  /**
   * Sets the amount that the canvas should be zoomed in the x direction (<code>1.0</code> = 100%).
   *
   * @param zoomFactor The amount that the canvas should be zoomed as a double (<code>1.0</code> = 100%).
   */
  
  public void setZoomFactor (double zoomFactor)
  {
    // Order matters here. The canvas zoom is set first, because the node sizes below read it back.
    // Containers then pass the zoom on to their children, and only after that are container sizes
    // recalculated.
    m_canvas.setZoomFactor(zoomFactor, zoomFactor);
    for (int i=0; i<allGraphNodes.size(); i++)
    {
      ((ChildGraphNode)allGraphNodes.elementAt(i)).calculateSize(m_canvas.getFontMetrics(), m_canvas.getZoomFactorX());
    }

    Vector containers = getAllContainers();
    for (int i=0; i<containers.size(); i++) 
    {
      ((GraphContainer)containers.elementAt(i)).setZoomFactor(zoomFactor);
    }

    for (int i=0; i<allGraphContainers.size(); i++)
    {
      ((ChildGraphNode)allGraphContainers.elementAt(i)).calculateSize(m_canvas.getFontMetrics(), m_canvas.getZoomFactorX());
    }

    // Save the new style
    Profile profile = ToolkitApplication.getToolkitApplication().getApplication().getProfile();

    String toolName = null;
    StringTokenizer toolNamePackage = new StringTokenizer(m_tool.getClass().getName(), ".");
    toolName = new String();
    while (toolNamePackage.hasMoreTokens()) 
    {
      toolName = toolNamePackage.nextToken();
    }

    // Each zoom change is saved in the profile, including temporary ones made while fitting or
    // printing. Use the two-argument form to avoid saving.
    profile.setValue("zoomFactor." + toolName, (new Double(zoomFactor)).toString());
  }

  /**
   * Sets the amount that the canvas should be zoomed in the x direction (<code>1.0</code> = 100%).
   *
   * @param zoomFactor The amount that the canvas should be zoomed as a double (<code>1.0</code> = 100%).
   * @param saveStyle A boolean value for whether to save the new value in the user profile.
   */
  
  public void setZoomFactor (double zoomFactor, boolean saveStyle)
  {
    m_canvas.setZoomFactor(zoomFactor, zoomFactor);
    for (int i=0; i<allGraphNodes.size(); i++) 
    {
      ((ChildGraphNode)allGraphNodes.elementAt(i)).calculateSize(m_canvas.getFontMetrics(), m_canvas.getZoomFactorX());
    }

    Vector containers = getAllContainers();
    for (int i=0; i<containers.size(); i++) 
    {
      ((GraphContainer)containers.elementAt(i)).setZoomFactor(zoomFactor);
    }

    for (int i=0; i<allGraphContainers.size(); i++)
    {
      ((ChildGraphNode)allGraphContainers.elementAt(i)).calculateSize(m_canvas.getFontMetrics(), m_canvas.getZoomFactorX());
    }

    // Save the new style
    if (saveStyle)
    {
      Profile profile = ToolkitApplication.getToolkitApplication().getApplication().getProfile();

      String toolName = null;
      StringTokenizer toolNamePackage = new StringTokenizer(m_tool.getClass().getName(), ".");
      toolName = new String();
      while (toolNamePackage.hasMoreTokens()) 
      {
        toolName = toolNamePackage.nextToken();
      }

      profile.setValue("zoomFactor." + toolName, (new Double(zoomFactor)).toString());
    }
  }

  /**
   * Snaps the relative location of every top level node to the nearest point of a grid
   * whose spacing is half the node width.
   */

  public void snapToGrid() 
  {
    // Calculate the grid lines in the canvas
    int snapPoint = FlowGraphNode.getNodeWidth() / 2;

    for (int i=0; i<graphNodes.size(); i++) 
    {
      ChildGraphNode node = (ChildGraphNode)graphNodes.elementAt(i);

      Point relCoord = node.getRelativeLocation();


      int absSnapPointX = (relCoord.x / snapPoint) * snapPoint;
      if (((relCoord.x) % snapPoint) > (snapPoint / 2)) 
      {
        absSnapPointX += snapPoint;
      }

      relCoord.x = absSnapPointX;


      int absSnapPointY = (relCoord.y / snapPoint) * snapPoint;
      if ((relCoord.y % snapPoint) > (snapPoint / 2)) 
      {
        absSnapPointY += snapPoint;
      }
      relCoord.y = absSnapPointY;

      // The snapped Point from getRelativeLocation is written to the model here.
      node.updateLocationInModel();
    }
  }
}
