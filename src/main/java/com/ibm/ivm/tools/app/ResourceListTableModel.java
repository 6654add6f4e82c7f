/*
 * Exposes the items of a ResourceListTableData as table rows, holding the same item vector and
 * column-name array the data object returns. Each row is a ResourceListItemData. The column index
 * picks which part of it is returned: the resource properties, the translated tag name of its
 * xlink, its text info, or its flag as a Boolean.
 */
package com.ibm.ivm.tools.app;

import com.ibm.ivm.tools.model.TagNamesBundle;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class ResourceListTableModel extends AbstractTableModel {
    private static final String copyright =
        "Licensed Material - Property of Example Vendor \n"
            + "Example Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
            + "(C) Copyright Example Vendor Inc. 2001 - All Rights Reserved. \n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
            + "restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    private Vector m_data;
    private String[] m_columns;
    private TagNamesBundle m_tagNameBundle;

    public ResourceListTableModel(ResourceListTableData tableData) {
        super();
        m_data = tableData.getTableItems();
        m_columns = tableData.getColumnNames();
        m_tagNameBundle = TagNamesBundle.getInstance();

    }
    public Class getColumnClass(int col) {
        // Every column reports ResourceListItemData as its class so that JTable uses the renderer
        // ResourceListTable registers for that class on all cells, whatever the actual value type.
        return com.ibm.ivm.tools.app.ResourceListItemData.class;
    }
    public int getColumnCount() {

        // The column count comes from the names array, so with no names the table shows no columns
        // even when rows exist.
        return m_columns.length;
    }
    public String getColumnName(int colnbr) {
        return m_columns[colnbr];
    }
    public int getRowCount() {
        return m_data.size();
    }
    public Object getValueAt(int row, int column) {
        Object tempValue = null;
        switch (column) {
            case 0 :
                tempValue =
                    ((ResourceListItemData) m_data.elementAt(row))
                        .getResourceProperties();
                break;
            case 1 :
                tempValue =
                    (m_tagNameBundle.getString(
                        ((ResourceListItemData) m_data.elementAt(row))
                            .getResourceProperties()
                            .getXlink()
                            .getTagname()));
                break;
            case 2 :
                tempValue =
                    ((ResourceListItemData) m_data.elementAt(row))
                        .getTextInfo();
                break;
            case 3:
                tempValue=new Boolean(((ResourceListItemData)m_data.elementAt(row)).isBooleanFlagSet());
            default:
        }
        return tempValue;
    }
}
