/*
 * Provides a graph editor view for connector flows: a canvas inside a scroll pane, with a helper
 * that tracks the editing state and whether control and data connections are shown. createNodes
 * turns model elements into graph links or nodes, and reuses existing nodes through
 * findOrCreateGraphNode, which matches on getUUID(). For drag and drop, canDrag and canDrop decide
 * what may be dragged or dropped, and dropObject hands an accepted drop to a drop action. Graph
 * elements changed since the last save are collected in m_changesMade by graphNodeMoved. On save,
 * the saving-event handler resolves the references among them and clears the list. The other
 * link-event handlers reopen the graph for non-primitive navigators and delete duplicate
 * Connection links after an addition.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivm.tools.app.AppSavingEvent;
import com.ibm.ivm.tools.app.C3MLMenuContribution;
import com.ibm.ivm.tools.app.C3MLToolBarContribution;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.DragHelper;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.composer.ChildGraphNode;
import com.ibm.ivm.tools.composer.FlowGraphLink;
import com.ibm.ivm.tools.composer.FlowGraphNode;
import com.ibm.ivm.tools.composer.FlowGraphPort;
import com.ibm.ivm.tools.composer.GraphComposer;
import com.ibm.ivm.tools.composer.GraphContainer;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.model.XMLModelEvent;
import com.ibm.jgraph.GraphicObject;

import java.awt.Component;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JScrollPane;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ConnectorFlowGraphView extends GraphComposer {
    private static final String copyright =
        "Licensed Material - Property of Example Corp \n"
            + "Example Adapter Builder Version 1.0 - 5639-L40 \n"
            + "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Creates a ConnectorFlowGraph View window.
     */
    public ConnectorFlowGraphView() {
        // The canvas receives this view as its owner. m_graph, m_graphPanel and m_flowGraphHelper
        // are inherited fields that every other method reads, so all of them are set here before
        // any event can arrive.
        m_graph = new ConnectorFlowGraphCanvas(this);
        JScrollPane gs = new JScrollPane(m_graph);

        // Each scroll-bar arrow step moves the view by 20 units, both across and down.
        gs.getHorizontalScrollBar().setUnitIncrement(20);
        gs.getVerticalScrollBar().setUnitIncrement(20);

        m_graphPanel = gs;
        // Orientation 9 is the value tested by the first routing case in addLoopBendPoints. Links
        // created later copy the canvas orientation in createNodes.
        m_graph.setGraphOrientation(9);

        // createNodes casts the helper back to ConnectorFlowGraphHelper, so it must be this
        // subtype.
        m_flowGraphHelper = new ConnectorFlowGraphHelper((JScrollPane) m_graphPanel, m_graph, this);

        // Registers this view with the shared DragHelper instance as a drag-and-drop handler.
        DragHelper.getInstance().registerDragDropHandler(this);
    }
    
    /**
     * Adds bend points to the link whose user object equals dataConn, so that a connection running
     * against the graph orientation is routed around its ports instead of straight back across
     * them. It does nothing if no link matches, if either port is missing, or if no case below
     * applies.
     */
    public void addLoopBendPoints(Element dataConn) {
    	String sourceUname = dataConn.getAttribute("source");
    	String targetUname = dataConn.getAttribute("target");
    	
    	// Only the port part of each connection string is used here, because the nodes come from
    	// the matched link.
    	String sourcePname = ToolsModelUtil.getPortFromConnectionData(sourceUname);   	
    	String targetPname = ToolsModelUtil.getPortFromConnectionData(targetUname);
    	
    	FlowGraphPort sourcePort = null;
    	FlowGraphPort targetPort = null;
    	FlowGraphLink theLink = null;
    	
    	Vector links = m_graph.getAllLinks();
    	
    	for (int i = 0; i < links.size(); i++) {
    		ConnectorFlowGraphLink nextLink = (ConnectorFlowGraphLink) links.elementAt(i);
    		Element nextLinkElement = (Element) nextLink.getUserObject();
    		// Links are matched by the element that createNodes stored as their user object.
    		if (nextLinkElement.equals(dataConn)) {
    			theLink = nextLink;
    			sourcePort = theLink.getSourceNode().getPort(sourcePname);
    			targetPort = theLink.getTargetNode().getPort(targetPname);
    			break;
    		}
    	}
    	
    	// Both ports are non-null only when a link matched, so theLink is never null inside this
    	// block.
    	if (sourcePort != null && targetPort != null) {    	
 	    	Point srcLoc = sourcePort.getPosition();
    		// Port positions are scaled to canvas coordinates with the X zoom factor on both axes.
    		srcLoc.x = (int) (srcLoc.x * m_graph.getZoomFactorX());
    		srcLoc.y = (int) (srcLoc.y * m_graph.getZoomFactorX());
	    	Point targLoc = targetPort.getPosition();
    		targLoc.x = (int) (targLoc.x * m_graph.getZoomFactorX());
    		targLoc.y = (int) (targLoc.y * m_graph.getZoomFactorX());

	    	// The routing offset is 50 units at zoom 1, so at zoom 1.5 it is 75.
	    	int DROUT = (int) (50.0 * m_graph.getZoomFactorX());
	    	if (srcLoc.x > targLoc.x && 
	    		m_graph.getGraphOrientation() == 9) {
	    		// For example, with source (300,100), target (100,200) and offset 50: min is 100
	    		// and the points are (350,100), (350,50), (50,50) and (50,200). The link leaves to
	    		// the right, passes above both ports and enters from the left.
	    		int min = Math.min(srcLoc.y, targLoc.y);
	    		// source out
	    		theLink.appendBendPointAtMouseLocation(new Point(srcLoc.x+DROUT, srcLoc.y));
	    		// go up
    			theLink.appendBendPointAtMouseLocation(new Point(srcLoc.x+DROUT, min-DROUT));
	    		// go left
	    		theLink.appendBendPointAtMouseLocation(new Point(targLoc.x-DROUT, min-DROUT));
	    		// go down
	    		theLink.appendBendPointAtMouseLocation(new Point(targLoc.x-DROUT, targLoc.y));
	    	} else if (srcLoc.x < targLoc.x &&
	    		m_graph.getGraphOrientation() == 10) {
	    		// This case mirrors the previous one for orientation 10 when the source lies left
	    		// of the target. The link leaves to the left and enters the target from the right.
	    		int min = Math.min(srcLoc.y, targLoc.y);
	    		// source out
	    		theLink.appendBendPointAtMouseLocation(new Point(srcLoc.x-DROUT, srcLoc.y));
	    		// go up
    			theLink.appendBendPointAtMouseLocation(new Point(srcLoc.x-DROUT, min-DROUT));
	    		// go right
	    		theLink.appendBendPointAtMouseLocation(new Point(targLoc.x+DROUT, min-DROUT));
	    		// go down
	    		theLink.appendBendPointAtMouseLocation(new Point(targLoc.x+DROUT, targLoc.y));
		    } else if (srcLoc.y > targLoc.y + DROUT &&
		    	m_graph.getGraphOrientation() == 7) {
	    		// The source must lie more than one offset below the target. For example, with
	    		// source (200,300), target (150,100) and offset 50: min is 150 and the points are
	    		// (50,300) and (50,100), a vertical run left of both ports.
	    		int min = Math.min(srcLoc.x, targLoc.x);
	    		// source out
	    		theLink.appendBendPointAtMouseLocation(new Point(min-(2*DROUT), srcLoc.y));
	    		// go up
    			theLink.appendBendPointAtMouseLocation(new Point(min-(2*DROUT), targLoc.y));
    		} else if (srcLoc.y < targLoc.y - DROUT &&
    			m_graph.getGraphOrientation() == 8) {
	    		// This mirrors the previous case for orientation 8 when the source lies more than
	    		// one offset above the target. The vertical run again sits two offsets left of the
	    		// leftmost port.
	    		int min = Math.min(srcLoc.x, targLoc.x);
	    		// source out
	    		theLink.appendBendPointAtMouseLocation(new Point(min-(2*DROUT), srcLoc.y));
	    		// go down
    			theLink.appendBendPointAtMouseLocation(new Point(min-(2*DROUT), targLoc.y));
    		}
    	}  	
    }
    /**
     * Refuses every drag while the helper state is non-zero. Otherwise only the first node
     * containing the point is checked, and the drag is refused when the point is on a port whose
     * direction is not "in". A drag from empty space, or from a node body, is allowed.
     */
    public boolean canDrag(Component com, Point p) {
        if (m_flowGraphHelper.getState() != 0)
            return false;
        Vector nodes = m_graph.getAllNodes();

        for (int i = 0; i < nodes.size(); i++) {
            if (((GraphicObject) nodes.elementAt(i)).contains(p)) {
                // The cast comes before the instanceof test, so every entry of getAllNodes must be
                // a ChildGraphNode.
                ChildGraphNode gn = (ChildGraphNode) nodes.elementAt(i);
                if (gn instanceof FlowGraphNode) {
                    FlowGraphPort gp = ((FlowGraphNode) gn).getPort(p);
                    if (gp != null && !gp.getDirection().equals("in")) {
                        return false;
                    }
                }
                break;
            }
        }
        return true;
    }

    /**
     * A FlowGraphNode source is a move inside the graph: it marks the current graph element as
     * changed and is accepted. A DOM node source is accepted only when the canvas is enabled and
     * its name is one of the listed type references. Any other source is refused.
     */
    public boolean canDrop(Object source, Component com, Point p) {
        if (source instanceof FlowGraphNode) {
            graphNodeMoved();
            return true;
        }
        boolean data = false;
        // The canvas enabled flag gates every non-node drop. The XMLNodeEvent handler turns it on
        // when it opens a non-primitive navigator.
        boolean savedState = m_graph.isEnabled();
        if (source instanceof Node && savedState) {
            Node sourceNode = (Node) source;
            String name = sourceNode.getNodeName();
            if (name.equals("NavigatorTypeRef")
                || name.equals("DecisionFCTypeRef")
                || name.equals("OutTerminalTypeRef")
                || name.equals("InTerminalTypeRef")
                || name.equals("ErrorTerminalTypeRef")
                || name.equals("CommandFCTypeRef")
                || name.equals("ClassFCTypeRef")
                || name.equals("IterationFCTypeRef")
                || name.equals("DataContextFCTypeRef")
                || name.equals("MapFCTypeRef")) {
                data = true;
                // do not allow the current graph element to be dropped on itself
                if (source instanceof Element) {
                    Element sourceElement = (Element) sourceNode;
                    AbstractApplicationModel model = (AbstractApplicationModel) getDefaultModel();
                    IBaseModel baseModel = (IBaseModel) model.getModel(this);
                    Element element = getCurrentGraphElement();
                    // Both sides are resolved before comparing, so a reference and the element it
                    // points to count as the same graph.
                    if (ToolsModelUtil.isReference(element)) {
                        element = baseModel.resolveReference(element);
                    }
                    if (ToolsModelUtil.isReference(sourceElement)) {
                        sourceElement = baseModel.resolveReference(sourceElement);
                    }
                    // If the open graph and the dropped element resolve to the same xmi.uuid, data
                    // becomes false and the drop is refused.
                    data = !(element.getAttribute("xmi.uuid").equals(sourceElement.getAttribute("xmi.uuid")));
                }
            }
            else {
                data = false;
            }
        }
        return savedState && data;
    }

    public C3MLMenuContribution createMenuContribution() {
        return new ConnectorFlowGraphViewMenuContribution(this);
    }

    /** 
     * Creates a graph link for a connection element, otherwise finds or creates
     * the graph node for the element.
     */
    protected void createNodes(Element e) {
        AbstractApplicationModel model = (AbstractApplicationModel) getDefaultModel();
        IBaseModel baseModel = (IBaseModel) model.getModel(this);

        if (baseModel.isConnection(e)) {
            // The node key is parsed from the source and target connection strings. The null
            // element passed along leaves an existing node's user object unchanged.
            String sourceName = ToolsModelUtil.getNodeFromConnectionData(baseModel.getAttribute(e, "source"));
            String targetName = ToolsModelUtil.getNodeFromConnectionData(baseModel.getAttribute(e, "target"));
            ConnectorFlowGraphNode sourceNode = (ConnectorFlowGraphNode) findOrCreateGraphNode(sourceName, null, null);
            ConnectorFlowGraphNode targetNode = (ConnectorFlowGraphNode) findOrCreateGraphNode(targetName, null, null);
            // The link takes the canvas's current X zoom factor and Manhattan setting at the
            // moment it is created.
            FlowGraphLink theLink = new ConnectorFlowGraphLink(sourceNode, targetNode, baseModel, m_graph.getZoomFactorX());
            theLink.setManhattanStyle(m_graph.isManhattanStyle());

            // Control and data connections follow the helper's current visibility toggles. Links
            // with any other tag keep their default visibility.
            if (e.getTagName().equals("ControlConnection")) {
                theLink.setHidden(!((ConnectorFlowGraphHelper) m_flowGraphHelper).isShowingControlConnections());
            }
            else if (e.getTagName().equals("DataConnection")) {
                theLink.setHidden(!((ConnectorFlowGraphHelper) m_flowGraphHelper).isShowingDataConnections());
            }

            theLink.setLayoutStyle(m_graph.getGraphOrientation());

            // addLoopBendPoints and the duplicate check in the XMLModelEvent handler both find
            // links through this user object.
            theLink.setUserObject(e);
            theLink.setBackgroundColor(m_graph.getBackground());
            m_graph.add(theLink);
        }
        else {
            // The display name becomes the lookup key that findOrCreateGraphNode compares with
            // each node's getUUID().
            String displayName = baseModel.getElementDisplayName(e);
            String icon = baseModel.getIconName(e);
            findOrCreateGraphNode(displayName, e, icon);
        }
    }

    public C3MLToolBarContribution createToolBarContribution() {
        return new ConnectorFlowToolBarContribution(this);
    }

    /**
     * Runs a drop action for the dropped object at the given point.
     */
    public void dropObject(Object data, Component source, Point where) {
        // Drops are ignored until m_parent is set. The action receives the model, the canvas, the
        // parent's document element, the current document, the dropped data and the drop point.
        if (m_parent != null) {
            ConnectorFlowGraphDropAction pa =
                new ConnectorFlowGraphDropAction(m_model, m_graph, m_parent.getDocumentElement(), m_currentDoc, data, where);
            pa.run();
        }
    }

    /**
     * Searches the canvas nodes in order and returns the first one whose getUUID() equals uuid. If
     * none matches, it creates a GraphContainer for an element that is both a collection and a
     * node, or a ConnectorFlowGraphNode for any other node. The new node is added to both the
     * canvas and m_nodes.
     */
    protected ChildGraphNode findOrCreateGraphNode(String uuid, Node userObject, String iconName) {
        ChildGraphNode graphNode = null;
        ChildGraphNode node = null;
        Vector allNodes = m_graph.getAllNodes();

        for (int i = 0; graphNode == null && i < allNodes.size(); i++) {
            node = (ChildGraphNode) allNodes.elementAt(i);
            if (node.getUUID().equals(uuid)) {
                graphNode = (ChildGraphNode) allNodes.elementAt(i);
                break;
            }
        }

        if (graphNode == null) {
            if (m_model.isCollection((Element) userObject) && m_model.isNode((Element) userObject)) {
                graphNode = new GraphContainer((Element) userObject, this);
            }
            else {
                if (m_model.isNode((Element) userObject)) {
                    graphNode = new ConnectorFlowGraphNode((Element) userObject, this);
                }
            }
            m_graph.add((GraphicObject) graphNode);
            m_nodes.addElement(graphNode);
        }

        // reset the userObject
        if (userObject != null)
            graphNode.setUserObject(userObject);
        return graphNode;
    }

    public MenuData getGraphPopupMenuData(Element graphElement) {
        return new ConnectorGraphPopupMenuData(this, graphElement);
    }

    /**
     * Builds the palette entries: the node types collected from
     * MessageProcessingNodeTypeCollection, followed by the data and control connection references,
     * with ConnectionTypeRef entries dropped.
     */
    public Enumeration getPrimitives() {
        AbstractApplicationModel model = (AbstractApplicationModel) getDefaultModel();
        IBaseModel baseModel = (IBaseModel) model.getModel(this);
        Vector primitives = new Vector(20, 5);
        getPrimitives(baseModel.getElementByTagName("MessageProcessingNodeTypeCollection"), primitives);
        // The two connection references are appended after all node types, so they come last in
        // the enumeration.
        Element p = baseModel.createReference(
            "DataConnection",
            null,
            "DataConnectionType/DataConnectionType",
            "DataConnectionTypeRef");
        primitives.addElement(p);
        p = baseModel.createReference(
            "ControlConnection",
            null,
            "ControlConnectionType/ControlConnectionType",
            "ControlConnectionTypeRef");
        primitives.addElement(p);

        for (int i = 0; i < primitives.size(); i++) {
            Element e = (Element) primitives.elementAt(i);
            if (e.getTagName().equals("ConnectionTypeRef")) {
                primitives.removeElement(e);
            }
        }

        return primitives.elements();
    }

    /**
     * Collects the child elements of the given group, and of the
     * groups nested in it, into the 'primitives' Vector.
     */
    private void getPrimitives(Element parent, Vector primitives) {
        // Only element children are collected. Text nodes, and the group elements themselves, are
        // skipped.
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                if (!child.getNodeName().equals("MessageProcessingNodeTypeGroup")) {
                    primitives.addElement(child);
                }
            }
        }
        // getElementsByTagName returns nested groups at every depth, so only the direct child
        // groups are visited here; deeper groups are reached through their parent.
        NodeList grpNodes = parent.getElementsByTagName("MessageProcessingNodeTypeGroup");
        // Direct children come before the contents of nested groups. A collection with children A,
        // group G holding B, and C yields A, C, B.
        for (int i = 0; i < grpNodes.getLength(); i++) {
            if (grpNodes.item(i).getParentNode() == parent) {
                getPrimitives((Element) grpNodes.item(i), primitives);

            }
        }
    }

    /**
     * Records the current graph element at most once. It does nothing when no graph is open.
     */
    public void graphNodeMoved() {
        if (m_graphElement != null && !(m_changesMade.contains(m_graphElement))) {
            m_changesMade.addElement(m_graphElement);
        }
    }

    /**
     * Replaces each changed reference that is not stale with the
     * element it resolves to, then clears the list of changes.
     */
    public void handleLinkEvent(AppSavingEvent event) {
        for (int i = 0; i < m_changesMade.size(); i++) {
            Element element = (Element) m_changesMade.elementAt(i);
            // Entries that are not references, and stale references, are left as they are.
            if (ToolsModelUtil.isReference(element) && !m_model.isReferenceStale(element)) {
                Element temp = m_model.resolveReference(element);
                m_model.replace(element, temp);
            }
        }
        // The list is cleared even for entries that were not replaced, so each save starts from an
        // empty list.
        m_changesMade.removeAllElements();
    }

    /**
     * A reference item is resolved first, and a stale reference is ignored silently. Only a
     * NavigatorType whose isPrimitive attribute is "false" is passed on to the superclass, so
     * every other element leaves the view unchanged. Any exception is shown in an error dialog on
     * the application frame.
     */
    public void handleLinkEvent(XMLNodeEvent e) {
        try {
            Node n = (Node) ((LinkEvent) e).getItem();
            AbstractApplicationModel model = (AbstractApplicationModel) getDefaultModel();
            IBaseModel baseModel = (IBaseModel) model.getModel(this);
            if (n.getNodeType() == Element.ELEMENT_NODE && ToolsModelUtil.isReference((Element) n)) {
                if (baseModel.isReferenceStale((Element) n)) {
                    return;
                }
                Node toDisplay = baseModel.resolveReference((Element) n);
                if (toDisplay != null)
                    n = toDisplay;
            }

            if (n.getNodeName().equals("NavigatorType")
                && ((Element) n).getAttribute("isPrimitive").equals("false")) {
                // BEFORE WE OPEN THE FLOW VIEW MAKE SURE IT IS PAINTABLE
                m_graph.setEnabled(true);
                // The superclass receives the original event, not the resolved node.
                super.handleLinkEvent(e);
            }
        }
        catch (ToolsModelException btme) {
            ToolkitApplication tk = ToolkitApplication.getToolkitApplication();
            tk.displayError(tk.getFrame(), btme);
        }
        catch (Exception ex) {
            ToolkitApplication tk = ToolkitApplication.getToolkitApplication();
            tk.displayError(tk.getFrame(), ex);
        }
    }

    public void handleLinkEvent(XMLModelEvent e) {
        // For NODE_REPLACED on a navigator, decision, class or node element, the current graph is
        // reopened through a synthetic node event and the superclass is skipped.
        if (((LinkEvent) e).getEventType() == XMLModelEvent.NODE_REPLACED) {
            // For NODE_REPLACED the item is an Object array, and its second entry is the element
            // tested here.
            Object[] data = (Object[]) ((LinkEvent) e).getItem();
            Element element = (Element) data[1];
            if (m_graphElement != null
                && (element.getTagName().equals("NavigatorTypeRef")
                    || element.getTagName().equals("DecisionFCTypeRef")
                    || element.getTagName().equals("ClassFCTypeRef")
                    || (m_model.isNode(element)))) {
                // This call goes to the XMLNodeEvent overload with the current graph element,
                // which reopens the graph only if that element is a non-primitive navigator.
                handleLinkEvent(new XMLNodeEvent(this, 1, "", m_graphElement));
                return;
            }
        }
        super.handleLinkEvent(e);

        // Repaint new connections and remove duplicate connections
        if (((LinkEvent) e).getEventType() == XMLModelEvent.NODE_ADDED) {
            if (((LinkEvent) e).getItem() != null && ((LinkEvent) e).getItem() instanceof Element) {
                Element connection = (Element) ((LinkEvent) e).getItem();
                if (connection.getNodeName().equals("ControlConnection")
                    || connection.getNodeName().equals("DataConnection")) {
                    // New control and data connections are repainted at once over the visible
                    // rectangle. They then return at the name check below, because only
                    // "Connection" elements are checked for duplicates.
                    m_graph.paintImmediately(((JScrollPane) m_graphPanel).getViewport().getViewRect());
                }
                if (!connection.getNodeName().equals("Connection")) {
                    return;
                }
                String source = connection.getAttribute("source");
                String target = connection.getAttribute("target");
                Vector links = m_graph.getAllLinks();
                boolean first = false;
                // The first link with the same source and target strings is kept. Each later match
                // is removed from the link vector and deleted from the model, and one error dialog
                // is shown for each.
                for (int i = 0; i < links.size(); i++) {
                    ConnectorFlowGraphLink link = (ConnectorFlowGraphLink) links.elementAt(i);
                    Element conn = (Element) link.getUserObject();
                    String newSource = conn.getAttribute("source");
                    String newTarget = conn.getAttribute("target");

                    if (source.equals(newSource) && target.equals(newTarget)) {
                        if (first == false) {
                            first = true;
                        }
                        else {
                            // Remove the second link.
                            links.removeElementAt(i);
                            m_model.delete(conn);
                            ToolkitApplication tk = ToolkitApplication.getToolkitApplication();
                            tk.displayError(
                                tk.getFrame(),
                                new ToolsModelException(
                                    Application.getApplication().getString("MessageFlowDesigner.MESSAGEFLOWS_DUP_CONNECT")));
                        }
                    }
                }
            }
        }
    }

    public boolean isInterDragDropComponent() {
        return false;
    }

    /**
     * Graph elements changed since the last save, without duplicates. graphNodeMoved fills the
     * list and the saving-event handler empties it.
     */
    protected Vector m_changesMade = new Vector(3, 3);
}
