/*
 * Adds coverage controls to the pop-up menus of a message flow graph canvas, so the user can mark
 * nodes, terminals and connections as ignored for coverage or add them back. maybeShowPopup
 * hit-tests the mouse point against nodes, their ports, links, containers and empty space in that
 * order. It sets the three selection flags and opens the matching popup. Each popup looks up its
 * coverage object in the CoverageCollector singleton and keeps it in a field. actionPerformed
 * later acts on that stored selection, so a popup must run before its menu action. Changing an
 * ignore state sends an IgnoreChangedEvent to all pages and to the view.
 */
package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.common.CoverageCollector;
import com.ibm.ivm.mqitool.cov.common.IgnoreChangedEvent;
import com.ibm.ivm.mqitool.cov.common.NodeConnection;
import com.ibm.ivm.mqitool.cov.common.NodePort;
import com.ibm.ivm.mqitool.cov.common.ProcessingNode;
import com.ibm.ivm.mqitool.cov.util.MessageFlowUtil;
import com.ibm.ivm.mqitool.cov.util.ToolsUtil;
import com.ibm.ivm.mqitool.messageflowtype.MessageFlowGraphHelper;
import com.ibm.mqao.mqab.model.ApplicationModel;
import com.ibm.ivm.mqitool.rts.common.MessageFlowStaticAnalyzer;
import com.ibm.ivm.tools.common.WellPositionedPopupMenu;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.composer.ChildGraphNode;
import com.ibm.ivm.tools.composer.FlowGraphCanvas;
import com.ibm.ivm.tools.composer.FlowGraphHelper;
import com.ibm.ivm.tools.composer.FlowGraphLink;
import com.ibm.ivm.tools.composer.FlowGraphNode;
import com.ibm.ivm.tools.composer.FlowGraphPort;
import com.ibm.ivm.tools.composer.GraphComposer;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.BaseModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.XLink;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterJob;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CoverageFlowGraphHelper extends MessageFlowGraphHelper {

	/**
	 * Terminal found under the mouse by the last popup trigger on a node; showPortPopup reads it.
	 */
	private FlowGraphPort m_port = null;

	/**
	 * After a node, port or link hit, maybeShowPopup leaves exactly one of these flags true; a
	 * container or empty-space hit leaves them as they were. ignoreCoverage and addToCoverage act
	 * on every flag that is set.
	 */
	private boolean nodeSelected = false;
	private boolean portSelected = false;
	private boolean connectionSelected = false;
	/**
	 * Coverage objects looked up by the most recent node, port and connection popups; a flag above
	 * decides which one a menu action changes.
	 */
	ProcessingNode node=null;
	NodePort port=null;
	NodeConnection connection=null;
	

	/**
	 * Menu built by the most recent popup, replaced on each trigger.
	 */
	protected WellPositionedPopupMenu m_popup = null;

	public CoverageFlowGraphHelper(
		JScrollPane graphPanel,
		FlowGraphCanvas graph,
		GraphComposer view) {
		super(graphPanel, graph, view);
	}

	/**
	 * Dispatches on the visible text of the clicked item, compared with the localized coverage and
	 * drill-down labels. Layout, delete, rename, edit and any other item fall through to the
	 * superclass handler.
	 */
	public void actionPerformed(ActionEvent e) {

		Application app = Application.getApplication();

		if (e.getSource() instanceof JMenuItem) {
			String text = ((JMenuItem) e.getSource()).getText();

			// Repaints so the canvas shows the changed ignore state at once.
			if (text.equals(app.getString("cov.IGNORE_COV"))) {
				ignoreCoverage();
				
				((Component) m_graph).repaint();
			} else if (text.equals(app.getString("cov.ADD_COV"))) {
				addToCoverage();
				((Component) m_graph).repaint();

			}else if ( text.equals(app.getString("c3ml.graph.DRILL_DOWN"))) {
				
				// m_sourceNode was set by maybeShowPopup; the drill-down item is only built in
				// showNodePopup.
				drillDown((Element) m_sourceNode.getUserObject());
			}else if ( text.equals("cov.PRINT"))
			{
					// The canvas itself is the Printable. Printing runs only if the user confirms
					// the print dialog, and a failure is caught and logged to standard output.
					PrinterJob pj = PrinterJob
							.getPrinterJob();
					pj.setPrintable((java.awt.print.Printable) m_graph);

					if (pj.printDialog()) {
						try {
							pj.print();
						} catch (Exception ex) {
							System.out.println("problem with printing");
						}
					}
			
			}
			else {
				super.actionPerformed(e);
			}
		}
	}

	/**
	 * Clears the ignore mark on whichever object the last popup selected, then broadcasts the
	 * change.
	 */
	protected void addToCoverage() {
		CoverageCollector.getInstance();
		if (nodeSelected) {

			node.setIgnoreCoverage(false);
		}
		if (portSelected) {

			port.setIgnoreCoverage(false);
		}
		if (connectionSelected) 
			connection.setIgnoreCoverage(false);
		

		// The event carries the view and empty strings. Other pages get it through ToolsUtil, and
		// this view handles it directly as well.
		IgnoreChangedEvent event =
			new IgnoreChangedEvent(
				m_view,
				0,
				"",
				"");

		// notify other pages
		ToolsUtil.notifyAllPages(m_view, event);
		((MessageFlowView)m_view).handleLinkEvent(event);
	}

	/**
	 * Pushes the graph shown now onto the view's drill stack before showing the selected subflow.
	 * When no graph is shown, nothing is pushed.
	 */
	public void drillDown(Element selected){
		Element prevElement = m_view.getCurrentGraphElement();
		if (prevElement != null) {
			((MessageFlowView)m_view).getDrillStack().push(prevElement);
		}
		AbstractApplicationModel appModel = (AbstractApplicationModel) m_view.getDefaultModel();
		IBaseModel model = (IBaseModel) appModel.getModel(m_view);
		new CovDrillDownMenuAction(m_view, model, selected).run();
	}

	/**
	 * Builds a deep copy of the parent message flow where the selected subflow node is replaced by
	 * the nodes and connections inside its type. Boundary connections are rewired across the
	 * removed node, and the rebuilt flow is passed to the view. The parent flow's DOM itself is
	 * not changed.
	 */
	protected void flattenNode() {

		AbstractApplicationModel appModel = (AbstractApplicationModel) m_view.getDefaultModel();
		BaseModel model = (BaseModel) appModel.getModel("Development");

		// The node's user object is a MessageProcessingNode element whose parent is the flow
		// element.
		Element node = (Element) m_sourceNode.getUserObject();
		Element msgFlow = (Element) node.getParentNode();

		Element newMsgFlow = (Element) msgFlow.cloneNode(true);

		// The first type reference is resolved against the Development model to reach the subflow
		// definition.
		Element nodeRef =
			(Element) node.getElementsByTagName(
				"MessageProcessingNodeTypeRef").item(
				0);

		Element nodeType = model.resolveReference(nodeRef);

		NodeList containedNodes =
			nodeType.getElementsByTagName("MessageProcessingNode");

		for (int i = 0; i < containedNodes.getLength(); i++) {
			Element innerNode = (Element) containedNodes.item(i);
			Element newNode = (Element) innerNode.cloneNode(true);
			newMsgFlow.appendChild(newNode);
		}

		MessageFlowStaticAnalyzer analyzer =
			new MessageFlowStaticAnalyzer(nodeType, model);
		NodeList connections = nodeType.getElementsByTagName("Connection");

		ElementVector sources = new ElementVector();
		ElementVector targets = new ElementVector();

		// Connections wholly inside the subflow are copied unchanged. A connection leaving an
		// input terminal, or entering an output terminal, is held back, because it must be joined
		// to the outer connections instead. Because of the else-if, a connection that runs
		// straight from an input terminal to an output terminal is counted only as a source.
		for (int i = 0; i < connections.getLength(); i++) {
			Element connect = (Element) connections.item(i);
			Element source = analyzer.getSource(connect);
			Element target = analyzer.getTarget(connect);

			if (MessageFlowStaticAnalyzer.isInterminal(source)) {
				sources.addElement(source);
			} else if (MessageFlowStaticAnalyzer.isOutterminal(target)) {
				targets.addElement(target);
			} else {
				Element newConnect = (Element) connect.cloneNode(true);
				newMsgFlow.appendChild(newConnect);
			}

		}

		// The copy of the subflow node is found by its xmi.uuid and removed.
		Element newNode =
			MessageFlowUtil.getContainedNode(
				newMsgFlow,
				node.getAttribute("xmi.uuid"));
		newMsgFlow.removeChild(newNode);

		// Port names have the form node.terminal, and the terminal name is the text after the
		// first dot. For example, "n1.in" gives "in". With no dot, indexOf returns -1 and the
		// whole string is used.
		Vector inPorts = MessageFlowUtil.getInPorts(node, model);
		Vector outPorts = MessageFlowUtil.getOutPorts(node, model);

		for (int i = 0; i < inPorts.size(); i++) {

			String port = (String) inPorts.elementAt(i);
			int dotIndex = port.indexOf(".");
			String termName = port.substring(dotIndex + 1);

			// Each outer connection into this input port is cloned once per inner connection
			// leaving the matching input terminal, with the inner target. Two outer and three
			// inner connections give six new connections. Each outer original is removed once its
			// clones are made.
			ElementVector connectedTo =
				MessageFlowUtil.getInConnections(
					newMsgFlow,
					port);

			Element term = MessageFlowUtil.findTerminal(nodeType, termName);

			ElementVector connectedFrom =
				MessageFlowUtil.getOutConnections(
					nodeType,
					term.getAttribute("xmi.uuid"));

			for(int in=0; in<connectedTo.size(); in++){
				Element startConnect = (Element)connectedTo.elementAt(in);
				for(int out=0; out<connectedFrom.size(); out++){
					Element endConnect = (Element)connectedFrom.elementAt(out);
					Element newConnect = (Element) startConnect.cloneNode(true);
					newConnect.setAttribute("target", endConnect.getAttribute("target"));
					newMsgFlow.appendChild(newConnect);
				}
				newMsgFlow.removeChild(startConnect);
			}
		}

		for (int i = 0; i < outPorts.size(); i++) {

			String port = (String) outPorts.elementAt(i);
			int dotIndex = port.indexOf(".");
			String termName = port.substring(dotIndex + 1);

			// Outer connections leaving this output port, found in the copied flow.
			ElementVector connectedFrom =
				MessageFlowUtil.getOutConnections(
					newMsgFlow,
					port);

			Element term = MessageFlowUtil.findTerminal(nodeType, termName);

			ElementVector connectedTo =
				MessageFlowUtil.getInConnections(
					nodeType,
					term.getAttribute("xmi.uuid"));

			// Each inner connection into the output terminal is cloned once per outer connection,
			// keeping its inner source and taking the outer target.
			for(int in=0; in<connectedTo.size(); in++){
				Element startConnect = (Element)connectedTo.elementAt(in);
				for(int out=0; out<connectedFrom.size(); out++){
					Element endConnect = (Element)connectedFrom.elementAt(out);
					Element newConnect = (Element) startConnect.cloneNode(true);
					newConnect.setAttribute("target", endConnect.getAttribute("target"));
					newMsgFlow.appendChild(newConnect);
				}
			}
			
			// Outer connections are removed only after the loop above, because each one is reused
			// for every inner connection.
			for(int index=0;index<connectedFrom.size();index++)
				newMsgFlow.removeChild(
					(Element)connectedFrom.elementAt(index)
				);
		}
	
		XMLNodeEvent nodeEvent =
			new XMLNodeEvent(
				m_view,
				0,
				"",
				newMsgFlow);

		// The view receives the rebuilt flow as an XMLNodeEvent.
		m_view.handleLinkEvent(nodeEvent);
	}

	protected void ignoreCoverage() {


		CoverageCollector.getInstance();

		if (nodeSelected) 
			node.setIgnoreCoverage(true);
		
		if (portSelected) 
				port.setIgnoreCoverage(true);
		

		if (connectionSelected) 
			connection.setIgnoreCoverage(true);
		
		IgnoreChangedEvent event =
			new IgnoreChangedEvent(
				m_view,
				0,
				"",
				"");
		ToolsUtil.notifyAllPages(m_view, event);

		((MessageFlowView)m_view).handleLinkEvent(event);
	}

	/**
	 * Returns true as soon as a reference in the workspace's MessageProcessingNodeTypeCollection
	 * has the same XLink key as the given type, and false when none does.
	 */
	protected boolean isTypeRefInWorkspace(Element nodeType) {
		AbstractApplicationModel appModel = (AbstractApplicationModel) m_view.getDefaultModel();
		IBaseModel model = (IBaseModel) appModel.getModel(m_view);
		
		boolean flag = false;

		// Get list of workspace references 
		Element typeColl =	model.getElementByTagName("MessageProcessingNodeTypeCollection");
	
		// extract key for the source node type from its reference
		String typeKey = (new XLink(nodeType, model.isUsingWorkspaceRepository())).toAttribute();
		
		// search for the workspace reference, compare the keys
		NodeList typeRefList =
			typeColl.getElementsByTagName("MessageProcessingNodeTypeRef");
		for (int i = 0; i < typeRefList.getLength();  i++) {
			Element currTypeRef = (Element) typeRefList.item(i);
			String typeKeyComp = (new XLink(currTypeRef.getAttribute("href"))).toAttribute();
			if (typeKeyComp.equals(typeKey)) {
				flag = true;
				break;
			}
		}

		return flag;
	}

	/**
	 * Returns the first link, in the canvas's order, whose shape contains the mouse point, or
	 * null.
	 */
	private FlowGraphLink isWithinLinkBounds(MouseEvent e) {
		Vector links = m_graph.getAllLinks();
		for (int idx = 0; idx < links.size(); idx++) {
			FlowGraphLink link = (FlowGraphLink) links.elementAt(idx);
			if (link.contains(e.getX(), e.getY()))
				return link;
		}
		return null;
	}

	/**
	 * Returns the first node, in canvas order, containing the mouse point, or null.
	 */
	private ChildGraphNode isWithinNodeBounds(MouseEvent e) {
		Vector nodes = m_graph.getAllNodes();
		for (int idx = 0; idx < nodes.size(); idx++) {
			ChildGraphNode node = (ChildGraphNode) nodes.elementAt(idx);
			if (node.contains(e.getX(), e.getY()))
				return node;
		}
		return null;
	}

	/**
	 * Searches only the ports of m_sourceNode, so m_sourceNode must already be set to the node
	 * under the mouse.
	 */
	private FlowGraphPort isWithinPortBounds(MouseEvent e) {
		Enumeration ports = ((FlowGraphNode) m_sourceNode).getPorts();
		while (ports.hasMoreElements()) {
			FlowGraphPort port = (FlowGraphPort) ports.nextElement();
			if (port.contains(new Point(e.getX(), e.getY())))
				return port;
		}
		return null;
	}

	/**
	 * Acts only on the platform's popup trigger. A port hit opens the port menu before the node
	 * menu is considered. Then a node, a link, a container and empty space are tried in turn.
	 */
	protected void maybeShowPopup(MouseEvent e) {

		boolean foundNode = false;
		boolean foundLink = false;

		if (e.isPopupTrigger()) {
			// The assignment happens even when nothing is hit, so m_sourceNode becomes null here
			// before the other checks.
			if ((m_sourceNode = this.isWithinNodeBounds(e)) != null) {
				m_sourceLink = null;
				foundNode = true;
				if ((m_port = this.isWithinPortBounds(e)) != null) {
					portSelected = true;
					connectionSelected = false;
					nodeSelected = false;
					this.showPortPopup(e);
					return;
				}
				nodeSelected = true;
				connectionSelected = false;
				portSelected = false;
				this.showNodePopup(e);
				return;
			} else if((m_sourceLink = this.isWithinLinkBounds(e)) != null) {
				foundLink = true;
				connectionSelected = true;
				nodeSelected = false;
				portSelected = false;
				this.showConnectionPopup(e);
				return;
				
			}
				

			// Reached only when no node and no link was hit. If no container matches, m_sourceNode
			// is left on the last container scanned until it is reset below.
			boolean foundContainer = false;
			Vector containers = m_graph.getAllContainers();

			if (!foundNode && !foundLink) {
				for (int idx = 0; idx < containers.size(); idx++) {
					m_sourceNode = (ChildGraphNode) containers.elementAt(idx);
					if (m_sourceNode.contains(e.getX(), e.getY())) {
						m_sourceLink = null;
						foundContainer = true;
						break;
					}
				}
			}

			// Empty space: looks for the workspace node type reference whose href key matches the
			// displayed document. If the view's menu data for it has items, that menu is shown;
			// otherwise no menu appears.
			if (!foundContainer) {
				m_sourceNode = null;
				m_sourceLink = null;

				// Create context menu for open space, first, find
				// Node Ref for the canvas
				if (m_document == null)
					return;
				AbstractApplicationModel appModel = (AbstractApplicationModel)m_view.getDefaultModel();
				IBaseModel model = (IBaseModel) appModel.getModel(m_view);

				// search for nodeRef in workspace
				ElementVector refList =
					model.getElementsByTagName("MessageProcessingNodeTypeRef");
				Element nodeRef = null;
				String key =
					(new XLink(m_document, model.isUsingWorkspaceRepository())).toAttribute();

				for (int i = 0; i < refList.getLength(); i++) {
					Element tempRef = (Element) refList.elementAt(i);
					String keyComp =
						(new XLink(tempRef.getAttribute("href"))).toAttribute();
					if (key.equals(keyComp)) {
						nodeRef = tempRef;
						break;
					}
				}

				if (nodeRef != null) {
					MenuData menuData = m_view.getGraphPopupMenuData(nodeRef);
					if (menuData.getMenuItemCount() > 0) {
						WellPositionedPopupMenu popup = new WellPositionedPopupMenu();
						((Tool) m_view).makeMenuFromMenuData(popup, menuData);
						popup.show(e.getComponent(), e.getX(), e.getY());
						return;
					}
				}
				return;

			} else {
				// Container menu: a layout submenu plus delete, rename and edit. All of these are
				// handled by the superclass because their labels match no coverage item.
				m_popup = new WellPositionedPopupMenu();

				JMenu layoutMenu =
					new JMenu(
						Application.getApplication().getString("c3ml.graph.LAYOUT"));

				JMenuItem topToBottom =
					new JMenuItem(
						Application
							.getApplication()
							.getString("c3ml.graph.TOP_TO_BOTTOM"));
				topToBottom.addActionListener(this);
				JMenuItem bottomToTop =
					new JMenuItem(
						Application
							.getApplication()
							.getString("c3ml.graph.BOTTOM_TO_TOP"));
				bottomToTop.addActionListener(this);
				JMenuItem leftToRight =
					new JMenuItem(
						Application
							.getApplication()
							.getString("c3ml.graph.LEFT_TO_RIGHT"));
				leftToRight.addActionListener(this);
				JMenuItem rightToLeft =
					new JMenuItem(
						Application
							.getApplication()
							.getString("c3ml.graph.RIGHT_TO_LEFT"));
				rightToLeft.addActionListener(this);

				layoutMenu.add(topToBottom);
				layoutMenu.add(bottomToTop);
				layoutMenu.add(leftToRight);
				layoutMenu.add(rightToLeft);

				m_popup.add(layoutMenu);

				JMenuItem deleteItem =
					new JMenuItem(
						Application.getApplication().getString(
							"c3ml.graph.DELETE"));
				deleteItem.addActionListener(this);
				m_popup.add(deleteItem);

				JMenuItem renameItem =
					new JMenuItem(
						Application.getApplication().getString(
							"c3ml.graph.RENAME"));
				renameItem.addActionListener(this);
				m_popup.add(renameItem);

				JMenuItem editItem =
					new JMenuItem(
						Application.getApplication().getString(
							"c3ml.graph.EDIT"));
				editItem.addActionListener(this);
				m_popup.add(editItem);
				m_popup.show(e.getComponent(), e.getX(), e.getY());
			}
		}
	}

	/**
	 * The coverage key of a connection is its source and target attributes joined by "+". For
	 * example, "n1.out" and "n2.in" give "n1.out+n2.in".
	 */
	protected void showConnectionPopup(MouseEvent e) {
		Application app = Application.getApplication();
		CoverageCollector covInfo = CoverageCollector.getInstance();

		m_popup = new WellPositionedPopupMenu();
		// A heavyweight popup is used, not a lightweight one.
		m_popup.setLightWeightPopupEnabled(false);
		
		Element connect = (Element)m_sourceLink.getUserObject();
		String source = connect.getAttribute("source");
		String target = connect.getAttribute("target");
		String uuid = new String(source+"+"+target);
		
		connection = covInfo.getConnection(uuid);

		JMenuItem ignoreItem = new JMenuItem(app.getString("cov.IGNORE_COV"));
		// Only one of the two items is enabled: ignore when the connection is counted, add when it
		// is ignored.
		ignoreItem.setEnabled(!covInfo.isConnectionIgnored(uuid));
		m_popup.add(ignoreItem);
		ignoreItem.addActionListener(this);

		JMenuItem addItem = new JMenuItem(app.getString("cov.ADD_COV"));
		addItem.setEnabled(covInfo.isConnectionIgnored(uuid));
		addItem.addActionListener(this);
		m_popup.add(addItem);

		m_popup.show(e.getComponent(), e.getX(), e.getY());

	}

	/**
	 * Drill-down is offered only when the resolved type's isPrimitive is exactly "false" and the
	 * type is referenced in the workspace.
	 */
	protected void showNodePopup(MouseEvent e) {
		AbstractApplicationModel appModel = (AbstractApplicationModel)m_view.getDefaultModel();
		IBaseModel model = (IBaseModel) appModel.getModel("Development");
		CoverageCollector covInfo = CoverageCollector.getInstance();

		m_popup = new WellPositionedPopupMenu();
		m_popup.setLightWeightPopupEnabled(false);
		Element nodeElm = (Element)m_sourceNode.getUserObject();
		String uuid = nodeElm.getAttribute("xmi.uuid");
		node = covInfo.getProcessingNode(uuid);

		Element nodeRef = (Element) nodeElm.getElementsByTagName("MessageProcessingNodeTypeRef").item(0);

		Element nodeType =	model.resolveReference(nodeRef);
		String isPrim = nodeType.getAttribute("isPrimitive");
		
		if (isPrim.equals("false")){
			if( isTypeRefInWorkspace(nodeType)) {
				JMenuItem drillDownItem = new JMenuItem(Application.getApplication().getString("c3ml.graph.DRILL_DOWN")); 
				drillDownItem.addActionListener(this);
				m_popup.add(drillDownItem);
				m_popup.add(new JSeparator());
			}
		}

		JMenuItem ignoreItem = new JMenuItem(Application.getApplication().getString("cov.IGNORE_COV")); 
		ignoreItem.addActionListener(this);
		m_popup.add(ignoreItem);
		ignoreItem.setEnabled(!covInfo.isNodeIgnored(uuid));

		JMenuItem addItem = new JMenuItem(Application.getApplication().getString("cov.ADD_COV")); 
		addItem.addActionListener(this);
		m_popup.add(addItem);
		m_popup.show(e.getComponent(), e.getX(), e.getY());
	    // Enabling after show still applies, and add is enabled only when the node is ignored.
	    addItem.setEnabled(covInfo.isNodeIgnored(uuid));

	}

	/**
	 * The terminal's tag decides the side: InTerminal means an input port, and any other tag is
	 * treated as an output port. The port is looked up by its xmi.label.
	 */
	protected void showPortPopup(MouseEvent e) {

		Application app = Application.getApplication();
		AbstractApplicationModel appModel = (AbstractApplicationModel)m_view.getDefaultModel();
		ApplicationModel model = (ApplicationModel) appModel;
		IBaseModel devModel = (IBaseModel) appModel.getModel("Development");
		CoverageCollector covInfo = CoverageCollector.getInstance();
		Element portElm = (Element)m_port.getUserObject();
		portElm.getAttribute("xmi.uuid");
		String nodeID = ((Element)m_sourceNode.getUserObject()).getAttribute("xmi.uuid");
		String portName = portElm.getAttribute("xmi.label");
		// This local variable hides the node field, so a port popup updates only the port field.
		ProcessingNode node = covInfo.getProcessingNode(nodeID);
		
		if(portElm.getTagName().equals("InTerminal")) {
			port = node.getInputPort(portName);
		}else {
			port = node.getOutputPort(portName);
		}

		m_popup = new WellPositionedPopupMenu();
		m_popup.setLightWeightPopupEnabled(false);
		JMenuItem ignoreItem = new JMenuItem(app.getString("cov.IGNORE_COV"));
		ignoreItem.setEnabled(!port.isIgnored());
		m_popup.add(ignoreItem);
		ignoreItem.addActionListener(this);

		JMenuItem addItem = new JMenuItem(app.getString("cov.ADD_COV"));
		addItem.setEnabled(port.isIgnored());
		addItem.addActionListener(this);
		
		m_popup.add(addItem);
		
		m_popup.show(e.getComponent(), e.getX(), e.getY());
	}
}
