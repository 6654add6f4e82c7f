/*
 * Renders each resource list cell according to the runtime type of its value. Resource properties
 * show their label with their icon, strings show plain text, and booleans show a centered check
 * icon when true and nothing when false. Selected cells use the table's selection colors, and
 * other cells use the table's own colors.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivm.tools.model.ResourceProperties;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class ResourceListTableCellRenderer
    extends DefaultTableCellRenderer {

    private static final String copyright =
        "Licensed Material - Property of Example Vendor \n"
            + "Example Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
            + "(C) Copyright Example Vendor Inc. 2001 - All Rights Reserved. \n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
            + "restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    private Icon m_checkedIcon =
        new ImageIcon("com/ibm/ivm/tools/common/images/Check.gif");

    /**
     * When these are null, the unselected branch uses the table's foreground and background.
     */
    private Color unselectedForeground, unselectedBackground;

    public Component getTableCellRendererComponent(
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int column) {
        if (isSelected) {
            super.setForeground(table.getSelectionForeground());
            super.setBackground(table.getSelectionBackground());
        } else {
            super.setForeground(
                (unselectedForeground != null)
                    ? unselectedForeground
                    : table.getForeground());
            super.setBackground(
                (unselectedBackground != null)
                    ? unselectedBackground
                    : table.getBackground());
        }

        setFont(table.getFont());
        // noFocusBorder is applied regardless of hasFocus, so the focused cell looks like every
        // other cell.
        setBorder(noFocusBorder);

        if (value instanceof ResourceProperties) {
            ResourceProperties resProp = (ResourceProperties) value;
            setHorizontalAlignment(SwingConstants.LEFT);
            setValue(resProp.getLabel());
            // A new ImageIcon is built from the properties' icon each time the cell is rendered.
            setIcon(new ImageIcon(resProp.getIcon()));
        } else if (value instanceof java.lang.String) {
            setHorizontalAlignment(SwingConstants.LEFT);
            setValue((String) value);
            setIcon(null);
        } else if (value instanceof java.lang.Boolean) {
            setHorizontalAlignment(SwingConstants.CENTER);
            // The text is cleared so only the check icon shows. setIcon(null) on false removes the
            // icon left by a previous cell, since this one component paints every cell.
            setValue(null);
            if (((Boolean) value).booleanValue()) {
                setIcon(m_checkedIcon);
            } else {
                setIcon(null);
            }

        }

        return this;
    }
}
