/*
 * Provides a base graph editor view that draws the node and connection children of one XML element
 * as a flow graph on a scrollable canvas, and acts as both drag source and drop target for it.
 * When an XMLNodeEvent selects an element, the element is first resolved if it is a reference. The
 * canvas is then cleared and rebuilt: nodes are created first, then connections, which find their
 * end nodes by name. XMLModelEvents from the tool's own model then add, remove or re-point single
 * graph objects, or clear the whole view. The model is fetched in toolInstalled, so that call must
 * come before any event or drag handling that uses it.
 */
package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivb.jface.util.Profile;
import com.ibm.ivm.tools.app.C3MLPopupMenuData;
import com.ibm.ivm.tools.app.C3MLTool;
import com.ibm.ivm.tools.app.ClipboardEvent;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.DragDropHandler;
import com.ibm.ivm.tools.common.DragHelper;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.model.XLink;
import com.ibm.ivm.tools.model.XMLModelEvent;
import com.ibm.jgraph.GraphicObject;
import com.ibm.jgraph.NodeObject;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class GraphComposer extends C3MLTool
  implements DragDropHandler
{
private static final String copyright =
  "Licensed Material - Property of Sample Vendor \n" +
  "Sample Vendor Integrator Version 2.0.2 - 5648-C63 \n" +
  "(C) Copyright Sample Vendor 2001 - All Rights Reserved. \n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with Sample Vendor.";
  protected FlowGraphCanvas m_graph = null;
  protected Component m_graphPanel = null;
  /**
   * Owner document of the element being shown; null until an XMLNodeEvent loads one, and reset to
   * null whenever the view is cleared, which also turns drops into no-ops.
   */
  protected Document m_parent = null;
  protected FlowGraphHelper m_flowGraphHelper = null;
  /**
   * Holds the graph nodes created by findOrCreateGraphNode; it is replaced by a fresh Vector each
   * time the canvas is cleared, so it stays in step with the canvas.
   */
  protected Vector m_nodes = new Vector();
  /**
   * The resolved element whose children are drawn, as opposed to m_graphElement, which may be the
   * reference that pointed to it.
   */
  protected Element m_currentDoc = null;
  /**
   * The element reported as this view's selection when nothing on the canvas is selected; this is
   * the reference element when the graph was opened through a reference.
   */
  protected Element m_graphElement = null;
  protected int m_nextNodeNumber = 1;
  /**
   * Assigned only in toolInstalled, so it is null before that and every model-backed method
   * depends on that call having run.
   */
  protected IBaseModel m_model;

  /**
   * Fully qualified event class names handed out by getLinkEventNames; the same shared array is
   * returned, not a copy.
   */
  protected static String[] m_eventList =
  {
    "com.ibm.ivm.tools.common.XMLNodeEvent",
    "com.ibm.ivm.tools.app.AppSavingEvent"
  };

  public GraphComposer()
  {
    // The helper below takes both the canvas and the scroll pane, so both must exist before
    // createFlowGraphHelper is called.
    m_graph = new FlowGraphCanvas(this);
    JScrollPane scrollPane = new JScrollPane(m_graph);
    scrollPane.getHorizontalScrollBar().setUnitIncrement(20);
    scrollPane.getVerticalScrollBar().setUnitIncrement(20);
    m_graphPanel = scrollPane;

    createFlowGraphHelper();

    // Registers with the shared DragHelper so this view takes part in drag and drop with other
    // components.
    DragHelper.getInstance().registerDragDropHandler(this);
  }

  public boolean canDrag(Component component, Point point)
  {
    return true;
  }

  public boolean canDrop(Object object, Component component, Point point)
  {
    boolean value = false;
    // Clears every highlight first so that only the target found by this call stays lit while the
    // drag moves.
    Vector containers = m_graph.getAllContainers();
    for (int i = 0; i < containers.size(); i++)
    {
      ((GraphContainer)containers.elementAt(i)).setHighlight(false);
    }
    m_graph.setHighlight(false);

    if (object instanceof Element)
    {
      Element element = (Element)object;

      // A reference whose target the model reports as stale is refused at once; other elements
      // also end with false, since only graph nodes set the result to true.
      if (ToolsModelUtil.isReference(element))
      {
        if (m_model.isReferenceStale(element))
          return false;
      }
    }

    // Only dragged graph nodes make this method return true, and they notify graphNodeMoved while
    // the drag passes over the canvas.
    if (object instanceof ChildGraphNode)
    {
      Rectangle viewRect = m_flowGraphHelper.getScrollPane().getViewport().getViewRect();
      Point translationVector = m_flowGraphHelper.getTranslationVector();
      Point movePoint = new Point();
      movePoint.x = point.x - translationVector.x;
      movePoint.y = point.y - translationVector.y;

      if (movePoint.x < viewRect.x)
      {
        movePoint.x = viewRect.x;
      }
      else if (movePoint.x > viewRect.x + viewRect.width)
      {
        movePoint.x = viewRect.x + viewRect.width;
      }
      if (movePoint.y < viewRect.y)
      {
        movePoint.y = viewRect.y;
      }
      else if (movePoint.y > viewRect.y + viewRect.height)
      {
        movePoint.y = viewRect.y + viewRect.height;
      }

      graphNodeMoved();

      value = true;
    }

    if (object instanceof FlowGraphNode)
    {
      FlowGraphNode flownode = (FlowGraphNode)object;

      ChildGraphNode graphParent = flownode.getGraphParent();
      Point translationVector = m_flowGraphHelper.getTranslationVector();
     
      // Places the node's bounds at the drop point less the helper's translation vector; for
      // example, point (120,80) with translation (20,10) gives x=100, y=70.
      Rectangle newBounds = flownode.getBoundingRectangle();
      newBounds.x = point.x - translationVector.x;
      newBounds.y = point.y - translationVector.y;
      boolean inContainer = false;
      boolean nodeInvalid = false;

      containers = m_graph.getAllContainers();
      for (int i = 0; i < containers.size(); i++)
      {
        GraphContainer container = (GraphContainer)containers.elementAt(i);
      
        // The first container whose drop area holds the new bounds wins. Inside the node's own
        // container, only that container is lit. Inside another container, the node is flagged as
        // a drop node as well.
        if (container.dropRectangleContains(newBounds))
        {
          inContainer = true;

          if (graphParent == null || !graphParent.equals(container))
          {
            nodeInvalid = true;
            flownode.setDropNode(true);
            container.setHighlight(true);
          }
          else if (graphParent != null && graphParent.equals(container))
            container.setHighlight(true);
          break;
        }
      }

      // Outside all containers, a node that has a container parent is flagged as a drop node
      // because it is leaving that parent, and a top-level node only lights the canvas.
      if (!inContainer && graphParent != null)
      {
        ((FlowGraphNode)object).setDropNode(true);
        m_graph.setHighlight(true);
        nodeInvalid = true;
      }
      else if (!inContainer && graphParent == null)
        m_graph.setHighlight(true);

      // Clears the drop flag when the node stays in its own container or stays at the top level,
      // so a flag left from an earlier position is reset.
      if (!nodeInvalid)
      {
        ((FlowGraphNode)object).setDropNode(false);
      }
    }

    return value;
  }

  protected void createChildren(Element doc)
  {
    // Runs two passes over the same children so that every node exists before any connection looks
    // up its end nodes by name.
    NodeList children = doc.getChildNodes();
    for (int i = 0; i < children.getLength(); i++)
    {
      Node curr = children.item(i);
      if (curr.getNodeType() == Node.ELEMENT_NODE)
      {
        if (m_model.isNode((Element)curr))
          createNodes((Element)curr);
      }
    }
    for (int i = 0; i < children.getLength(); i++)
    {
      Node curr = children.item(i);
      if (curr.getNodeType() == Node.ELEMENT_NODE)
      {
        if (m_model.isConnection((Element)curr))
          createNodes((Element)curr);
      }
    }
  }

  public void createFlowGraphHelper()
  {
    m_flowGraphHelper =
      new FlowGraphHelper((JScrollPane)m_graphPanel, m_graph, this);
  }

  protected void createNodes(Element node)
  {
    FlowGraphNode fromNode = null;
    FlowGraphNode toNode = null;
    String fromNodeName = "";
    String toNodeName = "";
    // A connection gets its end names from its source and target attributes, and
    // findOrCreateGraphNode looks up or makes each end node.
    if (m_model.isConnection(node))
    {
      String from = m_model.getAttribute(node, "source");
      String to = m_model.getAttribute(node, "target");

      fromNodeName = ToolsModelUtil.getNodeFromConnectionData(from);
      toNodeName = ToolsModelUtil.getNodeFromConnectionData(to);

      fromNode = (FlowGraphNode)findOrCreateGraphNode(fromNodeName, null, null);
      toNode = (FlowGraphNode)findOrCreateGraphNode(toNodeName, null, null);

      // The link copies the canvas's zoom, Manhattan setting, orientation and background so that
      // it matches the rest of the graph.
      FlowGraphLink link = new FlowGraphLink(fromNode, toNode, m_model, m_graph.getZoomFactorX());
      link.setManhattanStyle(m_graph.isManhattanStyle());
      link.setLayoutStyle(m_graph.getGraphOrientation());
      // Keeps the XML element on the link, and later delete and replace events match links by
      // identity against this object.
      link.setUserObject(node);
      link.setBackgroundColor(m_graph.getBackground());
      m_graph.add(link);
    }
    else
    {
      // A non-connection element is registered under its display name and carries its model icon.
      findOrCreateGraphNode(m_model.getElementDisplayName(node), node, m_model.getIconName(node));
    }
  }

  public MenuData createPopupMenuData(Element elem)
  {
    MenuData menu = new C3MLPopupMenuData(this, elem);

    return menu;
  }

  public void dropObject(Object object, Component component, Point point)
  {
    // Drops are ignored until a document is loaded; otherwise a drop action gets the document
    // root, the shown element, the dropped object and the drop point.
    if (m_parent != null)
    {
      GraphComposerDropAction dropAction = new GraphComposerDropAction(m_model, m_graph, m_parent.getDocumentElement(), m_currentDoc, object, point);

      dropAction.run();
    }
  }

  protected ChildGraphNode findOrCreateGraphNode(String nodeName, Node node, String iconName)
  {
    ChildGraphNode graphNode = null;
    Vector nodes = m_graph.getAllNodes();
    // Looks for an existing graph node by comparing each node's UUID with the given name, and
    // stops at the first match.
    for (int i = 0; graphNode == null && i < nodes.size(); i++)
    {
      if (((ChildGraphNode)nodes.elementAt(i)).getUUID().equals(nodeName))
      {
        graphNode = (ChildGraphNode)nodes.elementAt(i);
        break;
      }
    }
    if (graphNode == null)
    {
      // Collection elements that are also nodes become containers, and plain nodes become flow
      // nodes. Each new one is added to both the canvas and m_nodes.
      if (m_model.isCollection((Element)node) && m_model.isNode((Element)node))
        graphNode = new GraphContainer((Element)node, this);
      else
        if (m_model.isNode((Element)node))
          graphNode = new FlowGraphNode((Element)node, this);

      m_graph.add((GraphicObject)graphNode);
      m_nodes.addElement(graphNode);
    }
    // The user object is refreshed on found nodes too, so an existing graph node is re-pointed at
    // the element passed in.
    if (node != null)
      graphNode.setUserObject(node);

    return graphNode;
  }

  public Element getCurrentGraphElement()
  {
    return m_graphElement;
  }

  public Component getDragDropComponent()
  {
    return m_graph;
  }

  public Object getDragObject(Point point)
  {
    ChildGraphNode obj = null;
    // Picks a container hit by the point, except over its resize area, which is left to resizing.
    Vector containers = m_graph.getAllContainers();
    for (int i = 0; i < containers.size(); i++)
    {
      if (((GraphContainer)containers.elementAt(i)).contains(point))
      {
        if (!((GraphContainer)containers.elementAt(i)).isMouseOverResize(point))
        {
          obj = (ChildGraphNode)containers.elementAt(i);
          break;
        }
      }
    }

    // A node under the point then takes priority over any container already found, so the
    // innermost item is dragged.
    Vector nodes = m_graph.getAllNodes();
    for (int i = 0; i < nodes.size(); i++)
    {
      if (((NodeObject)nodes.elementAt(i)).contains(point))
      {
        obj = (ChildGraphNode)nodes.elementAt(i);
        break;
      }
    }
    
    return (Object)obj;
  }

  public Component getDragRendererComponent(Object object)
  {
    Component renderer = null;
    JLabel label = null;

    // A dragged XML element is shown as a label with its display name and, if its icon attribute
    // is non-empty, an image loaded from that value.
    if (object instanceof Element)
    {
      Element element = (Element)object;

      String displayName = m_model.getElementDisplayName(element);

      Attr iconAttr = ((Element)object).getAttributeNode("icon");
      String iconName = "";
      if (iconAttr != null)
        iconName = iconAttr.getValue();

      label = new JLabel();

      label.setText(displayName);
      if (iconName != null && !iconName.equals(""))
      {
        Icon icon = new ImageIcon(iconName);
        label.setIcon(icon);
      }

      renderer = label;
    }
    else if (object instanceof ChildGraphNode)
    {
      if (object instanceof FlowGraphNode)
      {
        FlowGraphNode flownode = (FlowGraphNode)object;
        flownode.setDragDropCoords(true);

        renderer = flownode;
      }
      else if (object instanceof GraphContainer)
      {
        GraphContainer container = (GraphContainer)object;
        container.setDragDropCoords(true);

        renderer = container;
      }
    }

    return renderer;
  }

  public FlowGraphCanvas getFlowGraphCanvas()
  {
    return m_graph;
  }

  public FlowGraphHelper getFlowGraphHelper()
  {
    return m_flowGraphHelper;
  }

  public abstract MenuData getGraphPopupMenuData(Element element);

  public String[] getLinkEventNames()
  {
    return m_eventList;
  }

  public abstract Enumeration getPrimitives();

  public ElementVector getSelection()
  {
    // Copies the helper's selected elements; if there are none and the canvas is enabled, the
    // graph element itself stands in as the selection.
    Vector selections = m_flowGraphHelper.getSelection();
    ElementVector selVector = new ElementVector();
    for (int i = 0; i < selections.size(); i++)
    {
      selVector.append((Element)selections.elementAt(i));
    }

    if (selVector.getLength() == 0 && m_graph.isEnabled())
    {
      selVector.append(m_graphElement);
    }

    return selVector;
  }

  public Component getView()
  {
    return m_graphPanel;
  }

  /**
   * Called from canDrop for each dragged graph node; it does nothing here, so a subclass can
   * override it to react to moves.
   */
  public void graphNodeMoved()
  {

  }

  public void handleLinkEvent(ClipboardEvent event)
  {
    // Re-enables actions after a clipboard change; any failure is shown as an error, and the
    // default cursor is restored in every case.
    ToolkitApplication app = ToolkitApplication.getToolkitApplication();
    Window win = app.getFrame();
    try
    {
      enableActions();
    }
    catch (ToolsModelException e)
    {
      win.setCursor(Cursor.getDefaultCursor());
      app.displayError(null, e);
    }
    catch (Exception e)
    {
      win.setCursor(Cursor.getDefaultCursor());
      app.displayError(null, e);
    }

    win.setCursor(Cursor.getDefaultCursor());
  }

  public void handleLinkEvent(XMLNodeEvent event)
  {
    try
    {
      // The frame shows a wait cursor while the graph is rebuilt, and every path, including both
      // error handlers, sets the default cursor back.
      ToolkitApplication.getToolkitApplication().getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      Node node = (Node)((LinkEvent)event).getItem();

      if (node.getNodeType() == Node.ELEMENT_NODE)
      {
        // A reference is remembered as the graph element before it is resolved. If it does not
        // resolve, the reference itself is checked as a node type below.
        if (ToolsModelUtil.isReference((Element)node))
        {
          m_graphElement = (Element)node;

          Node refNode = m_model.resolveReference((Element)node);

          if (refNode != null)
            node = refNode;
        }
      }

      if (node.getNodeType() == Node.ELEMENT_NODE &&
          m_model.isNodeType((Element)node))
      {
        m_graph.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        m_parent = node.getOwnerDocument();
        Element elem = (Element)node;
        m_currentDoc = (Element)node;

        // Keeps the reference as the graph element when the event item was a reference that
        // resolved here. For a direct element, the graph element becomes that element, replacing
        // any earlier one.
        if (m_graphElement != ((LinkEvent)event).getItem())
        {
          m_graphElement = m_currentDoc;
        }

        // A full rebuild: clears the canvas and node list, recreates children, gives the element
        // to the helper, and lays out only when the canvas says it is required.
        m_graph.removeAllGraphObjects();
        m_nodes = new Vector();
        createChildren(elem);

        m_flowGraphHelper.setDocument(elem);
        if (m_graph.isLayoutRequired())
        {        
          m_graph.layoutGraph();
        }

        m_graphPanel.repaint();
      
        setTitle(m_model.getElementDisplayName(m_currentDoc));
      }
      ToolkitApplication.getToolkitApplication().getFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    catch (ToolsModelException e)
    {
      ToolkitApplication app = ToolkitApplication.getToolkitApplication();
      Window win = app.getFrame();
      win.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      app.displayError(win, e);
    }
    catch (Exception e)
    {
      ToolkitApplication app = ToolkitApplication.getToolkitApplication();
      Window win = app.getFrame();
      win.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      app.displayError(win, e);
    }
  }

  public void handleLinkEvent(XMLModelEvent event)
  {
    // Events raised by any other model are ignored.
    if (((EventObject)event).getSource() != m_model)
      return;

    try
    {
      Node node = null;
      Node oldNode = null;
      Element elem = null;

      // MODEL_REPLACED clears the whole view, including the graph element, and disables the canvas
      // until a new XMLNodeEvent loads a document.
      if (((LinkEvent)event).getEventType() == XMLModelEvent.MODEL_REPLACED)
      {
        m_graph.removeAllGraphObjects();
        m_nodes = new Vector();
        m_graph.setEnabled(false);
        m_parent = null;
        m_currentDoc = null;
        m_graphElement = null;
  
        setTitle("");
  
        m_graphPanel.invalidate();
        m_graphPanel.validate();
        m_graphPanel.repaint();

        return;
      }
      else if (((LinkEvent)event).getEventType() == XMLModelEvent.NODE_REPLACED)
      {
        // For NODE_REPLACED the item is an array whose element 0 is the node the graph objects are
        // matched against and element 1 is the node they are given in its place.
        node = (Node)((Object[])((LinkEvent)event).getItem())[0];
        oldNode = (Node)((Object[])((LinkEvent)event).getItem())[1];
      }
      else if (((LinkEvent)event).getEventType() == XMLModelEvent.NODE_MOVED)
      {
        // For NODE_MOVED the node sits at index 2 of the item array.
        node =
          (Node)((Object[])((LinkEvent)event).getItem())[2];
      }
      else
        node = (Node)((LinkEvent)event).getItem();

      // Single-object updates apply only to node or connection elements in the loaded document;
      // delete and replace find their graph object by identity and stop at the first match.
      if (node.getOwnerDocument() == m_parent &&
          (m_model.isNode((Element)node) || m_model.isConnection((Element)node)))
      {
        if (((LinkEvent)event).getEventType() == XMLModelEvent.NODE_ADDED)
        {
          elem = (Element)node;
          // A new element is drawn at once; for a new connection, any end node that is missing is
          // looked up or created by name.
          createNodes(elem);
                
          m_graphPanel.invalidate();
          m_graphPanel.validate();
          m_graphPanel.repaint();
        }
        else if (((LinkEvent)event).getEventType() == XMLModelEvent.NODE_DELETED)
        {
          if (m_model.isNode((Element)node))
          {
            Vector nodes = m_graph.getAllNodes();
            for (int i = 0; i < nodes.size(); i++)
            {
              GraphicObject obj = (FlowGraphNode)nodes.elementAt(i);;
              if (obj.getUserObject() == node)
              {
                m_nodes.removeElement(obj);
                m_graph.remove(obj);

                m_graphPanel.invalidate();
                m_graphPanel.validate();
                m_graphPanel.repaint();
                return;
              }
            }
          }
          else if (m_model.isConnection((Element)node))
          {
            Vector links = m_graph.getAllLinks();

            for (int i = 0; i < links.size(); i++)
            {
              FlowGraphLink link = (FlowGraphLink)links.elementAt(i);
              if (link.getUserObject() == node)
              {
                m_graph.remove(link);

                m_graphPanel.invalidate();
                m_graphPanel.validate();
                m_graphPanel.repaint();
                return;
              }
            }
          }
        }
        else if (((LinkEvent)event).getEventType() == XMLModelEvent.NODE_REPLACED)
        {
          if (m_model.isNode((Element)node))
          {
            Vector nodes = m_graph.getAllNodes();

            for (int i = 0; i < nodes.size(); i++)
            {
              FlowGraphNode obj = (FlowGraphNode)nodes.elementAt(i);
              if (obj.getUserObject() == node)
              {
                // The graph object keeps its place on the canvas and is only re-pointed from the
                // node in slot 0 to the node in slot 1.
                obj.setUserObject(oldNode);

                m_graphPanel.invalidate();
                m_graphPanel.validate();
                m_graphPanel.repaint();
                return;
              }
            }
          }
          else if (m_model.isConnection((Element)node))
          {
            Vector links = m_graph.getAllLinks();

            for (int i = 0; i < links.size(); i++)
            {
              FlowGraphLink obj = (FlowGraphLink)links.elementAt(i);
              if (obj.getUserObject() == node)
              {
                obj.setUserObject(oldNode);

                m_graphPanel.invalidate();
                m_graphPanel.validate();
                m_graphPanel.repaint();
                return;
              }
            }
          }
        }
      }
      else
      {
        // Outside the graph, only the deletion of a reference matters: if its href gives the same
        // XLink attribute text as a link built from the shown element, the view is cleared as in
        // MODEL_REPLACED.
        if (ToolsModelUtil.isReference((Element)node))
        {
          if (((LinkEvent)event).getEventType() == XMLModelEvent.NODE_DELETED)
          {
            if (m_currentDoc != null)
            {
              XLink thisLink = new XLink(((Element)node).getAttribute("href"));
              XLink currentDocRef = new XLink(m_currentDoc, m_model.isUsingWorkspaceRepository());
              if (thisLink.toAttribute().equals(currentDocRef.toAttribute()))
              {
                m_graph.removeAllGraphObjects();
                m_nodes = new Vector();
                m_graph.setEnabled(false);
                m_parent = null;
                m_currentDoc = null;
    
                setTitle("");
                m_graphElement = null;
                m_graphPanel.invalidate();
                m_graphPanel.validate();
                m_graph.repaint();
                m_currentDoc = null;
              }
            }
          }
        }
      }
    }
    catch (ToolsModelException e)
    {
      ToolkitApplication app = ToolkitApplication.getToolkitApplication();
      Window win = app.getFrame();
      win.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      app.displayError(win, e);
    }
    catch (Exception e)
    {
      // Other failures are shown as errors without changing the cursor.
      ToolkitApplication app = ToolkitApplication.getToolkitApplication();
      app.displayError(app.getFrame(), e);
    }
  }

  public boolean isDragSource()
  {
    return true;
  }

  public boolean isDropTarget()
  {
    return true;
  }

  public boolean isInterDragDropComponent()
  {
    return true;
  }

  /**
   * Sets the canvas's default zoom and turns off Manhattan links and snapping; it does nothing if
   * the canvas does not exist.
   */
  public void setDefaultPreferences(Profile profile)
  {
    if (m_graph != null)
    {
      m_graph.setZoomFactor(1.235, false);
      m_graph.setManhattanStyle(false, false);
      m_graph.setSnapToGrid(false, false);
    }
  }

  public void toolActive()
  {
    if (m_graph != null)
    {
      // Reloads the canvas's stored graph settings each time the tool becomes active.
      m_graph.loadGraphPreferences();
    }
  }

  public void toolInstalled()
  {
    // Gets this tool's model from the default application model and then runs customize; the drag,
    // drop and event handlers that use m_model need this first.
    m_model = (IBaseModel)((AbstractApplicationModel)getDefaultModel()).getModel(this);
    customize();
  }
}
