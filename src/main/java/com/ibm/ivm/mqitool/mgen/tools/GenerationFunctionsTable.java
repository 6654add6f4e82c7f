package com.ibm.ivm.mqitool.mgen.tools;

import com.ibm.ivm.mqitool.mgen.common.IntegerOnlyDocument;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/*
 *  Class GenerationFunctionsTable - Table for showing generation functions for tool
 */

public class GenerationFunctionsTable extends JTable {
    private final static String copyright =
                            "Licensed Material - Property of Example Corp \n"
                            + "Example Integrator Version 2.0 - 5639-F61 \n"
                            + "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
                            + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
                            + "restricted by GSA ADP Schedule Contract with Example Corp.";

    private FunctionsView tool;

    public GenerationFunctionsTable(FunctionsView tool) {
        this.tool = tool;
    }

    public GenerationFunctionsTable(FunctionsView tool, Object[][] rowData, Object[] columnNames) {
        super(rowData, columnNames);
        this.tool = tool;
    }

    public GenerationFunctionsTable(FunctionsView tool, int numRows, int numColumns) {
        super(numRows, numColumns);
        this.tool = tool;
    }

    public GenerationFunctionsTable(FunctionsView tool, Vector rowData, Vector columnNames) {
        super(rowData, columnNames);
        this.tool = tool;
    }

    public GenerationFunctionsTable(FunctionsView tool, TableModel dm) {
        super(dm);
        this.tool = tool;
    }

    public GenerationFunctionsTable(FunctionsView tool, TableModel dm, TableColumnModel cm) {
        super(dm, cm);
        this.tool = tool;
    }

    public GenerationFunctionsTable(
        FunctionsView tool,
        TableModel dm,
        TableColumnModel cm,
        ListSelectionModel sm) {
        super(dm, cm, sm);
        this.tool = tool;
    }

    /**
     * Spreads the available width evenly across the columns and adds the division remainder to the
     * first column. For example, 302 px over 3 columns gives 102, 100 and 100. When there is no
     * positive width or no columns, each column is 75 wide.
     */
    public void createDefaultColumnsFromModel() {
        TableModel m = getModel();
        if (m != null) {
            TableColumnModel cm = getColumnModel();
            // The table stops listening while columns are removed and re-added, so it does not
            // react to each change; listening resumes afterwards.
            cm.removeColumnModelListener(this);

            while (cm.getColumnCount() > 0) {
                cm.removeColumn(cm.getColumn(0));
            }

            int colcount = m.getColumnCount();
            // There is one separator on each side of every column: n columns have n + 1
            // separators.
            int colseperatorCount = colcount + 1;

            int tablewidth = (getPreferredSize().width - colseperatorCount * getIntercellSpacing().width);
            int width = 75;
            int remainder = 0;
            if ((tablewidth > 0) && (colcount > 0)) {
                width = tablewidth / colcount;
                remainder = tablewidth % colcount;
            }

            for (int i = 0; i < m.getColumnCount(); i++) {
                TableColumn newColumn = new TableColumn(i, width + remainder);
                // Only the first column takes the remainder.
                remainder = 0;
                addColumn(newColumn);
            }
            cm.addColumnModelListener(this);
        }
    }

    /**
     * call getPreferredSize
     * @return Dimension
     */
    public Dimension getPreferredScrollableViewportSize() {
        // The table's own computed size is used, so the viewport fits the table exactly.
        return getPreferredSize();
    }

    /**
     * add checks for small JTable
     * @return Dimension
     */
    public Dimension getPreferredSize() {
        // Find out how wide everybody wants to be

        int currentWidth = getColumnModel().getTotalColumnWidth();

        // Find out how high everybody wants to be
        int height = (getRowHeight() + getIntercellSpacing().height) * getRowCount();

        // The preferred size is this size
        Dimension size = new Dimension(currentWidth, height);

        // if this is the case then the frame is not yet visible
        // and we want to preserve the nominal size
        Component parent = getParent();

        // is the parent a viewport
        if (parent != null && parent instanceof JViewport) {

            // OK we set the size for viewport
            Dimension available = ((JViewport) parent).getExtentSize();
            Insets insets = getInsets();

            // adjust the width so it fills the viewport minus the insets
            if (available.width > currentWidth) {
                // The table widens only to fill the viewport and is never narrowed below its
                // column total.
                size.width = available.width - (insets.left + insets.right);
            }
        }
        return size;
    }

    /**
     * setUpIntegerEditor
     * @param table JTable
     */
    private void setUpIntegerEditor(JTable table) {
        //Set up the editor for the integer cells.
        final JTextField integerField = new JTextField();
        // The document limits the field to integer input.
        integerField.setDocument(new IntegerOnlyDocument());

        DefaultCellEditor integerEditor = new DefaultCellEditor(integerField) {
            public Object getCellEditorValue() {
                // Returns the raw text rather than an Integer, so the model receives a String.
                return integerField.getText();
            }
        };
        table.setDefaultEditor(java.lang.Integer.class, integerEditor);
    }

    /**
     * Verify that the current values are correct. Do not commit incorrect values.
     *  @return True if all values verified and commited
     */
    public boolean verifyValues() {
        // Assumes the model is a GenerationFunctionsTableModel; any other model throws
        // ClassCastException.
        return ((GenerationFunctionsTableModel) getModel()).verifyValues();
    }
}
