package com.ibm.ivm.tools.table;

import javax.swing.tree.TreeModel;

/**
 * Treetable models need to implement this interface so the
 * TreeTableModelAdapter can retrieve values to put in the tree table's cells.
 */
public interface TreeTableModel extends TreeModel
{
    /** Returns the class of the values in column <code>column</code>. */
    public Class getColumnClass(int column);
    /** Returns the number of columns in the tree table. */
    public int getColumnCount();
    /** Returns the name for column number <code>column</code>. */
    public String getColumnName(int column);
    /**
     * Returns the value for the node <code>node</code>,
     * at column number <code>column</code>. */
    public Object getValueAt(Object node, int column);
    /** Returns true if the cell at <code>column</code>
     * and <code>node</code> is editable.  Otherwise, setValueAt on the cell
     * will not change the value of that cell. */
    public boolean isCellEditable(Object node, int column);
    /**
     * Sets the value for node <code>node</code>,
     * column <code>column</code> to <code>value</code>. */
    public void setValueAt(Object value, Object node, int column);
}
