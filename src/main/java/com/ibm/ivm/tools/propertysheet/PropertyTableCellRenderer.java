package com.ibm.ivm.tools.propertysheet;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders column 0 from the value or the model, and every other column with the model's per-row
 * renderer component, in fixed colours.
 */
public class PropertyTableCellRenderer implements TableCellRenderer {

	private static final String copyright =
		"Licensed Material - Property of IBM \n" +
		"IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
		"(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" + 
		"restricted by GSA ADP Schedule Contract with IBM Corp.";


	/**
	 * Return the appropriate Component for rendering the value in the table.
	 * Column 0 renders the value itself (or the model's value); other columns
	 * use the renderer component supplied by the table model for the row.
     * @param table JTable
     * @param value Object value to be rendered
     * @param isSelected boolean if the cell is selected or not
     * @param hasFocus boolean if the cell has the focus or not
     * @param row int the row
     * @param column int the column
     * @return Component
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, 
													boolean isSelected, boolean hasFocus, 
													int row, int column) {
		Component returnComponent=null;

        // Light grey background for every cell, whether or not it is selected or focused.
        Color bkFocus = new Color(198, 195, 198);
        Color forReadWrite = Color.black;

        PropertyTableModel ptm = 
            (PropertyTableModel)table.getModel();


        // Always render the propertyName
		if (column==0) {
			// Column 0 may already hold a component; otherwise the model's value is cast to
			// Component, and an empty JLabel stands in for null.
			if (value != null && value instanceof JComponent) {
				returnComponent = (Component)value;
			} else {
				returnComponent = (Component)ptm.getValueAt(row,column);
                if (returnComponent == null) {
					returnComponent = new JLabel();
                }
			}
		} else {
            returnComponent = ptm.cellRendererAt(row);
       	}

        // Same colors for every cell
        returnComponent.setForeground(forReadWrite);
        returnComponent.setBackground(bkFocus);
		return returnComponent;
	}
}
