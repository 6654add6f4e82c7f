package com.ibm.ivm.tools.composer;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLSignificantAction;
import com.ibm.ivm.tools.app.C3MLTool;
import com.ibm.ivm.tools.app.RenameNodeSmartGuide;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.IUIConstants;
import com.ibm.ivm.tools.common.WellPositionedPopupMenu;
import com.ibm.ivm.tools.common.WellPositionedPopupSubmenu;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.model.XLink;
import com.ibm.jgraph.GraphicObject;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.print.PrinterJob;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JViewport;
import javax.swing.ToolTipManager;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Provides mouse event, action event, and key event handling
 * logic for the flow graph canvas.  This includes menu handling,
 * rubber-banding for drags, zooming, and a myriad of other gestures
 * made by the user to manipulate the canvas.
 *
 * @see FlowGraphCanvas
 * @see IUIConstants
 */
public class FlowGraphHelper extends MouseAdapter implements MouseMotionListener, ActionListener, KeyListener, FocusListener, IUIConstants {
    private static final String copyright =
        "Licensed Material - Property of Example Vendor \n" + 
        "Example Integrator Version 2.0.2 - 5648-C63 \n" +
        "(C) Copyright Example Vendor 2001 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "restricted by GSA ADP Schedule Contract with Example Vendor.";
  
    /** A state for the system */
    public static final int STATE_READY = 0;
    /** A state for the system */
    public static final int STATE_DEFINE_CONNECTION = 1;
    /** A state for the system */
    public static final int STATE_ADD_BENDPOINTS = 2;
    /** A state for the system */
    public static final int STATE_DEFINE_CONNECTION_END = 3;

    /** Reference to view's container */
    protected JScrollPane m_graphPanel=null;
    /** Reference to the graph canvas allocated by the caller */
    protected FlowGraphCanvas m_graph=null;
    /** source location for a drag operation */
    protected Point m_sourceLoc=new Point();
    /** current mouse location */
    protected Point m_mouseLoc=new Point();
    /** previous mouse location used for rubber banding */
    protected Point m_oldMouseLoc=new Point();
    /** amount of offset for a drag operation */
    protected Point m_translationVector=new Point(0,0);
    /** current node that has been clicked */
    protected ChildGraphNode m_currentGraphNode=null;
    /** current source node for drawing a link */
    protected ChildGraphNode m_sourceNode=null;
    /** current link that has been clicked */
    protected FlowGraphLink m_sourceLink=null;
    /** used for showing popup menus */
    protected WellPositionedPopupMenu m_popup=null;
    /** state of the operations handled by this class */
    protected int m_state=STATE_READY;
    /** first time drawing during link creation */
    protected boolean m_firstDraw=true;
    /** flag set when leaving component */
    protected boolean m_outOfArea=false;
    /** XML document to process */
    protected Element m_document=null;
    /** Reference to the owning C3ML tool */
    protected GraphComposer m_view;
    /** Value of source port for a drag operation */
    protected Element m_sourcePort=null;
    /** node counter */
    protected int m_nodeNum=1;
    /** cleared once a tool tip has been shown */
    protected boolean m_firstToolTip=true;
    /** Tracks current drag state */
    protected boolean m_inDragMode=false;
    /** Keeps track of the user objects associated with the selection */
    protected Vector m_selection=new Vector(3,3);
    /** bend point being moved */
    protected Point m_bendPoint=null;
    /** used when moving a bend point */
    protected FlowGraphLink m_link=null;
    /** collects candidate bend points for a new link */
    protected Vector m_possibleBendPoints=new Vector();
    /** start point of a link drag that may add a bend point */
    protected Point startDragPoint=null;
   
    /**
     * Constructs a flow graph helper object.
     * @param	graphPanel			reference to graph panel from which to obtain a viewport
     * @param	graph				reference to graph canvas to handle events for
     * @param	view				reference to owning tool
     */
    public FlowGraphHelper(JScrollPane graphPanel, FlowGraphCanvas graph, GraphComposer view) {
        m_graphPanel=graphPanel;
        m_graph=graph;

        // The returned viewport is not used.
        m_graphPanel.getViewport();

        m_graph.addMouseMotionListener(this);
        m_graph.addMouseListener(this);
        m_graph.addKeyListener(this);
        m_graph.addFocusListener(this);

        m_view=view; 
    }

    /**
     * Event handler for a popup menu selection.  This processes the
     * information for the selected operation.<P>
     * The supported operations are
     * <ul>
     *   <li>Connect</li>
     *   <li>Delete</li>
     *   <li>Rename</li>
     *   <li>Top to Bottom</li>
     *   <li>Bottom to Top</li>
     *   <li>Left to Right</li>
     *   <li>Right to Left</li>
     *   <li>Fit To Screen</li>
     *   <li>Flip</li>
     *   <li>Rotate Right</li>
     *   <li>Rotate Left</li>
     *   <li>Manhattan Style</li>
     *   <li>Snap to Grid</li>
     *  </ul>
     *
     * @param	e Event used to figure out source of the event.
     */
    public void actionPerformed(ActionEvent e) {
        // This is shared handling for popup menu items. Every failure is reported through the
        // application's error dialog rather than thrown.
        ToolkitApplication app = ToolkitApplication.getToolkitApplication();
        Frame f = app.getFrame();        
        IBaseModel model =
            (IBaseModel)((AbstractApplicationModel)((Tool)m_view).getDefaultModel()).getModel(m_view);                 
        try {
            if (e.getSource() instanceof JMenuItem) {
                // Menu items are told apart by comparing their displayed text with localized
                // strings. A label change in the resources changes which branch runs.
                if (((JMenuItem)e.getSource()).getText().equals(Application.getApplication().getString("c3ml.graph.DELETE"))) {
                    C3MLSignificantAction action=null;
                    // Delete acts only when a node or container was hit. For a link, m_sourceNode
                    // is null and nothing is deleted here.
                    if (m_sourceNode != null) { // node
                        action =
                            new FlowGraphDeleteAction(model, (Element)m_sourceNode.getUserObject());
                    }
                                                        
                    if (action != null)
                        action.run();
                } else if (((JMenuItem)e.getSource()).getText().equals(Application.getApplication().getString("c3ml.graph.RENAME"))) {

                    new RenameNodeSmartGuide(m_view, model, (Element)m_sourceNode.getUserObject());

                } else if(((JMenuItem)e.getSource()).getText().equals(Application.getApplication().getString("c3ml.graph.DRILL_DOWN"))) {
                    this.drillDown((Element)m_sourceNode.getUserObject());
                } else if (((JMenuItem)e.getSource()).getText().equals(Application.getApplication().getString("c3ml.graph.EDIT"))) {
                    ToolkitApplication.getToolkitApplication().getPropertyDialog().show(model);

                    return;
                } else if (((JMenuItem)e.getSource()).getText().equals(Application.getApplication().getString("c3ml.prop.PROMOTE_ATTRIBUTE"))) {
                    PromoteAttributeDialog dlg = new PromoteAttributeDialog(f, Application.getApplication().getString("c3ml.prop.PROMOTE_ATTRIBUTE"), model, (Element)m_sourceNode.getUserObject(), m_view.getCurrentGraphElement());
                    dlg.show();
                } else if (((JMenuItem)e.getSource()).getText().equals(Application.getApplication().getString("c3ml.graph.TOP_TO_BOTTOM"))) {
                    topToBottom();

                    return;
                } else if (((JMenuItem)e.getSource()).getText().equals(Application.getApplication().getString("c3ml.graph.BOTTOM_TO_TOP"))) {
                    bottomToTop();

                    return;
                } else if (((JMenuItem)e.getSource()).getText().equals(Application.getApplication().getString("c3ml.graph.LEFT_TO_RIGHT"))) {
                    leftToRight();

                    return;
                } else if (((JMenuItem)e.getSource()).getText().equals(Application.getApplication().getString("c3ml.graph.RIGHT_TO_LEFT"))) {
                    rightToLeft();

                    return;
                } else if (((JMenuItem)e.getSource()).getText().equals(Application.getApplication().getString("c3ml.graph.FIT_TO_SCREEN"))) {
                    zoomToFitScreen();

                    return;
                } else if (((JMenuItem)e.getSource()).getText().equals(Application.getApplication().getString("c3ml.graph.ZOOM_100"))) {
                    zoomTo(100);

                    return;
                } else if (((JMenuItem)e.getSource()).getText().equals(Application.getApplication().getString("c3ml.graph.ZOOM_75"))) {
                    zoomTo(75);

                    return;
                } else if (((JMenuItem)e.getSource()).getText().equals(Application.getApplication().getString("c3ml.graph.ZOOM_50"))) {
                    zoomTo(50);

                    return;
                } else if (((JMenuItem)e.getSource()).getText().equals(Application.getApplication().getString("c3ml.graph.ZOOM_25"))) {
                    zoomTo(25);

                    return;
                } else if (((JMenuItem)e.getSource()).getText().equals(Application.getApplication().getString("c3ml.graph.MANHATTAN_STYLE"))) {
                    setManhattan();

                    return;
                } else if (((JMenuItem)e.getSource()).getText().equals(Application.getApplication().getString("c3ml.graph.SNAP_TO_GRID"))) {
                    setSnap();

                    return;
                } else if (((JMenuItem)e.getSource()).getText().equals(Application.getApplication().getString("c3ml.graph.FLIP"))) {
                    // Flip is done as two right rotations.
                    if ((m_sourceNode==null) || !(m_sourceNode instanceof FlowGraphNode)) return;
                    FlowGraphNode n = (FlowGraphNode)m_sourceNode;

                    n.rotateNode(FlowGraphNode.RIGHT_ROTATION);
                    n.rotateNode(FlowGraphNode.RIGHT_ROTATION);
                    m_graph.repaint();

                    return;
                } else if (((JMenuItem)e.getSource()).getText().equals(Application.getApplication().getString("c3ml.graph.ROTATE_RIGHT"))) {
                    if ((m_sourceNode==null) || !(m_sourceNode instanceof FlowGraphNode)) return;
                    FlowGraphNode n = (FlowGraphNode)m_sourceNode;

                    n.rotateNode(FlowGraphNode.RIGHT_ROTATION);

                    m_graph.repaint();

                    return;
                } else if (((JMenuItem)e.getSource()).getText().equals(Application.getApplication().getString("c3ml.graph.ROTATE_LEFT"))) {
                    if ((m_sourceNode==null) || !(m_sourceNode instanceof FlowGraphNode)) return;
                    FlowGraphNode n = (FlowGraphNode)m_sourceNode;

                    n.rotateNode(FlowGraphNode.LEFT_ROTATION);

                    m_graph.repaint();
                    return;
                } else if (m_state == STATE_READY) {
                    // In READY, any menu item not matched above is taken as a port chosen from the
                    // Connect submenu. Its action command is the port id.
                    startConnection();

                    // registered action handler for popup menu
                    String cmd = ((JMenuItem)e.getSource()).getActionCommand();

                    // get source port
                    m_sourceLoc = ((FlowGraphNode)m_sourceNode).getPort(cmd).getPosition();
                    // p is the same object as m_sourceLoc, so the scaling below changes
                    // m_sourceLoc in place. Both coordinates are scaled by the X zoom factor, as
                    // elsewhere in this class.
                    Point p = m_sourceLoc;

                    // take zoom factor into account
                    p.x*= m_graph.getZoomFactorX();
                    p.y*= m_graph.getZoomFactorX();
                    m_sourcePort = (Element)((FlowGraphNode)m_sourceNode).getPort(cmd).getUserObject();
                } else if (m_state == STATE_DEFINE_CONNECTION) {
                    completeConnection(e);
                }
            }
        } catch (ToolsModelException me) {
            app.displayError(f, me);
        } catch (Exception ex) {
            app.displayError(f, ex);
        } finally {
            f.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
    * Adds a bend point at the mouse coordinates on the first link containing them.
    * @param		mouseLoc current mouse location from mouse event
    */
    public void addBendPointAtMouseLoc(Point mouseLoc) {
        // Only the first link under the point gets the bend point.
        Vector vLinks=m_graph.getAllLinks();

        for (int i = 0; i < vLinks.size(); i++) {
            FlowGraphLink link = (FlowGraphLink)vLinks.elementAt(i);

            if (link.contains(mouseLoc)) {
                link.addBendPointAtMouseLoc(mouseLoc);

                break;
            }
        }

        m_graph.repaint();
    }
  
    /**
     * Updates the specified or top-level graph orientation, ignoring user coordinates.
     */
    public void bottomToTop() {
        // When a container was hit, its own orientation changes and it is laid out again.
        // Otherwise the whole graph is. In both cases the bend points of every link are removed,
        // because they would not fit the new layout.
        if ((m_sourceNode != null) && (m_sourceNode instanceof GraphContainer)) {
            ((GraphContainer)m_sourceNode).setGraphOrientation(8);
            Vector v = m_graph.getAllLinks();

            for (int i=0; i<v.size(); i++) {
                FlowGraphLink link = (FlowGraphLink)v.elementAt(i);
                link.removeAllBendPoints();
            }

            ((GraphContainer)m_sourceNode).layoutContainer();
        } else {
            m_graph.setGraphOrientation(8);
            Vector v = m_graph.getAllLinks();

            for (int i=0; i<v.size(); i++) {
                FlowGraphLink link = (FlowGraphLink)v.elementAt(i);
                link.removeAllBendPoints();
            }
            m_graph.layoutGraph();
        }

        // Nodes are set to the same orientation code afterward so their ports face the new flow
        // direction. resetOrientationOfAllNodes changes only nodes that are FlowGraphNodes.
        resetOrientationOfAllNodes(8);
        m_graph.repaint();
    }

    /**
     * Obtains the type of graphical connection to create and
     * adds the link to the graph.
     *
     * @param	e Event used to figure out the destination of the event.
     */
    protected void completeConnection(ActionEvent e) {
        IBaseModel model =
            (IBaseModel)((AbstractApplicationModel)((Tool)m_view).getDefaultModel()).getModel(m_view);                 
        // The state goes back to READY before the action runs, so a failing ConnectAction does not
        // leave the canvas stuck in connection mode.
        m_state=STATE_READY;

        // determine connections
        Vector vTypes = getValidConnectionTypes(m_sourcePort,
                                                (Element)((FlowGraphNode)m_currentGraphNode).getPort(((JMenuItem)e.getSource()).getText()).getUserObject());

        // When several connection types match, the first one from the view's primitives is used.
        // When none match, no link is created and the state stays READY.
        if (vTypes.size() > 0) {
            Element target = (Element)vTypes.elementAt(0);
            // Link ends are encoded as "uuid.portLabel". The source uses the port element's
            // xmi.label, and the destination uses the port id.
            String source=((Element)m_sourceNode.getUserObject()).getAttribute("xmi.uuid") + "."
                          + m_sourcePort.getAttribute("xmi.label");
            String dest=((Element)m_currentGraphNode.getUserObject()).getAttribute("xmi.uuid") + "."
                        + ((JMenuItem)e.getSource()).getText();
            // Bend points are converted to unzoomed coordinates before they are stored with the
            // link.
            ConnectAction action=new ConnectAction(model, target, m_document, source, dest,
                                                   (FlowGraphNode)m_sourceNode, (FlowGraphNode)m_currentGraphNode,normalizeBendPoints(m_possibleBendPoints));

            // create link
            action.run();

        }
    }

    /**
     * Navigates to the specified primitive.
     * This is used for drill down operations.
     *
     * @param	element Primitive node to navigate to.
     */
    public void drillDown(Element element) {
        IBaseModel model =
            (IBaseModel)((AbstractApplicationModel)((Tool)m_view).getDefaultModel()).getModel(m_view); 
        DrillDownMenuAction action= new DrillDownMenuAction(m_view, model, element);

        action.run();
    }

    /**
     * Empty body.
     *
     * @param	e Focus event used to figure out the focus state.
     */
    public void focusGained(FocusEvent e) {
        ;
    }
  
    /**
     * Cleans up the state of this edit tool when canvas loses the focus.
     *
     * @param	e Focus event used to figure out the focus state.
     */
    public void focusLost(FocusEvent e) {
        // Any focus loss from a component cancels a connection in progress and hides the popup.
        if (!(e.getSource() instanceof JComponent)) return;
        terminateConnection();
    }

    /**
     * Obtains reference to graph panel.
     *
     * @return	Reference to scroll pane managing this graph.
     */
    public JScrollPane getScrollPane() {
        return m_graphPanel;
    }
  
    /**
     * Returns selected tree objects.
     *
     * @return	Receiver's selection.
     */
    public Vector getSelection() {
        return m_selection;
    }
  
    /**
     * Returns the state of the "snap to grid" mode.
     *
     * @return	True if "snap to grid" activated, false if not.
     */
    public boolean getSnapToGrid() {
        return m_graph.getSnapToGrid();
    }
   
    /**
     * Obtains the source node for a drag operation.
     *
     * @return Source node.
     */
    public ChildGraphNode getSourceNode() {
        return m_sourceNode;
    }

    /**
     * Obtains the state for the system.
     *
     * @return Return a state for the system.  Possible values are:
     * <ul>
     *   <li>STATE_READY</li>
     *   <li>STATE_DEFINE_CONNECTION</li>
     *   <li>STATE_ADD_BENDPOINTS</li>
     *   <li>STATE_DEFINE_CONNECTION_END</li>
     * </ul>
     */
    public int getState() {
        return m_state;
    }
  
    /**
     * Obtains the translation vector for the current mouse
     * location for translation operations.
     *
     * @return	Translation vector.
     */
    public Point getTranslationVector() {
        return m_translationVector;
    }

    /**
     * Obtains the list of candidate source/target elements given
     * the specified <code>Element</code>.
     *
     * @param	sourceElement Source element to find connections for.
     * @return	Collection of Elements with possible connections.
     */
    public Vector getValidConnectionTypes(Element sourceElement) {
        // This returns connection primitives whose sourceType matches the source port's tag name.
        // The search is limited to types insertable under the current document, after resolving it
        // if it is a reference.
        Node doc = m_document;
        Vector vSource=new Vector(5,3);
        IBaseModel model= (IBaseModel)((AbstractApplicationModel)((Tool)m_view).getDefaultModel()).getModel(m_view);
        Enumeration primitives = m_view.getPrimitives();

        if (ToolsModelUtil.isReference((Element)doc)) {
            Element srcElem = model.resolveReference((Element)doc);

            if (srcElem != null)
                doc = srcElem;
        }

        while (primitives.hasMoreElements()) {
            Element handler = (Element)primitives.nextElement();
            String type = handler.getAttribute("type");

            if (ToolsModelUtil.isEntityType(type) == true) {
                String entity = ToolsModelUtil.getEntityFromType(type);

                if (model.isInsertable((Element)doc, entity)) {
                    Document startDoc = doc.getOwnerDocument();
                    Element e = startDoc.createElement(entity);

                    // A primitive with the same display name as the document is skipped. The raw
                    // handler is returned, but the resolved one is checked.
                    if (model.getElementDisplayName(handler).equals(model.getElementDisplayName((Element)doc)) == false && model.isConnection(e)) {
                        Element element = handler;

                        if (ToolsModelUtil.isReference(handler) == true)
                            handler = model.resolveReference(handler);

                        // match source type
                        String srcType = handler.getAttribute("sourceType");

                        if (srcType.equals(sourceElement.getNodeName()) == true) {
                            vSource.addElement(element);
                        }
                    }
                }
            }
        }
      
        return vSource;
    }
  
    /**
     * Obtains the list of target elements given the
     * specified source and target <code>Element</code>.
     *
     * @param	sourceElement Source element to find connections for.
     * @param	targetElement Target element.
     * @return	Collection of Elements with possible connections.
     */
    public Vector getValidConnectionTypes(Element sourceElement,Element targetElement) {
        // This is the same search as the single-argument version, but targetType must also match
        // the target port's tag name.
        Node doc = m_document;
        Vector vTargets=new Vector(5,3);
        IBaseModel model= (IBaseModel)((AbstractApplicationModel)((Tool)m_view).getDefaultModel()).getModel(m_view);
        Enumeration primitives = m_view.getPrimitives();

        if (ToolsModelUtil.isReference((Element)doc)) {
            Element srcElem = model.resolveReference((Element)doc);

            if (srcElem != null)
                doc = srcElem;
        }

        while (primitives.hasMoreElements()) {
            Element handler = (Element)primitives.nextElement();
            String type = handler.getAttribute("type");

            if (ToolsModelUtil.isEntityType(type) == true) {
                String entity = ToolsModelUtil.getEntityFromType(type);

                if (model.isInsertable((Element)doc, entity)) {
                    Document startDoc = doc.getOwnerDocument();
                    Element e = startDoc.createElement(entity);

                    if (model.getElementDisplayName(handler).equals(model.getElementDisplayName((Element)doc)) == false && model.isConnection(e)) {
                        Element element = handler;

                        if (ToolsModelUtil.isReference(handler) == true)
                            handler = model.resolveReference(handler);

                        // match source type and target type
                        String srcType = handler.getAttribute("sourceType");
                        String trgType = handler.getAttribute("targetType");

                        if (srcType.equals(sourceElement.getNodeName()) && trgType.equals(targetElement.getNodeName())) {
                            vTargets.addElement(element);
                        }
                    }
                }
            }
        }

        return vTargets;
    }

    /**
     * Gets the orientation style for link rendering.  This can be ortho-straight or ortho-routed (as in Manhattan style).
     *
     * @return	True if ortho-routed, false if ortho-straight.
     */
    public boolean isManhattanStyle() {
        return m_graph.isManhattanStyle();
    }

    /**
     * Source Node (aka <code>sourceElement</code>) can be connected to the target node (aka <code>targetElement</code>).
     *
     * @param	sourceElement Source element to connect.
     * @param	targetElement Target element to connect to.
     * @return	True if valid, false otherwise.
     */
    public boolean isValidTarget(Element sourceElement, Element targetElement) {
        // Every target is currently accepted, so only port direction and the connection type
        // search restrict a link.
        return true;
    }

    /**
     * Handles escape key to cancel interaction with canvas for current draw state.
     *
     * @param	e Event used to figure out the state of the change.
     */
    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            terminateConnection();
        }
    }

    /**
     * Empty body.
     *
     * @param	e Event used to figure out the state of the change.
     */  
    public void keyReleased(KeyEvent e) {
        ;
    }
   
    /**
     * Empty body.
     *
     * @param	e Event used to figure out the state of the change.
     */  
    public void keyTyped(KeyEvent e) {
        ;
    }
  
    /**
     * Updates the specified or top-level graph orientation, ignoring user coordinates.
     */
    public void leftToRight() {
        if ((m_sourceNode != null) && (m_sourceNode instanceof GraphContainer)) {
            ((GraphContainer)m_sourceNode).setGraphOrientation(9);
            Vector v = m_graph.getAllLinks();

            for (int i=0; i<v.size(); i++) {
                FlowGraphLink link = (FlowGraphLink)v.elementAt(i);
                link.removeAllBendPoints();
            }

            ((GraphContainer)m_sourceNode).layoutContainer();
        } else {
            m_graph.setGraphOrientation(9);
            Vector v = m_graph.getAllLinks();

            for (int i=0; i<v.size(); i++) {
                FlowGraphLink link = (FlowGraphLink)v.elementAt(i);
                link.removeAllBendPoints();
            }

            m_graph.layoutGraph();
        }

        resetOrientationOfAllNodes(9);
        m_graph.repaint();
    }

    /**
     * Displays popup menu for the canvas object hit for the
     * specified event location.  The popup menu is built dynamically
     * for the object that was selected.  Specifically, some of the
     * supported operations are
     * <ul>
     *   <li>Connect</li>
     *   <li>Delete</li>
     *   <li>Rename</li>
     *   <li>Top to Bottom</li>
     *   <li>Bottom to Top</li>
     *   <li>Left to Right</li>
     *   <li>Right to Left</li>
     *   <li>Flip</li>
     *   <li>Rotate Right</li>
     *   <li>Rotate Left</li>
     * </ul>
     *
     * @param	e Event used to figure out the point at which the mouse
     *            was clicked.
     */  
    protected void maybeShowPopup(MouseEvent e) {
        try {
            // Popups are shown only for the platform's popup trigger, and never during connection
            // definition or bend-point insertion.
            if (e.isPopupTrigger() == false || m_state != STATE_READY) return;
            int i=0;

            // get the objects from received graph
            Vector vNodes=m_graph.getAllNodes();
            boolean found=false;

            // The node loop leaves m_sourceNode set to the last node tested even when none is hit.
            // The later branches overwrite or clear it.
            for (i=0; i<vNodes.size(); i++) {
                m_sourceNode = (ChildGraphNode)vNodes.elementAt(i);

                if (m_sourceNode.contains(e.getX(), e.getY())) {
                    m_sourceLink=null;
                    found=true;
                    break;
                }
            }

            boolean foundLink=false;

            Vector allLinks = m_graph.getAllLinks();

            if (!found) {
                for (i = 0; i < allLinks.size(); i++) {
                    m_sourceLink = (FlowGraphLink)allLinks.elementAt(i);

                    if (m_sourceLink.contains(e.getX(), e.getY())) {
                        m_sourceNode = null;
                        foundLink = true;
                        unselectAll();
                        m_sourceLink.selectObject(true);
                        m_selection.addElement(m_sourceLink.getUserObject());

                        break;
                    }
                }
            }

            boolean foundContainer=false;
            Vector vContainers=m_graph.getAllContainers();

            if (!found && !foundLink) {
                for (i=0; i<vContainers.size(); i++) {
                    m_sourceNode=(ChildGraphNode)vContainers.elementAt(i);

                    if (m_sourceNode.contains(e.getX(), e.getY())) {
                        m_sourceLink=null;
                        foundContainer=true;
                        break;
                    }
                }
            }

            // The MOVE cursor means the mouse is over a bend point, which mouseMoved sets. In that
            // case only the bend-point menu is offered and the node, link and container menus are
            // skipped.
            if (m_graph.getCursor().equals(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR))) {
                Vector vLinks = m_graph.getAllLinks();
                Point movePoint = null;

                for (i = 0; i < vLinks.size(); i++) {
                    FlowGraphLink link = (FlowGraphLink)vLinks.elementAt(i);
                    Point p = null;

                    if ((p = link.isMouseOverBendPoint(m_mouseLoc)) != null) {
                        movePoint = p;

                        break;
                    }
                }

                if (movePoint != null) {
                    MenuData menuData = new BendPointPopupMenu(m_view, movePoint);

                    if (menuData.getMenuItemCount() > 0) {
                        WellPositionedPopupMenu menu = new WellPositionedPopupMenu();

                        // build menu from menu data
                        ((Tool)m_view).makeMenuFromMenuData(menu, menuData);
                        menu.show(e.getComponent(), e.getX(), e.getY());

                        return;
                    }
                }

                return;
            } else if (found) {
                m_popup = new WellPositionedPopupMenu();

                if (m_sourceNode instanceof FlowGraphNode) {
                    IBaseModel model =
                    (IBaseModel)((AbstractApplicationModel)((Tool)m_view).getDefaultModel()).getModel(m_view);
                    Element e2 = model.getType((Element)((FlowGraphNode)m_sourceNode).getUserObject());

                    // A node whose type cannot be resolved offers only Delete.
                    if (e2 == null) {
                        // no type: only delete is offered
                        JMenuItem itemDelete = new JMenuItem(Application.getApplication().getString("c3ml.graph.DELETE"));
                        itemDelete.addActionListener(this);
                        m_popup.add(itemDelete);

                        // display popup menu
                        m_popup.show(e.getComponent(), e.getX(), e.getY());
                        return;
                    }

                    JMenu connect=new WellPositionedPopupSubmenu(Application.getApplication().getString("c3ml.graph.CONNECT"));

                    // tack on the possible ports
                    Enumeration ports=((FlowGraphNode)m_sourceNode).getPorts();

                    while (ports.hasMoreElements()) {
                        FlowGraphPort p = (FlowGraphPort)ports.nextElement();

                        String dir = p.getDirection();

                        // Only out and inout ports can start a connection. The action command
                        // carries the port id for actionPerformed.
                        if ((dir.equals("out") == false) && (dir.equals("inout") == false))
                            continue;

                        // access name tag
                        String name = p.getPortId();
                        JMenuItem item = new JMenuItem(model.getTranslatedString((Element)p.getUserObject(), name));

                        item.setActionCommand(name);
                        item.addActionListener(this);
                        connect.add(item);
                    }

                    m_popup.add(connect);

                    JSeparator separator=new JSeparator();
                    m_popup.add(separator);
                }

                JMenuItem item;

                item = new JMenuItem(Application.getApplication().getString("c3ml.graph.DELETE"));
                item.addActionListener(this);
                m_popup.add(item);

                item = new JMenuItem(Application.getApplication().getString("c3ml.graph.RENAME"));
                item.addActionListener(this);
                m_popup.add(item);

                item = new JMenuItem(Application.getApplication().getString("c3ml.prop.PROMOTE_ATTRIBUTE"));
                item.addActionListener(this);
                m_popup.add(item);

                // separator
                JSeparator separator = new JSeparator();

                m_popup.add(separator);

                item = new JMenuItem(Application.getApplication().getString("c3ml.graph.FLIP"));
                item.addActionListener(this);
                m_popup.add(item);

                item = new JMenuItem(Application.getApplication().getString("c3ml.graph.ROTATE_RIGHT"));
                item.addActionListener(this);
                m_popup.add(item);

                item = new JMenuItem(Application.getApplication().getString("c3ml.graph.ROTATE_LEFT"));
                item.addActionListener(this);
                m_popup.add(item);

                // separator
                separator = new JSeparator();

                m_popup.add(separator);
                item = new JMenuItem(Application.getApplication().getString("c3ml.graph.EDIT"));
                item.addActionListener(this);
                m_popup.add(item);

                // display popup menu
                m_popup.show(e.getComponent(), e.getX(), e.getY());
            } else if(foundLink) {
                // if its a link
                if (m_sourceLink == null)
                    return;

                Element link = (Element)m_sourceLink.getUserObject();
                MenuData menuData = new FlowGraphLinkPopupMenu(m_view, link, e.getPoint());

                if (menuData.getMenuItemCount() > 0) {
                    WellPositionedPopupMenu menu = new WellPositionedPopupMenu();

                    // build menu from menu data
                    ((Tool)m_view).makeMenuFromMenuData(menu, menuData);

                    // Edit is not offered for a stale link.
                    if (m_sourceLink.isStale() == false) {
                        menu.add(new JSeparator());

                        JMenuItem item = new JMenuItem(Application.getApplication().getString("c3ml.graph.EDIT"));

                        item.addActionListener(this);
                        menu.add(item);
                    }

                    // display popup menu
                    menu.show(e.getComponent(), e.getX(), e.getY());
                }

                return;
            } else if(foundContainer) {
                // operations when container is selected
                m_popup = new WellPositionedPopupMenu();

                // Layout
                JMenu layout = new WellPositionedPopupSubmenu(Application.getApplication().getString("c3ml.graph.LAYOUT"));
                JMenuItem topToBottom = new JMenuItem(Application.getApplication().getString("c3ml.graph.TOP_TO_BOTTOM"));

                topToBottom.addActionListener(this);

                JMenuItem bottomToTop = new JMenuItem(Application.getApplication().getString("c3ml.graph.BOTTOM_TO_TOP"));

                bottomToTop.addActionListener(this);

                JMenuItem leftToRight = new JMenuItem(Application.getApplication().getString("c3ml.graph.LEFT_TO_RIGHT"));

                leftToRight.addActionListener(this);

                JMenuItem rightToLeft = new JMenuItem(Application.getApplication().getString("c3ml.graph.RIGHT_TO_LEFT"));

                rightToLeft.addActionListener(this);
                layout.add(topToBottom);
                layout.add(bottomToTop);
                layout.add(leftToRight);
                layout.add(rightToLeft);
                m_popup.add(layout);

                // Delete
                JMenuItem delete = new JMenuItem(Application.getApplication().getString("c3ml.graph.DELETE"));

                delete.addActionListener(this);
                m_popup.add(delete);

                // Rename
                JMenuItem rename = new JMenuItem(Application.getApplication().getString("c3ml.graph.RENAME"));

                rename.addActionListener(this);
                m_popup.add(rename);

                // Edit container
                JMenuItem editContainer = new JMenuItem(Application.getApplication().getString("c3ml.graph.EDIT"));

                editContainer.addActionListener(this);
                m_popup.add(editContainer);

                m_popup.show(e.getComponent(), e.getX(), e.getY());

                return;
            } else {
                // then its not within any cell and hence could be a selected root node; if so, allow menu
                m_sourceNode = null;
                m_sourceLink = null;

                if (m_document == null)
                    return;

                IBaseModel model = (IBaseModel)((AbstractApplicationModel)((Tool)m_view).getDefaultModel()).getModel(m_view);
                Element testElement = null;

                // use a reference to the top-level node for matching
                if (ToolsModelUtil.isReference(m_document) == true) {
                    testElement = m_document;
                } else {
                    testElement = model.createReference(m_document);
                }

                // get list of node-candidates that are the same tag type into vector and then match
                ElementVector children = model.getElementsByTagName(testElement.getNodeName());
                // Candidates are compared by their normalized href, using XLink.toAttribute. When
                // none matches, testElement stays as the reference itself.
                String href = (new XLink(testElement.getAttribute("href"))).toAttribute();

                for (i=0; i<children.getLength(); i++) {
                    Element child = (Element)children.elementAt(i);

                    if (href.equals((new XLink(child.getAttribute("href"))).toAttribute()) == true) {
                        testElement = child;
                        break;
                    }
                }

                // obtain popup menu from owning view
                if (testElement != null) {
                    MenuData menuData = m_view.getGraphPopupMenuData(testElement);

                    if (menuData.getMenuItemCount() > 0) {
                        WellPositionedPopupMenu menu = new WellPositionedPopupMenu();

                        // build menu from menu data
                        ((Tool)m_view).makeMenuFromMenuData(menu, menuData);

                        // display popup menu
                        menu.show(e.getComponent(), e.getX(), e.getY());

                        return;
                    }
                }

                return;
            }
        } catch (ToolsModelException cme) {
            // something failed.... ensure cursor is back to default
            ToolkitApplication app = ToolkitApplication.getToolkitApplication();
            Window f = app.getFrame();

            f.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            app.displayError(f, cme);
        } catch (Exception me) {
            // something failed.... ensure cursor is back to default
            ToolkitApplication app = ToolkitApplication.getToolkitApplication();
            Window f = app.getFrame();
            f.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            app.displayError(f, me);
        }
    }

    /**
     * Processes click events for the canvas.  A single left-mouse click
     * selects the current object on the canvas.  A double left-mouse click
     * brings up the property dialog to edit the
     * current object.<P>
     * <ul>
     *   <li>Left single click -> select object or clear the selection if single click in background</li>
     *   <li>Left double click -> load properties window for object</li>
     *   <li>Right single click -> pop-up menu</li>
     * </ul><P>
     * @param	e Event used to figure out the point at which the mouse
     *            was clicked.
     */  
    public void mouseClicked(MouseEvent e) {
        try {
            // While a connection is being defined, a click either completes it on a target node
            // or, over empty canvas, records a bend point.
            if (m_state == STATE_DEFINE_CONNECTION) {
                boolean addBendPoint=true;
                Vector vNodes = m_graph.getAllNodes();
                ChildGraphNode pNode = null;

                for (int i = 0; i < vNodes.size(); i++) {
                    GraphicObject graphicObject = (GraphicObject)vNodes.elementAt(i);

                    if (graphicObject.contains(m_mouseLoc)) {
                        pNode = (ChildGraphNode)vNodes.elementAt(i);

                        // an "out" port cannot be the target of a connection
                        if (pNode instanceof FlowGraphNode) {
                            FlowGraphPort port = ((FlowGraphNode)pNode).getPort(m_mouseLoc);

                            if (port != null) {
                                if (port.getDirection().equals("out"))
                                    pNode = null;

                                addBendPoint = false;
                            }
                        }

                        break;
                    }
                }

                // When pNode is null, the click missed every node or landed on an "out" port.
                if (pNode != null) {
                    // check the target is valid for the source node
                    if (isValidTarget((Element)m_sourceNode.getUserObject(),(Element)pNode.getUserObject()) == false) {
                        // cancel and terminate connection
                        terminateConnection();

                        return;
                    } else {
                        m_currentGraphNode = pNode;

                        // determine possible ports
                        if (m_currentGraphNode instanceof FlowGraphNode) {
                            FlowGraphPort port = ((FlowGraphNode)m_currentGraphNode).getPort(m_mouseLoc);

                            // A direct hit on a non-"out" port connects to that port at once.
                            if ((port != null) && (port.getDirection().equals("out") == false)) {
                                m_state=STATE_READY;

                                Vector vTypes = getValidConnectionTypes(m_sourcePort,
                                                                        (Element)port.getUserObject());

                                if (vTypes.size() > 0) {
                                    IBaseModel model = (IBaseModel)((AbstractApplicationModel)((Tool)m_view).getDefaultModel()).getModel(m_view);
                                    Element target = (Element)vTypes.elementAt(0);
                                    String source = ((Element)m_sourceNode.getUserObject()).getAttribute("xmi.uuid")
                                                    + "." + m_sourcePort.getAttribute("xmi.label");
                                    String dest = ((Element)m_currentGraphNode.getUserObject()).getAttribute("xmi.uuid")
                                                  + "." + port.getPortId();
                                    ConnectAction action=new ConnectAction(model,
                                                                           target, m_document, source, dest, (FlowGraphNode)m_sourceNode,
                                                                           (FlowGraphNode)m_currentGraphNode,
                                                                           normalizeBendPoints(m_possibleBendPoints));

                                    // create link
                                    action.run();
                                }
                            } else {
                                // display popup menu for all ports
                                m_popup=new WellPositionedPopupMenu();

                                Enumeration ports = ((FlowGraphNode)pNode).getPorts();
                                Vector vFlowgraphPorts=new Vector(5,3);

                                while (ports.hasMoreElements()) {
                                    FlowGraphPort p = (FlowGraphPort)ports.nextElement();
                                    String dir = p.getDirection();

                                    if ((dir.equals("in") == false) && (dir.equals("inout") == false))
                                        continue;

                                    Vector v = getValidConnectionTypes(m_sourcePort, (Element)p.getUserObject());

                                    if (v.size() <= 0)
                                        continue;

                                    vFlowgraphPorts.addElement(p);
                                }

                                if (vFlowgraphPorts.size() == 1) {
                                    // create a link with that only port
                                    m_state=STATE_READY;

                                    FlowGraphPort onlyOne=(FlowGraphPort)vFlowgraphPorts.elementAt(0);
                                    Vector vTypes = getValidConnectionTypes(m_sourcePort, (Element)onlyOne.getUserObject());

                                    if (vTypes.size() > 0) {
                                        IBaseModel model = (IBaseModel)((AbstractApplicationModel)((Tool)m_view).getDefaultModel()).getModel(m_view);
                                        Element target = (Element)vTypes.elementAt(0);
                                        String source = ((Element)m_sourceNode.getUserObject()).getAttribute("xmi.uuid")
                                                        + "." + m_sourcePort.getAttribute("xmi.label");
                                        String dest = ((Element)m_currentGraphNode.getUserObject()).getAttribute("xmi.uuid")
                                                      + "." + onlyOne.getPortId();
                                        ConnectAction action=new ConnectAction(model,
                                                                               target, m_document, source, dest, (FlowGraphNode)m_sourceNode,
                                                                               (FlowGraphNode)m_currentGraphNode,
                                                                               normalizeBendPoints(m_possibleBendPoints));

                                        // create link
                                        action.run();
                                    }
                                } else if (vFlowgraphPorts.size() > 1) {
                                    // create menu for multiple ports
                                    m_popup=new WellPositionedPopupMenu();

                                    for (int i=0; i<vFlowgraphPorts.size(); i++) {
                                        FlowGraphPort flowgraphPort=(FlowGraphPort)vFlowgraphPorts.elementAt(i);
                                        JMenuItem item = new JMenuItem(flowgraphPort.getPortId());

                                        item.addActionListener(this);
                                        m_popup.add(item);
                                    }

                                    // display popup menu
                                    m_popup.show(e.getComponent(), e.getX(), e.getY());
                                } // can't create a link

                            }
                        }
                    }
                } else {
                    // check for bend point addition
                    if (((e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK) && (addBendPoint)) {
                        m_possibleBendPoints.add(new Point(e.getX(), e.getY()));
                    }
                }

                // In DEFINE_CONNECTION, the click must not fall through to selection handling.
                return;
            } else if (m_state == STATE_READY) {
                // check for application of selection node (or not in which case deselect all)
                Vector vNodes = m_graph.getAllNodes();
                Vector allLinks = m_graph.getAllLinks();
                boolean nodeSelected = false;

                for (int i = 0; i < vNodes.size(); i++) {
                    ChildGraphNode node = (ChildGraphNode)vNodes.elementAt(i);

                    if (node.contains(m_mouseLoc)) {
                        m_currentGraphNode = node;

                        Element eNode = (Element)((GraphicObject)vNodes.elementAt(i)).getUserObject();
                        unselectAll();

                        node.selectObject(true);
                        m_selection.addElement(eNode);

                        XMLNodeEvent event = new XMLNodeEvent(m_view, 1, eNode.getAttribute("xmi.label"), eNode);

                        ((Tool)m_view).fireLinkEvent(event);
                        nodeSelected = true;

                        break;
                    }
                }

                // toggle container and graph selection
                if (nodeSelected == false) {
                    Vector vContainers = m_graph.getAllContainers();

                    for (int i = 0; (i < vContainers.size() && nodeSelected == false); i++) {
                        GraphContainer container = (GraphContainer)vContainers.elementAt(i);

                        if ((nodeSelected == false) && container.contains(m_mouseLoc)) {
                            Element eNode = (Element)((GraphicObject)vContainers.elementAt(i)).getUserObject();
                            unselectAll();

                            container.selectObject(true);
                            m_selection.addElement(eNode);
                            // For a container, the event carries the view's first selected
                            // element, not the container element. The view's selection must not be
                            // empty here.
                            XMLNodeEvent event = new XMLNodeEvent(m_view, 1,
                                                                  eNode.getAttribute("xmi.label"),
                                                                  (Element)m_view.getSelection().firstElement());

                            ((Tool)m_view).fireLinkEvent(event);
                            nodeSelected = true;

                            break;
                        }
                    }
                }

                if (nodeSelected == false) {
                    for (int i = 0; i < allLinks.size(); i++) {
                        // This local variable hides the field. The field is set explicitly below,
                        // through this.
                        FlowGraphLink m_sourceLink = (FlowGraphLink)allLinks.elementAt(i);

                        // find object listening to the event point
                        if (m_sourceLink.contains(m_mouseLoc) && (m_sourceLink.isHidden() == false)) {
                            Element link = (Element)((FlowGraphLink)allLinks.elementAt(i)).getUserObject();
                            unselectAll();
                            this.m_sourceLink = m_sourceLink;
                            m_sourceLink.selectObject(true);
                            m_selection.addElement(m_sourceLink.getUserObject());

                            XMLNodeEvent event = new XMLNodeEvent(m_view, 1, link.getAttribute("xmi.label"), link);

                            ((Tool)m_view).fireLinkEvent(event);
                            nodeSelected = true;

                            break;
                        }
                    }
                }

                // A double click opens the property dialog for the current model, after the
                // selection above has been updated.
                if ((e.getClickCount() == 2) && m_graph.isEnabled()) {
                    ToolkitApplication app = ToolkitApplication.getToolkitApplication();
                    app.getFrame();

                    IBaseModel model =
                        (IBaseModel)((AbstractApplicationModel)((Tool)m_view).getDefaultModel()).getModel(m_view);                 

                    app.getPropertyDialog().show(model);
                }

                if (nodeSelected == false) {
                    Element eNode = m_view.getCurrentGraphElement();
                    if (eNode != null) {
                        unselectAll();
                        m_selection.addElement(eNode);
                        XMLNodeEvent event = new XMLNodeEvent(m_view, 1,
                                                              eNode.getAttribute("xmi.label"), eNode);
                        ((Tool)m_view).fireLinkEvent(event);
                    }
                }
              
                // The node is cleared so that a later drag does not move a node that was only
                // clicked.
                m_currentGraphNode = null;
                m_graph.repaint();
                // On platforms where the popup trigger arrives with the click, the menu is shown
                // from here.
                maybeShowPopup(e);
                ((C3MLTool)m_view).enableActions();
            }
        } catch (ToolsModelException cme) {
            // something failed.... ensure cursor is back to default
            ToolkitApplication app = ToolkitApplication.getToolkitApplication();
            Window f = app.getFrame();

            f.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            app.displayError(f, cme);
        } catch (Exception me) {
            // something failed.... ensure cursor is back to default
            ToolkitApplication app = ToolkitApplication.getToolkitApplication();
            Window f = app.getFrame();

            f.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            app.displayError(f, me);
        }
    }

    /**
     * Processes drag & drop drag events.  The drag is tracked and updated
     * live on the screen<p>
     * <ul>
     *   <li>Moving a node -> node movement</li>
     *   <li>Moving an open port -> link port creation</li>
     *   <li>Moving a bendpoint -> bendpoint movement</li>
     *   <li>Moving a container -> container resizing</li>
     * </ul><P>
     * @param	e Event used to figure out the point at which the mouse
     *            was clicked.
     */  
    public void mouseDragged(MouseEvent e) {
        m_inDragMode=true;

        try {
            // dragging a link adds a bend point at the mouse location
            if (m_state == STATE_ADD_BENDPOINTS) {
                // only once dragged more than 5 pixels
                if (Math.abs(e.getPoint().distance(startDragPoint)) > 5) {
                    // Returning to READY before the bend point is picked up lets the
                    // bend-point-move branch below run on this same event and on later ones.
                    m_state = STATE_READY;

                    addBendPointAtMouseLoc(e.getPoint());

                    // pick up the bend point under the mouse for moving
                    Vector vLinks = m_graph.getAllLinks();

                    for (int i = 0; i < vLinks.size(); i++) {
                        FlowGraphLink link = (FlowGraphLink)vLinks.elementAt(i);
                        Point p = null;

                        // The point just added is found again by hit test, so that it becomes
                        // m_bendPoint. The MOVE cursor set here is what the bend-move branch
                        // checks for.
                        if ((p = link.isMouseOverBendPoint(e.getPoint())) != null) {
                            m_bendPoint = p;
                            m_link = link;
                            m_graph.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));

                            break;
                        }
                    }
                }
            }

            // repaint graph nodes so that handle drawing is correct
            if (m_currentGraphNode != null) {
                JViewport viewport = m_graphPanel.getViewport();
                Rectangle rect = viewport.getViewRect();

                if (m_currentGraphNode instanceof FlowGraphNode) {
                    if (((FlowGraphNode)m_currentGraphNode).getDragDropCoords() == true)
                        m_graph.repaint(rect);
                } else if (m_currentGraphNode instanceof GraphContainer) {
                    if (((GraphContainer)m_currentGraphNode).getDragDropCoords() == true)
                        m_graph.repaint(rect);
                }
            }

            m_mouseLoc.x = e.getX();
            m_mouseLoc.y = e.getY();

            // Resizing applies only when a container was pressed while the resize cursor was
            // showing. mouseMoved sets that cursor over a container's resize handle.
            if ((m_currentGraphNode != null) && (m_currentGraphNode instanceof GraphContainer) && (m_state == STATE_READY)
                    && m_graph.getCursor().equals(Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR))) {
                GraphContainer container = (GraphContainer)m_currentGraphNode;
                JViewport viewPort = m_graphPanel.getViewport();
                Rectangle rect = viewPort.getViewRect();

                // This is a copy, so the clamping below does not change m_mouseLoc.
                Point p = new Point(m_mouseLoc);

                // The new bottom-right corner is kept within the visible view rectangle.
                // m_translationVector holds the offset between the mouse and the true corner,
                // taken in mouseMoved.
                if(p.x>(rect.x+rect.width)-m_translationVector.x)
                    p.x=(rect.x+rect.width)-m_translationVector.x;
                if (p.y>(rect.y+rect.height)-m_translationVector.y)
                    p.y=(rect.y+rect.height)-m_translationVector.y;

                // Example: a container at x=100 with the mouse at 300 and an offset of 4 gives a
                // width of 204. The result is then raised to the minimum size if it is smaller.
                int newWidth = p.x - container.getLocation().x
                               + m_translationVector.x;
                int newHeight = p.y - container.getLocation().y
                                + m_translationVector.y;
                if (newWidth<container.getMinimumSize().width)
                    newWidth=container.getMinimumSize().width;
                if (newHeight<container.getMinimumSize().height)
                    newHeight=container.getMinimumSize().height;
               
                container.setSize(new Dimension(newWidth, newHeight));

                if (container.getUserObject() instanceof Element) {
                    Element ele=(Element)container.getUserObject();
                    // Sizes are stored in the element unzoomed. Example: a width of 204 at zoom
                    // 1.7 stores 120, after truncation.
                    Integer width=new Integer((int)(newWidth / m_graph.getZoomFactorX()));
                    Integer height=new Integer((int)(newHeight / m_graph.getZoomFactorX()));
                    ele.setAttribute("width",width.toString());
                    ele.setAttribute("height",height.toString());
                }

                // The owning view is told about the geometry change after the element attributes
                // are updated.
                m_view.graphNodeMoved();
                m_graph.repaint(rect);
            } else if ((m_state == STATE_READY) && (m_graph.getCursor().equals(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR))) && (m_bendPoint != null)
                       && (m_link != null)) { // need to move a bend point....
                // p is m_mouseLoc itself, so this clamping also changes the stored mouse position.
                Point p=m_mouseLoc;
                JViewport viewPort=m_graphPanel.getViewport();
                Rectangle rect=viewPort.getViewRect();

                // The bend point is clamped to the visible view rectangle so it cannot be dragged
                // off-screen.
                if (p.x<rect.x) p.x=rect.x;
                else if (p.x>(rect.x+rect.width)) p.x=(rect.x+rect.width);
                if (p.y<rect.y) p.y=rect.y;
                else if (p.y>(rect.y+rect.height)) p.y=(rect.y+rect.height);
                m_link.setBendPointFromViewCoord(p, m_bendPoint);
                m_view.graphNodeMoved();
                m_graph.repaint();
            } else if (m_state == STATE_DEFINE_CONNECTION) {
                Graphics g = m_graph.getGraphics();
                g.setXORMode(Color.green);
                g.setColor(Color.black);
                Point start = m_sourceLoc;
                // The rubber band is a polyline of contourLength + 2 points: the source port
                // first, then each bend point collected so far, then the mouse position. For
                // example, with two bend points the arrays hold four entries.
                int contourLength = m_possibleBendPoints.size(); // bend points
                int[] originPoint=new int[contourLength+2];
                int[] destinationpt=new int[contourLength+2];
                int[] orgOldPoint=new int[contourLength+2];
                int[] destOldPoint=new int[contourLength+2];
                /*
                    * this will always be the origin point
                    */
                originPoint[0] = start.x;
                destinationpt[0] = start.y;
                orgOldPoint[0] = start.x;
                destOldPoint[0] = start.y;
                originPoint[contourLength + 1] = this.m_mouseLoc.x;
                destinationpt[contourLength + 1] = this.m_mouseLoc.y;
                orgOldPoint[contourLength + 1] = this.m_oldMouseLoc.x;
                destOldPoint[contourLength + 1] = this.m_oldMouseLoc.y;

                for (int i = 0; i < m_possibleBendPoints.size(); i++) {
                    originPoint[i + 1] = ((Point)m_possibleBendPoints.elementAt(i)).x;
                    destinationpt[i + 1] = ((Point)m_possibleBendPoints.elementAt(i)).y;
                    orgOldPoint[i + 1] = ((Point)m_possibleBendPoints.elementAt(i)).x;
                    destOldPoint[i + 1] = ((Point)m_possibleBendPoints.elementAt(i)).y;
                }

                // In XOR mode, drawing the same polyline twice restores the pixels. The old line
                // is drawn again to erase it before the new line is drawn. On the first draw there
                // is no old line, so only the new one is drawn.
                if (m_firstDraw) {
                    // draw new connection
                    g.drawPolyline(originPoint, destinationpt, contourLength + 2);
                    m_firstDraw = false;
                } else {
                    // After the mouse has left the canvas, mouseExited has repainted it, so the
                    // old line is already gone. Drawing it again here would leave a stray XOR
                    // line, so nothing is drawn until mouseEntered resets m_firstDraw.
                    if (m_outOfArea == false) {
                        // rub out old connection
                        g.drawPolyline(orgOldPoint, destOldPoint, contourLength + 2);
                        // draw new connection
                        g.drawPolyline(originPoint, destinationpt, contourLength + 2);
                    }
                }

                // This restores normal painting so that later drawing on this Graphics is not
                // XORed.
                g.setPaintMode();
                // find object listening to the event point
                Vector vNodes=m_graph.getAllNodes();

                boolean nodeFound=false;

                for (int j = 0; j < vNodes.size(); j++) {
                    GraphicObject graphicObject = (GraphicObject)vNodes.elementAt(j);

                    if (graphicObject.contains(m_mouseLoc)) {
                        nodeFound = true;
                        ToolTipManager.sharedInstance().setEnabled(true);

                        ChildGraphNode pNode = (ChildGraphNode)vNodes.elementAt(j);
                        String s = pNode.getToolTipText(m_mouseLoc);

                        m_graph.setToolTipText(s);
                        m_firstToolTip = false;

                        break;
                    }
                }

                if (!nodeFound) {
                    m_graph.setToolTipText("");
                    ToolTipManager.sharedInstance().setEnabled(false);
                }
            }

            // The current position is remembered so the next event can erase exactly the line
            // drawn now. If this is skipped, the XOR erase misses and leaves trails.
            m_oldMouseLoc.x=m_mouseLoc.x;
            m_oldMouseLoc.y=m_mouseLoc.y;
        } catch (ToolsModelException cme) {
            // something failed.... ensure cursor is back to default
            ToolkitApplication app = ToolkitApplication.getToolkitApplication();
            Window f = app.getFrame();

            f.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            app.displayError(f, cme);
        } catch (Exception me) {
            // something failed.... ensure cursor is back to default
            ToolkitApplication app = ToolkitApplication.getToolkitApplication();
            Window f = app.getFrame();
            f.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            app.displayError(f, me);
        }
    }
  
    /**
     * Disables tooltip.
     *
     * @param	e Event used to figure out the area of the mouse.
     */  
    public void mouseEntered(MouseEvent e) {
        // The tool tips stay off until the mouse is over a node. A fresh entry forces the rubber
        // band to draw without erasing.
        ToolTipManager.sharedInstance().setEnabled(false);
        m_outOfArea = false;
        m_firstDraw = true;
    }
  
    /**
     * Redraws the screen and sets the state of the line being
     * drawn as the mouse leaves the graph area.
     *
     * @param	e Event used to figure out the area of the mouse.
     */  
    public void mouseExited(MouseEvent e) {
        // The canvas is repainted to clear the XOR line. m_outOfArea stops mouseDragged from
        // erasing a line that is already gone.
        ToolTipManager.sharedInstance().setEnabled(true);
        m_outOfArea = true;
        m_graph.repaint();
    }

    /**
     * <ul>
     * <li> update the canvas at every mouse move (for painting the component when dragging)
     * <li> set the appropriate cursor and the translation vector when visiting a cell
     * </ul>
     * @param	e Event used to figure out the point at which the mouse
     *            was clicked.
     */  
    public void mouseMoved(MouseEvent e) {
        try {
            m_mouseLoc.x = e.getX();
            m_mouseLoc.y = e.getY();
            // draw the rubber-band line in XOR mode
            if (m_state == STATE_DEFINE_CONNECTION) {
                // This is the same XOR rubber band as in mouseDragged. It has no out-of-area check
                // here because move events only arrive while the mouse is over the canvas.
                Graphics g = m_graph.getGraphics();
                g.setXORMode(Color.green);
                g.setColor(Color.black);
                Point start = m_sourceLoc;
                int contourLength = m_possibleBendPoints.size(); // bend points
                int[] originPoint=new int[contourLength+2];
                int[] destinationpt=new int[contourLength+2];
                int[] orgOldPoint=new int[contourLength+2];
                int[] destOldPoint=new int[contourLength+2];
                /*
                    * this will always be the origin point
                    */
                originPoint[0] = start.x;
                destinationpt[0] = start.y;
                orgOldPoint[0] = start.x;
                destOldPoint[0] = start.y;
                // The last slot holds the live mouse position. The matching old slot holds the
                // previous position, which is used for erasing.
                originPoint[contourLength + 1] = m_mouseLoc.x;
                destinationpt[contourLength + 1] = m_mouseLoc.y;
                orgOldPoint[contourLength + 1] = m_oldMouseLoc.x;
                destOldPoint[contourLength + 1] = m_oldMouseLoc.y;

                for(int i = 0;i < m_possibleBendPoints.size(); i++){
                    originPoint[i+1] = ((Point)m_possibleBendPoints.elementAt(i)).x;
                    destinationpt[i+1] = ((Point)m_possibleBendPoints.elementAt(i)).y;
                    orgOldPoint[i+1] = ((Point)m_possibleBendPoints.elementAt(i)).x;
                    destOldPoint[i+1] = ((Point)m_possibleBendPoints.elementAt(i)).y;
                }
               
                if (m_firstDraw) {
                    // draw new connection
                    g.drawPolyline(originPoint, destinationpt, contourLength + 2);
                    m_firstDraw = false;
                } else {
                    // rub out old connection
                    g.drawPolyline(orgOldPoint, destOldPoint, contourLength + 2);
                    // draw new connection
                    g.drawPolyline(originPoint, destinationpt, contourLength + 2);
                }

                g.setPaintMode();
                // find object listening to the event point
                Vector vNodes=m_graph.getAllNodes();

                boolean nodeFound = false;

                for (int i = 0; i < vNodes.size(); i++) {
                    GraphicObject graphicObject = (GraphicObject)vNodes.elementAt(i);

                    if (graphicObject.contains(m_mouseLoc)) {
                        nodeFound = true;
                        ToolTipManager.sharedInstance().setEnabled(true);

                        ChildGraphNode pNode = (ChildGraphNode)vNodes.elementAt(i);
                        String s = pNode.getToolTipText(m_mouseLoc);

                        m_graph.setToolTipText(s);
                        m_firstToolTip = false;

                        break;
                    }
                }

                if (!nodeFound) {
                    m_graph.setToolTipText("");
                    ToolTipManager.sharedInstance().setEnabled(false);
                }
            } else {
                // check for container resize handles under the mouse
                Vector vContainers = m_graph.getAllContainers();
                boolean mouseOverResize = false;

                for (int i = 0; i < vContainers.size(); i++) {
                    GraphContainer container = (GraphContainer)vContainers.elementAt(i);

                    // update cursor
                    if (container.isMouseOverResize(new Point(e.getX(), e.getY()))) {
                        m_graph.setCursor(Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR));
                        mouseOverResize = true;
                        m_translationVector.x = ((container.getLocation().x
                                                  + container.getSize().width)
                                                  - e.getX());
                        m_translationVector.y = ((container.getLocation().y
                                                  + container.getSize().height)
                                                  - e.getY());

                        break;
                    }
                }

                if (mouseOverResize == false) {
                    // The bend-point MOVE cursor is offered only when Manhattan routing is off,
                    // matching mousePressed.
                    if(m_graph.isManhattanStyle()==false){
                        // check for bend points
                        Vector vLinks=m_graph.getAllLinks();

                        for (int i = 0; i < vLinks.size(); i++) {
                            FlowGraphLink link = (FlowGraphLink)vLinks.elementAt(i);

                            if ((link.isMouseOverBendPoint(m_mouseLoc) != null) && (link.isHidden() == false)) {
                                m_graph.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));

                                mouseOverResize = true;
                                break;
                            }
                        }
                    }
                }

                if (mouseOverResize == false) {
                    m_graph.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }

                // show the tool tip of the node under the mouse
                Vector vNodes2=m_graph.getAllNodes();

                boolean nodeFound=false;

                for (int i=0; i<vNodes2.size(); i++) {
                    GraphicObject graphicObject=(GraphicObject)vNodes2.elementAt(i);

                    if (graphicObject.contains(m_mouseLoc)) {
                        nodeFound = true;
                        ToolTipManager.sharedInstance().setEnabled(true);

                        ChildGraphNode pNode = (ChildGraphNode)vNodes2.elementAt(i);
                        String s = pNode.getToolTipText(m_mouseLoc);

                        m_graph.setToolTipText(s);
                        m_firstToolTip = false;

                        break;
                    }
                }

                if (!nodeFound) {
                    m_graph.setToolTipText("");
                    ToolTipManager.sharedInstance().setEnabled(false);
                }
            }

            // This keeps m_oldMouseLoc in step for the next XOR erase. It must run after the
            // drawing above, not before.
            m_oldMouseLoc.x=m_mouseLoc.x;
            m_oldMouseLoc.y=m_mouseLoc.y;
        } catch (ToolsModelException cme) {
            // something failed.... ensure cursor is back to default
            ToolkitApplication app = ToolkitApplication.getToolkitApplication();
            Window f = app.getFrame();

            f.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            app.displayError(f, cme);
        } catch (Exception me) {
            // something failed.... ensure cursor is back to default
            ToolkitApplication app = ToolkitApplication.getToolkitApplication();
            Window f = app.getFrame();

            f.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            app.displayError(f, me);
        }
    }

    /**
     * Checks to see if the point is over a node and if it is, then obtains the node from
     * the graph and accesses the port if applicable.<p>
     * <ul>
     *   <li>Click on the body of a node to select it</li>
     *   <li>Click on the background to deselect all nodes</li>
     *   <li>Clicking on a port handle of a node will drag out a link</li>
     * </ul><P>
     *
     * @param	e Event used to figure out the point at which the mouse
     *            was clicked.
     */ 
    public void mousePressed(MouseEvent e) {
        // Focus is taken so that Escape, through keyPressed, can cancel a connection and so that
        // focusLost can clean up.
        m_graph.requestFocus();

        // All press handling runs only in READY. During connection definition, presses are ignored
        // and clicks drive the flow.
        try {
            if (m_state == STATE_READY) {
                boolean nodeSelected=false;
                // test for node listening to the event - if so select it
                Vector vNodes=m_graph.getAllNodes();
                ChildGraphNode pNode = null;

                for (int i=0; i<vNodes.size(); i++) {
                    GraphicObject graphicObject=(GraphicObject)vNodes.elementAt(i);

                    // find object listening to the event point
                    if (graphicObject.contains(m_mouseLoc)) {
                        pNode=(ChildGraphNode)vNodes.elementAt(i);

                        // Only FlowGraphNode hits stop the container and link search below. Other
                        // nodes are still selected, but the search continues.
                        if (pNode instanceof FlowGraphNode)
                            nodeSelected = true;

                        m_currentGraphNode=pNode;
                        unselectAll();
                        m_currentGraphNode.selectObject(true);
                        m_selection.addElement(m_currentGraphNode.getUserObject());

                        // compute vector for new calculation
                        m_translationVector.x = (m_mouseLoc.x
                                                 - (int)( m_currentGraphNode.getBaseLocation().x
                                                          * m_graph.getZoomFactorX()));
                        m_translationVector.y = (m_mouseLoc.y
                                                 - (int)( m_currentGraphNode.getBaseLocation().y
                                                          * m_graph.getZoomFactorX()));

                        Element eNode = (Element)pNode.getUserObject();
                        XMLNodeEvent event = new XMLNodeEvent(m_view, 1,
                                                              eNode.getAttribute("xmi.label"), eNode);
                        ((Tool)m_view).fireLinkEvent(event);

                        if (m_currentGraphNode instanceof FlowGraphNode) {
                            FlowGraphPort port = ((FlowGraphNode)m_currentGraphNode).getPort(m_mouseLoc);

                            // Pressing a non-"in" port starts a connection, but only if some
                            // connection type accepts it. The break stops the scan with this node
                            // as the source.
                            if ((port != null) && (port.getDirection().equals("in") == false)) {
                                Vector vTypes = getValidConnectionTypes((Element)port.getUserObject());

                                if (vTypes.size() > 0) {
                                    startConnection();
                                    m_sourcePort = (Element)port.getUserObject();
                                    m_sourceNode = m_currentGraphNode;
                                    // The source location is stored zoomed, in view coordinates,
                                    // to match the mouse coordinates used for the rubber band.
                                    m_sourceLoc.x = (int)( port.getPosition().x
                                                           * m_graph.getZoomFactorX());
                                    m_sourceLoc.y = (int)( port.getPosition().y
                                                           * m_graph.getZoomFactorX());
                                    break;
                                }
                            }
                        }

                        // This comparison's result is discarded, so the line has no effect.
                        m_graph.getCursor().equals(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    }
                }

                if (nodeSelected == false) {
                    Vector vContainers = m_graph.getAllContainers();

                    for (int i=0; (i<vContainers.size())
                         && (nodeSelected==false); i++) {
                        GraphicObject graphicObject=(GraphicObject)vContainers.elementAt(i);

                        if (graphicObject.contains(m_mouseLoc)) {
                            nodeSelected = true;
                            m_currentGraphNode=(ChildGraphNode)vContainers.elementAt(i);
                            unselectAll();
                            m_currentGraphNode.selectObject(true);
                            m_selection.addElement(m_currentGraphNode.getUserObject());

                            // While the resize cursor is showing, m_translationVector keeps the
                            // corner offset from mouseMoved that the resize code needs.
                            // Overwriting it here would make the container jump.
                            if (m_graph.getCursor().equals(Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR)) == false) {
                                // compute vector for new calculation
                                m_translationVector.x = (m_mouseLoc.x
                                                         - (int)( m_currentGraphNode.getBaseLocation().x
                                                                  * m_graph.getZoomFactorX()));
                                m_translationVector.y = (m_mouseLoc.y
                                                         - (int)( m_currentGraphNode.getBaseLocation().y
                                                                  * m_graph.getZoomFactorX()));
                            }
                        }
                    }
                }

                if (nodeSelected == false) {
                    Vector allLinks = m_graph.getAllLinks();

                    for (int i = 0; i < allLinks.size(); i++) {
                        FlowGraphLink m_sourceLink = (FlowGraphLink)allLinks.elementAt(i);

                        // find object listening to the event point
                        if (m_sourceLink.contains(m_mouseLoc) && (m_sourceLink.isHidden() == false)) {
                            Element link = (Element)m_sourceLink.getUserObject();
                            unselectAll();
                            this.m_sourceLink = m_sourceLink;
                            m_sourceLink.selectObject(true);
                            m_selection.addElement(m_sourceLink.getUserObject());
                            XMLNodeEvent event = new XMLNodeEvent(m_view, 1,
                                                                  link.getAttribute("xmi.label"), link);

                            ((Tool)m_view).fireLinkEvent(event);
                            nodeSelected = true;

                            // In Manhattan style, bend points are not offered for editing.
                            if(m_graph.isManhattanStyle()==false){
                                // check for bend points
                                Point p=m_sourceLink.isMouseOverBendPoint(e.getPoint());

                                if (p != null) {
                                    m_bendPoint = p;
                                    m_link = m_sourceLink;
                                } else {
                                    // A press on the link body arms bend-point insertion.
                                    // mouseDragged adds the point only after the mouse has moved 5
                                    // pixels.
                                    m_state = STATE_ADD_BENDPOINTS;
                                    startDragPoint = new Point(e.getPoint());
                                }
                            }

                            break;
                        }
                    }
                }

                if (nodeSelected == false) {
                    // nothing hit: select the graph's root element
                    Element eNode = m_view.getCurrentGraphElement();
                    if (eNode != null) {
                        unselectAll();
                        m_selection.addElement(eNode);
                        XMLNodeEvent event = new XMLNodeEvent(m_view, 1,
                                                              eNode.getAttribute("xmi.label"), eNode);
                        ((Tool)m_view).fireLinkEvent(event);
                    }
                  
                    // Clearing the node prevents a later drag from moving a previously pressed
                    // node.
                    m_currentGraphNode = null;
                }

                m_graph.repaint();
                ((C3MLTool)m_view).enableActions();
                // Where the popup trigger comes with the press (X11), the menu is shown here, as
                // mouseReleased does where it comes with the release.
                if (e.isPopupTrigger()) {
                    if (m_state == STATE_ADD_BENDPOINTS) m_state = STATE_READY;
                    maybeShowPopup(e);
                }
            }
        } catch (ToolsModelException cme) {
            // something failed.... ensure cursor is back to default
            ToolkitApplication app = ToolkitApplication.getToolkitApplication();
            Window f = app.getFrame();

            f.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            app.displayError(f, cme);
        } catch (Exception me) {
            // something failed.... ensure cursor is back to default
            ToolkitApplication app = ToolkitApplication.getToolkitApplication();
            Window f = app.getFrame();

            f.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            app.displayError(f, me);
        }
    }
    
    /**
     * Terminates a drag & drop operation or displays context menu if appropriate.
     *
     * @param	e Event used to figure out the point at which the mouse
     *            was clicked.
     */ 
    public void mouseReleased(MouseEvent e) {
        // Bend-point dragging always ends on release, whatever the state.
        m_link=null;
        m_bendPoint=null;

        // Releasing after a drag from an output port ends the connection as if the user had
        // clicked at the release point. This happens only while the mouse is still over the
        // canvas.
        if (m_inDragMode && (m_outOfArea == false) && (m_state==STATE_DEFINE_CONNECTION)) {
            m_inDragMode = false;

            mouseClicked(e);
        } else {
            // A press on a link that never became a drag leaves STATE_ADD_BENDPOINTS, so it is
            // reset here.
            if(m_state==FlowGraphHelper.STATE_ADD_BENDPOINTS){
                m_state=FlowGraphHelper.STATE_READY;
            }
            m_inDragMode=false;
            maybeShowPopup(e);
        }
    }

    /**
     * Normalizes the bend points (possible) based on the zoom factor.
     *
     * @param	points Vector of points to normalize.
     * @return		normalized bend points
     */
    protected Vector normalizeBendPoints(Vector points){
        // A null list passes straight through as null.
        if(points==null) 
            return null;

        Vector newPoints = new Vector();

        for(int i =0;i<points.size(); i++){
            Point p = new Point();

            // This divides by the X zoom factor for both axes, truncating. Example: (170, 85) at
            // zoom 1.7 becomes (100, 50).
            p.x=(int)(((Point)points.elementAt(i)).x / m_graph.getZoomFactorX());
            p.y=(int)(((Point)points.elementAt(i)).y / m_graph.getZoomFactorX());
            newPoints.addElement(p);
        }

        return newPoints;
    }

    
    /**
     * Prints the graph to the system.
     */  
    public void printGraph() {
        PrinterJob pj = PrinterJob.getPrinterJob();
        pj.setPrintable(m_graph);

        // Printing runs only if the user confirms the dialog. A failure's message is appended only
        // when it is not blank.
        boolean proceed = pj.printDialog();

        if (proceed) {
            try {
                pj.print();
            } catch (Exception pe) {
                ToolkitApplication app = ToolkitApplication.getToolkitApplication();
                String message = app.getApplication().getString("c3ml.msg.PrinterJobFailed") + "\n";

                if ((pe.getMessage() != null) && (pe.getMessage().trim().length() != 0)) {
                    message += pe.getMessage();
                }

                app.displayError(app.getFrame(), message, false);
            }
        }
    }

    /**
     * Removes the bend point at the mouse coordinates from every link containing it.
     * @param		mouseLoc current mouse location from mouse event
     */
    public void removeBendPoint(Point mouseLoc) {
        // Unlike adding, removal applies to every link that has a bend point at this location.
        Vector vLinks = m_graph.getAllLinks();

        for (int i = 0; i < vLinks.size(); i++) {
            FlowGraphLink link = (FlowGraphLink)vLinks.elementAt(i);

            if (link.containsBendPoint(mouseLoc))
                link.removeBendPoint(mouseLoc);
        }

        m_graph.repaint();
    }

    /**
     * Resets the orientation for all nodes on the canvas.
     *
     * @param	orientation Orientation code to set.
     */
    public void resetOrientationOfAllNodes(int orientation) {
        Vector vNodes = m_graph.getAllNodes();

        for (int i = 0; i < vNodes.size(); i++) {
            if (vNodes.elementAt(i) instanceof FlowGraphNode)
                ((FlowGraphNode)vNodes.elementAt(i)).setOrientation(orientation);
        }
    }

    /**
     * Updates the specified or top-level graph orientation, ignoring user coordinates.
     */
    public void rightToLeft() {
        if ((m_sourceNode != null) && (m_sourceNode instanceof GraphContainer)) {
            ((GraphContainer)m_sourceNode).setGraphOrientation(10);
            Vector v = m_graph.getAllLinks();

            for (int i=0; i<v.size(); i++) {
                FlowGraphLink link = (FlowGraphLink)v.elementAt(i);
                link.removeAllBendPoints();
            }

            ((GraphContainer)m_sourceNode).layoutContainer();
        } else {
            m_graph.setGraphOrientation(10);
            Vector v = m_graph.getAllLinks();

            for (int i=0; i<v.size(); i++) {
                FlowGraphLink link = (FlowGraphLink)v.elementAt(i);
                link.removeAllBendPoints();
            }

            m_graph.layoutGraph();
        }

        resetOrientationOfAllNodes(10);
        m_graph.repaint();
    }

    /**
     * Assigns an XML document to this edit tool helper class.
     *
     * @param	document XML document to process.
     */
    public void setDocument(Element document) {
        // Setting a new document drops the current selection.
        this.m_document = document;
        unselectAll();
    }

    /**
     * Sets the orientation style for link rendering.  This can be ortho-straight or ortho-routed (as in Manhattan style).
     */
    public void setManhattan() {
        m_graph.setManhattanStyle(!m_graph.isManhattanStyle());
        m_graph.repaint();
    }
   
    /**
     * Toggles the "snap to grid" mode.
     */
    public void setSnap() {
        m_graph.setSnapToGrid(!m_graph.getSnapToGrid());
        m_graph.repaint();
    }

    /**
     * Changes the state of the system to <code>STATE_DEFINE_CONNECTION</code>,
     * sets the crosshair cursor, and clears the list of possible bend points.
     */
    protected void startConnection() {
        // m_firstDraw makes the first rubber band draw without erasing. Clearing the bend points
        // starts each new link from scratch.
        m_state=STATE_DEFINE_CONNECTION;
        m_firstDraw=true;
        m_graph.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
        m_possibleBendPoints.removeAllElements();
    }

    /**
     * Clears current popup menu, resets the graph, and set state to ready.
     */
    protected void terminateConnection() {
        // This hides any port menu still open and returns the cursor to the default. It does not
        // clear m_possibleBendPoints; startConnection does that.
        if (m_popup != null)
            m_popup.setVisible(false);

        m_graph.repaint();

        m_state=STATE_READY;
        m_graph.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Updates the specified or top-level graph orientation, ignoring user coordinates.
     */
    public void topToBottom() {
        if ((m_sourceNode != null) && (m_sourceNode instanceof GraphContainer)) {
            ((GraphContainer)m_sourceNode).setGraphOrientation(7);
            Vector v = m_graph.getAllLinks();

            for (int i=0; i<v.size(); i++) {
                FlowGraphLink link = (FlowGraphLink)v.elementAt(i);
                link.removeAllBendPoints();
            }

            ((GraphContainer)m_sourceNode).layoutContainer();
        } else {
            m_graph.setGraphOrientation(7);
            Vector v = m_graph.getAllLinks();

            for (int i=0; i<v.size(); i++) {
                FlowGraphLink link = (FlowGraphLink)v.elementAt(i);
                link.removeAllBendPoints();
            }

            m_graph.layoutGraph();
        }

        resetOrientationOfAllNodes(7);
        m_graph.repaint();
    }

    /**
     * Clears selected lists of items; set selected item to false as well.
     */
    public void unselectAll() {
        // This deselects nodes, links and containers, then empties the selection vector.
        Vector vNodes = m_graph.getAllNodes();

        for (int i = 0; i < vNodes.size(); i++) {
            ((ChildGraphNode)vNodes.elementAt(i)).selectObject(false);
        }

        Vector vLinks = m_graph.getAllLinks();

        for (int i = 0; i < vLinks.size(); i++) {
            ((FlowGraphLink)vLinks.elementAt(i)).selectObject(false);
        }

        Vector vContainers = m_graph.getAllContainers();

        for (int i = 0; i < vContainers.size(); i++) {
            ((GraphContainer)vContainers.elementAt(i)).selectObject(false);
        }

        m_selection.removeAllElements();
    }

    /**
     * Sets the zoom factor for the given percentage (25, 50, 75 or 100);
     * other values are ignored.
     */
    public void zoomTo(int zoomFactor) {
        // Only 25, 50, 75 and 100 change the zoom. The percentage labels map to these internal
        // factors, which are not the percentages divided by 100.
        switch (zoomFactor) {
            case 25:
                m_graph.setZoomFactor(0.88);
                m_graph.repaint();

                return;
            case 50:
                m_graph.setZoomFactor(1.235);
                m_graph.repaint();

                return;
            case 75:
                m_graph.setZoomFactor(1.7);
                m_graph.repaint();

                return;
            case 100:
                m_graph.setZoomFactor(2.47);
                m_graph.repaint();

                return;
        }
    }

    /**
     * Fits the graph to the screen and scrolls to the top-left corner.
     */
    public void zoomToFitScreen() {
        // After fitting, both scrollbars are moved to their minimum so the top-left of the graph
        // is visible.
        m_graph.fitGraphToScreen();

        JScrollBar sb = m_graphPanel.getHorizontalScrollBar();

        sb.setValue(sb.getMinimum());
        sb = m_graphPanel.getVerticalScrollBar();
        sb.setValue(sb.getMinimum());
        m_graph.repaint();
    }
}
