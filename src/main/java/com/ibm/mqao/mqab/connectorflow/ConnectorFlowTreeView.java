/*
 * Shows the connector flow workspace as a tree rooted at the model's "Workspace" element, filtered
 * by ConnectorFlowTreeViewFilter, with its own menu, popup and toolbar contributions. The view
 * registers itself with DragHelper as a DragDropHandler, so only terminal, navigator and
 * flow-component reference nodes can be dragged out of it. On a link event of type 1 for a
 * reference element, it searches the Swing tree model depth-first for a node whose reference has
 * the same "href" and selects the path to it, showing a wait cursor meanwhile. Model events only
 * repaint the tree.
 */
package com.ibm.mqao.mqab.connectorflow;

import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivm.tools.app.C3MLMenuContribution;
import com.ibm.ivm.tools.app.C3MLToolBarContribution;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.DragDropHandler;
import com.ibm.ivm.tools.common.DragHelper;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.tree.BaseTreeView;
import com.ibm.ivm.tools.tree.TreeHelper;
import com.ibm.ivm.tools.tree.TreeNodeFilter;
import com.ibm.mqao.mqab.app.MQAOModelEvent;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class contains the connector flow Tree View.
 */
public class ConnectorFlowTreeView extends BaseTreeView
implements DragDropHandler
{
  private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Vendor 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor.";

  MouseListener m_treeUIMouseListener = null;

  protected static boolean m_CICSEnabled = false;

  public ConnectorFlowTreeView()
  {
    super();
    // fTreeFilter is the inherited field that getTreeNodeFilter returns.
    fTreeFilter = new ConnectorFlowTreeViewFilter();
	// Registers this view with the shared DragHelper so its canDrag and isDragSource answers apply
	// to drags from this tree.
	DragHelper.getInstance().registerDragDropHandler(this);
  }

  // Implementation of interface DragDropHandler
  public boolean canDrag(Component sourceComponent, Point sourceCursorLocation)
  {
	// Only a DOM Node under the cursor can qualify; any other object, including null, leaves the
	// result false.
	Object dragObject = getDragObject(sourceCursorLocation);
	boolean retCode = false;

	if (dragObject instanceof Node)
	{
	  String dragObjectName = ((Node)dragObject).getNodeName();
	  // The list holds only Ref tags, so collections and groups such as "DecisionFCTypeGroup" can
	  // never be dragged.
	  if (dragObjectName.equals("InTerminalTypeRef")  ||
		  dragObjectName.equals("OutTerminalTypeRef") ||
		  dragObjectName.equals("ErrorTerminalTypeRef") ||
		  dragObjectName.equals("MessageProcessingNodeTypeRef") ||
		  dragObjectName.equals("NavigatorTypeRef") ||
		  dragObjectName.equals("CommandFCTypeRef") ||
		  dragObjectName.equals("ClassFCTypeRef") ||
		  dragObjectName.equals("DataContextFCTypeRef") ||
		  dragObjectName.equals("IterationFCTypeRef") ||
		  dragObjectName.equals("ORJoinFCTypeRef") ||
		  dragObjectName.equals("MapFCTypeRef") ||
		  dragObjectName.equals("DecisionFCTypeRef"))
	    retCode = true;
	}
	return retCode;
  }

  public boolean isDragSource()
  {
	return true;
  }

  public C3MLMenuContribution createMenuContribution()
  {
	return new ConnectorFlowTreeViewMenuContribution(this);
  }

  public MenuData createPopupMenuData(Element item)
  {
	return new ConnectorFlowTreePopupMenuData(this, item);
  }

  public C3MLToolBarContribution createToolBarContribution()
  {
	return new ConnectorFlowToolBarContribution(this);
  }

  public void customize()
  {
    super.customize();
    
    // The instanceof check guards the cast, and hiding the root makes its children show as
    // top-level rows with expand handles.
    if(tree instanceof JTree) // Clean up the Root node
    {
      ((JTree)tree).setRootVisible(false);
      ((JTree)tree).setShowsRootHandles(true);
    }
  }

  /**
   * Searches below node for a child holding a reference Element whose "href" equals the target's.
   * The vector doubles as the path: each child is appended before it is tested and removed when
   * neither it nor its subtree matches, so a true result leaves the chain down to the match. For
   * example, root→A→B with B matching gives [root, A, B]; a false result leaves the vector as it
   * was passed in.
   */
  private boolean findUserObject(Vector vector, Element target, DefaultMutableTreeNode node)
  {
    for (int i=0;i<node.getChildCount();i++)
    {
      DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
      vector.addElement(child);
      try
      {
        // A child whose user object is not an Element throws here; the empty catch below swallows
        // it, so that child's subtree is still searched.
        Element refElement = (Element) child.getUserObject();
        if (ToolsModelUtil.isReference(refElement))
        {
          String currHref = refElement.getAttribute("href");
          if (currHref.equals(target.getAttribute("href")))
            return true;
        }
      }
      catch (Exception f) {}
      if (!findUserObject(vector, target, child))
        vector.removeElement(child);     // Current subtree does not contain node to be found, so remove
      else
        return true;
    }
    return false;
  }

  protected Element getRootElement()
  {
    // The model comes from the default application model for this view, and the tree is rooted at
    // its "Workspace" element.
    IBaseModel model = (IBaseModel)((AbstractApplicationModel)getDefaultModel()).getModel(this);
    return model.getElementByTagName("Workspace");
  }

  public TreeNodeFilter getTreeNodeFilter()
  {
    return fTreeFilter;
  }

  public void handleLinkEvent(XMLNodeEvent event)
  {
    // Only type 1 events whose item is a reference start a search; all other events are ignored.
    if (((LinkEvent)event).getEventType() == 1)
    {
      if (ToolsModelUtil.isReference( (Element) ((LinkEvent)event).getItem()))
      {
        ToolkitApplication app = ToolkitApplication.getToolkitApplication();
        Window frame = app.getFrame();
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try
        {
          DefaultMutableTreeNode root = (DefaultMutableTreeNode) TreeHelper.getModel(tree).getRoot();
          // The root is seeded first because findUserObject adds only descendants to the path.
          Vector vector = new Vector(4,2);
          vector.addElement(root);
          if (findUserObject(vector, (Element) ((LinkEvent)event).getItem(), root))
          {
            // Copies the found chain into an array so a TreePath can be built and selected.
            Object path[] = new Object[vector.size()];
            vector.copyInto(path);
            TreePath treePath = new TreePath(path);
            TreeHelper.setSelectionPath(tree, treePath);
          }
        } catch (ToolsModelException tme)
        {
          // Each handler resets the cursor before showing the error, and the reset below runs
          // again on both the normal and caught paths.
          frame.setCursor(Cursor.getDefaultCursor());
          app.displayError(null, tme);
        } catch (Exception f)
        {
          frame.setCursor(Cursor.getDefaultCursor());
          app.displayError(null, f);
        }
        frame.setCursor(Cursor.getDefaultCursor());
      }
    }
  }

  public void handleLinkEvent(MQAOModelEvent event)
  {
	// MQAO model events need only a redraw, not a rebuild.
	tree.repaint();
  }

}
