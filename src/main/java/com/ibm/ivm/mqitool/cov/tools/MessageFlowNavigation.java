package com.ibm.ivm.mqitool.cov.tools;

import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.MenuContribution;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.mqitool.cov.coverage.CoverageManager;
import com.ibm.ivm.mqitool.messageflowtype.DrillStack;
import com.ibm.ivm.mqitool.messageflowtype.MessageFlowTypeGraphView;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JScrollPane;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Graph Composer Editor Provider on the MessageFlows masterview
 * of the Coverage Analysis tool. Enables the selection of MessageFlows
 * from the MessageFlows tree.
 */
public class MessageFlowNavigation extends MessageFlowTypeGraphView
{

  private DrillStack m_drillStack = new DrillStack();
  private Element msgFlow= null;

  /**
   * Link events this view answers to, given to the framework through getLinkEventNames.
   */
  protected static String[] m_eventList = new String[] { 
    "com.ibm.ivm.tools.common.XMLNodeEvent",
    "com.ibm.ivm.mqitool.cov.common.AddNodeToCollectionEvent"};

  public MessageFlowNavigation()
  {
    // Orientation value 9 is passed to the graph as it stands.
    m_graph.setGraphOrientation(9);
    m_graph.setManhattanStyle(true);

  }

  /** 
   * Cannot drag off of flow graph
   */

  public boolean canDrag(Component eventSource, Point xyOfClick)
  {
		return false;
  }

  /**
   * Create the specialized Flow Graph helper.
   */
  public void createFlowGraphHelper()
  {
    m_flowGraphHelper = new NodeCollectionDefinitionFlowGraphHelper((JScrollPane) m_graphPanel, m_graph, this);
  }


  /**
   * Return the drillStack corresponding to this Navigator
   */

  public DrillStack getDrillStack()
  {
    return m_drillStack;
  }

  /**
   * Returns the context menu items depending on which object is
   * picked.
   */

  public MenuData getGraphPopupMenuData(Element selection)
  {
    return new NavigationFlowGraphPopupMenuData(this, selection);
  }

  public String[] getLinkEventNames( )
  {
    return m_eventList;
  }	

  public MenuContribution getMenuContribution()
  {

    return CoverageManager.getMC();

  }

  /**
   * Override getPrimitives in super to use customized collection of primitives.
   */

  public Enumeration getPrimitives()
  {
    AbstractApplicationModel am = (AbstractApplicationModel) getDefaultModel( );
    IBaseModel m = (IBaseModel) am.getModel( (Tool) this );
    Vector result = new Vector(20, 5);

    String tag = "MessageProcessingNodeTypeCollection";
    Element primitiveColl = m.getElementByTagName(tag);
    getPrimitives(primitiveColl, result);

    Enumeration enm = result.elements();
    return (enm);
  }

  /**
   * Collects every non-group element child under the collection and all its nested groups into
   * result.
   */
  private void getPrimitives(Element primitiveColl, Vector result)
  {    // for primitiveRoot, add all children to result.
    // for group roots, call getPrimitives on each
    NodeList nl = primitiveColl.getChildNodes();
    // Add all primitives in this group.
    for (int i = 0; i < nl.getLength(); i++) {
      Node nd = nl.item(i);
      if (nd.getNodeType() == Node.ELEMENT_NODE) { 
        // Group elements are not added. Their contents are gathered by the recursive calls below.
        if (! nd.getNodeName().equals("MessageProcessingNodeTypeGroup")) result.addElement((Element) nd);
      }
    }
    // recursive call for subgroups.
    // use getElementsByTagName to find Groups recursively 

    NodeList groups = primitiveColl.getElementsByTagName("MessageProcessingNodeTypeGroup");
    for (int i = 0; i < groups.getLength(); i++) {
      // Only direct subgroups are visited here; deeper groups are reached by the recursion.
      if (groups.item(i).getParentNode() == primitiveColl)
      getPrimitives((Element)groups.item(i), result);
    }
  }

  /**
   * Shows the graph of a selected non-primitive message flow and
   * clears the graph for other selections, except node collection items.
   */

  public void handleLinkEvent( XMLNodeEvent event )
  {
    try {
      Node item = (Node)((LinkEvent)event).getItem( );

      AbstractApplicationModel am = (AbstractApplicationModel) getDefaultModel( );
      IBaseModel m = (IBaseModel) am.getModel( (Tool) this );

      // A reference element is replaced by its target. A stale reference ends handling and leaves
      // the graph as it is. If it resolves to null, the reference element itself is used.
      if ( item.getNodeType() == Node.ELEMENT_NODE &&
      ToolsModelUtil.isReference((Element)item)) {
        if (m.isReferenceStale((Element)item)) {
          return;
        } else {
          Element msgFlow2 = m.resolveReference((Element)item);
          if (msgFlow2 != null) item = msgFlow2;
        }
      }

      if (item.getNodeName().equals("MessageProcessingNodeType") && (! ((Element) item).getAttribute("isPrimitive").equals("true"))) {
        // Identity check: choosing the flow already shown does not rebuild the graph.
        if ((Element) item != msgFlow) {
          msgFlow = (Element) item;
          m_graph.setEnabled(true);
          super.handleLinkEvent(event);
        }
      } else {
        // Selecting a node collection item leaves the current graph in place, so nodes can still
        // be picked from it.
        if (item.getNodeName().equals("NodeCollectionRoot") ||
        item.getNodeName().equals("NodeCollectionGroupRoot") ||
        item.getNodeName().equals("NodeCollectionElement"))
         return;
        // msgFlow is reset here so choosing the same flow again after a clear rebuilds the graph.
        msgFlow = null;
        m_graph.removeAllGraphObjects( );
        // The node list is replaced along with clearing the graph so the two stay in step.
        m_nodes = new Vector( );
        m_graph.setEnabled(false);
        m_graph.repaint();
      }
    }
    catch( ToolsModelException exc )
    {
      ToolkitApplication tkapp = ToolkitApplication.getToolkitApplication();
      Frame frame = tkapp.getFrame();
      tkapp.displayError( frame, exc );
    }
    catch( Exception ev )
    {
      ToolkitApplication tkapp = ToolkitApplication.getToolkitApplication();
      Frame frame = tkapp.getFrame();
      tkapp.displayError( frame, ev );
    }
  }

}
