package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.MenuContribution;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivm.mqitool.cov.IAppConstants;
import com.ibm.ivm.mqitool.cov.common.CoverageCollector;
import com.ibm.ivm.mqitool.cov.common.CoverageModelsSelectedEvent;
import com.ibm.ivm.mqitool.cov.common.FilterExecutionEvent;
import com.ibm.ivm.mqitool.cov.common.IgnoreChangedEvent;
import com.ibm.ivm.mqitool.cov.common.NodeCollection;
import com.ibm.ivm.mqitool.cov.common.OverallReportEvent;
import com.ibm.ivm.mqitool.cov.composer.CovFlowGraphLink;
import com.ibm.ivm.mqitool.cov.composer.CovFlowGraphNode;
import com.ibm.ivm.mqitool.cov.coverage.CoverageFSM;
import com.ibm.ivm.mqitool.messageflowtype.DrillStack;
import com.ibm.ivm.mqitool.messageflowtype.MessageFlowTypeGraphView;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.composer.ChildGraphNode;
import com.ibm.ivm.tools.composer.FlowGraphLink;
import com.ibm.ivm.tools.composer.FlowGraphNode;
import com.ibm.ivm.tools.composer.GraphContainer;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.model.XMLModelEvent;
import com.ibm.jgraph.GraphicObject;

import java.awt.Component;
import java.awt.Point;
import java.util.Vector;

import javax.swing.JScrollPane;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
* Title:        MessageFlowView.java
* Description:  The MessageFlowView tool displays and allows analysis of Message Flows nodes and their connections.
* Specfically, given a set of nodes, this tool draws shapes representing those nodes and connects them with arcs.
**/

public class MessageFlowView extends MessageFlowTypeGraphView implements IAppConstants
{
	private Element msgFlow;
	private Element selectedCollection;

	private DrillStack m_drillStack = new DrillStack();

	/**
	 * Event class names this view accepts as link events; getLinkEventNames returns this same
	 * array, so changes here change which events are routed to the handleLinkEvent overloads.
	 */
	protected static String[] m_eventList =
	{
		"com.ibm.ivm.tools.common.XMLNodeEvent",
		"com.ibm.ivm.mqitool.cov.common.IgnoreChangedEvent",
		"com.ibm.ivm.mqitool.cov.common.CoverageModelsSelectedEvent",
		"com.ibm.ivm.mqitool.cov.common.FilterExecutionEvent",
		"com.ibm.ivm.mqitool.cov.common.OverallReportEvent"

	};

	
	/**
	 * Create a null MessageFlowView object.
	 */
	public MessageFlowView()
	{
		super();
		// Orientation and Manhattan style are set here on the graph because every link created
		// later copies both values from m_graph rather than choosing its own.
		m_graph.setGraphOrientation(9);
		m_graph.setManhattanStyle(true);
	}
	
	/**
	 * Indicate to the caller that this mouse event area may not be dragged (not supported).
	 * @param source Component containing area requiring drag support. 
	 * @param location X-Y location of the mouse cursor within source.
	 * @return False indicating that an item may not be dragged out of this view. 
	 */
	public boolean canDrag(Component source, Point location)
	{
		return false;
	}

	/**
	 * Create a composer for display of a Message Flow.
	 * @see com.ibm.ivm.tools.composer.GraphComposer#createFlowGraphHelper();
	 */
	public void createFlowGraphHelper()
	{
		// The cast requires m_graphPanel to be a JScrollPane by the time this runs; any other
		// panel type fails with ClassCastException.
		m_flowGraphHelper = new CoverageFlowGraphHelper((JScrollPane)m_graphPanel, m_graph, this);
	}

	/**
	 *	Create a graph node for a Message Flow node and create a graph link for the connections 
	 * @param w3celement The connection or node element
	 */
	protected void createNodes(Element w3celement)
	{
		FlowGraphNode source = null;
		FlowGraphNode target = null;
		FlowGraphLink link = null;

		// Connection elements become links between two graph nodes; all other elements become a
		// single node keyed by display name.
		if(m_model.isConnection(w3celement))
		{
			String sourceid = ToolsModelUtil.getNodeFromConnectionData(m_model.getAttribute(w3celement, "source"));
			String targetid = ToolsModelUtil.getNodeFromConnectionData(m_model.getAttribute(w3celement, "target"));
			// Endpoints are looked up by id with no element, so an endpoint not yet drawn is
			// created from a null element and stays uncoloured until its own node element later
			// attaches a user object.
			source = (FlowGraphNode) findOrCreateGraphNode(sourceid, null, null);
			target = (FlowGraphNode) findOrCreateGraphNode(targetid, null, null);

			// get the connection uuid or alternate

			String connUUID = null;

			String sourcePort = w3celement.getAttribute("source");
			String targetPort = w3celement.getAttribute("target");

			// A connection with an empty target attribute is keyed by its source alone; otherwise
			// the key is "source+target", for example "a" and "b" give "a+b". The coverage lookups
			// below must use the same key form.
			if (targetPort.equals(""))
			{
				connUUID = sourcePort;
			}
			else
			{
				connUUID = new String(sourcePort + "+" + targetPort);
			}

			// determine coverage instance
			CoverageCollector covInfo = CoverageCollector.getInstance();
			CoverageFSM fsm = CoverageFSM.getInstance();

			// get the selected coverage model
			int modelSelection = fsm.getSelectedModels();

			// connection coverage model bit
			if ((modelSelection & CONNECTION) == CONNECTION)
			{

				//if connection is ignored

				if (covInfo.isConnectionIgnored(connUUID))
				{
					link = new CovFlowGraphLink(source, target, m_model, "black", "black");
				}
				else
				{
					//if state is filtering
					
					if (fsm.currentState() == CoverageFSM.STATE_FilterExecution)
					{
						//determine the filtered execution number
						
						int filterExecNum = fsm.getExecNum();
						if (covInfo.isConnectionCovered(connUUID, filterExecNum))
						{
							link = new CovFlowGraphLink(source, target, m_model, "darkGreen", "black");
						}
						else
						{
							link = new CovFlowGraphLink(source, target, m_model, "red", "black");
						}
					}
					//otherwise
					else
					{
						if (covInfo.isConnectionCovered(connUUID))
						{
							link = new CovFlowGraphLink(source, target, m_model, "darkGreen", "black");
						}
						else
						{
							link = new CovFlowGraphLink(source, target, m_model, "red", "black");
						}
					}
				}
				
				
			}
			else
			{
				link = new CovFlowGraphLink(source, target, m_model, "black", "black");
			}

			// Links take the graph's current style and orientation so they match the layout set in
			// the constructor.
			link.setManhattanStyle(m_graph.isManhattanStyle());
			link.setLayoutStyle(m_graph.getGraphOrientation());
			// The link keeps its connection element as user object so later handlers can reach the
			// model element behind it.
			link.setUserObject(w3celement);

			link.setBackgroundColor( m_graph.getBackground() );

			m_graph.add(link);
		}
		else
		{
			String id = m_model.getElementDisplayName(w3celement);
			findOrCreateGraphNode(id, w3celement, m_model.getIconName(w3celement));

		}
	}

	/**
	 *	Find (or create) a node for a Message Flow, and set the node attributes 
	 * @param uuid Attribute identifier for node 
	 */
	protected ChildGraphNode findOrCreateGraphNode(String uuid, Node n, String iconName)
	{

		Object node = null;
		Vector nodes = m_graph.getAllNodes();

		// Linear search by UUID; the first match wins, so duplicate UUIDs in the graph resolve to
		// the earliest node added.
		for (int i = 0; node == null && i < nodes.size(); i++)
		{
			if (((ChildGraphNode) nodes.elementAt(i)).getUUID().equals(uuid))
			{
				node = (ChildGraphNode) nodes.elementAt(i);
				break;
			}
		}

		if (node == null)
		{
			// An element that is both a collection and a node is drawn as a container; coverage
			// colouring is done only for MessageProcessingNode elements.
			if (m_model.isCollection((Element) n) && m_model.isNode((Element) n))
			{
				node = new GraphContainer((Element) n, this);
			}
			else if (m_model.isNode((Element) n))
			{
				if (((Element) n).getTagName().equals("MessageProcessingNode"))
				{
					// determine coverage instance
					CoverageCollector covInfo = CoverageCollector.getInstance();
					CoverageFSM fsm = CoverageFSM.getInstance();

					// get the selected model
					int modelSelection = fsm.getSelectedModels();

					// overall collection
					if (modelSelection == NODE_COLLECTION)
					{
						// determine if node is part of selected collection
						String nodeUUID = ((Element) n).getAttribute("xmi.uuid");

						if (selectedCollection != null)
						{

							NodeCollection col = covInfo.getnNodeCollection(selectedCollection.getAttribute("xmi.label"));

							Vector nodeList = col.getNodes();

							if (nodeList.contains(nodeUUID))
							{

								if (col.isCovered())
								{
									node = new CovFlowGraphNode((Element) n, this, 100.0f, 0.0f, 0.0f, 1);
								}
								else
								{
									node = new CovFlowGraphNode((Element) n, this, 0.0f, 0.0f, 0.0f, 1);
								}

							}
							else
							{
								node = new CovFlowGraphNode((Element) n, this, 0.0f, 0.0f, 0.0f, 0);
							}
						}
						else
						{
							node = new CovFlowGraphNode((Element) n, this, 0.0f, 0.0f, 0.0f, 0);
						}
					}
					else
					{
						// determine if node is covered
						String nodeUUID = ((Element) n).getAttribute("xmi.uuid");
						// Ignored nodes are drawn with zero coverage and flag 0, and skip every
						// coverage lookup.
						if (covInfo.isNodeIgnored(nodeUUID))
						{
							node = new CovFlowGraphNode((Element) n, this, 0.0f, 0.0f, 0.0f, 0);
						}
						else
						{
							//if state is filtering
							boolean filtered;
							int filterExecNum;
							float coverage;
							float statementCoverage;
							float conditionCoverage;
							boolean fFail;
							boolean ignoreFail;

							if ((filtered = (fsm.currentState() == CoverageFSM.STATE_FilterExecution)))
							{
								//stash the filtered execution number
								filterExecNum = fsm.getExecNum();
								coverage					= covInfo.isNodeCovered(nodeUUID, filterExecNum);
								statementCoverage 			= covInfo.getNodeStatementPercentageCoverage(nodeUUID, filterExecNum);
								conditionCoverage			= covInfo.getNodeConditionPercentageCoverage(nodeUUID, filterExecNum);
								fFail						= covInfo.isNodeFailurePortCovered(nodeUUID, filterExecNum);
							}
							else
							{
								coverage 					= covInfo.isNodeCovered(nodeUUID);
								statementCoverage 			= covInfo.getNodeStatementPercentageCoverage(nodeUUID);
								conditionCoverage			= covInfo.getNodeConditionPercentageCoverage(nodeUUID);
								fFail						= covInfo.isNodeFailurePortCovered(nodeUUID);
							}
							// Whether the failure port is ignored is not tied to the filtered
							// execution, so it is read the same way in both states.
							ignoreFail					= covInfo.isNodeFailurePortIgnored(nodeUUID);
								
							node = new CovFlowGraphNode((Element) n, this, coverage, statementCoverage, conditionCoverage, fFail, ignoreFail, modelSelection);
						}
					}
				}
				else
				{
					node = new CovFlowGraphNode((Element) n, this, 0.0f, 0.0f, 0.0f, 0);
				}
			}
			// Only newly created nodes are added to the graph and to m_nodes; a node that is found
			// again is not added twice.
			m_graph.add((GraphicObject) node);
			m_nodes.addElement(node);
		}
		// The user object is replaced only when an element is supplied, so calls made for link
		// endpoints with null do not overwrite an element already attached.
		if (n != null)
		{
			((ChildGraphNode) node).setUserObject(n);
		}
		return (ChildGraphNode) node;
	}

	public DrillStack getDrillStack()
	{
		return m_drillStack;	
	}

	/**
	 * Return new menu data created by the CovMessageFlowGraphPopupMenuData object.
	 * @param w3celement Element for which to enable menu item actions.
	 * @return Menu data that may be displayed as a popup menu. 
	 */
	public MenuData getGraphPopupMenuData(Element w3celement)
	{
		return new CovMessageFlowGraphPopupMenuData(this, w3celement);
	}

	/**
	 * Shows the list of event names for selection links.
	 * @return String[] Array of event names that this tool can handle.
	 */
	public String[] getLinkEventNames()
	{
		return m_eventList;
	}

	public MenuContribution getMenuContribution()
	{
		return null;
	}

	/**
	 * Shows the list of primitives for processing by the tool.
	 * @return Enumeration of the primitive node type elements.
	 */
	public java.util.Enumeration getPrimitives()
	{

		AbstractApplicationModel defaultModel = (AbstractApplicationModel) getDefaultModel();
		IBaseModel model = (IBaseModel) defaultModel.getModel(this);

		// Initial capacity 20, growing by 5; this affects sizing only, not the result.
		Vector primitives = new Vector(20, 5);
		Element primitiveTypes = model.getElementByTagName("MessageProcessingNodeTypeCollection");
		getPrimitives(primitiveTypes, primitives);

		return primitives.elements();
	}

	private void getPrimitives(Element elm, Vector primitives)
	{
		// Get child primitive nodes
		NodeList nl = elm.getChildNodes();

		for (int i = 0; i < nl.getLength(); i++)
		{

			Node n = nl.item(i);
			if (n.getNodeType() == n.ELEMENT_NODE)
			{ // filter content found between elements
				// Only the direct element children that are not groups are primitives here; groups
				// are handled by the recursive pass below.
				if (!n.getNodeName().equals("MessageProcessingNodeTypeGroup"))
				{ // filter children with different node type
					primitives.addElement(n);
				}
			}
		}

		//now get the interior groups of primitives
		nl = elm.getElementsByTagName("MessageProcessingNodeTypeGroup");
		for (int i = 0; i < nl.getLength(); i++)
		{
			if (nl.item(i).getParentNode() == elm)
			{ //direct child groups only; deeper groups are reached through their parent
				getPrimitives((Element) nl.item(i), primitives);
			}
		}
	}

	/**
	 * Display a Message Flow image from the given Message Flow definition; resuse the Message Flow image
	 * @param event The coverage models selection event
	 */
	public void handleLinkEvent(CoverageModelsSelectedEvent event)
	{
		// A coverage-model change redraws the last shown message flow by replaying it as a node
		// event; msgFlow is null until a flow has been displayed.
		XMLNodeEvent xmlevent = new XMLNodeEvent(this, 0, "", msgFlow);
		handleLinkEvent(xmlevent);
	}
	/**
	 * Display a Message Flow image from the given Message Flow definition; resuse the Message Flow image
	 * @param event The execution filter event
	 */
	public void handleLinkEvent(FilterExecutionEvent event)
	{
		XMLNodeEvent xmlevent = new XMLNodeEvent(this, 0, "", msgFlow);
		handleLinkEvent(xmlevent);
	}

	/**
	 * Display a Message Flow image from the given Message Flow definition; resuse the Message Flow image
	 * @param event The ignore change event
	 */
	public void handleLinkEvent(IgnoreChangedEvent event)
	{
		XMLNodeEvent xmlevent = new XMLNodeEvent(this, 0, "", msgFlow);
		handleLinkEvent(xmlevent);
	}

	/**
	 * Display a Message Flow image from the given Message Flow definition; resuse the Message Flow image
	 * @param event The overall report event
	 */
	public void handleLinkEvent(OverallReportEvent event)
	{
		XMLNodeEvent xmlevent = new XMLNodeEvent(this, 0, "", msgFlow);
		handleLinkEvent(xmlevent);
	}

	/**
	 * Entry point for communication from other links in order to display or clear the selected content for the Message Flow image.
	 * It dispatches to a different handler based on the selection type.
	 * @param event Event signalling a node selection event via a returned W3C element node.
	 */
	public void handleLinkEvent(XMLNodeEvent event)
	{
		try
		{
			Node n = (Node) event.getItem();
			AbstractApplicationModel defaultModel = (AbstractApplicationModel) getDefaultModel();
			IBaseModel model = (IBaseModel) defaultModel.getModel(this);

			// Resolve reference
			if (n.getNodeType() == Node.ELEMENT_NODE && ToolsModelUtil.isReference((Element) n))
			{
				if (!model.isReferenceStale((Element) n))
				{
					Element ref = model.resolveReference((Element) n);
					if (ref != null)
						n = ref;
				}
				else
				{
					// Stale reference - do not display anything
					return;
				}
			}

			// Only non-primitive node types are drawn as flows; this also records the flow that
			// later redraws replay.
			if (n.getNodeName().equals("MessageProcessingNodeType") && !((Element) n).getAttribute("isPrimitive").equals("true"))
			{
				msgFlow = (Element) n;
				m_graph.setEnabled(true);

				super.handleLinkEvent(event);

			}
			else if (n.getNodeName().equals("NodeCollectionRoot") || n.getNodeName().equals("NodeCollectionGroupRoot") || n.getNodeName().equals("NodeCollectionElement"))
			{
				// Choosing a collection group sets the collection used when the selected models
				// value is 32; choosing the root or an element clears it. Either way the current
				// flow is redrawn.
				if (n.getNodeName().equals("NodeCollectionGroupRoot"))
				{
					selectedCollection = (Element) n;
					m_graph.setEnabled(true);
					XMLNodeEvent newEvent = new XMLNodeEvent(this, 0, "", msgFlow);
					super.handleLinkEvent(newEvent);
				}
				else
				{
					selectedCollection = null;
					m_graph.setEnabled(true);
					XMLNodeEvent newEvent = new XMLNodeEvent(this, 0, "", msgFlow);
					super.handleLinkEvent(newEvent);
				}
			}
			else
			{
				// Any other selection empties the graph, resets m_nodes and disables it, so stale
				// nodes are not matched by findOrCreateGraphNode later.
				m_graph.removeAllGraphObjects();
				m_nodes = new Vector();
				m_graph.setEnabled(false);
				((Component) m_graph).repaint();
			}
		}
		catch (ToolsModelException exc)
		{
			ToolkitApplication tkapp = com.ibm.ivm.tools.app.ToolkitApplication.getToolkitApplication();
			java.awt.Frame frame = tkapp.getFrame();
			tkapp.displayError(frame, exc);
		}

		catch (Exception ev)
		{
			ToolkitApplication tkapp = com.ibm.ivm.tools.app.ToolkitApplication.getToolkitApplication();
			java.awt.Frame frame = tkapp.getFrame();
			tkapp.displayError(frame, ev);
		}
	}

	/**
	* Model change events are not handled by this view.
	* @param event Event signalling an attribute change event via a model event.
	*/
	public void handleLinkEvent(XMLModelEvent event)
	{
	}
}
