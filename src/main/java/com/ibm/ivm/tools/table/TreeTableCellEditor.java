package com.ibm.ivm.tools.table;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * A class used for editing the component of the tree column.
 *
 * Since we don't want to edit the values on the tree column, this is
 * a fake editor, that always returns the tree component.
 * 
 * @see com.ibm.ivm.tools.table.TreeTableCellRenderer
 */ 
public class TreeTableCellEditor extends AbstractCellEditor implements TableCellEditor 
{
    
   /**
    * the tree to be used to return the component.
    *
    * @see com.ibm.ivm.tools.table.TreeTableCellRenderer
    */
   private TreeTableCellRenderer m_tree;
    
   /**
    * TreeTableCellEditor constructor.
    *
    * @param tree the tree that is used for the tree column
    */
   public TreeTableCellEditor(TreeTableCellRenderer tree)
      { this.m_tree = tree; }

   /**
    * Return the component itself.
    *
    * @see com.ibm.ivm.tools.table.TreeTableCellRenderer
    */
   public java.awt.Component
      getTableCellEditorComponent (
				   JTable table,
				   Object value,
				   boolean isSelected,
				   int row,
				   int column )
      { return this.m_tree; }
}
