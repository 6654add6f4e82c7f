package com.ibm.ivm.tools.table;

import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.PaintableComponent;
import com.ibm.ivm.tools.propertysheet.PropertyEditorFactory;
import com.ibm.ivm.tools.tree.NodeTreeCellRenderer;
import com.ibm.ivm.tools.tree.NodeTreeSelectionListener;
import com.ibm.ivm.tools.tree.NodeTreeWillExpandListener;
import com.ibm.ivm.tools.tree.TreeNodeFilter;

import java.awt.Component;
import java.awt.Graphics;
import java.beans.PropertyEditor;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeModel;

import org.w3c.dom.Element;

/**
 * A class used for displaying the component of the tree column.
 *
 * The XMLTreeTable redefines the JTable component in order to add a
 * tree column. This class is used by the XMLTreeTable, in order to
 * paint the tree component into the tree column.
 * 
 * @see com.ibm.ivm.tools.table.XMLTreeTable
 */ 
public class TreeTableCellRenderer extends JTree implements TableCellRenderer 
{
   /**
    * the row of the table that is used to display the component.
    */
   protected int visibleRow;
    
   /**
    * m_tool must be non-null when the full constructor runs and on every render; the default
    * constructor leaves it null.
    */
   protected BaseTreeTableView m_tool = null;
    
   /**
    * Default constructor.
    */
   public TreeTableCellRenderer() {}

   /**
    * TreeTableCellRenderer constructor.
    *
    * @param table the XMLTreeTable
    * @param model the Tree of the XMLTreeTable
    */ 
   public TreeTableCellRenderer
      (XMLTreeTable table, TreeModel model, BaseTreeTableView tool) {
      super(model);
      this.m_tool = tool;
      // m_table is set before any painting, because setBounds reads its height.
      this.m_table = table;
      // create the cell renderer for the tree
      IBaseModel baseModel = (IBaseModel) ((AbstractApplicationModel) this.m_tool.getDefaultModel()).getModel(this.m_tool); 
      this.setCellRenderer(new NodeTreeCellRenderer(baseModel));
      // create a renderer filter
      TreeNodeFilter filter = this.m_tool.getTreeNodeFilter();
      // register the willExpand listener, that will populate the model on the fly.
      this.addTreeWillExpandListener(new NodeTreeWillExpandListener(baseModel, filter));
      // register the selection listener for the tree
      this.addTreeSelectionListener(new NodeTreeSelectionListener(this.m_tool));
      // set the selection mode of the tree
      this.getSelectionModel().setSelectionMode(javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION);
   }
   protected XMLTreeTable m_table;
    
   /**
    * Return the tree itself for the tree column, or a component showing
    * the value of the node for the other columns.
    *
    * @see com.ibm.ivm.tools.table.XMLTreeTable
    */
   public java.awt.Component
      getTableCellRendererComponent(
				    JTable table,
				    Object value,
				    boolean isSelected,
				    boolean hasFocus,
				    int row,
				    int column)
   {
      ToolkitApplication.getToolkitApplication();
      IBaseModel model = (IBaseModel) ((AbstractApplicationModel) this.m_tool.getDefaultModel()).getModel(this.m_tool); 
      // Column 0 is taken to be the tree column; the renderer returns the single shared tree for
      // it.
      if (column == 0) {
	 /*
	  * for the tree column, draw the tree element.
	  */
	 this.setBackground(table.getBackground());
	 // keep the row number in order to break along the rows. 
	 this.visibleRow = row;
	 return this;
      }
      /*
       * for the other columns, draw the value of the node.
       */
      Object cellObject = table.getModel().getValueAt(row, column);
      if (cellObject == null)
	 return ( new JLabel(this.m_table.m_emptyString, this.m_table.m_alignment) );
      // A non-null cell value must be a DOM Element, or this cast throws ClassCastException.
      PropertyEditor editor = PropertyEditorFactory.getInstance().createPropertyEditor(model, (Element) cellObject);
      if (editor.isPaintable()) {
	 return new PaintableComponent(editor);
      }
      // Non-paintable values show as text with the default JLabel alignment, not m_alignment.
      return new JLabel(editor.getAsText());
   }
    
   /**
    * Draw the tree at the good position according to the row.
    */
   public void paint(Graphics g) {
      // With row height 16 and visibleRow 3, the tree is drawn 48 pixels higher so row 3 lands in
      // the cell.
      g.translate(0, -visibleRow*getRowHeight());
      super.paint(g);
   }
    
   /**
    * Set the good size of the tree component.
    */
   public void setBounds(int x, int y,int w, int h) {
      // The tree is always as tall as the whole table, so every row can be reached by the shift in
      // paint.
      super.setBounds(x, 0, w, m_table.getHeight());
   }
}
