package com.ibm.ivm.mqitool.cov.composer;

import com.ibm.ivm.tools.table.AbstractCellEditor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Editor of the tree column of an element tree table: the values there are not edited, the
 * editor is the tree itself, so clicks reach it and expand or collapse its rows.
 */
public class ElementTreeTableCellEditor extends AbstractCellEditor implements TableCellEditor
{
	/**
	 * The same tree object is the renderer, so editing and rendering share one component and its
	 * row state.
	 */
	private ElementTreeTableCellRenderer m_tree;

	public ElementTreeTableCellEditor(ElementTreeTableCellRenderer tree)
	{
		m_tree = tree;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	{
		// Value, row and column are ignored; the tree still shows the row stored by the last
		// renderer call.
		return m_tree;
	}
}
