/*
 * Provides a table cell editor that refuses all editing. It reports every cell as not editable,
 * never selects the cell and never stops editing. It ignores listener registration, hands back
 * itself as the editor component and yields a null value.
 */
package com.ibm.ivm.tools.propertysheet;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

public class DisabledCellEditor extends JTextField implements TableCellEditor {
	private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Message Broker Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	public void addCellEditorListener(CellEditorListener l) {
	}
	public void cancelCellEditing() {
	}
	public void 	removeCellEditorListener(CellEditorListener l) {
	}
	public boolean 	shouldSelectCell(EventObject anEvent) {
		return false;
	}
	public boolean 	stopCellEditing() {
		return false;
	}
	/**
	 * Returning false makes JTable.editCellAt decline to start editing, so this text field is
	 * never shown for input.
	 */
	public boolean 	isCellEditable(EventObject anEvent) {
		return false;
	}
	
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		return this;
	}

	public Object 	getCellEditorValue() {
		return null;
	}
	
}
