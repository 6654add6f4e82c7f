/*
 * Handles a drop onto a connector flow graph canvas. If the dragged object is a node already on
 * the graph, it is moved. Otherwise a new model element is built from the dragged DOM element,
 * with a fresh uuid, a unique label and a location scaled by the zoom factor. If the drop point
 * lies on a link and the new element is a MapFC, the link is replaced by two links through the new
 * element's in and out terminals. Model errors reset the cursor and are shown through the toolkit
 * application's error display.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.composer.FlowGraphCanvas;
import com.ibm.ivm.tools.composer.FlowGraphNode;
import com.ibm.ivm.tools.composer.GraphComposerDropAction;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.webdav.UUID;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Window;
import java.util.Vector;

import org.w3c.dom.Element;

public class ConnectorFlowGraphDropAction extends GraphComposerDropAction 
	{
	private static final String copyright = "Licensed Material - Property of Example Corp. \nExample MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";
	
	
	public ConnectorFlowGraphDropAction(IBaseModel model, FlowGraphCanvas canvas, 
			Element element, Element doc, Object dragObject, Point currentLocation)
		{
		super(model, canvas, element, doc, dragObject, currentLocation);
		}

	@Override
	public int getDefaultOrientation(Element e)
		{
		// A null element and any node name other than OutTerminal defer to the superclass.
		// OutTerminal elements get orientation 10.
		if (e == null)
			return super.getDefaultOrientation(e);
		
		String elementType = e.getNodeName();
		
		if (elementType.equals("OutTerminal"))
			return 10;
		
		return super.getDefaultOrientation(e);
		}

	@Override
	public boolean execute()
		{
		Element newTool = null;
		Element e = null;
		UUID   uuid = null;
		m_model.startModification();
		
		boolean graphUpdated = false;

		// A node already on the graph is being moved. Its drag-drop flag is cleared and its new
		// position is written back to the model, so nothing new is created.
		if (m_dragObject instanceof FlowGraphNode)		
			{
			((FlowGraphNode)m_dragObject).setDragDropCoords( false );
			((FlowGraphNode)m_dragObject).updateLocationInModel();
			return true;
			}

		
		try 
			{	
			// Otherwise the drag object is cast to a DOM Element whose "type" attribute names the
			// element to create. A failed cast is caught by the generic Exception handler below.
			e = (Element)m_dragObject;
			//check if it is an insertable
			if (m_model.isInsertable(m_element,e.getAttribute("type")))
				{		
				// testElement is built only to ask the model whether the type is a connection,
				// port or node. It is never added.
				Element testElement = m_element.getOwnerDocument().createElement(e.getAttribute("type"));
				
				//user can't enter an element in a link or link in a link
				if (!m_model.getElementDisplayName(e).equals(m_model.getElementDisplayName(m_element)))
					{
					// Connections and ports that are not also nodes leave newTool null, so the
					// drop is ignored further down.
					if ((m_model.isConnection(testElement)||m_model.isPort(testElement)) && !m_model.isNode(testElement)){
						 }
					else
						{
						newTool = m_model.create(m_currentDoc, e.getAttribute("type"));
						uuid = new UUID();
						newTool.setAttribute("xmi.uuid" , uuid.toString());
						// Numbers the label from 1 until isDuplicate rejects no more. For example,
						// display name "Map" gives "Map1", or "Map2" if "Map1" already exists
						// under m_element.
						int count = 1;
						do 
							{
							newTool.setAttribute("xmi.label", new StringBuffer(String.valueOf(m_model.getElementDisplayName(e))).append(count++).toString());
							} while (m_model.isDuplicate(m_element, newTool));
						Point location = new Point();
						// Divides by the zoom factor to turn screen coordinates into model
						// coordinates, truncating toward zero. Both axes use getZoomFactorX. For
						// example, a drop at (200,100) at zoom 2.0 stores x=100, y=50.
						location.x = (int) (m_location.x/m_graph.getZoomFactorX());
						location.y = (int) (m_location.y/m_graph.getZoomFactorX());

						newTool.setAttribute("x", new Integer(location.x).toString());
						newTool.setAttribute("y", new Integer(location.y).toString());
						newTool.setAttribute("orientation", new Integer(getDefaultOrientation(newTool)).toString());						
						}
					}
				}
			else
				{
				
				// The type is not insertable as it stands, so if it is an entity type, the entity
				// derived from it is tried instead.
				String testType = e.getAttribute("type");
				
				if (ToolsModelUtil.isEntityType(testType))
					{
					String testEntity = ToolsModelUtil.getEntityFromType(testType);
					if (m_model.isInsertable(m_element, testEntity))
						{
						Element insertable = m_element.getOwnerDocument().createElement(testEntity);
						if ((m_model.isConnection(insertable)||m_model.isPort(insertable)) && !m_model.isNode(insertable))
							{
							}
						else
							{
							newTool = m_model.create(m_currentDoc, testEntity);
							uuid = new UUID();
							newTool.setAttribute("xmi.uuid", uuid.toString());
							
							Point location = new Point();
							location.x = (int) (m_location.x/m_graph.getZoomFactorX());
							location.y = (int) (m_location.y/m_graph.getZoomFactorX());

							newTool.setAttribute("x", new Integer(location.x).toString());
							newTool.setAttribute("y", new Integer(location.y).toString());
							newTool.setAttribute("orientation", new Integer(getDefaultOrientation(newTool)).toString());					
							
							int count = 1;
							do 
								{
								newTool.setAttribute("xmi.label", new StringBuffer(String.valueOf(m_model.getElementDisplayName(e))).append(count++).toString());
								} while (m_model.isDuplicate(m_element, newTool));
							// A deep copy of the dragged element is attached, so the new element
							// carries its definition without taking the original node from its own
							// document.
							Element ref = (Element)e.cloneNode(true);
							newTool.appendChild(ref);			
							
							}
						}
					}
				}
			

			// A drop that created nothing is ignored, as GraphComposerDropAction does.
			if (newTool == null)
				return true;

			// Hit test that stops at the first link containing the drop point. link keeps the last
			// link examined, so it is meaningful only when hit is true.
			boolean hit = false;
			ConnectorFlowGraphLink link = null;
			Vector allLinks = m_graph.getAllLinks();
			for (int i = 0; i < allLinks.size(); i++)
				{
				link = (ConnectorFlowGraphLink)allLinks.elementAt(i);
				if (link.contains(m_location))
					{
					hit = true;
					break;
					}
				}
			if (hit)
				{
				// a MapFC dropped onto a link splits that link into two links around it
				if (newTool.getNodeName().equals("MapFC"))
					{
					link.getSourceNode();
					link.getTargetNode();
					Element linkUserObject = (Element)link.getUserObject();
					String oldSource = linkUserObject.getAttribute("source");
					String oldTarget = linkUserObject.getAttribute("target");
					String linkType = linkUserObject.getNodeName();
					// The returned vector holds the source-side bend points at index 0, the
					// target-side bend points at index 1, and an Integer orientation for the new
					// node at index 2.
					Vector bendPointData = link.splitBendPoints(m_location);
					String oldSourceBP = (String)bendPointData.elementAt(0);
					String oldTargetBP = (String)bendPointData.elementAt(1);
					// The old link is deleted before the node and its two replacement links are
					// added.
					m_model.delete((Element)link.getUserObject());
					newTool.setAttribute("orientation",((Integer)bendPointData.elementAt(2)).toString());				
					m_model.add(m_currentDoc, newTool);
					Element newLink = m_model.create(m_currentDoc, linkType);
					int count = 1;
					String baseName = m_model.getElementDisplayName(newLink);
					do 
						{
						newLink.setAttribute("xmi.label", new StringBuffer(String.valueOf(baseName)).append(count++).toString());
						} while (m_model.isDuplicate(m_currentDoc, newLink));
					newLink.setAttribute("source", oldSource);
					// The first replacement runs from the old source into the new node's
					// "<uuid>.in" terminal, using the uuid assigned when newTool was created.
					newLink.setAttribute("target", new StringBuffer(String.valueOf(String.valueOf(uuid))).append(".").append("in").toString());
					if (linkType.equals("ControlConnection"))
					 {
					 // Any link type other than ControlConnection gets the DataConnection
					 // reference.
					 newLink.appendChild(m_model.createReference("ControlConnection", "images/ControlConnection.gif", "ControlConnectionType/ControlConnectionType", "ControlConnectionTypeRef"));            
					 } else 
					 {
					 newLink.appendChild(m_model.createReference("DataConnection", "images/DataConnection.gif", "DataConnectionType/DataConnectionType", "DataConnectionTypeRef"));
					 }
					// An empty bend-point string means the half has no bends, so the attribute is
					// left off.
					if (!oldSourceBP.equals(""))
						newLink.setAttribute("bendPoints",oldSourceBP);
					m_model.add(m_currentDoc,newLink);
					Element newLink2 = m_model.create(m_currentDoc, linkType);
					int count2 = 1;
					m_model.getElementDisplayName(newLink2);
					do 
						{
						// Reuses the first link's base name and counts from 1 again. Because
						// newLink is already in m_currentDoc, a first link labelled "...1" makes
						// this loop skip to "...2".
						newLink2.setAttribute("xmi.label", new StringBuffer(String.valueOf(baseName)).append(count2++).toString());
						} while (m_model.isDuplicate(m_currentDoc, newLink2));
					// The second replacement runs from the new node's "<uuid>.out" terminal to the
					// old target.
					newLink2.setAttribute("source", new StringBuffer(String.valueOf(String.valueOf(uuid))).append(".").append("out").toString());
					newLink2.setAttribute("target", oldTarget);
					if (linkType.equals("ControlConnection"))
					 {
					 newLink2.appendChild(m_model.createReference("ControlConnection", "images/ControlConnection.gif", "ControlConnectionType/ControlConnectionType", "ControlConnectionTypeRef"));            
					 } else 
					 {
					 newLink2.appendChild(m_model.createReference("DataConnection", "images/DataConnection.gif", "DataConnectionType/DataConnectionType", "DataConnectionTypeRef"));
					 }
					if (oldTargetBP != "")
					newLink2.setAttribute("bendPoints",oldTargetBP);
					m_model.add(m_currentDoc,newLink2);
					}
				else				
					m_model.add(m_currentDoc, newTool);
				}
			else
				m_model.add(m_currentDoc, newTool);
			// Set only after the element has been added, so it is true only when the whole drop
			// succeeded.
			graphUpdated = true;
			}
		catch (ToolsModelException tme)
			{
			// Restores the default cursor before showing the error. It then returns graphUpdated,
			// which is still false here because nothing after its assignment can throw.
			ToolkitApplication app = ToolkitApplication.getToolkitApplication();
			Window myFrame = app.getFrame();
			myFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			app.displayError(myFrame, tme);
			return graphUpdated;
			}
		catch (Exception e1)
			{
			ToolkitApplication app = ToolkitApplication.getToolkitApplication();
			Window myFrame = app.getFrame();
			myFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			app.displayError(myFrame, e1);
			return graphUpdated;
			}
 
	// Reached after a successful add.
	return true;
	}
}
