/*
 * Draws a graph node that holds other nodes, and keeps those children and their links on a private
 * GraphCanvas of its own. Its position is kept in model units relative to the parent's base
 * location, so nested containers chain their offsets through getBaseLocation and multiply by the
 * zoom factor for the screen. calculateSize must run before drawing because it sets m_size,
 * minSize, dropRect and the drop insets. add, remove, layoutContainer and setZoomFactor clear
 * m_sizeCalculated so that the next drawMe or printMe recomputes them. setLocation turns screen
 * coordinates into relative model coordinates, resizes the parent container and writes x and y
 * back to the element.
 */
package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.container.C3MLContainerBorder;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.jgraph.GraphCanvas;
import com.ibm.jgraph.GraphicObject;
import com.ibm.jgraph.LinkObject;
import com.ibm.jgraph.NodeObject;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JScrollPane;

import org.w3c.dom.Element;

/**
 * This object is used to represent a node as a container in a graph or
 * piece of a graph.  Its purpose is to aggregate an arbitrary collection
 * of components together in one graph object.
 *
 * @see FlowGraphNode
 **/
public class GraphContainer extends NodeObject implements ChildGraphNode
{
	private static final java.lang.String copyright = "Licensed Material - Property of Example Corp \nExample Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * Null for a top-level container; when set, m_location is an offset from the parent's base
   * location.
   */
  protected ChildGraphNode m_parent = null;
  protected Point m_location = new Point(0,0);//since this object has no model to store x and y
                                              //we have to store it ourselves.

  protected Vector m_childNodes = new Vector(10,6);
  protected boolean m_isManhattanStyle = true;
  /**
   * Canvas holding the children and links; its orientation picks the layoutContainer branch, and
   * its zoom and font metrics are passed to children when they are drawn and sized.
   */
  protected GraphCanvas m_canvas = new GraphCanvas();
  protected Element m_userObject = null; //(tag)
  /**
   * Screen units; setSize keeps the Dimension object it is given rather than a copy.
   */
  protected Dimension m_size = new Dimension(30,30); //actual size on screen
  /**
   * Multiplies model coordinates into screen coordinates; setSize, resetLocation and setLocation
   * divide by it to go back.
   */
  protected double m_currentSFactor = 1; //zoom factor
  protected boolean m_isSelected;
  protected String m_label = null;
  /**
   * Reused by every getLocation call, so a caller holding the returned Point sees it change on the
   * next call.
   */
  protected Point m_screenLoc = new Point(0,0); //actual location on screen
  /**
   * When false, drawMe and printMe call calculateSize before painting.
   */
  protected boolean m_sizeCalculated = false;
  protected java.awt.Color m_background = new java.awt.Color(204,204,255);
  protected java.util.Vector m_links = new Vector(5,3);
  /**
   * Screen-space inner area where children sit and can be dropped; rewritten by both calculateSize
   * and drawMe.
   */
  protected Rectangle dropRect = new Rectangle();
  /**
   * Laid-out minimum size, zeroed at the start of each calculateSize and rebuilt from the
   * children's bounding box.
   */
  protected Dimension minSize = new Dimension(30,30);
  protected boolean m_highlight = false;
  /**
   * Built as Insets(top, left, bottom, right); the bottom value also includes the title height.
   */
  protected Insets m_dropRectInsets = new Insets(0,0,0,0);
  /**
   * When true and the tool is a GraphComposer, setLocation treats its input as coordinates from
   * the enclosing components and converts them first.
   */
  protected boolean dragDropCoords = false;
  protected Tool m_tool;
  /**
   * Size of an empty container: 30 scaled by zoom, widened and heightened to fit the label border.
   */
  protected Dimension minSizeNoContents = new Dimension(30,30);
  /**
   * GraphContainer constructor
   * @param aUserObject the tag that specifies it
   */
  public GraphContainer(Element aUserObject, Tool m_tool)
  {
    super();
    m_canvas.setGraphCenteringEnabled(false); //doesn't center children
    // With 9, layoutContainer stacks children vertically in list order.
    m_canvas.setGraphOrientation(9); //as default
    m_userObject = aUserObject;
    // The label comes from the element's xmi.label attribute.
    setLabel(aUserObject.getAttribute("xmi.label"));
    // m_currentSFactor is still 1 here, so the model width and height start at 30 by 30.
    this.setSize(m_size);
    this.m_tool = m_tool;
  }
  public void add(FlowGraphLink aLink)
  {
    // A new LinkObject is made between the same endpoints and shares the user object, which
    // remove(FlowGraphLink) later matches by identity.
    GraphicObject link = new LinkObject(aLink.getSourceNode()
                                       ,aLink.getTargetNode());
    link.setUserObject(aLink.getUserObject());
    m_links.addElement(link);
    m_canvas.add(link);
  }
  public GraphicObject add(GraphicObject newNode)
  {
    // Every object goes onto the canvas, but only FlowGraphNode instances become children with
    // this as parent, so only they count for sizing, layout and drawing.
    GraphicObject returnValue = m_canvas.add(newNode);
    if(newNode instanceof FlowGraphNode)
    {
      m_childNodes.addElement(newNode);
      ((ChildGraphNode)newNode).setGraphParent(this);
    }
    m_sizeCalculated = false;
    //the size has to be recalculated
    //before it can be drawn
    return returnValue;
  }
  public void calculateSize(java.awt.FontMetrics fm, double zoomFactor)
  {
    // setZoomFactor clears m_sizeCalculated, so the block below runs on every call.
    this.setZoomFactor(zoomFactor);
    minSize.width = 0;
    minSize.height = 0;
    if(!m_sizeCalculated)
    {
      // Example at zoom 1.5: 30 becomes 45; if the label border needs 60 by 14, width becomes 60,
      // height 45 + 14 = 59, then width 60 + 21 = 81.
      minSizeNoContents.width = (int)(30 * m_currentSFactor);
      minSizeNoContents.height = (int)(30 * m_currentSFactor);
      // minimum size needed by the border and its label
      Dimension minimumSize =
                         C3MLContainerBorder.computeMinimumSize(getLabel(), fm, null, null, 0);
      if(minimumSize.width > minSizeNoContents.width)
        minSizeNoContents.width = minimumSize.width;
      minSizeNoContents.height = minSizeNoContents.height + minimumSize.height;
      minSizeNoContents.width = (int)(minSizeNoContents.width + (minimumSize.height * 1.5));
    }
    // to leave room for top of text area
    int inset = fm.getHeight() / 5;
    int doubleInset = 2 * inset;

    int x = ((int)(getBaseLocation().x * zoomFactor)) + inset;
    int y = ((int)(getBaseLocation().y * zoomFactor)) + inset;
    // This is m_size as it stood before this call; the new size is only set at the end.
    int width = m_size.width - doubleInset;
    int height = m_size.height - doubleInset;
    int titleHeight = fm.getAscent() + fm.getDescent() + 5;
    dropRect.x = x + inset;
    dropRect.y =  y + inset;
    dropRect.width = width - inset * 2;
    // Example: m_size 100 by 80, inset 3, title 17: width 94, height 74, drop area 88 wide and 74
    // - 23 = 51 high.
    dropRect.height = height - (titleHeight + 2 * inset);
    // For the same numbers the insets are top 6, left 6, bottom 23, right 6.
    m_dropRectInsets = new Insets(
       2 * inset
      ,2 * inset
      ,titleHeight + 2 * inset
      ,2 * inset);
    m_sizeCalculated = true;
    if(m_childNodes.size() != 0)
    {
      int minX = java.lang.Integer.MAX_VALUE;
      int maxX = java.lang.Integer.MIN_VALUE;
      int minY = java.lang.Integer.MAX_VALUE;
      int maxY = java.lang.Integer.MIN_VALUE;
      for(int i = 0; i < m_childNodes.size(); i++)
      {
        FlowGraphNode current = (FlowGraphNode)m_childNodes.elementAt(i);
        // Each child is sized first so its bounding rectangle matches the current zoom.
        current.calculateSize(fm,zoomFactor);
        Rectangle bounds = current.getBoundingRectangle();
        if(bounds.x < minX)
          minX = bounds.x;
        if(bounds.x + bounds.width > maxX)
          maxX = bounds.x + bounds.width;
        if(bounds.y < minY)
          minY = bounds.y;
        if(bounds.y + bounds.height > maxY)
          maxY = bounds.y + bounds.height;
      }
      // Example: children spanning x 50 to 150 with insets 6 and 6 give 112; then the gap between
      // minX 50 and dropRect.x 56 is added in either direction, giving 118.
      minSize.width = maxX - minX + m_dropRectInsets.right + m_dropRectInsets.left;
      minSize.height = maxY - minY + m_dropRectInsets.bottom + m_dropRectInsets.top;
      if(minX < dropRect.x)
      {
        int leftInset = dropRect.x - minX;
        minSize.width+=leftInset;
      }
      else
        minSize.width+= minX - dropRect.x;
      if(minY < dropRect.y)
      {
        int topInset = dropRect.y - minY;
        minSize.height+=topInset;
      }
      else
        minSize.height+= minY - dropRect.y;

      // A container is never laid out smaller than its empty size.
      if(minSize.width < minSizeNoContents.width)
        minSize.width = minSizeNoContents.width;

      if(minSize.height < minSizeNoContents.height)
        minSize.height = minSizeNoContents.height;
    } //else no children, so no bounding box.
    else
    {
      minSize.width = minSizeNoContents.width;
      minSize.height = minSizeNoContents.height;
    }
    if(this.getUserObject() instanceof Element)
    {
      Element tag = (Element)getUserObject();
      String widthString = tag.getAttribute("width");
      String heightString = tag.getAttribute("height");
      // Zeroed so that when width or height is missing the size falls back to minSize alone.
      m_size.width = 0;
      m_size.height = 0;
      if((widthString != null && !widthString.equals(""))
         && (heightString != null && !heightString.equals("")))
      {
        // Stored width and height are model units scaled to screen; a non-numeric attribute makes
        // the Integer constructor throw NumberFormatException. Example: width 100 at zoom 1.5 is
        // 150, raised to 160 if minSize.width is 160.
        m_size.width = (int)( new java.lang.Integer(widthString).intValue() * m_currentSFactor);
        m_size.height = (int)( new java.lang.Integer(heightString).intValue() * m_currentSFactor);
      }
      if(minSize.width > m_size.width)
        m_size.width = minSize.width;
      if(minSize.height > m_size.height)
        m_size.height = minSize.height;

    }
    // setSize also writes back model width and height by dividing by the zoom.
    setSize(m_size);
  }
  public boolean contains(java.awt.Point loc)
  {
    return contains(loc.x,loc.y);
  }
  public boolean contains(java.awt.Rectangle rect)
  {
    // True only when rect lies wholly inside the container, that is when the intersection equals
    // rect itself.
    Rectangle thisRect = new java.awt.Rectangle(
      (int)(getBaseLocation().x * m_currentSFactor)
     ,(int)(getBaseLocation().y * m_currentSFactor)
     ,m_size.width, m_size.height);
    Rectangle searchRect = thisRect.intersection(rect);
    if(searchRect.equals(rect))
      return true;
    else
      return false;
  }
  public boolean contains(int x, int y)
  {
    // Hit testing uses the absolute base location, so parent offsets are included.
    return new java.awt.Rectangle(
      (int)(getBaseLocation().x * m_currentSFactor)
     ,(int)(getBaseLocation().y * m_currentSFactor)
     ,m_size.width
     ,m_size.height
    ).contains(x,y);
  }
  public boolean containsNode(com.ibm.jgraph.NodeObject child)
  {
    // Looks only at direct children, using Vector.contains and so equals.
    return m_childNodes.contains(child);
  }
  public void drawMe(
    java.awt.Graphics g
   ,double currentSFactor
   ,java.awt.FontMetrics fm)
  {
    // Must precede the geometry below, which reads m_size and writes dropRect.
    if(!m_sizeCalculated)
      calculateSize(fm,currentSFactor);
    m_currentSFactor = currentSFactor;
    java.awt.Color fontPaint = null;
    java.awt.Color bgPaint = null;
    java.awt.Color framePaint = null;
    java.awt.Color lineRegular;
    java.awt.Color fillRegular ;
    java.awt.Color lineDark ;
    // Only the fill colour passed to the border differs with selection; the colour set on g here
    // is replaced just below before anything is painted.
    if (m_isSelected) {
      g.setColor(java.awt.Color.red);
      lineRegular  = java.awt.Color.black;
      fillRegular  = new java.awt.Color(143, 171, 218);

      lineDark = java.awt.Color.black;
    } else {
      g.setColor(java.awt.Color.black);
      lineRegular = java.awt.Color.black;
      fillRegular = new java.awt.Color(159, 185, 229);
      lineDark = java.awt.Color.black;
    }
    if (m_isSelected) {
      g.setColor(new java.awt.Color(143, 171, 218));
    } else {
      g.setColor(new java.awt.Color(192, 210, 220));
    }
     // to leave room for top of text area
    int inset = fm.getHeight() / 5;
    int doubleInset = 2 * inset;

    int x = ((int)(getBaseLocation().x * m_currentSFactor)) + inset;
    int y = ((int)(getBaseLocation().y * m_currentSFactor)) + inset;
    int width = m_size.width - doubleInset;
    int height = m_size.height - doubleInset;
    // The inner fill is painted first so the border and children land on top.
    g.fillRoundRect(x,y,width+1,height+1,doubleInset,doubleInset);
    C3MLContainerBorder.drawBorder(g
      ,m_canvas
      ,(int)(getBaseLocation().x * m_currentSFactor)
      ,(int)(getBaseLocation().y * m_currentSFactor)
      ,m_size.width
      ,m_size.height
      ,fm
      ,getLabel()
      ,0
      ,lineRegular
      ,fillRegular
      ,lineDark
      ,null
      ,null
      ,0
      ,true
    );
    // dropRect and the insets are rebuilt from the current m_size so the highlight outline and
    // later hit tests match what is drawn.
    int titleHeight = fm.getAscent() + fm.getDescent() + 5;
    dropRect.x = x + inset;
    dropRect.y =  y + inset;
    dropRect.width = width - inset * 2;
    dropRect.height = height - (titleHeight + 2 * inset);
    m_dropRectInsets = new Insets(
       2 * inset
      ,2 * inset
      ,titleHeight + 2 * inset
      ,2 * inset);
    if(m_highlight)
    {
      g.setColor(java.awt.Color.red);
      g.drawRect(dropRect.x,dropRect.y,dropRect.width,dropRect.height);
    }
    ChildGraphNode current;
    Vector nodes = m_childNodes;
    for(int i = 0; i < nodes.size(); i++)
    {
      current =  (ChildGraphNode)nodes.elementAt(i);
      // Children are drawn with the inner canvas's zoom and font metrics, not this method's
      // arguments.
      current.drawMe(g,m_canvas.getZoomFactorX(),m_canvas.getFontMetrics());
    }
    // resize handle in the bottom right corner
    int resizeInset = m_dropRectInsets.right/2;
    int resizeWidth = 4 * resizeInset;
    int resizeHeight = 4 * resizeInset;
    int resizeX = getLocation().x + m_size.width - resizeWidth - resizeInset;
    int resizeY = getLocation().y + m_size.height - resizeHeight - resizeInset;
    g.setColor(fillRegular);
    g.setColor(new java.awt.Color(192, 210, 220));
    g.fillRoundRect(resizeX,resizeY,resizeWidth,resizeHeight,2 * resizeInset, 2 * resizeInset);
    g.setColor(java.awt.Color.black);
    g.drawRoundRect(resizeX,resizeY,resizeWidth,resizeHeight,2 * resizeInset, 2 * resizeInset);
    resizeX = resizeX + resizeInset;
    resizeY = resizeY + resizeInset;
    // A diagonal line with short strokes at both ends draws a two-headed arrow.
    g.drawLine(resizeX,resizeY,resizeX + 2 * resizeInset,resizeY+ 2 * resizeInset);
    g.drawLine(resizeX,resizeY,resizeX,resizeY + resizeInset);
    g.drawLine(resizeX,resizeY,resizeX + resizeInset,resizeY);
    g.drawLine(resizeX + 2 * resizeInset,resizeY + 2 * resizeInset,
      resizeX + resizeInset,resizeY + 2 * resizeInset);
    g.drawLine(resizeX + 2 * resizeInset,resizeY + 2 * resizeInset,
      resizeX + 2 * resizeInset,resizeY + resizeInset);
  }
  public boolean dropRectangleContains(java.awt.Rectangle rect)
  {
    // True only when rect lies entirely inside the current drop area.
    Rectangle searchRect = dropRect.intersection(rect);
    if(searchRect.equals(rect))
      return true;
    else
      return false;
  }

  public java.util.Vector getAllLinks()
  {
    // Returns the live vector, not a copy.
    return m_links;
  }

  public java.awt.Point getBaseLocation()
  {
    Point result;
    // A top-level container returns m_location itself, so changes to the result move the
    // container; a nested one gets a new Point.
    if (m_parent == null)
      result = m_location;
    else {
      // Example: parent base (20,30) plus own offset (5,5) gives (25,35), in model units.
      Point baseLocation = m_parent.getBaseLocation();
      result = new Point(baseLocation);
      result.x += m_location.x;
      result.y += m_location.y;
    }
    return result;
  }
  public boolean getDragDropCoords()
  {
    return dragDropCoords;
  } //getDragDropCoords
  public Rectangle getDropRectangle()
  {
    // Live rectangle, refreshed by each calculateSize and drawMe.
    return dropRect;
  }
  public Insets getDropRectangleInsets()
  {
    return m_dropRectInsets;
  }
  public java.util.Vector getGraphChildren()
  {
    return m_childNodes;
  }
  public ChildGraphNode getGraphParent()
  {
    return m_parent;
  }
  public java.lang.String getLabel()
  {
    return m_label;
  }
  public java.awt.Point getLocation()
  {
    // Only the relative location is scaled, truncating: (10,7) at zoom 1.5 gives (15,10).
    m_screenLoc.x = (int)(m_location.x * m_currentSFactor);
    m_screenLoc.y = (int)(m_location.y * m_currentSFactor);
    return m_screenLoc;
  }
  /**
   *	Returns the laid out minimum size of this object.
   */
  public Dimension getMinimumSize()
  {
    return minSize;
  }
  public Point getRelativeLocation()
  {
    // Live point; layoutContainer(fm, currFactor) shifts children by writing into it directly.
    return m_location;
  }
  public boolean getSelected()
  {
    return m_isSelected;
  } //getSelected
  public java.awt.Dimension getSize()
  {
    return m_size;
  }
  public String getToolTipText(java.awt.Point loc)
  {
	  // The tooltip is the translation for the element's tag name with the label.
	  return ToolsModelUtil.getTranslatedString(m_userObject.getTagName(), m_label);
  }
  public java.lang.String getUUID()
  {
    return ((Element)getUserObject()).getAttribute("xmi.uuid");
  }
  public Object getUserObject()
  {
    return m_userObject;
  }
  public boolean isContainerSourceOfLink(FlowGraphLink link)
  {
    // True when the link starts at a direct child, compared with equals.
    for(int i = 0; i < m_childNodes.size(); i++)
    {
      if(m_childNodes.elementAt(i) instanceof FlowGraphNode)
      {
        FlowGraphNode node = (FlowGraphNode)m_childNodes.elementAt(i);
        if(link.getSourceNode().equals(node))
          return true;
      }
    }
    return false;
  }
  public boolean isContainerTargetOfLink(FlowGraphLink link)
  {
    for(int i = 0; i < m_childNodes.size(); i++)
    {
      if(m_childNodes.elementAt(i) instanceof FlowGraphNode)
      {
        FlowGraphNode node = (FlowGraphNode)m_childNodes.elementAt(i);
        if(link.getTargetNode().equals(node))
          return true;
      }
    }
    return false;
  }
  public boolean isHighlight()
  {
    return m_highlight;
  }
  /**
   *	Returns true if any child has no x or y position specified.
   */
  public boolean isLayoutRequired()
  {
    // An empty container needs no layout; each child's user object must be an Element.
    for(int i = 0; i < m_childNodes.size(); i++)
    {
      ChildGraphNode current =  (ChildGraphNode)m_childNodes.elementAt(i);
      Element tag = (Element)current.getUserObject();
      if(tag.getAttribute("x") == null || tag.getAttribute("x").equals(""))
        return true;
      if(tag.getAttribute("y") == null || tag.getAttribute("y").equals(""))
        return true;
    }
    return false;
  }
  public boolean isMouseOverResize(Point eloc)
  {
    // Depends on the insets from the last calculateSize or drawMe; before either, the insets are
    // zero and the rectangle is empty.
    int resizeInset = m_dropRectInsets.right / 2;
    int resizeWidth = 4 * resizeInset;
    int resizeHeight = 4 * resizeInset;
    int resizeX = getLocation().x + m_size.width - resizeWidth - resizeInset;
    int resizeY = getLocation().y + m_size.height - resizeHeight - resizeInset;

    Rectangle resizeRect = new java.awt.Rectangle(
      resizeX,resizeY,resizeWidth,resizeHeight);
    if(resizeRect.contains(eloc))
      return true;
    else
      return false;
  }
  public void layoutContainer()
  {
    int i = 0;
    // Cleared first so the setLocation calls below take plain screen coordinates.
    for(i=0; i < m_childNodes.size(); i++)
    {
      Object locator = m_childNodes.elementAt(i);
      if(locator instanceof FlowGraphNode)
        ((FlowGraphNode)locator).setDragDropCoords(false);
    }
    // Layout starts inside the drop area plus a gap of 5 scaled by zoom.
    int x = this.getLocation().x + m_dropRectInsets.top + (int)(5 * this.m_currentSFactor);
    int y = this.getLocation().y + m_dropRectInsets.left + (int)(5 * this.m_currentSFactor);
    int width = 0;
    int dir = 0;
    int orientation = m_canvas.getGraphOrientation();
    // Orientations 7 and 8 place children in a row, 9 and 10 in a column; any other value moves
    // nothing. Example column at zoom 1 starting at y 50 with heights 30 and 40: children at 50
    // and 85, the next at 130.
    if((orientation == 8)
     ||
      (orientation == 7))
    {
      // children placed side by side, orientation 8 in reverse order
      for(i=0; i < m_childNodes.size(); i++)
      {
        if(orientation == 8)
          dir = m_childNodes.size() - i - 1;
        else
          dir = i;
        ChildGraphNode locator = (ChildGraphNode)m_childNodes.elementAt(dir);
        // Goes through the child's own setLocation, which for a GraphContainer child stores
        // relative model units and writes them to its tag.
        locator.setLocation(x,y);
        x += locator.getSize().width + (int)(5 * this.m_currentSFactor);
      }
    }
    else if((orientation == 10)
      || (orientation == 9))
    {
      // children placed one below the other, orientation 10 in reverse order
      for(i=0; i < m_childNodes.size(); i++)
      {
        if(orientation == 10)
          dir = m_childNodes.size() - i - 1;
        else
          dir = i;
        ChildGraphNode locator = (ChildGraphNode)m_childNodes.elementAt(dir);
        locator.setLocation(x,y);
        y += locator.getSize().height + (int)(5 * this.m_currentSFactor);
      }
    }
    // Children moved, so this container's size must be recomputed before the next draw.
    m_sizeCalculated = false;
  }
  public void layoutContainer(java.awt.FontMetrics fm, double currFactor)
  {
    int i = 0;
    FlowGraphNode fgn;
    for(i=0;i< m_childNodes.size();i++)
    {
      fgn = (FlowGraphNode)m_childNodes.elementAt(i);
      // Children are sized before layoutGraph so the canvas lays them out at their current sizes.
      fgn.calculateSize(m_canvas.getFontMetrics(),m_canvas.getZoomFactorX());
    }
    m_canvas.layoutGraph();
    int offsetX = 0, offsetY = 0;
    int minX = 0, minY = 0;
    for(i=0;i < m_childNodes.size();i++)
    {
      fgn = (FlowGraphNode)m_childNodes.elementAt(i);
      ((ChildGraphNode)fgn).resetLocation();
      fgn.calculateSize(m_canvas.getFontMetrics(),m_canvas.getZoomFactorX());
      // The i == 0 test seeds the minimum with the first child. Example: children at x 12 and 40
      // give minX 12 and offsetX -12, moving them to 0 and 28.
      if(fgn.getRelativeLocation().x < minX || i == 0)
        minX = fgn.getRelativeLocation().x;

      if(fgn.getRelativeLocation().y < minY || i == 0)
        minY = fgn.getRelativeLocation().y;
    }
    // shift the children so that the top left one is at the origin
    offsetY = minY * -1;
    offsetX = minX * -1;
    if(offsetX != 0 || offsetY != 0)
    {
      for(i=0;i < m_childNodes.size();i++)
      {
           fgn = (FlowGraphNode)m_childNodes.elementAt(i);
           Point location = ((ChildGraphNode)fgn).getRelativeLocation();
           location.x += offsetX;
           location.y += offsetY;
           // The shifted relative positions are written back to each child's tag.
           fgn.updateLocationInModel();
      }
    }
  }
  public void printMe(java.awt.Graphics g, double zoomFactor, java.awt.FontMetrics fm)
  {
    // Like drawMe without selection colours, inner fill, highlight or resize handle; the border is
    // filled with m_background.
    if(!m_sizeCalculated)
    calculateSize(fm,zoomFactor);
    m_currentSFactor = zoomFactor;
    java.awt.Color fontPaint = null;
    java.awt.Color bgPaint = null;
    java.awt.Color framePaint = null;
    java.awt.Color lineRegular;
    java.awt.Color fillRegular ;
    java.awt.Color lineDark ;
    g.setColor(java.awt.Color.black);
    lineRegular  = java.awt.Color.black;
    fillRegular  = m_background;

    lineDark = java.awt.Color.black;

    C3MLContainerBorder.drawBorder(g
      ,m_canvas
      ,(int)(getBaseLocation().x * m_currentSFactor)
      ,(int)(getBaseLocation().y * m_currentSFactor)
      ,m_size.width
      ,m_size.height
      ,fm
      ,getLabel()
      ,0
      ,lineRegular
      ,fillRegular
      ,lineDark
      ,null
      ,null
      ,0
      ,true
    );

    Vector children = m_childNodes;
    ChildGraphNode current;
    for(int i = 0; i < children.size(); i++)
    {
      current = (ChildGraphNode)children.elementAt(i);
      // Children are painted with drawMe, not printMe.
      current.drawMe(g,m_canvas.getZoomFactorX(),m_canvas.getFontMetrics());
    }
  }
  public void remove(FlowGraphLink link)
  {
    // Matches by user object identity and removes only the first match.
    for(int i = 0; i < m_links.size(); i++)
    {
      GraphicObject current = (LinkObject) m_links.elementAt(i);
      if(link.getUserObject() == current.getUserObject())
      {
        m_canvas.remove(current);
        m_links.removeElementAt(i);
        break;
      }
    }
  }

  public void remove(GraphicObject node)
  {
    // The passed object leaves the canvas, then the first child whose user object is the same
    // instance is removed too, even if it is another object.
    m_canvas.remove(node);
    for(int i = 0; i < m_childNodes.size(); i++)
    {
      GraphicObject current = (GraphicObject) m_childNodes.elementAt(i);
      if(node.getUserObject() == current.getUserObject())
      {
        m_canvas.remove(current);
        m_childNodes.removeElementAt(i);
        break;
      }
    }
    m_sizeCalculated = false;
  }
  public void resetLocation()
  {
    // Screen position from NodeObject divided by zoom and truncated: (45,30) at 1.5 gives (30,20).
    Point location = new Point(super.getLocation());
    m_location.x = (int)(location.x / m_currentSFactor);
    m_location.y = (int)(location.y / m_currentSFactor);
  }
  public void selectObject(boolean flag) {
        // This flag drives the drawing colours; setSelected changes only the superclass state.
        m_isSelected = flag;
        return;
  }
  public void setDragDropCoords(boolean coordsFlag)
  {
    dragDropCoords = coordsFlag;
  } //setDragDropCoords
  public void setGraphOrientation(int orientation)
  {
    // Decides which branch layoutContainer uses.
    m_canvas.setGraphOrientation(orientation);
  }
  public void setGraphParent( ChildGraphNode parent)
  {
    m_parent = parent;
  }
  public void setHighlight(boolean flag)
  {
    m_highlight = flag;
  }
  public void setLabel(java.lang.String label)
  {
    m_label = label;
  }
  /**
   * Incoming coordinates are in screen units. They are clamped to at least 1, divided by the zoom
   * into model units and rounded up, which undoes the truncation of getLocation, made relative to
   * the parent's base location, and then written to the tag's x and y.
   */
  public void setLocation(int x,int y)
  {
	 // The view and translation vector exist only when the tool is a GraphComposer; otherwise both
	 // are null.
	 Component view = (m_tool instanceof GraphComposer) ? ((GraphComposer)m_tool).getView() : null;
	  Point translationVector = (m_tool instanceof GraphComposer)
			  ? ((GraphComposer)m_tool).getFlowGraphHelper().getTranslationVector() : null;

	  Rectangle viewRect = (view instanceof JScrollPane)
			  ? ((JScrollPane)view).getViewport().getViewRect() : null;

	  if (dragDropCoords
			  && m_tool instanceof GraphComposer)
	  {
		  //convert to view coordinates by removing the offsets
		  //of the enclosing components
		  if (view instanceof JScrollPane) {
			  // Adding the viewport position moves the point into the scrolled content.
			  x += ((JScrollPane)view).getViewport().getViewPosition().x;
			  y += ((JScrollPane)view).getViewport().getViewPosition().y;
		  }
		  Component parentComp = view.getParent();

		  // Bounds of each ancestor are subtracted up to the enclosing Frame, whose own bounds are
		  // not.
		  while (parentComp != null) {
			  x -= parentComp.getBounds().x;
			  y -= parentComp.getBounds().y;
			  parentComp=parentComp.getParent();
			  if (parentComp instanceof Frame)
				  parentComp = null;
		  }

		  x -= translationVector.x;
		  y -= translationVector.y;

		  if(x < 1) x = 1;
		  if(y < 1) y = 1;
		  // keep the location inside the visible area
		  if (viewRect != null) {
			  // Example: view x 0, width 500, translation 20 keeps x between -20 and 480.
			  if(x > viewRect.x + viewRect.width - translationVector.x) {
				  x = viewRect.x + viewRect.width - translationVector.x;
			  }
			  else if (x < viewRect.x - translationVector.x) {
				  x = viewRect.x - translationVector.x;
			  }
			  if(y > viewRect.y + viewRect.height - translationVector.y) {
				  y =  viewRect.y + viewRect.height - translationVector.y;
			  }
			  else if (y < viewRect.y - translationVector.y) {
				  y = viewRect.y - translationVector.y;
			  }
		  }
	  }


	  // This clamp applies on every path, converted or not.
	  if(x < 1) x = 1;
	  if(y < 1) y = 1;
	    // Example: x 16 at zoom 1.5 is 10.67, stored as 11.
	    m_location.x = (int)Math.ceil(x / m_currentSFactor);
	    m_location.y = (int)Math.ceil(y / m_currentSFactor);

    if(getGraphParent() != null)
    {
      //adjust for graph physical position
      Point basePoint = getGraphParent().getBaseLocation();
      // Example: parent base (20,30) and computed (25,35) store (5,5).
      m_location.x = m_location.x - basePoint.x;
      m_location.y = m_location.y - basePoint.y;
      ((GraphContainer)getGraphParent()).calculateSize(
        m_canvas.getFontMetrics()
       ,m_canvas.getZoomFactorX());
	  }
    //now write the location to the tag
    Element tag = (Element) getUserObject();
    if (tag != null) {
      // The tag holds relative model units.
      tag.setAttribute("x",String.valueOf(m_location.x));
      tag.setAttribute("y",String.valueOf(m_location.y));
    }
  }
  public void setLocation(Point location)
  {
    setLocation(location.x,location.y);
  }
  public void setMinimumSize(Dimension size)
  {
  	// Kept by reference; calculateSize overwrites that object's fields on its next call.
  	this.minSize = size;
  }
  public void setSelected(boolean selected)
  {
    try
    {
      super.setSelected(selected);
    }
    catch(Exception e)
    {
    }
  }
  /**
   * sets the size in screen coordinates and updates the model size
   * @param newSize the new size.
   */
  public void setSize(Dimension newSize)
  {
	  	((GraphicObject)this).setModelWidth((int)( newSize.width/m_currentSFactor));
	  	((GraphicObject)this).setModelHeight((int)( newSize.height/m_currentSFactor));
		// Model size is the screen size divided by zoom, truncated: 150 at 1.5 is 100.
		super.setSize(newSize);
    	m_size = newSize;
  }

/**
 * @see ChildGraphNode#setUserObject(Object)
 */
public void setUserObject(Object anObject)
{
  // Stored x and y are model units. They are scaled to screen units because setLocation divides by
  // the zoom again, so at zoom 1 x = 10 stays 10.
  m_userObject = (Element) anObject;
  Element tag = (Element) anObject;
  // parseInt below throws NumberFormatException on a non-numeric x or y.
  setLabel(tag.getAttribute("xmi.label"));
  if(tag != null && tag.getAttribute("x") != null && tag.getAttribute("y") != null
     && !tag.getAttribute("x").equals("") && !tag.getAttribute("y").equals(""))
  {
	  Point location = new Point();

	  location.x = (int)(java.lang.Integer.parseInt(tag.getAttribute("x")) *  m_currentSFactor);
	  location.y = (int)(java.lang.Integer.parseInt(tag.getAttribute("y")) *  m_currentSFactor);

	  // setLocation applies the clamping, the drag-drop conversion when dragDropCoords is set, and
	  // rewrites the tag.
	  setLocation(location.x,location.y);
  }
}
  public void setZoomFactor(double zoomFactor)
  {
    // Both axes get the same factor, and the size is marked stale.
    m_canvas.setZoomFactor(zoomFactor, zoomFactor);
    m_currentSFactor = zoomFactor;
    m_sizeCalculated = false;
  }
  public void updateLocationInModel()
  {
    // Writes the current relative location as is, without clamping or recomputing it.
    Element tag = (Element) getUserObject();

    if (tag != null) {
      tag.setAttribute("x",
            String.valueOf(m_location.x));
      tag.setAttribute("y",
            String.valueOf(m_location.y));

    }

  }
}
