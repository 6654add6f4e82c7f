/*
 * Turns selection changes in a tree into link events for the owning tool. For each path that the
 * event adds, valueChanged takes the tool's current selection, picks either a message-element
 * event or a plain XML node event, and fires it through the tool. After all paths are handled it
 * asks the tool to refresh its actions. Any exception is shown through the toolkit application
 * instead of reaching Swing.
 */
package com.ibm.mqao.mqab.messages;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.C3MLTool;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.ITransfer;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.model.ToolsModelException;

import javax.swing.JComponent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.w3c.dom.Node;

public class MRNodeTreeSelectionListener implements TreeSelectionListener
{
	private static final String copyright = 
		"Licensed Material - Property of Example Corp. \n" +
		"Example Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Tool that supplies the selection, fires the events and re-enables actions; it is cast to
   * ITransfer and Tool where those roles are needed.
   */
  private C3MLTool m_Tool;

  public MRNodeTreeSelectionListener(C3MLTool _tool)
  {                                                                            
    super();
    m_Tool = _tool;
  }

  public void valueChanged(TreeSelectionEvent e)
  {
    ToolkitApplication app = ToolkitApplication.getToolkitApplication();
    try
    {
      JComponent component = (JComponent)e.getSource();
      Node node = null;
      com.ibm.ivb.jface.LinkEvent nodeEvent = null;
      TreePath tp[] = e.getPaths();

      for ( int i = 0, z = tp.length; i < z; i++ )
      {
        // Removed paths are skipped, so a deselection fires no event.
        if ( e.isAddedPath(tp[i]) == true )
        {
          String path = tp[i].toString();
          DefaultMutableTreeNode dmtNode = (DefaultMutableTreeNode)tp[i].getLastPathComponent();
          // The DOM node comes from the tool's selection, item 0, not from the tree path being
          // handled.
          node = ((ITransfer)m_Tool).getSelection().item(0);
          
          // An element reference selected under a message gets a message-element event
          if (path.indexOf("MRMessageRef") != -1 && 
              node.getNodeName().equals("MRElementRef")) {
            nodeEvent = new MRMsgElNodeEvent(m_Tool, 1, tp[i].toString(), dmtNode);
          } else {
            nodeEvent = new XMLNodeEvent(m_Tool, 1, tp[i].toString(), node);
          }
          ((Tool)m_Tool).fireLinkEvent(nodeEvent);
        }
      }
      m_Tool.enableActions();
    }
    catch (ToolsModelException tme )
    {
      app.displayError(null, tme);
    }
    catch (Exception ex )
    {
      app.displayError(null, ex);
    }
  }
}
