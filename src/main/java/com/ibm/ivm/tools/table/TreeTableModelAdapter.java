package com.ibm.ivm.tools.table;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreePath;

/**
 * A TableModel built on a TreeTableModel, whose rows are the visible
 * rows of the tree; it refreshes when tree nodes are expanded or collapsed.
 */
public class TreeTableModelAdapter extends AbstractTableModel
{
    JTree m_tree;
    TreeTableModel m_treeTableModel;
    
    public TreeTableModelAdapter (TreeTableModel treeTableModel, JTree tree)
    {
        this.m_tree = tree;
        this.m_treeTableModel = treeTableModel;

        // Each expand or collapse changes which rows are visible, so the whole table is refreshed.
        tree.addTreeExpansionListener (new TreeExpansionListener() {
            public void treeExpanded(TreeExpansionEvent event) {
                fireTableDataChangedEvent();    
            }
            public void treeCollapsed(TreeExpansionEvent event) {
                fireTableDataChangedEvent();
            }
        });
    }

    /**
     * Notifies the listeners that the table data changed.
     */
    public void fireTableDataChangedEvent()
        { fireTableDataChanged(); }
    
    /**
     * Implement TableModel
     */
    public Class getColumnClass(int column)
        { return (this.m_treeTableModel.getColumnClass(column)); }

    /**
     * Implement TableModel
     */
    public int getColumnCount()
        { return (this.m_treeTableModel.getColumnCount()); }

    /**
     * Implement TableModel
     */
    public String getColumnName(int column)
        { return (this.m_treeTableModel.getColumnName(column)); }

    /**
     * Returns the number of rows currently shown by the tree.
     */
    public int getRowCount ()
        { return (m_tree.getRowCount()); }

    /**
     * Implement TableModel
     */
    public Object getValueAt(int row, int column) { 
	// nodeForRow can return null for an out-of-range row; the tree table model then receives a
	// null node.
	return m_treeTableModel.getValueAt (nodeForRow(row), column);
    }

    /**
     * Overridden to determine whether the current cell is editable.
     * Passes the request to the tree model.
     */
    public boolean isCellEditable (int row, int column) { 
	boolean editable = false;
	if (m_treeTableModel != null) {
	    Object node = nodeForRow(row);
	    if (node != null)
		editable = m_treeTableModel.isCellEditable(node, column);
	}
	return (editable);
    }
    
    /**
     * Returns null when the row is not visible in the tree.
     */
    protected Object nodeForRow(int row)
    {
        TreePath path = m_tree.getPathForRow(row);
        if (path == null)
            return (null);
            
        return (path.getLastPathComponent());
    }

    public void setValueAt (Object value, int row, int column)
        { this.m_treeTableModel.setValueAt(value, nodeForRow(row), column); }

}
