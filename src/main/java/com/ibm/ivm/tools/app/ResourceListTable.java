/*
 * Displays a ResourceListTableData as a table without grid lines and with row selection turned
 * off. The data is sorted by label before it is wrapped in a ResourceListTableModel, and
 * ResourceListTableCellRenderer draws every cell.
 */
package com.ibm.ivm.tools.app;

import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;

public class ResourceListTable extends JTable {
    private static final String copyright =
	"Licensed Material - Property of Example Vendor \n"
	+ "Example Vendor MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
	+ "(C) Copyright Example Vendor Inc. 2001 - All Rights Reserved. \n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
	+ "restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     *  Creates an instance using the given model data
     */
    public ResourceListTable(ResourceListTableData model)
    {
        super();
        

	this.setRowSelectionAllowed(false);
	this.setPreferredScrollableViewportSize(new Dimension(500,125));
	this.setShowGrid(false);
	this.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);


	// Sorting happens before the model is built, and the model reads the same item vector, so rows
	// appear in label order.
	model.sort();
	// create the model
		this.setModel(new ResourceListTableModel(model));
    // create the renderer

		this.setDefaultRenderer(ResourceListItemData.class , new ResourceListTableCellRenderer());

    }

    public JScrollPane getTablePane() {
        // Each call makes a new scroll pane around this table, with a lowered bevel border.
        JScrollPane result = new JScrollPane(this);
        result.setViewportBorder(new BevelBorder(BevelBorder.LOWERED));
        return result;
    }

}
