package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.tree.TreeHelper;

import javax.swing.JComponent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultTreeModel;

/**
 * Clears the children of a MapMessageTreeNode when it is about to collapse.
 * @see javax.swing.event.TreeWillExpandListener
 */
public class MapMessageNodeTreeWillExpandListener
  implements TreeWillExpandListener {

  // --------------------------------------------------------------------------
  private static final String copyright =
    "Licensed Material - Property of Example Corp \n"
    + "Example Adapter Builder Version 1.0 - 5639-L40 \n"
    + "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
    + "restricted by GSA ADP Schedule Contract with Example Corp.";
  // --------------------------------------------------------------------------

  /**
   * A Node is about to collapse, drop its subnodes and cached data.
   * @param e javax.swing.event.TreeExpansionEvent.
   */
  public void treeWillCollapse(TreeExpansionEvent e) {
    JComponent sourceComponent = (JComponent)e.getSource();
    // The collapsing path must end in a MapMessageTreeNode, and its tree's model must be a
    // DefaultTreeModel, or these casts throw.
    MapMessageTreeNode o = (MapMessageTreeNode)e.getPath().getLastPathComponent();
    DefaultTreeModel model = (DefaultTreeModel)TreeHelper.getModel(sourceComponent);
    // Children and cache are dropped on collapse, so expanding the node again rebuilds its
    // children.
    o.removeAllChildren();
    o.clearCache();
    // The model must be told about the structure change, or the tree keeps showing the removed
    // child rows.
    model.nodeStructureChanged(o);
  }
  // --------------------------------------------------------------------------

 /**
  * A Node is about to expand; nothing to do.
  * @param e javax.swing.event.TreeExpansionEvent.
  */
  public void treeWillExpand(TreeExpansionEvent e) {
  }
  // --------------------------------------------------------------------------
}
