/*
 * Handles drawing a control or data connection between two flow nodes, and inserts a map node when
 * the message types at the two ends differ. execute compares the compound reference on the first
 * message reference at each end. If they match, or the data is missing, it falls back to the
 * inherited direct connection. If they differ, it builds a MapFC element with its own UUID and a
 * unique label, places it between the ports, and adds two connections of the same kind: one from
 * the source to the map's "in" port and one from the map's "out" port to the target.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivm.tools.composer.ConnectAction;
import com.ibm.ivm.tools.composer.FlowGraphNode;
import com.ibm.ivm.tools.composer.FlowGraphPort;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.jgraph.GraphicObject;
import com.ibm.webdav.UUID;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Connect action for Connector Flow.
 */
public class ConnectorFlowConnectAction extends ConnectAction
{
  private static final String copyright =
      "Licensed Material - Property of IBM " +
      "\nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 " +
      "\n(C) Copyright IBM Corp. 2000 - All Rights Reserved. " +
      "\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
      "\nrestricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Stores the two graph nodes whose user objects and ports execute reads to find the message
   * types at each end.
   */
  public ConnectorFlowConnectAction(IBaseModel    model,
                                    Element       originalElement,
                                    Element       document,
                                    String        source,
                                    String        target,
                                    FlowGraphNode sourceFlowNode,
                                    FlowGraphNode targetFlowNode)
  {
    super(model, originalElement, document, source, target);
    m_sourceFlowNode = sourceFlowNode;
    m_targetFlowNode = targetFlowNode;
  }

  /**
   * Same as the other constructor, and also keeps the bend points for the connection.
   */
  public ConnectorFlowConnectAction(IBaseModel    model,
                                    Element       originalElement,
                                    Element       document,
                                    String        source,
                                    String        target,
                                    FlowGraphNode sourceFlowNode,
                                    FlowGraphNode targetFlowNode,
                                    Vector        bendPoints)
  {
    super(model, originalElement, document, source, target);
    m_sourceFlowNode = sourceFlowNode;
    m_targetFlowNode = targetFlowNode;
    m_bendPoints = bendPoints;
  }

  /**
   * Returns true after the map node and both connections have been added. In every other case it
   * returns the result of super.execute().
   */
  public boolean execute()
  {
    Element sourceFlowNodeModel = (Element) ((GraphicObject)m_sourceFlowNode).getUserObject();
    Element targetFlowNodeModel = (Element) ((GraphicObject)m_targetFlowNode).getUserObject();

    // Only control and data connections can get a map node. Any other connection kind goes
    // straight to the inherited connect.
    boolean isCC = m_originalElement.getTagName().equals("ControlConnectionTypeRef");
    boolean isDC = m_originalElement.getTagName().equals("DataConnectionTypeRef");

    if (((isCC) || (isDC)) &&
        (sourceFlowNodeModel != null) &&
        (targetFlowNodeModel != null))
    {
      Element sourceMsgRef = null;
      Element targetMsgRef = null;

      NodeList sourceMsgList;
      NodeList targetMsgList;

      // A terminal node carries its message reference on the node itself. Other nodes carry it on
      // the port named in the connection data, so the port's user object is searched instead.
      if (sourceFlowNodeModel.getTagName().equals("InTerminal"))
      {
        sourceMsgList = sourceFlowNodeModel.getElementsByTagName("MRMessageRef");
      }
      else
      {
        Element sourcePortModel = (Element) (m_sourceFlowNode.getPort(ToolsModelUtil.getPortFromConnectionData(m_source))).getUserObject();
        sourceMsgList = sourcePortModel.getElementsByTagName("MRMessageRef");
      }

      if (targetFlowNodeModel.getTagName().equals("OutTerminal"))
      {
        targetMsgList = targetFlowNodeModel.getElementsByTagName("MRMessageRef");
      }
      else
      {
        Element targetPortModel = (Element) (m_targetFlowNode.getPort(ToolsModelUtil.getPortFromConnectionData(m_target))).getUserObject();
        targetMsgList = targetPortModel.getElementsByTagName("MRMessageRef");
      }

      // If either end has no message reference, the types cannot be compared and the plain
      // connection is made. Only the first reference at each end is used.
      if ((sourceMsgList.getLength() > 0) && (targetMsgList.getLength() > 0))
      {
        sourceMsgRef = (Element) sourceMsgList.item(0);
        targetMsgRef = (Element) targetMsgList.item(0);

        try
        {
          // Both references are resolved to their defining elements, because the compound
          // reference lives in the definition.
          sourceMsgRef = m_model.resolveReference(sourceMsgRef);
          targetMsgRef = m_model.resolveReference(targetMsgRef);

          Element sourceCompound = (Element) sourceMsgRef.getElementsByTagName("MRCompoundRef").item(0);
          Element targetCompound = (Element) targetMsgRef.getElementsByTagName("MRCompoundRef").item(0);

          // Equal href values mean the same compound type, so no map is needed and control drops
          // to the plain connect. A ToolsModelException raised anywhere in this block also ends up
          // there, because the empty catch lets execution continue.
          if (!(sourceCompound.getAttribute("href").equals(targetCompound.getAttribute("href"))))
          {
            Element mapModel = m_model.create(m_document,"MapFC");

            FlowGraphPort sourcePort = m_sourceFlowNode.getPort(ToolsModelUtil.getPortFromConnectionData(m_source));
            FlowGraphPort targetPort = m_targetFlowNode.getPort(ToolsModelUtil.getPortFromConnectionData(m_target));

            Point sourcePortLocation = sourcePort.getLocation();
            Point targetPortLocation = targetPort.getLocation();

            int sl_x = sourcePortLocation.x;
            int sl_y = sourcePortLocation.y;
            int tl_x = targetPortLocation.x;
            int tl_y = targetPortLocation.y;

            Dimension p_d = FlowGraphPort.getInitialSize();

            // The map is centred on the midpoint of the two port locations, less half the port
            // size. For example, ports at (100,40) and (300,80) with a width of 20 give mapX =
            // 200-10 = 190 and mapY = 60-10 = 50.
            int mapX = ((sl_x + tl_x) / 2) - (p_d.width/2);
            int mapY = ((sl_y + tl_y) / 2) - (p_d.width/2);

            // keep the map node off the connection when source and target are the same node
            if (sourceFlowNodeModel == targetFlowNodeModel)
            {
              if (mapY > 50)
              {
                mapY = mapY - 60;
              }
              else
              {
                mapY = mapY + 60;
              }
            }

            mapModel.setAttribute("x",Integer.toString(mapX));
            mapModel.setAttribute("y",Integer.toString(mapY));

            // The UUID string also forms the "<uuid>.in" and "<uuid>.out" endpoints of the two new
            // connections, so it must be set before they are built.
            UUID mapUUID = new UUID();
            String mapUUIDStr = mapUUID.toString();
            mapModel.setAttribute("xmi.uuid",mapUUIDStr);

            // setup a unique label
            int lnum=1;
            String temp1;

            // The label is the display name with a counter appended, trying name1, name2 and so on
            // until isDuplicate reports no clash in the document.
            temp1 = m_model.getElementDisplayName(mapModel);
            do
            {
              mapModel.setAttribute("xmi.label",(""+temp1+lnum++));
            }
            while (m_model.isDuplicate(m_document, mapModel));

            // The map element gets a MapFCTypeRef child before it is added to the document, so it
            // is typed as a map node.
            Element mapRef =
                 m_model.createReference("MapFC",
                                         "images/MapFCType.gif",
                                         "MapFCType/ComIbmMap",
                                         "MapFCTypeRef");
            mapModel.appendChild(mapRef);

            m_model.add(m_document,mapModel);


            // Only the connection kind the user drew is duplicated, so the inserted map keeps the
            // flow all control or all data.
            if (isCC)
            {
              Element scModel  = m_model.create(m_document,"ControlConnection");

              // setup a unique label
              lnum=1;
              temp1 = m_model.getElementDisplayName(scModel);
              do
              {
                scModel.setAttribute("xmi.label",(""+temp1+lnum++));
              }
              while (m_model.isDuplicate(m_document, scModel));

              // The first connection runs from the user's original source endpoint into the map's
              // "in" port.
              scModel.setAttribute("source",m_source);
              scModel.setAttribute("target",(mapUUIDStr+"."+"in"));

              Element scRef =
                   m_model.createReference("ControlConnection",
                                           "images/ControlConnection.gif",
                                           "ControlConnectionType/ControlConnectionType",
                                           "ControlConnectionTypeRef");
              scModel.appendChild(scRef);
              m_model.add(m_document,scModel);

              // The second connection is labelled separately, because isDuplicate now also sees
              // the first connection already added.
              Element ctModel     = m_model.create(m_document,"ControlConnection");

              // setup a unique label
              lnum=1;
              temp1 = m_model.getElementDisplayName(ctModel);
              do
              {
                ctModel.setAttribute("xmi.label",(""+temp1+lnum++));
              }
              while (m_model.isDuplicate(m_document, ctModel));

              // The second connection runs from the map's "out" port to the user's original target
              // endpoint.
              ctModel.setAttribute("source",(mapUUIDStr+"."+"out"));
              ctModel.setAttribute("target",m_target);

              Element ctRef =
                   m_model.createReference("ControlConnection",
                                           "images/ControlConnection.gif",
                                           "ControlConnectionType/ControlConnectionType",
                                           "ControlConnectionTypeRef");
              ctModel.appendChild(ctRef);
              m_model.add(m_document,ctModel);

            }
            else if (isDC)
            {
              // The data branch mirrors the control branch: source to map "in", then map "out" to
              // target.
              Element dcModel  = m_model.create(m_document,"DataConnection");

              // setup a unique label
              lnum=1;
              temp1 = m_model.getElementDisplayName(dcModel);
              do
              {
                dcModel.setAttribute("xmi.label",(""+temp1+lnum++));
              }
              while (m_model.isDuplicate(m_document, dcModel));

              dcModel.setAttribute("source",m_source);
              dcModel.setAttribute("target",(mapUUIDStr+"."+"in"));

              Element dcRef =
                   m_model.createReference("DataConnection",
                                           "images/DataConnection.gif",
                                           "DataConnectionType/DataConnectionType",
                                           "DataConnectionTypeRef");
              dcModel.appendChild(dcRef);
              m_model.add(m_document,dcModel);

              Element dtModel     = m_model.create(m_document,"DataConnection");

              // setup a unique label
              lnum=1;
              temp1 = m_model.getElementDisplayName(dtModel);
              do
              {
                dtModel.setAttribute("xmi.label",(""+temp1+lnum++));
              }
              while (m_model.isDuplicate(m_document, dtModel));

              dtModel.setAttribute("source",(mapUUIDStr+"."+"out"));
              dtModel.setAttribute("target",m_target);

              Element dtRef =
                   m_model.createReference("DataConnection",
                                           "images/DataConnection.gif",
                                           "DataConnectionType/DataConnectionType",
                                           "DataConnectionTypeRef");
              dtModel.appendChild(dtRef);
              m_model.add(m_document,dtModel);
            }

            // Returning here skips super.execute(), so the direct source-to-target connection is
            // never created.
            return true;
          }
        }
        catch (ToolsModelException tme)
        {
        }
      }
    }

    return super.execute();
  }

  /**
   * The action reports that it cannot be undone, covering both the map insertion and the plain
   * connect.
   */
  public boolean isUndoable()
  {
    return false;
  }
}
