/*
 * Canvas for the connector flow graph that builds its node objects as elements are added. A
 * container element is added together with a ConnectorFlowGraphNode for each child the model
 * counts as a node, and those children are tracked in allGraphNodes. It also keeps a per-setting
 * true/false flag for showing bars.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLTool;
import com.ibm.ivm.tools.composer.FlowGraphCanvas;
import com.ibm.ivm.tools.composer.GraphContainer;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.jgraph.GraphicObject;

import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ConnectorFlowGraphCanvas extends FlowGraphCanvas
{
  private static final String copyright =
      "Licensed Material - Property of IBM " +
      "\nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 " +
      "\n(C) Copyright IBM Corp. 2000 - All Rights Reserved. " +
      "\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
      "\nrestricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Maps a setting name to the string "true" or "false". Names that were never set read as false.
   */
  private Hashtable m_showBars = new Hashtable();

  public ConnectorFlowGraphCanvas(C3MLTool tool)
  {
    super(tool);
  }

  public GraphicObject add(GraphicObject object)
  {
    // The model is looked up on first use from the tool's default application model and kept for
    // later adds.
    if (m_model == null)
    {
      m_model =
        (IBaseModel) ((AbstractApplicationModel)
                       ((Tool)m_tool).getDefaultModel()).getModel(m_tool);
    }

    GraphicObject graphicObject = object;

    // A container is tracked in graphNodes and allGraphContainers but not in allGraphNodes. Its
    // child nodes go into allGraphNodes instead.
    if (object instanceof GraphContainer)
    {
      graphicObject = m_canvas.add(object);
      allGraphContainers.addElement(object);
      graphNodes.addElement(object);

      NodeList nodes = ((Element)(object.getUserObject())).getChildNodes();
      int numNodes = nodes.getLength();
      for (int index = 0; index < numNodes; index++)
      {
        Node node = nodes.item(index);
        // Only element children that the model treats as nodes get a graph node. Text and other
        // children are skipped.
        if ((node.getNodeType() == Node.ELEMENT_NODE ) &&
            (m_model.isNode((Element)node)))
        {
          ConnectorFlowGraphNode flowNode = new ConnectorFlowGraphNode((Element)node,m_tool);
          ((GraphContainer)object).add(flowNode);
          allGraphNodes.addElement(flowNode);
        }
      }
      ((GraphContainer)object).setZoomFactor(m_canvas.getZoomFactorX());
    }
    else
    {
      graphicObject = m_canvas.add(object);
      graphNodes.addElement(object);
      allGraphNodes.addElement(object);
    }

    return graphicObject;
  }

  /**
   * Returns false for a null or unknown setting. Only the stored string "true" gives true.
   */
  public boolean getShowBars(String setting)
  {
    boolean showBars = false;

    if (setting != null)
    {
      String val = (String)m_showBars.get(setting);
      if ((val != null) && (val.equals("true")))
      {
        showBars = true;
      }
    }

    return showBars;
  }

  public void setShowBars(String  setting,
                          boolean show)
  {
    // A null setting is ignored, since a Hashtable does not accept null keys.
    if (setting != null)
    {
      if (show)
      {
        m_showBars.put(setting,new String("true"));
      }
      else
      {
        m_showBars.put(setting,new String("false"));
      }
    }
  }
}
