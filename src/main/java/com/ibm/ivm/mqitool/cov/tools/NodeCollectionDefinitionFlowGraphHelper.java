package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.common.AddNodeToCollectionEvent;
import com.ibm.ivm.mqitool.cov.util.MessageFlowUtil;
import com.ibm.ivm.mqitool.messageflowtype.MessageFlowGraphHelper;
import com.ibm.ivm.mqitool.rts.common.MessageFlowStaticAnalyzer;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.WellPositionedPopupMenu;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.composer.ChildGraphNode;
import com.ibm.ivm.tools.composer.FlowGraphCanvas;
import com.ibm.ivm.tools.composer.FlowGraphLink;
import com.ibm.ivm.tools.composer.FlowGraphNode;
import com.ibm.ivm.tools.composer.FlowGraphPort;
import com.ibm.ivm.tools.composer.GraphComposer;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.XLink;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is a customized version of the standard GraphHelper provided with
 * C3ML Composer. It is customized to provide the means for certain popup menu selections to
 * be enabled.
 * 
 */
public class NodeCollectionDefinitionFlowGraphHelper extends MessageFlowGraphHelper {
	protected WellPositionedPopupMenu m_popup = null;

	/**
	 * Construct the graph helper
	 * @param scroller	a JScrollPane containing the flow graph
	 * @param graph	the flow graph
	 * @param view	the composer view containing the graph
	 */
	public NodeCollectionDefinitionFlowGraphHelper(JScrollPane scroller, FlowGraphCanvas graph, GraphComposer view) {
		super(scroller, graph, view);
	}

	/**
	 * *
	 * Method actionPerformed( ) is called when the user selects a
	 * popup menu.  This method handles the user selection 
	 * 
	 * @param e (ActionEvent) reference of the ActionEvent being performed
	 */
	public void actionPerformed(ActionEvent e) {
		// get the active Application
		Application app = Application.getApplication();

		// The cast runs before the instanceof test, so a source that is not a JMenuItem throws
		// ClassCastException here; commands are matched by their localized menu text, so labels
		// must stay unique across the menu.
		String cmd = ((JMenuItem) e.getSource()).getText();
		if (e.getSource() instanceof JMenuItem) {
			if (cmd.equals(app.getString("cov.ADD_TO_COLLECTION"))) {
				
				// Adding to a collection is not handled here; the event is fired to link listeners
				// of the view, and the graph is then repainted.
				AddNodeToCollectionEvent collectionEvent = new AddNodeToCollectionEvent(m_view, 0, "", e);
				((Tool)m_view).fireLinkEvent(collectionEvent);
				((Component)m_graph).repaint();
				
			}
			else
				if (cmd.equals(app.getString("c3ml.graph.DRILL_DOWN"))) {
					// Relies on m_sourceNode still holding the node chosen when the popup was
					// shown.
					drillDown((Element) m_sourceNode.getUserObject());
				} else {
					super.actionPerformed(e);  // call base class method
				}
		}
	}

/**
 * drillDown method.
 * @param selected
 */
public void drillDown(Element selected) {
	// check if something is currently in the drill down stack
	Element prevElement = m_view.getCurrentGraphElement();
	// Only a non-null current element is pushed, so drilling down from the top level leaves the
	// stack unchanged.
	if (prevElement != null) {
		// push the previous element on to the drill down stack
		((MessageFlowNavigation) m_view).getDrillStack().push(prevElement);
	}
	AbstractApplicationModel appModel = (AbstractApplicationModel) ((Tool) m_view).getDefaultModel();
	IBaseModel model = (IBaseModel) appModel.getModel(m_view);
	new CovDrillDownMenuAction(m_view, model, selected).run();
}

	/**
	 * Method flattenNode handles joining the contents of the 
	 * selected node to the containing composites.
	 * 
	 */
	protected void flattenNode() {

		// Flattening works on a deep copy of the MessageFlow and hands the copy to the view at the
		// end, so the loaded flow is not edited in place.
		AbstractApplicationModel appModel = (AbstractApplicationModel) ((Tool) m_view).getDefaultModel();

		// Get the development model which contains the referenced composite
		BaseModel model = (BaseModel) appModel.getModel("Development");

		// Get the element of the selected node
		Element node = (Element) m_sourceNode.getUserObject();

		// Get the MessageFlow element of the selected node
		Element msgFlow = (Element) node.getParentNode();

		// Copy the MessageFlow node
		Element newMsgFlow = (Element) msgFlow.cloneNode(true);

		// Get the MessageProcessingNodeTypeRef element 
		Element nodeRef = (Element) node.getElementsByTagName("MessageProcessingNodeTypeRef").
			item(0);

		// Get the MessageProcessingNodeType element
		Element nodeType = model.resolveReference(nodeRef);
		// Copy the nodes contained in the composite into the MessageFlow
		NodeList containedNodes = nodeType.getElementsByTagName("MessageProcessingNode");

		// Every MessageProcessingNode under the composite type is copied, including any that
		// getElementsByTagName finds at deeper levels.
		for (int i = 0; i < containedNodes.getLength(); i++) {
			Element innerNode = (Element) containedNodes.item(i);
			Element newNode = (Element) innerNode.cloneNode(true);
			newMsgFlow.appendChild(newNode);
		}

		// Resolves the source and target of each connection inside the composite type.
		MessageFlowStaticAnalyzer util = new MessageFlowStaticAnalyzer(nodeType, model);

		// Copy the connections contained in the composite into the MessageFlow
		NodeList connections = nodeType.getElementsByTagName("Connection");

		ElementVector sources = new ElementVector();
		ElementVector targets = new ElementVector();
		// Connections leaving an input terminal or entering an output terminal are not copied;
		// they are rejoined to the outer flow below. Only the internal node-to-node connections
		// are copied as they are.
		for (int i = 0; i < connections.getLength(); i++) {

			Element connect = (Element) connections.item(i);
			Element source = util.getSource(connect);
			Element target = util.getTarget(connect);

			if (MessageFlowStaticAnalyzer.isInterminal(source)) {
				sources.addElement(source);
			} else {
				if (MessageFlowStaticAnalyzer.isOutterminal(target)) {
					targets.addElement(target);
				} else {

					Element newConnect = (Element) connect.cloneNode(true);
					newMsgFlow.appendChild(newConnect);

				}
			}
		}

		// Remove the instance of the composite from the MessageFlow
		Element newNode = MessageFlowUtil.getContainedNode(newMsgFlow, node.getAttribute("xmi.uuid"));
		// The composite instance is removed before its terminal connections are rewired; the outer
		// connections are still found through its xmi.uuid.
		newMsgFlow.removeChild(newNode);

		// Handle the input terminal connections
		Vector inPorts = MessageFlowUtil.getInPorts(node, model);
		Vector outPorts = MessageFlowUtil.getOutPorts(node, model);
		for (int i = 0; i < inPorts.size(); i++) {
			String port = (String) inPorts.elementAt(i);
			// A port name is "node.terminal"; the text after the first dot is the terminal name,
			// and with no dot the whole string is used.
			int p = port.indexOf(".");
			String termName = port.substring(p + 1);

			// Only the outer connections into this terminal ("node.terminal") are rewired here.
			ElementVector connectedTo = 
				MessageFlowUtil.getInConnections(newMsgFlow, port);
			Element term = MessageFlowUtil.findTerminal(nodeType, termName);
			ElementVector connectedFrom = MessageFlowUtil.getOutConnections(nodeType, term.getAttribute("xmi.uuid"));
			// Each outer connection into the composite is copied once for each inner connection
			// leaving the matching input terminal, with its target moved to the inner target, and
			// the original is then removed. With two outer and three inner connections, six copies
			// are made.
			for (int in = 0; in < connectedTo.size(); in++) {
				Element startConnect = (Element) connectedTo.elementAt(in);
				for (int out = 0; out < connectedFrom.size(); out++) {
					Element endConnect = (Element) connectedFrom.elementAt(out);
					Element newConnect = (Element) startConnect.cloneNode(true);
					newConnect.setAttribute("target", endConnect.getAttribute("target"));
					newMsgFlow.appendChild(newConnect);
				}
				// If the terminal has no inner connections, the outer connection is removed and
				// nothing takes its place.
				newMsgFlow.removeChild(startConnect);
			}

		}

		// Handle the output terminal connections
		for (int i = 0; i < outPorts.size(); i++) {
			String port = (String) outPorts.elementAt(i);
			int p = port.indexOf(".");
			String termName = port.substring(p + 1);
			ElementVector connectedFrom = 
				MessageFlowUtil.getOutConnections(newMsgFlow, port);

			Element term = MessageFlowUtil.findTerminal(nodeType, termName);
			ElementVector connectedTo = 
				MessageFlowUtil.getInConnections(nodeType, term.getAttribute("xmi.uuid"));

			// For output terminals the inner connection is copied, but its target is set from the
			// outer connection, so the inner source now feeds the outer target.
			for (int in = 0; in < connectedTo.size(); in++) {
				Element startConnect = (Element) connectedTo.elementAt(in);
				for (int out = 0; out < connectedFrom.size(); out++) {
					Element endConnect = (Element) connectedFrom.elementAt(out);

					Element newConnect = (Element) startConnect.cloneNode(true);
					newConnect.setAttribute("target", endConnect.getAttribute("target"));
					newMsgFlow.appendChild(newConnect);
				}
			}
			// Outer connections from the composite are removed after all copies for this port are
			// made, even when none were made.
			for (int index = 0; index < connectedFrom.size(); index++) {
				newMsgFlow.removeChild((Element) connectedFrom.elementAt(index));
			}

		}

		// Replace the MessageFlow
		XMLNodeEvent nodeEvent = new XMLNodeEvent(m_view, 0, "", newMsgFlow);
		// The view swaps in the rebuilt MessageFlow when it handles this event.
		m_view.handleLinkEvent(nodeEvent);

	}
	/**
	 * Returns the first link, in the graph's link order, that contains the mouse point, or null.
	 */
	private FlowGraphLink isWithinLinkBounds(MouseEvent evt) {
		FlowGraphLink link = null;
		
		Vector links = m_graph.getAllLinks();
		for (int idx=0; idx < links.size(); idx++) {
			link = (FlowGraphLink)links.elementAt(idx);
			if (link.contains(evt.getX(), evt.getY())) {
				return link;	
			}
			
		}
		
		return null;
	}
	/**
	 * Returns the first child node that contains the mouse point; every entry in getAllNodes is
	 * assumed to be a ChildGraphNode.
	 */
	private ChildGraphNode isWithinNodeBounds(MouseEvent evt) {
		ChildGraphNode node = null;
		
		Vector nodes = m_graph.getAllNodes();
		for (int idx=0; idx < nodes.size(); idx++) {
			node = (ChildGraphNode)nodes.elementAt(idx);
			if (node.contains(evt.getX(), evt.getY())) {
				return node;
			}
			
		}
		
		return null;
	}
	/**
	 * Checks only the ports of m_sourceNode, so a node must be found first.
	 */
	private FlowGraphPort isWithinPortBounds(MouseEvent evt) {
		FlowGraphPort port;
		
		for(Enumeration pEnum = ((FlowGraphNode)m_sourceNode).getPorts(); pEnum.hasMoreElements(); ) {
			port = (FlowGraphPort)pEnum.nextElement();
			if (port.contains(new Point(evt.getX(), evt.getY()))) {
				return port;
			}
		}
		
		return null;
	}
	/**
	 * Shows the popup menu matching the location of the popup trigger:
	 * a node, the graph background or a container.
	 * @param e
	 */
	protected void maybeShowPopup(MouseEvent e) {
		boolean foundNode = false;
		boolean foundLink = false;

		if (e.isPopupTrigger()) {
			// popup menus are trigger only when the trigger occurs on the graph

			// get the node if mouse is on top of the node
			m_sourceNode = isWithinNodeBounds(e);
			// A hit on a node port is not handled here; it falls through so links and containers
			// are checked next.
			if (m_sourceNode != null) {
				m_sourceLink = null;
				foundNode = true;
				if (isWithinPortBounds(e) == null) {  // If this is over the port then allow default processing
					showNodePopup(e);
					return;
				}
			}

			// check associated links, if any
			m_sourceLink = isWithinLinkBounds(e);
			// A link hit shows no menu from this class.
			if (m_sourceLink != null) {
				return;
			}

			boolean foundContainer = false;
			//
			// check for Containers if not on a node or link
			Vector containers = m_graph.getAllContainers();

			// foundLink is never set, so this depends only on foundNode.
			if (!foundNode && !foundLink) {
				for (int idx=0; idx < containers.size(); idx++) {
					m_sourceNode = (ChildGraphNode)containers.elementAt(idx);
					// m_sourceNode is overwritten on every pass; if no container matches, it is
					// reset to null below.
					if (m_sourceNode.contains(e.getX(), e.getY())) {
						m_sourceLink = null;  // maybe a link is under the composite
						foundContainer = true;
						break;
					}
				}
			}
				
			if (!foundContainer) {
				m_sourceNode = null;
				m_sourceLink = null;

				// popup the palatte pop-up menu
				if (m_document == null) {
					// Document is not loaded, hence no need to popup the menu
					return;
				}

				AbstractApplicationModel appModel =  (AbstractApplicationModel) ((Tool) m_view).getDefaultModel();
				IBaseModel model = 	(IBaseModel) appModel.getModel(m_view);
				ElementVector refList = model.getElementsByTagName("MessageProcessingNodeTypeRef");

				Element nodeRef = null;
		
				XLink docLink = new XLink(m_document, model.isUsingWorkspaceRepository());
				String key = docLink.toAttribute();
				// The background menu is only shown when some MessageProcessingNodeTypeRef in the
				// model points to the open document, matched by comparing the normalized XLink
				// attribute strings.
				for (int i=0; i < refList.getLength(); i++) {
					Element tempRef = (Element) refList.elementAt(i);

					XLink refLink = new XLink(tempRef.getAttribute("href"));
					String keyComp = refLink.toAttribute();
					if (key.equals(keyComp)) {
						nodeRef = tempRef;
						break;
					}
				}

				if (nodeRef == null)
					return;

				MenuData menuData = m_view.getGraphPopupMenuData(nodeRef);

				if (menuData.getMenuItemCount() > 0) {   // only show menu if there is something on it
                    WellPositionedPopupMenu popup = new WellPositionedPopupMenu();
					((Tool) m_view).makeMenuFromMenuData(popup, menuData);
					popup.show(e.getComponent(), e.getX(), e.getY());
				}
				
			} else {  // process popup for the child nodes and link
				// A container gets a fixed menu of layout, delete, rename and edit items, and
				// actionPerformed passes them to the base class.
				m_popup = new WellPositionedPopupMenu();
				//
				// build Layout Menu
				//
				JMenu layoutMenu =
					new JMenu(Application.getApplication().getString("c3ml.graph.LAYOUT"));
				JMenuItem top2bot =
					new JMenuItem(
							Application.getApplication().getString("c3ml.graph.TOP_TO_BOTTOM"));
					top2bot.addActionListener(this);
					JMenuItem bot2top =
						new JMenuItem(
								Application.getApplication().getString("c3ml.graph.BOTTOM_TO_TOP"));
						bot2top.addActionListener(this);
						JMenuItem left2right =
							new JMenuItem(
							Application.getApplication().getString("c3ml.graph.LEFT_TO_RIGHT"));
							left2right.addActionListener(this);
							JMenuItem right2left =
								new JMenuItem(
												  Application.getApplication().getString("c3ml.graph.RIGHT_TO_LEFT"));
								right2left.addActionListener(this);

								layoutMenu.add(top2bot);
								layoutMenu.add(bot2top);
								layoutMenu.add(left2right);
								layoutMenu.add(right2left);

								m_popup.add(layoutMenu);

								// create and add Delete popup menu item
								JMenuItem delete =
									new JMenuItem(
									Application.getApplication().getString("c3ml.graph.DELETE"));
									delete.addActionListener(this);
									m_popup.add(delete);

									// create and add Rename popup menu item
									JMenuItem rename =
										new JMenuItem(
											  Application.getApplication().getString("c3ml.graph.RENAME"));
										rename.addActionListener(this);
										m_popup.add(rename);

										JMenuItem edit =
											new JMenuItem(Application.getApplication().getString("c3ml.graph.EDIT"));
										edit.addActionListener(this);
										m_popup.add(edit);

										m_popup.show(e.getComponent(), e.getX(), e.getY());
			}
			
		}
	}
	
	/**
	 * This method will handle mouse presses.
	 */
	public void mousePressed(MouseEvent e) {
		
		// Any error during a press is shown in a dialog and the frame cursor is reset to the
		// default, so a busy cursor is not left showing after a failure.
		try {
			((JComponent) m_graph).requestFocus();
			// The selection is cleared before the base class handles the press, so each press
			// starts with nothing selected.
			unselectAll();
			m_currentGraphNode = null;
			((Component) m_graph).repaint();

			super.mousePressed(e);
		} catch (ToolsModelException te) {
			ToolkitApplication tkapp = ToolkitApplication.getToolkitApplication();
			Frame frame = tkapp.getFrame();
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			tkapp.displayError(frame, te);
		} catch (Exception exc) {
			ToolkitApplication tkapp = ToolkitApplication.getToolkitApplication();
			Frame frame = tkapp.getFrame();
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			tkapp.displayError(frame, exc);
		}

	}

	/**
	 * @see java.awt.event.MouseListener#mouseReleased(MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) {
		super.mouseReleased(e);
	}

/**
 * showNodePopup method.
 */
protected void showNodePopup(MouseEvent e) {
	AbstractApplicationModel appModel = (AbstractApplicationModel) ((Tool) m_view).getDefaultModel();
	IBaseModel model = 	(IBaseModel) appModel.getModel("Development");

	// A new menu is built on every trigger, so its entries match the current node.
	m_popup = new WellPositionedPopupMenu();
		
	((JPopupMenu)m_popup).setLightWeightPopupEnabled(false);
	
	Element node = (Element) m_sourceNode.getUserObject();
	
	// Tells link listeners which node element the popup belongs to before the menu opens.
	XMLNodeEvent nodeEvent = new XMLNodeEvent(m_view, 0, "", node);
	((Tool) m_view).fireLinkEvent(nodeEvent);	

	Element nodeRef = (Element) node.getElementsByTagName("MessageProcessingNodeTypeRef").
		item(0);



	Element nodeType = model.resolveReference(nodeRef);
	String isPrim = nodeType.getAttribute("isPrimitive");

	// Drill down is offered only for composite types, where isPrimitive is exactly "false", that
	// also pass isTypeRefInWorkspace.
	if (isPrim.equals("false") && isTypeRefInWorkspace(nodeType)) {
		JMenuItem item =
			new JMenuItem(Application.getApplication().
								 getString("c3ml.graph.DRILL_DOWN"));
		item.addActionListener(this);
		((JPopupMenu) m_popup).add(item);
		m_popup.add(new JSeparator());
	}
    
	// Add action menu
	JMenuItem addTo =
		new JMenuItem(
					  Application.getApplication().getString("cov.ADD_TO_COLLECTION"));
	addTo.addActionListener(this);
	((JPopupMenu) m_popup).add(addTo);

	//
	// show the pop-up menu
	//
	m_popup.show(e.getComponent(), e.getX(), e.getY());	
}
}
