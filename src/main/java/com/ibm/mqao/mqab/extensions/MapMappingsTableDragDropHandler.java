package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.common.DragDropHandler;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;

/**
 * Handler for drag and drop for Map Mappings table component
 */
public class MapMappingsTableDragDropHandler implements DragDropHandler
{
    private static final String copyright = "Licensed Material - Property of Example Corp. \nExample Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp."; 

    protected MQAOBaseProperty m_customizer = null;
    protected JTable m_mappingsTable = null;

    /**
     * The table accepts drops from other components but never starts a drag itself.
     */
    public MapMappingsTableDragDropHandler(MQAOBaseProperty customizer, JTable mappingsTable) {
        m_customizer = customizer;
        m_mappingsTable = mappingsTable;
    }

    public boolean isInterDragDropComponent()
  {
    return true;
  }

    public boolean isDragSource()
  {
    return false;
  }

    public boolean isDropTarget()
  {
    return true;
  }

    /**
     * Dragging needs both the component and the customizer to be enabled.
     */
    public boolean canDrag(Component comp, Point pt)
  {
    if (!comp.isEnabled())
      return false;
    if (!m_customizer.isEnabled())
      return false;
    return true;
  }

    public boolean canDrop(Object value, Component comp, Point pt)
  {
    return true;
  }

    public void dropObject(Object valueTransfer, Component comp, Point pt)
  {
    // If the drop is onto the source component then don't do anything
    if (comp == m_mappingsTable)
      return;
	 
    if (valueTransfer == null || m_mappingsTable.rowAtPoint(pt) < 0)
    {
      return;
    }
    MapFieldNode dragField = (MapFieldNode)valueTransfer;
    MapMessageTreeNode treeNode = dragField.getTreeNode();
    if (treeNode != null)
    {
      // The source tree node is marked mapped before the row is added.
      treeNode.setMapped();
    }

    // Get the table model
    MapMappingsTableModel model = (MapMappingsTableModel)m_mappingsTable.getModel();
    
    // Test to see which row the object is being dropped on
    int rowDrop = m_mappingsTable.rowAtPoint(pt);
    m_mappingsTable.columnAtPoint(pt); 
    MapFieldNode row0Node = (MapFieldNode)model.getValueAt(rowDrop,0);

    // If not already, change the node to a parent
    if (!row0Node.isChild())
      row0Node.setParent(MapFieldNode.PARENT);

    // Copy the dragged field before dropping it into the table
    MapFieldNode newField0 = new MapFieldNode(
                                dragField.getMessage(), 
                                dragField.getUserObject(),
                                dragField.getLongName(),
                                dragField.getUuidPath(),
                                dragField.getTerminalName());

    newField0.setTerminalDisplay(dragField.getTerminalDisplay());
    // The copied field is marked as a child row of the drop target.
    newField0.setParent(MapFieldNode.CHILD);
    newField0.setTreeNode(dragField.getTreeNode());

   
    // Copy the node from column 2 of the drop row
    MapFieldNode row2Node = (MapFieldNode)model.getValueAt(rowDrop,2);
    MapFieldNode newField2 = new MapFieldNode(
                                row2Node.getMessage(),
                                row2Node.getUserObject(),
                                row2Node.getLongName(),
                                row2Node.getUuidPath(),
                                row2Node.getTerminalName());
    newField2.setTreeNode(row2Node.getTreeNode());
    // The new row holds the dragged field, no properties, and a copy of the target's column 2
    // node.
    model.addTableRow(new Object[]{newField0, null, newField2}, rowDrop); 

    //ensure the last row is visible in the table
    int last = m_mappingsTable.getRowCount() - 1;
    Rectangle r = m_mappingsTable.getCellRect(last, 0, true);
    m_mappingsTable.scrollRectToVisible(r);
    // Metadata is written after every drop, so each mapping is saved at once.
    m_customizer.writeMetadata();
  }

    public Object getDragObject(Point pt)
  {
    return null;
  }

    public Component getDragDropComponent()
  {
    return m_mappingsTable;
  }

    public Component getDragRendererComponent(Object value)
  {
    return null;
  }
}
