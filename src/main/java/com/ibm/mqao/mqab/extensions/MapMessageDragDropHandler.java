/*
 * Lets a message tree take part in the DragDropHandler protocol. isDropTarget reports true and
 * isDragSource false, but canDrop refuses every drop, dropObject does nothing, and no drag object
 * or renderer is supplied. canDrag answers true only while both the source component and the
 * customizer are enabled, and the tree passed to the constructor is the component handed back to
 * the framework.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.common.DragDropHandler;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JTree;

/**
 * Drag and drop handler for the map message tree.
 */
public class MapMessageDragDropHandler
  implements DragDropHandler {

  // --------------------------------------------------------------------------
  private static final String copyright =
    "Licensed Material - Property of Example Corp \n"
    + "Example Adapter Builder Version 1.0 - 5639-L40 \n"
    + "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
    + "restricted by GSA ADP Schedule Contract with Example Corp.";
  // --------------------------------------------------------------------------
  // Members
  // --------------------------------------------------------------------------
  protected MQAOBaseProperty m_customizer = null;
  /**
   * The component returned by getDragDropComponent.
   */
  protected JTree m_tree = null;
  protected MapMessagePanel m_MessagePanel = null;
  // --------------------------------------------------------------------------

  /**
   * Construct the drag and drop handler.
   */
  public MapMessageDragDropHandler(MQAOBaseProperty customizer,
    JTree tree,
    MapMessagePanel panelRef) {
    // customizer must not be null, since canDrag calls isEnabled on it.
    m_customizer = customizer;
    m_tree = tree;
    m_MessagePanel = panelRef;
  }
  // --------------------------------------------------------------------------
  public boolean canDrag(Component source, Point location) {
    // The location is ignored; a disabled source or a disabled customizer blocks the drag.
    if (!(source.isEnabled())) {
      return false;
    } else if (!m_customizer.isEnabled()) {
      return false;
    } else {
      return true;
    }
  }
  // --------------------------------------------------------------------------
  public boolean canDrop(Object data, Component dropTarget, Point location) {
    // Every drop is refused, whatever the data, target or position.
    return false;
  }
  // --------------------------------------------------------------------------
  public void dropObject(Object data, Component dropTarget, Point location) {
    return;
  }
  // --------------------------------------------------------------------------
  public Component getDragDropComponent() {
    // Returns the tree given to the constructor.
    return m_tree;
  }
  // --------------------------------------------------------------------------
  public Object getDragObject(Point location) {
    // No drag object is ever produced, whatever the location.
    return null;
  }
  // --------------------------------------------------------------------------
  public Component getDragRendererComponent(Object obj) {
    return null;
  }
  // --------------------------------------------------------------------------
  public boolean isDragSource() {
    return false;
  }
  // --------------------------------------------------------------------------
  public boolean isDropTarget() {
    return true;
  }
  // --------------------------------------------------------------------------
  public boolean isInterDragDropComponent() {
    return true;
  }
  // --------------------------------------------------------------------------
}
