/*
 * Handles mouse and menu interaction on a connector flow canvas. It builds right-click menus for
 * nodes, links, containers and empty canvas, draws new links port to port, drags bend points and
 * container resize corners, and shows port message types in tooltips. The handlers share inherited
 * fields: m_state, m_sourceNode, m_sourcePort, m_currentGraphNode, m_possibleBendPoints and
 * m_mouseLoc. Choosing a port in a node's Connect submenu sets state 1. mouseClicked then picks a
 * target: one valid connection type runs a ConnectorFlowConnectAction at once, and several types
 * show a chooser (state 3) that actionPerformed completes. getValidConnectionTypes drops data
 * connections outside map and data context flows, and the two show flags hide links by tag name.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLSignificantAction;
import com.ibm.ivm.tools.app.C3MLTool;
import com.ibm.ivm.tools.app.RenameNodeSmartGuide;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.WellPositionedPopupMenu;
import com.ibm.ivm.tools.common.WellPositionedPopupSubmenu;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.composer.BendPointPopupMenu;
import com.ibm.ivm.tools.composer.ChildGraphNode;
import com.ibm.ivm.tools.composer.FlowGraphCanvas;
import com.ibm.ivm.tools.composer.FlowGraphDeleteAction;
import com.ibm.ivm.tools.composer.FlowGraphHelper;
import com.ibm.ivm.tools.composer.FlowGraphLink;
import com.ibm.ivm.tools.composer.FlowGraphNode;
import com.ibm.ivm.tools.composer.FlowGraphPort;
import com.ibm.ivm.tools.composer.GraphComposer;
import com.ibm.ivm.tools.composer.GraphContainer;
import com.ibm.ivm.tools.composer.PromoteAttributeDialog;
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
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.ToolTipManager;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * An implementation of FlowGraphHelper for Connector Flows
 * 
 */
public class ConnectorFlowGraphHelper extends FlowGraphHelper
{
	private final static String copyright = "Licensed Material - Property of Example Corp \nExample MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

	/** Determines whether or not control connections should be shown in the graph. */
	protected boolean m_showControlConnections = true;
	/** Determines whether or not data connections should be shown in the graph. */
	protected boolean m_showDataConnections = true;

	/**
	 * Initializes a newly created ConnectorFlowGraphHelper object with the given JScrollPane, FlowGraphCanvas, and GraphComposer.
	 * 
	 * @param scroll scrollable visual component on which the graph is displayed.
	 * @param graph Graph that will be drawn
	 * @param view Graph Composer applet on which graph will be drawn
	 */
	public ConnectorFlowGraphHelper(JScrollPane scroll, FlowGraphCanvas graph, GraphComposer view)
	{
		super(scroll, graph, view);
	}

	/**
	 * Responds to menu selections such as "Delete"
	 * Overrides FlowGraphHelper method.
	 * @param action_event Action that has occurred
	 */
	public void actionPerformed(ActionEvent action_event)
	{
		// The frame and model are looked up once before dispatch. The frame is needed by both
		// catch blocks and by the finally block that restores the cursor, whichever branch runs.
		ToolkitApplication application = ToolkitApplication.getToolkitApplication();
		Frame frame = application.getFrame();
		AbstractApplicationModel model_manager =
			(AbstractApplicationModel) ((Tool) m_view).getDefaultModel();
		// The model manager maps the view to its IBaseModel. Every model-changing branch below
		// (delete, rename, promote, connect) is handed this model.
		IBaseModel model = (IBaseModel) model_manager.getModel(m_view);

		try
		{
			// Items are told apart by comparing their visible text with localized resource
			// strings, so an item whose label equals one of these strings runs that branch. Port
			// and connection type items match none of them and fall through to the m_state
			// branches at the end.
			if (action_event.getSource() instanceof JMenuItem)
			{
				if (((JMenuItem) action_event.getSource())
					.getText()
					.equals(Application.getApplication().getString("c3ml.graph.DELETE")))
				{
					// This has effects on the model
					// in order to maintain the document
					// consistency.
					C3MLSignificantAction action = null;

					// Delete the element
					if (m_sourceNode != null)
					{
						// A delete action is only built when maybeShowPopup left a node in
						// m_sourceNode. When it is null, action stays null and nothing runs.
						action = new FlowGraphDeleteAction(model, (Element) m_sourceNode.getUserObject());
					}

					// Run the action!
					if (action != null)
					{
						action.run();
					}
				}
				else if (
					((JMenuItem) action_event.getSource())
						.getText()
						.equals(Application.getApplication().getString("c3ml.graph.RENAME")))
				{
					// Rename, Drill down and Promote are only added to menus built after
					// maybeShowPopup found a node or container, and that search is what sets
					// m_sourceNode for these branches.
					new RenameNodeSmartGuide(m_view, model, (Element) m_sourceNode.getUserObject());
				}
				else if (
					((JMenuItem) action_event.getSource())
						.getText()
						.equals(Application.getApplication().getString("c3ml.graph.DRILL_DOWN")))
				{
					drillDown((Element) m_sourceNode.getUserObject());
				}
				else if (
					(((JMenuItem) action_event.getSource()).getText().equals(
						Application.getApplication().getString("ConnectorFlow.ShowPorts"))
						|| ((JMenuItem) action_event.getSource())
							.getText()
							.equals(Application.getApplication().getString("ConnectorFlow.HidePorts"))))
				{
					// Show ports and Hide ports share one branch because switchTerminalBar only
					// inverts the flag stored for the node. The item label just reflects the
					// flag's value when the menu was built.
					switchTerminalBar((ConnectorFlowGraphNode) m_sourceNode);
				}
				else if (
					((JMenuItem) action_event.getSource())
						.getText()
						.equals(Application.getApplication().getString("c3ml.graph.EDIT")))
				{
					// This launches the Property box.
					ToolkitApplication.getToolkitApplication().getPropertyDialog().show(model);
				}
				else if (
					((JMenuItem) action_event.getSource()).getText().equals(
						Application.getApplication().getString("c3ml.prop.PROMOTE_ATTRIBUTE")))
				{
					// The promote dialog gets the clicked node's element together with the element
					// of the graph currently shown in the view.
					new PromoteAttributeDialog(
						frame,
						Application.getApplication().getString("c3ml.prop.PROMOTE_ATTRIBUTE"),
						model,
						(Element) m_sourceNode.getUserObject(),
						m_view.getCurrentGraphElement())
						.show();
				}
				else if (
					((JMenuItem) action_event.getSource())
						.getText()
						.equals(Application.getApplication().getString("c3ml.graph.TOP_TO_BOTTOM")))
				{
					// The four layout items only come from the Layout submenu of the container
					// menu. Each calls an inherited layout method for one direction.
					topToBottom();
				}
				else if (
					((JMenuItem) action_event.getSource())
						.getText()
						.equals(Application.getApplication().getString("c3ml.graph.BOTTOM_TO_TOP")))
				{
					bottomToTop();
				}
				else if (
					((JMenuItem) action_event.getSource())
						.getText()
						.equals(Application.getApplication().getString("c3ml.graph.LEFT_TO_RIGHT")))
				{
					leftToRight();
				}
				else if (
					((JMenuItem) action_event.getSource())
						.getText()
						.equals(Application.getApplication().getString("c3ml.graph.RIGHT_TO_LEFT")))
				{
					rightToLeft();
				}
				else if (
					((JMenuItem) action_event.getSource())
						.getText()
						.equals(Application.getApplication().getString("c3ml.graph.FIT_TO_SCREEN")))
				{
					zoomToFitScreen();
				}
				else if (
					((JMenuItem) action_event.getSource())
						.getText()
						.equals(Application.getApplication().getString("c3ml.graph.ZOOM_100")))
				{
					// Each zoom item passes to zoomTo the percentage named in its resource key,
					// and Fit to screen uses zoomToFitScreen.
					zoomTo(100);
				}
				else if (
					((JMenuItem) action_event.getSource())
						.getText()
						.equals(Application.getApplication().getString("c3ml.graph.ZOOM_75")))
				{
					zoomTo(75);
				}
				else if (
					((JMenuItem) action_event.getSource())
						.getText()
						.equals(Application.getApplication().getString("c3ml.graph.ZOOM_50")))
				{
					zoomTo(50);
				}
				else if (
					((JMenuItem) action_event.getSource())
						.getText()
						.equals(Application.getApplication().getString("c3ml.graph.ZOOM_25")))
				{
					zoomTo(25);
				}
				else if (
					((JMenuItem) action_event.getSource())
						.getText()
						.equals(Application.getApplication().getString("c3ml.graph.MANHATTAN_STYLE")))
				{
					setManhattan();
				}
				else if (
					((JMenuItem) action_event.getSource())
						.getText()
						.equals(Application.getApplication().getString("c3ml.graph.SNAP_TO_GRID")))
				{
					setSnap();
				}
				else if (
					((JMenuItem) action_event.getSource()).getText().equals(
						Application.getApplication().getString("c3ml.graph.FLIP")))

				{
					// Flip is two right rotations in a row on the node, followed by a single
					// repaint of the canvas.
					if (m_sourceNode != null)
					{
						if (m_sourceNode instanceof FlowGraphNode)
						{
							FlowGraphNode node = (FlowGraphNode) m_sourceNode;
							node.rotateNode(FlowGraphNode.RIGHT_ROTATION);
							node.rotateNode(FlowGraphNode.RIGHT_ROTATION);
							m_graph.repaint();
						}
					}
				}
				else if (
					((JMenuItem) action_event.getSource()).getText().equals(
						Application.getApplication().getString("c3ml.graph.ROTATE_RIGHT")))

				{
					// The instanceof checks make the rotation items do nothing for nodes that are
					// not FlowGraphNode instances.
					if (m_sourceNode != null)
					{
						if (m_sourceNode instanceof FlowGraphNode)
						{
							((FlowGraphNode) m_sourceNode).rotateNode(FlowGraphNode.RIGHT_ROTATION);
							m_graph.repaint();
						}
					}
				}
				else if (
					((JMenuItem) action_event.getSource()).getText().equals(
						Application.getApplication().getString("c3ml.graph.ROTATE_LEFT")))

				{
					if (m_sourceNode != null)
					{
						if (m_sourceNode instanceof FlowGraphNode)
						{
							((FlowGraphNode) m_sourceNode).rotateNode(FlowGraphNode.LEFT_ROTATION);
							m_graph.repaint();
						}
					}
				}
				else if (m_state == 0)
				{
					// Start drawing a link from the chosen port
					m_state = 1;
					// In idle state the only items left are the port entries of the Connect
					// submenu, and their text is passed to getPort as the port id. m_firstDraw
					// tells the next mouse motion handler to draw the rubber band without first
					// erasing an earlier one.
					m_firstDraw = true;
					m_graph.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));

					String port_id = ((JMenuItem) action_event.getSource()).getText();

					m_sourceLoc = ((FlowGraphNode) m_sourceNode).getPort(port_id).getPosition();
					// The port position is multiplied by the zoom factor, because the rubber band
					// is drawn from m_sourceLoc in pixels of the zoomed canvas. For example, a
					// position of (40,20) at zoom factor 0.5 becomes (20,10).
					m_sourceLoc.x *= m_graph.getZoomFactorX();
					m_sourceLoc.y *= m_graph.getZoomFactorX();
					// The source port element is kept because its xmi.label later forms the source
					// end of the new link.
					m_sourcePort = (Element) ((FlowGraphNode) m_sourceNode).getPort(port_id).getUserObject();
					// Bend points collected during an earlier attempt are cleared, so the new
					// rubber band starts as a straight line from the port.
					m_possibleBendPoints.removeAllElements();
				}
				else if (m_state == 1 || m_state == 3)
				{
					// In state 1 (an item of the target port menu) or state 3 (the connection type
					// chooser), choosing an item ends link drawing. State goes back to idle before
					// the connect action is even attempted, so a failure leaves no half-drawn link
					// mode.
					m_state = 0;
					String port_id = ((JMenuItem) action_event.getSource()).getText();
					// The item text is first tried as a port id on the target node. Plain port
					// items in the multi-port menu are labelled this way.
					FlowGraphPort port = ((FlowGraphNode) m_currentGraphNode).getPort(port_id);

					// A null port means the item came from a connection type submenu. Its text is
					// the type, and its name, set with setName when the submenu was built, holds
					// the port id.
					if (port == null)
					{
						// The item text is a connection type and the item name is the port id
						String conn_type = port_id;
						port_id = ((JMenuItem) action_event.getSource()).getName();
						port = ((FlowGraphNode) m_currentGraphNode).getPort(port_id);

						// A connect action runs for every valid type element whose type attribute
						// equals the chosen text.
						Vector valid_types = getValidConnectionTypes(m_sourcePort, (Element) port.getUserObject());
						for (int i = 0; i < valid_types.size(); i++)
						{
							Element nn = (Element) valid_types.elementAt(i);
							if (conn_type.equals(nn.getAttribute("type")))
							{
								Element con_type = (Element) valid_types.elementAt(i);
								// Link ends are written as the node's xmi.uuid, a dot, then a port
								// name. A source node with uuid U1 and port label out1 gives
								// U1.out1.
								String from = ((Element) m_sourceNode.getUserObject()).getAttribute("xmi.uuid")
									+ "."
									+ m_sourcePort.getAttribute("xmi.label");
								String to = ((Element) m_currentGraphNode.getUserObject()).getAttribute("xmi.uuid")
									+ "."
									+ port_id;
								ConnectorFlowConnectAction a =
									new ConnectorFlowConnectAction(
										model,
										con_type,
										m_document,
										from,
										to,
										(FlowGraphNode) m_sourceNode,
										(FlowGraphNode) m_currentGraphNode,
										normalizeBendPoints(m_possibleBendPoints));
								a.run();
							}
						}
						// Returns so the fallback below, which would connect with the first valid
						// type, does not also run.
						return;
					}

					// When the item text named a port directly, the first valid connection type is
					// used. With no valid types no link is created, but state has already returned
					// to idle.
					Vector validTypes = getValidConnectionTypes(m_sourcePort, (Element) port.getUserObject());
					if (validTypes.size() > 0)
					{
						Element con_type = (Element) validTypes.elementAt(0);

						String from = ((Element) m_sourceNode.getUserObject()).getAttribute("xmi.uuid")
							+ "."
							+ m_sourcePort.getAttribute("xmi.label");
						String to = ((Element) m_currentGraphNode.getUserObject()).getAttribute("xmi.uuid")
							+ "."
							+ port_id;
						ConnectorFlowConnectAction a =
							new ConnectorFlowConnectAction(
								model,
								con_type,
								m_document,
								from,
								to,
								(FlowGraphNode) m_sourceNode,
								(FlowGraphNode) m_currentGraphNode,
								normalizeBendPoints(m_possibleBendPoints));
						a.run();
					}
				}
			}
		}
		catch (ToolsModelException tme)
		{
			// Model and runtime errors are shown on the application frame instead of being thrown
			// out of the listener. The finally block then sets the frame's cursor back to the
			// default.
			application.displayError(frame, tme);
		}
		catch (Exception e) // in case of some runtime exception
		{
			application.displayError(frame, e);
		}
		finally
		{
			// Reset the cursor
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

	}

	/**
	 * Invoked when a component loses the keyboard focus.
	 * If user changes focus to another component by other means
	 * (say, open a menu, or change to another window), then the 
	 * flow composition process gets reset.  If the popup menu is
	 * being shown, reset only occurs if menu is no longer visible.
	 *
	 * This method overrides the method ComponentListener.focusLost().
	 *
	 *  @param fe FocusEvent caused by use changing focus
	 */
	public void focusLost(FocusEvent fe)
	{
		// Only focus changes coming from Swing components are considered; other sources are
		// ignored.
		if (!(fe.getSource() instanceof JComponent))
		{
			return;
		}

		// When focus moved to the menu this helper is showing, the link in progress is kept so the
		// user can still pick a port or a type from it.
		if (m_popup == null || !m_popup.isShowing())
			terminateConnection();
	}

	/**
	 * Gets the list of connection types which are possible between two ports.
	 * Overrides FlowGraphHelper method.  Behaves same as superclass, but data connections
	 * are removed unless either port belongs to a MapFCType or DataContextFCType document.
	 *
	 * @param sourcePort Element representing a source port.
	 * @param targetPort Element representing a target port.
	 * @return Vector of valid connection type elements.
	 */
	public Vector getValidConnectionTypes(Element sourcePort, Element targetPort)
	{
		// call the superclass implementation
		Vector validConnTypes = super.getValidConnectionTypes(sourcePort, targetPort);

		// now lets see if we have problems
		Element srcTop = sourcePort.getOwnerDocument().getDocumentElement();
		// The tag name of each port's document root tells which kind of flow the port belongs to.
		// Data connections survive only if either root is MapFCType or DataContextFCType.
		Element tgtTop = targetPort.getOwnerDocument().getDocumentElement();
		if (!srcTop.getTagName().equals("MapFCType")
			&& !tgtTop.getTagName().equals("MapFCType")
			&& !srcTop.getTagName().equals("DataContextFCType")
			&& !tgtTop.getTagName().equals("DataContextFCType"))
		{
			// Outside map and data context flows no data connection is possible,
			// so remove the first DataConnectionTypeRef if found.

			for (int loop = 0; loop < validConnTypes.size(); loop++)
			{
				// The vector returned by the superclass is edited in place, and the scan stops at
				// the first DataConnectionTypeRef it removes.
				if (((Element) validConnTypes.elementAt(loop)).getTagName().equals("DataConnectionTypeRef"))
				{
					validConnTypes.removeElementAt(loop);
					break;
				}
			}
		}

		// Callers compare the size with 0 and 1 to choose between doing nothing, connecting
		// straight away, or asking the user through a menu.
		return validConnTypes;
	}

	/**
	 * Returns whether or not control connections are shown.  Control connections are not
	 * shown if false.
	 * 
	 * @return True if control connections are shown.
	 */
	public boolean isShowingControlConnections()
	{
		// Also read while building connection type menus, to enable or disable
		// ControlConnectionType items.
		return m_showControlConnections;
	}

	/**
	 * Returns whether or not data connections are shown.  Data connections are not
	 * shown if false.
	 * 
	 * @return True if data connections are shown.
	 */
	public boolean isShowingDataConnections()
	{
		// Also read while building connection type menus, to enable or disable DataConnectionType
		// items.
		return m_showDataConnections;
	}

	/**
	 * Respond to a MouseEvent representing a popup event.  May create and 
	 * display a popup menu.  Overrides FlowGraphHelper method.
	 * @param event MouseEvent which has occurred.
	 */
	protected void maybeShowPopup(MouseEvent event)
	{
		try
		{
			// A menu is only built for popup-trigger events in idle state. While a link is being
			// drawn (states 1 and 3) this method does nothing.
			if (event.isPopupTrigger())
			{
				Vector theNodes;
				Vector theLinks;

				if (m_state == 0)
				{
					theNodes = m_graph.getAllNodes();
					boolean found = false;
					boolean foundLink = false;
					boolean foundContainer = false;
					int loop = 0;

					// See if the user's mouse is held down over a current node
					while (loop < theNodes.size() && !found)
					{
						// The hit test writes each candidate into m_sourceNode as it scans.
						// Afterwards the field holds the hit node, or the last node examined when
						// none matched, and later branches overwrite or clear it.
						m_sourceNode = (ChildGraphNode) theNodes.elementAt(loop);

						if (m_sourceNode.contains(event.getX(), event.getY()))
						{
							// Yes it is over a node!
							m_sourceLink = null;
							found = true;
						}
						loop++;
					}

					// Are we in a link?

					theLinks = m_graph.getAllLinks();

					// Links are only tested when no node was hit, and hidden links cannot be
					// picked. A hit link is selected after unselectAll, and its element is added
					// to m_selection.
					if (!found)
					{
						loop = 0;
						while (loop < theLinks.size())
						{
							// As with nodes, m_sourceLink is left on the last link tested when
							// none is hit. The foundLink flag, not the field, decides which menu
							// is built below.
							m_sourceLink = (FlowGraphLink) theLinks.elementAt(loop);
							if (m_sourceLink.contains(event.getX(), event.getY()) && !m_sourceLink.isHidden())
							{
								// Yes it is over a link!
								m_sourceNode = null;
								foundLink = true;
								unselectAll();
								m_sourceLink.selectObject(true);
								m_selection.addElement(m_sourceLink.getUserObject());
								break;
							}
							loop++;
						}
					}

					// Are we in a container?
					Vector theContainers = m_graph.getAllContainers();
					// Containers are tested last, so a node or link drawn inside a container takes
					// priority over the container.
					if (!found && !foundLink)
					{
						loop = 0;
						while (loop < theContainers.size())
						{
							m_sourceNode = (ChildGraphNode) theContainers.elementAt(loop);
							if (m_sourceNode.contains(event.getX(), event.getY()))
							{
								// Yes it is over a container!
								m_sourceLink = null;
								foundContainer = true;
								break;
							}
							loop++;
						}
					}

					// A move cursor, set by mouseMoved while the pointer is over a bend point,
					// takes precedence. The bend point menu is shown instead of any node, link or
					// container menu, and the method returns.
					if (m_graph.getCursor().equals(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR)))
					{
						// Mouse is over bend point, so show specific popup menu.

						// Find link that mouse is over
						Point bendPoint = null;
						Vector allLinks = m_graph.getAllLinks();
						for (int loop2 = 0; loop2 < allLinks.size(); loop2++)
						{
							// The bend point is looked up at m_mouseLoc, the position kept up to
							// date by mouseMoved, and the first link that reports one wins.
							bendPoint = ((FlowGraphLink) allLinks.elementAt(loop2)).isMouseOverBendPoint(m_mouseLoc);
							if (bendPoint != null)
								break;
						}

						if (bendPoint != null)
						{
							MenuData data = new BendPointPopupMenu(m_view, bendPoint);
							// A menu with no items is never shown.
							if (data.getMenuItemCount() > 0)
							{
								WellPositionedPopupMenu popup = new WellPositionedPopupMenu();
								((Tool) m_view).makeMenuFromMenuData(popup, data);
								popup.show(event.getComponent(), event.getX(), event.getY());
							}
						}

						return;
					}

					if (found)
					{

						// The node menu is kept in m_popup so focusLost can tell that focus went
						// to it and leave the link in progress alone.
						m_popup = new WellPositionedPopupMenu();

						if (m_sourceNode instanceof FlowGraphNode)
						{
							AbstractApplicationModel model_manager =
								(AbstractApplicationModel) ((Tool) m_view).getDefaultModel();
							IBaseModel model = (IBaseModel) model_manager.getModel(m_view);
							// A node whose element has no type in the model gets a menu with only
							// Delete. The method returns before any port-based or type-based items
							// are built.
							Element node_type = model.getType((Element) ((FlowGraphNode) m_sourceNode).getUserObject());
							if (node_type == null)
							{
								JMenuItem item =
									new JMenuItem(Application.getApplication().getString("c3ml.graph.DELETE"));
								item.addActionListener(this);
								m_popup.add(item);
								m_popup.show(event.getComponent(), event.getX(), event.getY());
								return;
							}

							WellPositionedPopupSubmenu submenu =
								new WellPositionedPopupSubmenu(Application.getApplication().getString("c3ml.graph.CONNECT"));

							for (Enumeration e = ((FlowGraphNode) m_sourceNode).getPorts(); e.hasMoreElements();)
							{
								FlowGraphPort port = (FlowGraphPort) e.nextElement();
								// Only ports whose direction is out or inout can start a link, so
								// only they are listed under Connect, each labelled with its
								// translated name.
								if (port.getDirection().equals("out") || port.getDirection().equals("inout"))
								{
									JMenuItem item = new JMenuItem(model.getTranslatedString((Element) port.getUserObject(), port.getPortId()));
									item.addActionListener(this);
									submenu.add(item);
								}
							}

							// The Connect submenu and its separator are left out when the node has
							// no outgoing ports.
							if (submenu.getItemCount() > 0)
							{
								m_popup.add(submenu);
								m_popup.add(new JSeparator());
							}

							// If the selected node is of type NavigatorType, then add the drill down
							// menu item.
							if (node_type.getTagName().equals("NavigatorType"))
							{
								// Drill down is offered only when the node's type element is a
								// NavigatorType. actionPerformed passes the node's element to
								// drillDown.
								JMenuItem item =
									new JMenuItem(Application.getApplication().getString("c3ml.graph.DRILL_DOWN"));

								item.addActionListener(this);
								m_popup.add(item);
								m_popup.add(new JSeparator());
							}
							// Nodes which need a terminal bar get a menu item
							// to switch between showing and hiding it

							if (m_sourceNode instanceof ConnectorFlowGraphNode)
							{
								if (((ConnectorFlowGraphNode) m_sourceNode).isTerminalBarNeeded())
								{
									JMenuItem item = null;
									// The label comes from getShowBars: ShowPorts when it returns
									// true, HidePorts otherwise. Both labels lead to the same
									// toggle in actionPerformed.
									if (((ConnectorFlowGraphNode) m_sourceNode).getShowBars())
										{
										item =
											new JMenuItem(
												Application.getApplication().getString("ConnectorFlow.ShowPorts"));
									}
									else
										{
										item =
											new JMenuItem(
												Application.getApplication().getString("ConnectorFlow.HidePorts"));
									}
									item.addActionListener(this);
									m_popup.add(item);
									m_popup.add(new JSeparator());
								}
							}

						}

						JMenuItem item = new JMenuItem(Application.getApplication().getString("c3ml.graph.DELETE"));
						item.addActionListener(this);
						m_popup.add(item);

						item = new JMenuItem(Application.getApplication().getString("c3ml.graph.RENAME"));
						item.addActionListener(this);
						m_popup.add(item);

						item =
							new JMenuItem(Application.getApplication().getString("c3ml.prop.PROMOTE_ATTRIBUTE"));
						item.addActionListener(this);
						m_popup.add(item);

						m_popup.add(new JSeparator());

						// Rotation items appear for every node that is not a
						// ConnectorFlowGraphNode, and for connector nodes only when hasPorts is
						// true.
						boolean bShowRotation = false;

						if (m_sourceNode instanceof ConnectorFlowGraphNode)
						{
							if (((ConnectorFlowGraphNode) m_sourceNode).hasPorts())
							{
								bShowRotation = true;
							}
						}
						else
						{
							bShowRotation = true;
						}

						// determine if to show the rotation options
						if (bShowRotation)
						{
							item = new JMenuItem(Application.getApplication().getString("c3ml.graph.FLIP"));
							item.addActionListener(this);
							m_popup.add(item);

							item = new JMenuItem(Application.getApplication().getString("c3ml.graph.ROTATE_RIGHT"));
							item.addActionListener(this);
							m_popup.add(item);

							item = new JMenuItem(Application.getApplication().getString("c3ml.graph.ROTATE_LEFT"));
							item.addActionListener(this);
							m_popup.add(item);
							m_popup.add(new JSeparator());
						}

						// This launches the property box.
						item = new JMenuItem(Application.getApplication().getString("c3ml.graph.EDIT"));
						item.addActionListener(this);
						m_popup.add(item);

						m_popup.show(event.getComponent(), event.getX(), event.getY());
					}
					else if (foundLink)
					{
						// The link menu is built by ConnectorFlowLinkPopupMenu from the link's
						// element and the click point. Edit is appended only when the link is not
						// stale, and nothing is shown if the built menu is empty.
						if (m_sourceLink != null)
						{
							Element userObject = (Element) m_sourceLink.getUserObject();

							MenuData data =
								new ConnectorFlowLinkPopupMenu(m_view, userObject, event.getPoint());
							if (data.getMenuItemCount() > 0)
							{
								WellPositionedPopupMenu popup = new WellPositionedPopupMenu();
								((Tool) m_view).makeMenuFromMenuData(popup, data);

								if (!m_sourceLink.isStale())
								{
									popup.add(new JSeparator());
									JMenuItem nitem = new JMenuItem(Application.getApplication().getString("c3ml.graph.EDIT"));
									nitem.addActionListener(this);
									popup.add(nitem);
								}

								popup.show(event.getComponent(), event.getX(), event.getY());
							}
						}
					}
					else if (foundContainer)
					{

						// The container menu holds a Layout submenu with four directions, then
						// Delete, Rename and Edit. It has no Connect or rotation items.
						m_popup = new WellPositionedPopupMenu();

						// This is a submenu for layout selection.
						WellPositionedPopupSubmenu submenu =
							new WellPositionedPopupSubmenu(
								Application.getApplication().getString("c3ml.graph.LAYOUT"));

						JMenuItem submenuitem1 =
							new JMenuItem(Application.getApplication().getString("c3ml.graph.TOP_TO_BOTTOM"));

						submenuitem1.addActionListener(this);

						JMenuItem submenuitem2 =
							new JMenuItem(Application.getApplication().getString("c3ml.graph.BOTTOM_TO_TOP"));
						submenuitem2.addActionListener(this);

						JMenuItem submenuitem3 =
							new JMenuItem(Application.getApplication().getString("c3ml.graph.LEFT_TO_RIGHT"));
						submenuitem3.addActionListener(this);

						JMenuItem submenuitem4 =
							new JMenuItem(Application.getApplication().getString("c3ml.graph.RIGHT_TO_LEFT"));
						submenuitem4.addActionListener(this);

						submenu.add(submenuitem1);
						submenu.add(submenuitem2);
						submenu.add(submenuitem3);
						submenu.add(submenuitem4);
						m_popup.add(submenu);

						JMenuItem item = new JMenuItem(Application.getApplication().getString("c3ml.graph.DELETE"));
						item.addActionListener(this);
						m_popup.add(item);

						item = new JMenuItem(Application.getApplication().getString("c3ml.graph.RENAME"));
						item.addActionListener(this);
						m_popup.add(item);

						// This launches the property box.
						item = new JMenuItem(Application.getApplication().getString("c3ml.graph.EDIT"));
						item.addActionListener(this);
						m_popup.add(item);

						m_popup.show(event.getComponent(), event.getX(), event.getY());
					}
					else
					{
						// On empty canvas both sources are cleared, and the graph menu of the
						// shown document is used instead. Without an m_document no menu appears.
						m_sourceNode = null;
						m_sourceLink = null;
						if (m_document == null)
						{
							return;
						}

						AbstractApplicationModel model_manager =
							(AbstractApplicationModel) ((Tool) m_view).getDefaultModel();
						IBaseModel model = (IBaseModel) model_manager.getModel(m_view);

						MenuData data = null;

						Element ref = null;

						// Get a reference to the document
						if (ToolsModelUtil.isReference(m_document))
						{
							// The graph menu is keyed by a reference element: m_document itself
							// when it is already a reference, otherwise a new one created by the
							// model.
							ref = m_document;
						}
						else
						{
							ref = model.createReference(m_document);
						}

						// Get the vector of references for this document
						ElementVector vec = model.getElementsByTagName(ref.getNodeName());
						// walk through and compare "href" values - grab the element when we find a match
						String ref_href = new XLink(ref.getAttribute("href")).toAttribute();
						// Among the model's elements with the same tag name, the first whose href
						// equals the reference's href replaces it, with both hrefs rebuilt through
						// XLink.toAttribute before comparing. The menu then belongs to the model's
						// own reference element.
						for (int m = 0; m < vec.getLength(); m++)
						{
							Element e = (Element) vec.elementAt(m);
							String cur_href = new XLink(e.getAttribute("href")).toAttribute();
							if (ref_href.equals(cur_href))
							{
								// Grab the reference element
								ref = e;
								break;
							}
						}

						if (ref != null)
						{
							data = m_view.getGraphPopupMenuData(ref);
							if (data.getMenuItemCount() > 0)
							{

								WellPositionedPopupMenu popup = new WellPositionedPopupMenu();
								((Tool) m_view).makeMenuFromMenuData(popup, data);
								popup.show(event.getComponent(), event.getX(), event.getY());
							}
						}
					}
				}
			}
		}
		catch (ToolsModelException tme)
		{
			// On failure the frame cursor is reset and the error displayed, and no menu is shown.
			ToolkitApplication application = ToolkitApplication.getToolkitApplication();
			Frame frame = application.getFrame();
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			application.displayError(frame, tme);
		}
		catch (Exception e) // in case of some runtime exception
		{
			ToolkitApplication application = ToolkitApplication.getToolkitApplication();
			Frame frame = application.getFrame();
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			application.displayError(frame, e);
		}
	}

	/**
	 * Responds to the click of the mouse.  Selects or unselects nodes, starts creation of
	 * links, updates tooltips.
	 * @param event Mouse click event which has occurred.
	 */
	public void mouseClicked(MouseEvent event)
	{
		try
		{
			// A canvas click while the connection type chooser is up (state 3) abandons the link
			// through terminateConnection.
			if (m_state == 3)
			{
				terminateConnection();
				return;
			}

			// In state 1 a link is being drawn from m_sourcePort. A click either picks a target or
			// adds a bend point.
			if (m_state == 1)
			{

				// If the user clicks on a valid target then let 'em.
				Vector theNodes = m_graph.getAllNodes();

				boolean addBendPoint = true;
				boolean found = false;
				ChildGraphNode node = null;
				int loop = 0;
				// The first node containing the pointer is the target. A click on one of its out
				// ports rules that node out, and any click on a port means no bend point is added.
				while (loop < theNodes.size() && !found)
				{
					if (((GraphicObject) theNodes.elementAt(loop)).contains(m_mouseLoc))
					{
						node = (ChildGraphNode) theNodes.elementAt(loop);
						found = true;
						if (node instanceof FlowGraphNode)
						{
							FlowGraphPort whichPort = ((FlowGraphNode) node).getPort(m_mouseLoc);
							if (whichPort != null)
							{
								// A click on a port never adds a bend point.
								addBendPoint = false;
								if (whichPort.getDirection().equals("out"))
								{
									// An output port cannot be the target of a link.
									node = null;
								}
							}
						}
					}
					loop++;
				}

				if (node != null)
				{
					// The hit node becomes m_currentGraphNode, the target end of any link created
					// below.
					m_currentGraphNode = node;
					if (m_currentGraphNode instanceof FlowGraphNode)
					{
						FlowGraphPort whichPort =
							((FlowGraphNode) m_currentGraphNode).getPort(m_mouseLoc);
						// A click directly on an in or inout port goes three ways. Exactly one
						// valid type connects at once; several show a type submenu and set state 3
						// to wait for actionPerformed; none just returns to idle.
						if (whichPort != null && !whichPort.getDirection().equals("out"))
						{
							m_state = 0;
							Vector valid_types = getValidConnectionTypes(m_sourcePort, (Element) whichPort.getUserObject());
							if (valid_types.size() == 1)
							{
								AbstractApplicationModel model_manager = (AbstractApplicationModel) ((Tool) m_view).getDefaultModel();
								IBaseModel model = (IBaseModel) model_manager.getModel(m_view);

								Element con_type = (Element) valid_types.elementAt(0);

								String from = ((Element) m_sourceNode.getUserObject()).getAttribute("xmi.uuid") + "." + m_sourcePort.getAttribute("xmi.label");
								String to = ((Element) m_currentGraphNode.getUserObject()).getAttribute("xmi.uuid") + "." + whichPort.getPortId();
								ConnectorFlowConnectAction a =
									new ConnectorFlowConnectAction(
										model,
										con_type,
										m_document,
										from,
										to,
										(FlowGraphNode) m_sourceNode,
										(FlowGraphNode) m_currentGraphNode,
										normalizeBendPoints(m_possibleBendPoints));
								a.run();
							}
							else if (valid_types.size() > 1)
							{
								m_popup = new WellPositionedPopupMenu();
								m_state = 3;
								WellPositionedPopupSubmenu submenu =
									new WellPositionedPopupSubmenu(whichPort.getPortId());

								for (int loop2 = 0; loop2 < valid_types.size(); loop2++)
								{
									Element ct = (Element) valid_types.elementAt(loop2);
									JMenuItem it = new JMenuItem(ct.getAttribute("type"));
									// Data and control type items are greyed out while that kind
									// of connection is hidden by the show flags. Other types stay
									// enabled.
									if (ct.getAttribute("type").equals("DataConnectionType"))
									{
										it.setEnabled(
											((ConnectorFlowGraphHelper) ((ConnectorFlowGraphView) m_view)
												.getFlowGraphHelper())
												.isShowingDataConnections());
									}
									else if (ct.getAttribute("type").equals("ControlConnectionType"))
									{
										it.setEnabled(
											((ConnectorFlowGraphHelper) ((ConnectorFlowGraphView) m_view)
												.getFlowGraphHelper())
												.isShowingControlConnections());
									}
									it.addActionListener(this);
									// The port id is stored as the item's name because the item's
									// text holds the type. actionPerformed reads it back when
									// getPort on the text finds nothing.
									it.setName(whichPort.getPortId());
									submenu.add(it);
								}

								m_popup.add(submenu);
								m_popup.show(event.getComponent(), event.getX(), event.getY());

							}
						}
						else
						{
							// A click on the node body rather than a port. Only in or inout ports
							// with at least one valid type are candidates, and with none of them
							// nothing happens and drawing stays in state 1.
							m_popup = new WellPositionedPopupMenu();

							// Ask the user which one they probably want.
							// Gather the input ports which are valid targets.
							Enumeration ports = ((FlowGraphNode) node).getPorts();

							// A vector to store the only valid ports
							Vector validPorts = new Vector(5, 3);

							while (ports.hasMoreElements())
							{
								FlowGraphPort port = (FlowGraphPort) ports.nextElement();

								if ((port.getDirection().equals("in")
									|| port.getDirection().equals("inout"))
									&& getValidConnectionTypes(m_sourcePort, (Element) port.getUserObject()).size() > 0)
								{
									validPorts.addElement(port);
								}
							}

							// A single candidate port behaves like a direct click on it: one type
							// connects, and several show the type submenu under state 3.
							if (validPorts.size() == 1)
							{
								m_state = 0;
								FlowGraphPort validPort = (FlowGraphPort) validPorts.elementAt(0);
								Vector valid_types = getValidConnectionTypes(m_sourcePort, (Element) validPort.getUserObject());
								if (valid_types.size() == 1)
								{
									AbstractApplicationModel model_manager =
										(AbstractApplicationModel) ((Tool) m_view)
											.getDefaultModel();
									IBaseModel model = (IBaseModel) model_manager.getModel(m_view);

									Element con_type = (Element) valid_types.elementAt(0);

									String from =
										((Element) m_sourceNode.getUserObject()).getAttribute("xmi.uuid")
										+ "."
											+ m_sourcePort.getAttribute("xmi.label");
									String to =
										((Element) m_currentGraphNode.getUserObject()).getAttribute("xmi.uuid")
										+ "."
											+ validPort.getPortId();
									ConnectorFlowConnectAction a =
										new ConnectorFlowConnectAction(
											model,
											con_type,
											m_document,
											from,
											to,
											(FlowGraphNode) m_sourceNode,
											(FlowGraphNode) m_currentGraphNode,
											normalizeBendPoints(m_possibleBendPoints));
									a.run();
								}
								else if (valid_types.size() > 1)
								{
									m_state = 3;
									WellPositionedPopupSubmenu submenu =
										new WellPositionedPopupSubmenu(validPort.getPortId());

									for (int loop2 = 0; loop2 < valid_types.size(); loop2++)
									{
										Element ct = (Element) valid_types.elementAt(loop2);
										JMenuItem it = new JMenuItem(ct.getAttribute("type"));
										if (ct.getAttribute("type").equals("DataConnectionType"))
										{
											it.setEnabled(
												((ConnectorFlowGraphHelper) ((ConnectorFlowGraphView) m_view)
													.getFlowGraphHelper())
													.isShowingDataConnections());
										}
										else if (ct.getAttribute("type").equals("ControlConnectionType"))
										{
											it.setEnabled(
												((ConnectorFlowGraphHelper) ((ConnectorFlowGraphView) m_view)
													.getFlowGraphHelper())
													.isShowingControlConnections());
										}

										it.addActionListener(this);
										it.setName(validPort.getPortId());
										submenu.add(it);
									}

									m_popup.add(submenu);
									m_popup.show(event.getComponent(), event.getX(), event.getY());
								}
							}
							else if (validPorts.size() > 1)
							{
								// Several candidate ports give a menu with one entry per port,
								// while m_state stays 1 so actionPerformed's state 1 branch
								// handles the choice. A port allowing one type is a plain item; a
								// port allowing more is a submenu of types.
								m_popup = new WellPositionedPopupMenu();

								// Build the full selection menu !
								for (int loop2 = 0; loop2 < validPorts.size(); loop2++)
								{
									FlowGraphPort validPort = (FlowGraphPort) validPorts.elementAt(loop2);
									Vector valid_types = getValidConnectionTypes(m_sourcePort, (Element) validPort.getUserObject());
									if (valid_types.size() == 1)
									{
										// The item text is the port id, so the first getPort
										// lookup in actionPerformed succeeds and the first valid
										// type is used.
										JMenuItem it = new JMenuItem(validPort.getPortId());
										it.addActionListener(this);
										m_popup.add(it);
									}
									else if (valid_types.size() > 1)
									{
										WellPositionedPopupSubmenu submenu =
											new WellPositionedPopupSubmenu(validPort.getPortId());

										for (int loop3 = 0; loop3 < valid_types.size(); loop3++)
										{
											Element ct = (Element) valid_types.elementAt(loop3);
											JMenuItem it = new JMenuItem(ct.getAttribute("type"));
											if (ct.getAttribute("type").equals("DataConnectionType"))
											{
												it.setEnabled(((ConnectorFlowGraphHelper) ((ConnectorFlowGraphView) m_view).getFlowGraphHelper()).isShowingDataConnections());
											}
											else if (ct.getAttribute("type").equals("ControlConnectionType"))
											{
												it.setEnabled(((ConnectorFlowGraphHelper) ((ConnectorFlowGraphView) m_view).getFlowGraphHelper()).isShowingControlConnections());
											}

											it.addActionListener(this);
											it.setName(validPort.getPortId());
											submenu.add(it);
										}

										m_popup.add(submenu);
									}
								}

								m_popup.show(event.getComponent(), event.getX(), event.getY());
							}
						}
					}
					// A click that found a target node always returns here, so it never also adds
					// a bend point.
					return;
				}

				// Is the user adding bend points to the link (via left-click)?
				if ((event.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK)
				{
					if (addBendPoint)
					{
						// Left clicks that hit no target in state 1 record a bend point at the
						// event position. The rubber band draws through these points, and they
						// reach the connect action through normalizeBendPoints.
						m_possibleBendPoints.add(new Point(event.getX(), event.getY()));
					}
				}

			}
			else if (m_state == 0)
			{
				// An idle click selects the first node under m_mouseLoc, else a container, else a
				// visible link. After unselectAll the element is added to m_selection, and a link
				// event carrying its xmi.label is fired from the view.
				Vector theNodes = m_graph.getAllNodes();
				Vector theLinks = m_graph.getAllLinks();

				boolean found = false;

				int loop = 0;
				while (loop < theNodes.size() && !found)
				{
					ChildGraphNode node = (ChildGraphNode) theNodes.elementAt(loop);
					if (node.contains(m_mouseLoc))
					{
						Element object_ref = (Element) ((GraphicObject) theNodes.elementAt(loop)).getUserObject();
						unselectAll();
						node.selectObject(true);
						m_selection.addElement(object_ref);
						XMLNodeEvent xmlEvent =
							new XMLNodeEvent(
								m_view,
								1,
								object_ref.getAttribute("xmi.label"),
								object_ref);
						((Tool) m_view).fireLinkEvent(xmlEvent);
						found = true;
					}
					loop++;
				}

				// was this in a container?
				if (!found)
				{
					Vector theContainers = m_graph.getAllContainers();
					loop = 0;
					while (loop < theContainers.size() && !found)
					{
						GraphContainer node = (GraphContainer) theContainers.elementAt(loop);
						if (!found && node.contains(m_mouseLoc))
						{
							Element object_ref =
								(Element) ((GraphicObject) theContainers.elementAt(loop)).getUserObject();
							unselectAll();
							node.selectObject(true);
							m_selection.addElement(object_ref);
							XMLNodeEvent xmlEvent =
								new XMLNodeEvent(
									m_view,
									1,
									object_ref.getAttribute("xmi.label"),
									object_ref);
							((Tool) m_view).fireLinkEvent(xmlEvent);
							found = true;
							break;
						}
						loop++;
					}
				}

				// was this on a link?
				if (!found)
				{
					loop = 0;
					while (loop < theLinks.size())
					{
						FlowGraphLink link = (FlowGraphLink) theLinks.elementAt(loop);
						if (link.contains(m_mouseLoc) && !link.isHidden())
						{
							Element object_ref =
								(Element) ((FlowGraphLink) theLinks.elementAt(loop)).getUserObject();
							unselectAll();
							m_sourceLink = link;
							m_sourceLink.selectObject(true);
							m_selection.addElement(m_sourceLink.getUserObject());
							XMLNodeEvent xmlEvent =
								new XMLNodeEvent(
									m_view,
									1,
									object_ref.getAttribute("xmi.label"),
									object_ref);
							((Tool) m_view).fireLinkEvent(xmlEvent);
							found = true;
							break;
						}
						loop++;
					}
				}

				// A double click opens the property dialog for the model whatever was hit, empty
				// canvas included.
				if (event.getClickCount() == 2)
				{
					ToolkitApplication application = ToolkitApplication.getToolkitApplication();
					Frame frame = application.getFrame();
					AbstractApplicationModel model_manager =
						(AbstractApplicationModel) ((Tool) m_view).getDefaultModel();
					IBaseModel model = (IBaseModel) model_manager.getModel(m_view);

					// This launches the property box.
					application.getPropertyDialog().show(model);
				}

				// do we select the process?
				if (!found)
				{
					// When nothing was hit, the element of the graph shown in the view is
					// selected, and the same link event is fired for it.
					Element currentGraphElement = m_view.getCurrentGraphElement();
					if (currentGraphElement != null)
					{
						unselectAll();
						m_selection.addElement(currentGraphElement);
						XMLNodeEvent xmlEvent =
							new XMLNodeEvent(
								m_view,
								1,
								currentGraphElement.getAttribute("xmi.label"),
								currentGraphElement);
						((Tool) m_view).fireLinkEvent(xmlEvent);
					}
				}

				// Cleared so mouseDragged, which acts on m_currentGraphNode, has no node until one
				// is set again.
				m_currentGraphNode = null;

				// Repaint, show the popup menu if requested
				// and refresh the enabled actions.
				m_graph.repaint();
				// maybeShowPopup runs on every idle click but builds a menu only when the event is
				// a popup trigger. enableActions then refreshes the view's actions for the new
				// selection.
				maybeShowPopup(event);

				((C3MLTool) m_view).enableActions();

			}
		}
		catch (ToolsModelException tme)
		{
			// Errors are shown on the frame and the cursor reset, but m_state is left as it was.
			ToolkitApplication application = ToolkitApplication.getToolkitApplication();
			Frame frame = application.getFrame();
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			application.displayError(frame, tme);
		}
		catch (Exception e) // in case of some runtime exception
		{
			ToolkitApplication application = ToolkitApplication.getToolkitApplication();
			Frame frame = application.getFrame();
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			application.displayError(frame, e);
		}
	}

	/**
	 * Responds to the drag of the mouse.  Redraws nodes or links, repaints canvas, and 
	 * updates object's locations.
	 * @param event Mouse drag event which has occurred.
	 */
	public void mouseDragged(MouseEvent event)
	{
		// m_inDragMode is set on every drag event, before any state check.
		m_inDragMode = true;

		try
		{

			// State 2 becomes a bend point drag once the pointer is more than 5 pixels from
			// startDragPoint. A move from (100,100) to (103,104) is exactly 5 and still counts as
			// a click, while (104,104) is about 5.66 and starts the drag.
			if (m_state == 2
				&& Math.abs(event.getPoint().distance(startDragPoint)) > 5)
			{
				m_state = 0;

				// Now we know that the user wasn't trying to do a single or
				// double click, now the user is doing a drag, so lets create
				// the bendpoint right away!
					addBendPointAtMouseLoc(event.getPoint());

				// After the bend point is added, the first link reporting a bend point under the
				// pointer supplies m_link and m_bendPoint and sets the move cursor. The bend point
				// branch further down needs all three.
				Vector allLinks = m_graph.getAllLinks();
				for (int loop2 = 0; loop2 < allLinks.size(); loop2++)
				{
					FlowGraphLink link = (FlowGraphLink) allLinks.elementAt(loop2);
					Point p = link.isMouseOverBendPoint(event.getPoint());
					if (p != null)
					{
						m_bendPoint = p;
						m_link = link;
						m_graph.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
						break; // breaks out of this for loop, not outer loop
					}
				}
			}

			// When getDragDropCoords on the dragged node or container returns true, only the
			// visible viewport rectangle is repainted.
			if (m_currentGraphNode != null)
			{
				Rectangle theRect = m_graphPanel.getViewport().getViewRect();
				if (m_currentGraphNode instanceof FlowGraphNode)
				{
					if (((FlowGraphNode) m_currentGraphNode).getDragDropCoords())
					{
						m_graph.repaint(theRect);
					}
				}
				else if (m_currentGraphNode instanceof GraphContainer)
				{
					if (((GraphContainer) m_currentGraphNode).getDragDropCoords())
					{
						m_graph.repaint(theRect);
					}
				}
			}
			// m_mouseLoc is updated only after the steps above, so the branches below see the new
			// pointer position.
			m_mouseLoc.x = event.getX();
			m_mouseLoc.y = event.getY();

			// Resizing applies only in idle state, to a container, while mouseMoved has set the
			// resize cursor. m_translationVector holds the pointer's offset from the container's
			// lower-right corner, recorded on hover.
			if (m_currentGraphNode != null
				&& m_currentGraphNode instanceof GraphContainer
				&& m_state == 0
				&& m_graph.getCursor().equals(Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR)))
			{
				// The mouse is over the resize handle of a container,
				// so resize that container.
				GraphContainer contNode = (GraphContainer) m_currentGraphNode;
				Rectangle theRect = m_graphPanel.getViewport().getViewRect();

				Point currentP = new Point(m_mouseLoc);

				// Keep the dragged corner inside the current viewport.
				if (currentP.x > theRect.x + theRect.width - m_translationVector.x)
				{
					currentP.x = theRect.x + theRect.width - m_translationVector.x;
				}
				if (currentP.y > theRect.y + theRect.height - m_translationVector.y)
				{
					currentP.y = theRect.y + theRect.height - m_translationVector.y;
				}

				// calc the width and the height of resizing container
				int newWidth = currentP.x - contNode.getLocation().x + m_translationVector.x;
				// The size adds back the grab offset. A container at x=50 dragged to pointer x=200
				// with m_translationVector.x=4 becomes 154 wide, and the height is worked out the
				// same way.
				int newHeight = currentP.y - contNode.getLocation().y + m_translationVector.y;
				// if the resized container's size is less than minimum size, then
				// set new size to be the minimum size.
				if (newWidth < contNode.getMinimumSize().width)
				{
					newWidth = contNode.getMinimumSize().width;
				}

				if (newHeight < contNode.getMinimumSize().height)
				{
					newHeight = contNode.getMinimumSize().height;
				}
				contNode.setSize(new Dimension(newWidth, newHeight));

				// update the user object.
				if (contNode.getUserObject() instanceof Element)
				{
					// The element stores unzoomed sizes, truncated to int. At zoom factor 2.0 a
					// container 154 pixels wide is saved with width 77.
					Element userObjectE = (Element) contNode.getUserObject();
					// Update w and h with unzoomed values
					Integer w = new Integer((int) (newWidth / m_graph.getZoomFactorX()));
					Integer h = new Integer((int) (newHeight / m_graph.getZoomFactorX()));
					userObjectE.setAttribute("width", w.toString()); //int
					userObjectE.setAttribute("height", h.toString()); //int
				}

				m_view.graphNodeMoved();

				m_graph.repaint(theRect);
			}
			else if (
				m_state == 0
					&& m_graph.getCursor().equals(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR))
					&& m_bendPoint != null
					&& m_link != null)
			{
				// p2 is the same Point object as m_mouseLoc, so clamping it to the viewport also
				// moves m_mouseLoc, and through it m_oldMouseLoc at the end of the method.
				Point p2 = m_mouseLoc;
				Rectangle view = m_graphPanel.getViewport().getViewRect();
				if (p2.x < view.x)
				{
					p2.x = view.x;
				}
				else if (p2.x > view.x + view.width)
				{
					p2.x = view.x + view.width;
				}

				if (p2.y < view.y)
				{
					p2.y = view.y;
				}
				else if (p2.y > view.y + view.height)
				{
					p2.y = view.y + view.height;
				}

				// The clamped view coordinate is handed to the link, which moves the bend point
				// identified by m_bendPoint.
				m_link.setBendPointFromViewCoord(p2, m_bendPoint);
				m_view.graphNodeMoved();
				m_graph.repaint();
			}
			else if (m_state == 1)
			{

				// While dragging in state 1 the rubber band is drawn in XOR mode. Drawing the
				// previous polyline again erases it, then the new one is drawn, so no full repaint
				// is needed.
				Graphics equal_sign = m_graph.getGraphics();
				equal_sign.setXORMode(Color.green);
				equal_sign.setColor(Color.black);

				// Fill adjacent existing points into the arrays
				Point source = m_sourceLoc;
				// The polyline runs from the source point through every recorded bend point in
				// order to the pointer, so two bend points give arrays of four points. The old
				// polyline differs only in its last point, m_oldMouseLoc.
				int numPoints = m_possibleBendPoints.size();
				int xPointsToDraw[] = new int[numPoints + 2];
				int yPointsToDraw[] = new int[numPoints + 2];
				int oldPointsVx[] = new int[numPoints + 2];
				int oldPointsVy[] = new int[numPoints + 2];
				xPointsToDraw[0] = source.x;
				yPointsToDraw[0] = source.y;
				xPointsToDraw[xPointsToDraw.length - 1] = m_mouseLoc.x;
				yPointsToDraw[yPointsToDraw.length - 1] = m_mouseLoc.y;
				oldPointsVx[0] = source.x;
				oldPointsVy[0] = source.y;
				oldPointsVx[oldPointsVx.length - 1] = m_oldMouseLoc.x;
				oldPointsVy[oldPointsVy.length - 1] = m_oldMouseLoc.y;

				for (int loop = 0; loop < m_possibleBendPoints.size(); loop++)
				{
					xPointsToDraw[loop + 1] = ((Point) m_possibleBendPoints.elementAt(loop)).x;
					yPointsToDraw[loop + 1] = ((Point) m_possibleBendPoints.elementAt(loop)).y;
					oldPointsVx[loop + 1] = ((Point) m_possibleBendPoints.elementAt(loop)).x;
					oldPointsVy[loop + 1] = ((Point) m_possibleBendPoints.elementAt(loop)).y;
				}

				if (m_firstDraw)
				{
					// Only draw the link for the first time
					equal_sign.drawPolyline(xPointsToDraw, yPointsToDraw, numPoints + 2);
					m_firstDraw = false;
				}
				else if (!m_outOfArea)
				{
					equal_sign.drawPolyline(oldPointsVx, oldPointsVy, numPoints + 2);
					equal_sign.drawPolyline(xPointsToDraw, yPointsToDraw, numPoints + 2);
				}

				equal_sign.setPaintMode();

				// The tooltip shows the text of the node under the pointer. Over a port it
				// appends, in brackets, the title of the first MRMessageRef found or the NotTyped
				// string, and the tooltip manager is turned off when no node is under the pointer.
				Vector theNodes = m_graph.getAllNodes();
				boolean found = false;
				int loop = 0;
				while (loop < theNodes.size() && !found)
				{
					if (((GraphicObject) theNodes.elementAt(loop)).contains(m_mouseLoc))
					{
						found = true;
						ToolTipManager.sharedInstance().setEnabled(true);
						ChildGraphNode node = (ChildGraphNode) theNodes.elementAt(loop);
						String toolTipText = node.getToolTipText(m_mouseLoc);

						if (node instanceof FlowGraphNode)
						{
							FlowGraphPort whichPort = ((FlowGraphNode) node).getPort(m_mouseLoc);
							if (whichPort != null)
							{
								Element ref = (Element) whichPort.getUserObject();
								Element typedRef = null;

								// Terminal nodes carry the MRMessageRef on the node itself,
								// other nodes carry it on the port.

								NodeList nl;
								String nm = ((Element) node.getUserObject()).getNodeName();
								if (nm.equals("OutTerminal") || nm.equals("InTerminal"))
								{
									nl = ((Element) node.getUserObject()).getElementsByTagName("MRMessageRef");
								}
								else
								{
									nl = ref.getElementsByTagName("MRMessageRef");
								}

								if (nl.getLength() > 0)
								{
									typedRef = (Element) nl.item(0);
									toolTipText += " [" + typedRef.getAttribute("title") + "]";
								}
								else
								{
									toolTipText += (" [" + Application.getApplication().getString("ConnectorFlow.NotTyped") + "]");
								}
							}
						}

						m_graph.setToolTipText(toolTipText);
						m_firstToolTip = false;
						break;
					}
					loop++;
				}

				if (!found)
				{
					m_graph.setToolTipText("");
					ToolTipManager.sharedInstance().setEnabled(false);
				}
			}

			// The mouse has moved, now set it's "old location"
			m_oldMouseLoc.x = m_mouseLoc.x;
			m_oldMouseLoc.y = m_mouseLoc.y;

		}
		catch (ToolsModelException tme)
		{
			ToolkitApplication application = ToolkitApplication.getToolkitApplication();
			Frame frame = application.getFrame();
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			application.displayError(frame, tme);
		}
		catch (Exception e) // in case of some runtime exception
		{
			ToolkitApplication application = ToolkitApplication.getToolkitApplication();
			Frame frame = application.getFrame();
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			application.displayError(frame, e);
		}
	}

	/**
	 * Responds to the motion of the mouse.  Sets tooltip text, redraws links, and
	 * updates the cursor.
	 * @param event Mouse motion event which has occurred.
	 */
	public void mouseMoved(MouseEvent event)
	{
		try
		{
			m_mouseLoc.x = event.getX();
			m_mouseLoc.y = event.getY();

			// While the type chooser is open (state 3) only the positions are updated, so the
			// rubber band stays where it was.
			if (m_state != 3)
			{
				if (m_state == 1)
				{

					Graphics link = m_graph.getGraphics();
					link.setXORMode(Color.green);
					link.setColor(Color.black);

					// Fill adjacent existing points into the arrays
					Point source = m_sourceLoc;
					int numPoints = m_possibleBendPoints.size();
					int xPointsToDraw[] = new int[numPoints + 2];
					int yPointsToDraw[] = new int[numPoints + 2];
					int oldPointsVx[] = new int[numPoints + 2];
					int oldPointsVy[] = new int[numPoints + 2];
					xPointsToDraw[0] = source.x;
					yPointsToDraw[0] = source.y;
					xPointsToDraw[xPointsToDraw.length - 1] = m_mouseLoc.x;
					yPointsToDraw[yPointsToDraw.length - 1] = m_mouseLoc.y;
					oldPointsVx[0] = source.x;
					oldPointsVy[0] = source.y;
					oldPointsVx[oldPointsVx.length - 1] = m_oldMouseLoc.x;
					oldPointsVy[oldPointsVy.length - 1] = m_oldMouseLoc.y;

					for (int loop = 0; loop < m_possibleBendPoints.size(); loop++)
					{
						xPointsToDraw[loop + 1] = ((Point) m_possibleBendPoints.elementAt(loop)).x;
						yPointsToDraw[loop + 1] = ((Point) m_possibleBendPoints.elementAt(loop)).y;
						oldPointsVx[loop + 1] = ((Point) m_possibleBendPoints.elementAt(loop)).x;
						oldPointsVy[loop + 1] = ((Point) m_possibleBendPoints.elementAt(loop)).y;
					}

					// This branch redraws even when m_outOfArea is set, unlike the drag handler.
					if (m_firstDraw)
					{
						// m_firstDraw is only true when the user is drawing a line for the first time
						link.drawPolyline(xPointsToDraw, yPointsToDraw, numPoints + 2);
						m_firstDraw = false;
					}
					else
					{
						link.drawPolyline(oldPointsVx, oldPointsVy, numPoints + 2);
						link.drawPolyline(xPointsToDraw, yPointsToDraw, numPoints + 2);
					}

					link.setPaintMode();

					Vector theNodes = m_graph.getAllNodes();
					boolean found = false;
					int loop = 0;
					while (loop < theNodes.size() && !found)
					{
						if (((GraphicObject) theNodes.elementAt(loop)).contains(m_mouseLoc))
						{
							found = true;
							ToolTipManager.sharedInstance().setEnabled(true);
							ChildGraphNode node = (ChildGraphNode) theNodes.elementAt(loop);
							String toolTipText = node.getToolTipText(m_mouseLoc);

							if (node instanceof FlowGraphNode)
							{
								FlowGraphPort whichPort = ((FlowGraphNode) node).getPort(m_mouseLoc);
								if (whichPort != null)
								{
									Element ref = (Element) whichPort.getUserObject();
									Element typedRef = null;

									// Terminal nodes carry the MRMessageRef on the node itself,
									// other nodes carry it on the port.

									NodeList nl;
									String nm = ((Element) node.getUserObject()).getNodeName();
									if (nm.equals("OutTerminal") || nm.equals("InTerminal"))
									{
										nl = ((Element) node.getUserObject()).getElementsByTagName("MRMessageRef");
									}
									else
									{
										nl = ref.getElementsByTagName("MRMessageRef");
									}

									if (nl.getLength() > 0)
									{
										typedRef = (Element) nl.item(0);
										toolTipText += " [" + typedRef.getAttribute("title") + "]";
									}
									else
									{
										toolTipText += (" [" + Application.getApplication().getString("ConnectorFlow.NotTyped") + "]");
									}
								}
							}

							m_graph.setToolTipText(toolTipText);
							m_firstToolTip = false;
							break;
						}
						loop++;
					}

					if (!found)
					{
						m_graph.setToolTipText("");
						ToolTipManager.sharedInstance().setEnabled(false);
					}
				}
				else
				{

					// If the cursor above the lower-right resize corner of a container, then
					// set the cursor to a "resize" style cursor.
					Vector theContainers = m_graph.getAllContainers();
					// On idle hover a container's resize corner wins over bend points. Over it the
					// cursor becomes NW_RESIZE and m_translationVector records the corner minus
					// the pointer: a corner at (300,200) and a pointer at (297,198) give (3,2).
					boolean found = false;
					int loop = 0;
					while (loop < theContainers.size() && !found)
					{
						GraphContainer node = (GraphContainer) theContainers.elementAt(loop);

						Point m_loc = new Point(event.getX(), event.getY());
						if (node.isMouseOverResize(m_loc))
						{
							// Yes it is over the resize corner of a container!
							m_graph.setCursor(Cursor.getPredefinedCursor(Cursor.NW_RESIZE_CURSOR));
							found = true;
							m_translationVector.x = node.getLocation().x + node.getSize().width - event.getX();
							m_translationVector.y = node.getLocation().y + node.getSize().height - event.getY();
							break;
						}
						loop++;
					}

					// Not over a container.  So Maybe it is over a bend point?
					if (!found)
					{

						// Bend points are only detected outside Manhattan style, and hidden links
						// are skipped. The move cursor set here is what maybeShowPopup and
						// mouseDragged check.
						if (!m_graph.isManhattanStyle())
						{
							Vector allLinks = m_graph.getAllLinks();
							for (int loop2 = 0; loop2 < allLinks.size(); loop2++)
							{
								FlowGraphLink link =
									(FlowGraphLink) allLinks.elementAt(loop2);
								Point p = link.isMouseOverBendPoint(m_mouseLoc);
								if (p != null && !link.isHidden())
								{
									// Yep, mouse is right over bend point!
									m_graph.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
									found = true;
									break;
								}
							}
						}

					}

					if (!found)
					{
						m_graph.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					}

					// The tooltip update in idle state works the same way as while a link is being
					// drawn.
					Vector theNodes = m_graph.getAllNodes();
					found = false;
					loop = 0;
					while (loop < theNodes.size() && !found)
					{
						if (((GraphicObject) theNodes.elementAt(loop)).contains(m_mouseLoc))
						{
							found = true;
							ToolTipManager.sharedInstance().setEnabled(true);
							ChildGraphNode node = (ChildGraphNode) theNodes.elementAt(loop);
							String toolTipText = node.getToolTipText(m_mouseLoc);
							if (node instanceof FlowGraphNode)
							{
								FlowGraphPort whichPort = ((FlowGraphNode) node).getPort(m_mouseLoc);
								if (whichPort != null)
								{
									Element ref = (Element) whichPort.getUserObject();
									Element typedRef = null;

									// Terminal nodes carry the MRMessageRef on the node itself,
									// other nodes carry it on the port.

									NodeList nl;
									String nm = ((Element) node.getUserObject()).getNodeName();
									if (nm.equals("OutTerminal") || nm.equals("InTerminal"))
									{
										nl = ((Element) node.getUserObject()).getElementsByTagName("MRMessageRef");
									}
									else
									{
										nl = ref.getElementsByTagName("MRMessageRef");
									}

									if (nl.getLength() > 0)
									{
										typedRef = (Element) nl.item(0);
										toolTipText += " [" + typedRef.getAttribute("title") + "]";
									}
									else
									{
										toolTipText += (" [" + Application.getApplication().getString("ConnectorFlow.NotTyped") + "]");
									}

								}
							}

							m_graph.setToolTipText(toolTipText);
							m_firstToolTip = false;
							break;
						}
						loop++;
					}

					if (!found)
					{
						m_graph.setToolTipText("");
						ToolTipManager.sharedInstance().setEnabled(false);
					}

				}
			}
			// m_oldMouseLoc is updated in every state, so the next XOR erase redraws the polyline
			// that was just drawn.
			m_oldMouseLoc.x = m_mouseLoc.x;
			m_oldMouseLoc.y = m_mouseLoc.y;
		}
		catch (ToolsModelException tme)
		{
			ToolkitApplication application = ToolkitApplication.getToolkitApplication();
			Frame frame = application.getFrame();
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			application.displayError(frame, tme);
		}
		catch (Exception e) // in case of some runtime exception
		{
			ToolkitApplication application = ToolkitApplication.getToolkitApplication();
			Frame frame = application.getFrame();
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			application.displayError(frame, e);
		}
	}

	/**
	 * Sets whether or not control connections are shown.
	 * 
	 * @param showControlConnections If true, control connections are shown.
	 */
	public void setShowControlConnections(boolean showControlConnections)
	{
		//if the current showing and the one to set are the same then do nothing
		if (m_showControlConnections == showControlConnections)
		{
			// Returning when the flag is unchanged skips the walk over all links.
			return;
		}

		m_showControlConnections = showControlConnections;

		Vector allLinks = m_graph.getAllLinks();
		for (int loop2 = 0; loop2 < allLinks.size(); loop2++)
		{
			FlowGraphLink link = (FlowGraphLink) allLinks.elementAt(loop2);

			// Only links whose element tag is ControlConnection are hidden or shown, and other
			// links keep their hidden flag. No repaint is done here.
			if (((Element) link.getUserObject()).getTagName().equals("ControlConnection"))
			{
				link.setHidden(!showControlConnections);
			}
		}
	}

	/**
	 * Sets whether or not data connections are shown.
	 * 
	 * @param showDataConnections If true, data connections are shown.
	 */
	public void setShowDataConnections(boolean showDataConnections)
	{
		// if the current showing and the one to set are the same then do nothing
		if (m_showDataConnections == showDataConnections)
		{
			return;
		}

		m_showDataConnections = showDataConnections;

		Vector allLinks = m_graph.getAllLinks();
		for (int loop2 = 0; loop2 < allLinks.size(); loop2++)
		{
			FlowGraphLink link = (FlowGraphLink) allLinks.elementAt(loop2);

			// Only links whose element tag is DataConnection change, which also makes their
			// DataConnectionType items disabled in later type menus.
			if (((Element) link.getUserObject()).getTagName().equals("DataConnection"))
			{
				link.setHidden(!showDataConnections);
			}
		}
	}

	/**
	 * Switches whether or not a terminal bar (i.e. a horizontal bar for ports) is shown.
	 * 
	 * @param node ConnectorFlowGraphNode to show or hide terminal bar
	 */
	public void switchTerminalBar(ConnectorFlowGraphNode node)
	{
		// The bar flag is kept on the ConnectorFlowGraphCanvas per node uuid. A null node, a node
		// without a uuid, or a canvas of another type leaves everything unchanged.
		if (node == null)
		{
			return;
		}

		String uuid = ((FlowGraphNode) node).getUUID();

		if (uuid == null)
		{
			return;
		}

		if ((m_graph == null) || !(m_graph instanceof ConnectorFlowGraphCanvas))
		{
			return;
		}

		ConnectorFlowGraphCanvas graph = (ConnectorFlowGraphCanvas) m_graph;

		boolean showBars = graph.getShowBars(uuid);

		// Inverts the stored flag for this uuid, then repaints the whole canvas so the bar appears
		// or disappears.
		graph.setShowBars(uuid, !showBars);

		m_graph.repaint();

	}

}
