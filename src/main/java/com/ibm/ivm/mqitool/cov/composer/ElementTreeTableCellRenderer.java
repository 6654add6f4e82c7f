/*
 * Renders a JTree inside a table's first column and property values in the other columns. The tree
 * is sized to the whole table and shifted up by the rendered row's offset before painting, so each
 * cell shows only that row. Other columns render the model's Element through a property editor, or
 * a label with the table's empty string when the value is null. The constructor connects a node
 * renderer, an expansion filter and a selection listener to the tool's Development model.
 */
package com.ibm.ivm.mqitool.cov.composer;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.PaintableComponent;
import com.ibm.ivm.tools.propertysheet.PropertyEditorFactory;
import com.ibm.ivm.tools.tree.BaseTreeViewFilter;
import com.ibm.ivm.tools.tree.NodeTreeCellRenderer;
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
import javax.swing.tree.TreeSelectionModel;

import org.w3c.dom.Element;

public class ElementTreeTableCellRenderer extends JTree
implements TableCellRenderer {
	
	private static final String copyright =
		"Licensed Material - Property of Example Corp. \n"
			+ "MQSeries Integrator Version 2.0.1 - 5648-C63 \n"
			+ "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Row most recently passed to getTableCellRendererComponent for column 0. paint reads it, so
	 * painting depends on that call having been made for the same row.
	 */
	protected int visibleRow;
	protected Tool m_tool = null;
	protected ElementTreeTable m_table;

	public ElementTreeTableCellRenderer(
		ElementTreeTable table,
		TreeModel treeModel, Tool tool)
	{
		super(treeModel);
		
		m_tool = tool;
		
		m_table= table;
		AbstractApplicationModel appModel =
			(AbstractApplicationModel) (Object) m_tool.getDefaultModel();

		IBaseModel iBaseModel =
										 (IBaseModel)	appModel.getModel("Development");
										
		
		NodeTreeCellRenderer nodeRenderer = new NodeTreeCellRenderer(iBaseModel);
		
		setCellRenderer(nodeRenderer);
		
		// set the tree Tree expansion listener 				
		TreeNodeFilter nodeFilter = new BaseTreeViewFilter();
		addTreeWillExpandListener(new NodeTreeWillExpandListener(iBaseModel, nodeFilter));
							
		addTreeSelectionListener (new ElementTreeSelectionListener(tool));
		// Single tree selection matches the table, which also allows only one selected cell.
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
	}

	/* (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(
		JTable table,
		Object o,
		boolean isSelected,
		boolean hasFocus,
		int row,
		int column)
	{
		
			
		ToolkitApplication application =
			ToolkitApplication.getToolkitApplication();

		AbstractApplicationModel appModel =
			(AbstractApplicationModel) (Object) m_tool.getDefaultModel();

		IBaseModel iBaseModel =
			(IBaseModel) appModel.getModel("Development");
		
		if (column == 0) {

			this.setBackground(table.getBackground());
			visibleRow = row;
			return this;

		}

		// The value is read again from the table's model instead of being taken from the o
		// argument.
		Object value = table.getModel().getValueAt(row, column);
		// For a null value, the label uses the table's alignment; its values 0, 2 and 4 match
		// Swing's centre, left and right constants.
		if (value == null)
			return new JLabel(m_table.m_emptyString, m_table
					.m_alignment);
				
		
		PropertyEditor editor =
			PropertyEditorFactory.getInstance().createPropertyEditor(
				iBaseModel,
				(Element) value);
		
		if (editor.isPaintable()) {
			return new PaintableComponent(editor);
		} else {
			JLabel label = new JLabel(editor.getAsText());
			return label;
		}

	}

	public void paint(Graphics g) {
		// Example: for row 3 with a row height of 16, the tree shifts 48 pixels up, so its fourth
		// row lands at the cell's top.
		g.translate(0, -visibleRow * getRowHeight());
		super.paint(g);
	}

	public void setBounds(int x, int y, int w, int h) {
		// The given y and height are ignored so the tree always spans the full table height, which
		// the translation in paint relies on.
		super.setBounds(x, 0, w, m_table.getHeight());
	}
}
