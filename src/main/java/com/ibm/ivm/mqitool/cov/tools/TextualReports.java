package com.ibm.ivm.mqitool.cov.tools;

import chart.test.TableSorter;

import com.ibm.ivb.jface.Application;
import com.ibm.ivb.jface.BrowserFrame;
import com.ibm.ivb.jface.LinkEvent;
import com.ibm.ivb.jface.MenuContribution;
import com.ibm.ivb.jface.MenuData;
import com.ibm.ivb.jface.MenuItemData;
import com.ibm.ivm.mqitool.cov.CoverageAnalysisMessages;
import com.ibm.ivm.mqitool.cov.IAppActionCommands;
import com.ibm.ivm.mqitool.cov.IAppConstants;
import com.ibm.ivm.mqitool.cov.common.AddColumnAction;
import com.ibm.ivm.mqitool.cov.common.CollectionsLoadedEvent;
import com.ibm.ivm.mqitool.cov.common.CovTableModel;
import com.ibm.ivm.mqitool.cov.common.CovTableSorter;
import com.ibm.ivm.mqitool.cov.common.CoverageAnalysisAction;
import com.ibm.ivm.mqitool.cov.common.CoverageCollector;
import com.ibm.ivm.mqitool.cov.common.CoverageModelsSelectedEvent;
import com.ibm.ivm.mqitool.cov.common.ExportTableAction;
import com.ibm.ivm.mqitool.cov.common.FilterExecutionEvent;
import com.ibm.ivm.mqitool.cov.common.IgnoreChangedEvent;
import com.ibm.ivm.mqitool.cov.common.NewCollectionAddedEvent;
import com.ibm.ivm.mqitool.cov.common.NodeCollection;
import com.ibm.ivm.mqitool.cov.common.NodeConnection;
import com.ibm.ivm.mqitool.cov.common.NodePort;
import com.ibm.ivm.mqitool.cov.common.NodeTerminal;
import com.ibm.ivm.mqitool.cov.common.OverallReportEvent;
import com.ibm.ivm.mqitool.cov.common.ProcessingNode;
import com.ibm.ivm.mqitool.cov.common.SQLStatement;
import com.ibm.ivm.mqitool.cov.common.SelectModelAction;
import com.ibm.ivm.mqitool.cov.common.SummaryReportAction;
import com.ibm.ivm.mqitool.cov.coverage.CoverageFSM;
import com.ibm.ivm.mqitool.cov.coverage.CoverageManager;
import com.ibm.ivm.mqitool.cov.util.StringUtil;
import com.ibm.ivm.tools.app.C3MLMenuAction;
import com.ibm.ivm.tools.app.C3MLTool;
import com.ibm.ivm.tools.app.ToolkitApplication;
import com.ibm.ivm.tools.common.WellPositionedPopupMenu;
import com.ibm.ivm.tools.common.XMLNodeEvent;
import com.ibm.ivm.tools.model.AbstractApplicationModel;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import org.w3c.dom.Element;

/**
 * Text view of the coverage results. It shows either a summary report or a per-model table, and it
 * refreshes whichever of the two is current when link events arrive.
 */
public class TextualReports extends C3MLTool implements
        IAppActionCommands, IAppConstants, MouseListener, ActionListener {
    /**
     * Holds the add-column, export and summary actions so that enableGUI can switch them on and
     * off. Select-model actions are never added here, so enableGUI does not touch them.
     */
    private Vector actionRegistry = new Vector();
    // Main panel where the text panel is included
    private JPanel m_panel = null;
    // Panel where the coverage results are displayed in text form
    private JPanel text_panel = null;
    // Scrollbar for text panel
    private JScrollPane text_scroll = null;
    // Scrollbar for table
    private JScrollPane table_scroll = null;
    // Table where the coverage results are displayed in table form
    private JTable table = null;

    // Table sorter
    private TableSorter sorter = null;

    // Helper class for the panel geometry
    private GridBagLayout layout;

    // Constraints for the panel layout
    private GridBagConstraints gridbc;

    // Variable which holds the rows
    private int nextRow;

    // Message flow currently shown
    private Element msgFlow;
    // Message flow currently referenced
    private Element msgFlowRef;

    // Purpose of this class is to position the popup correctly
    protected WellPositionedPopupMenu m_popup = null;

    // Models
    private static String[] modelsVector = null;

    // Has a model been selected?
    private boolean modelSelected = false;

    // Column names
    private String[] columnNames = null;

    // The values table
    private Object[][] values = null;

    // Title for the coverage tables
    private JLabel title = null;

    // Currently selected processing node
    private String selectedProcessingNode = null;

    // Table column names
    private static String[] nodeColumnNames = { "Node Label", "Node ID",
            "is Primitive", "no. Times Covered" };
    private static String[] connectColumnNames = { "Source Node Label",
            "Target Node Label", "no. Times Covered" };
    private static String[] statColumnNames = { "Statement", "Line in Code",
            "is Bool Covered", "no. Times Covered" };
    private static String[] condColumnNames = { "Condition", "Line in Code",
            "Contained in Statement", "no. Times False", "no. Times True" };
    private static String[] exceptColumnNames = { "Node Label", "Node ID",
            "no. Times Covered" };
    private static String[] collectColumnNames = { "Collection Name",
            "Contained Nodes", "no. Times Covered" };
    private static String[] allColumns = { "Node Label", "Node ID",
            "is Primitive", "Source Node Label", "Target Node Label",
            "Statement", "Line in Code", "is Bool Covered", "Condition",
            "Contained in Statement", "Collection Name", "Contained Nodes",
            "no. Times Covered", "no. Times False", "no. Times True" };

    // Number of columns
    private int totalNumColumns = 15;

    // States
    private static int SUMMARY_REPORT = 0;
    /**
     * reportState takes one of these two values. Every event handler chooses between rebuilding
     * the summary and rebuilding the table by this state.
     */
    private static int TABLE_REPORT = 1;

    // Current state of the text tool
    private int reportState = SUMMARY_REPORT;

    // Model name for each table
    private String modelName = null;

    /**
     * Constructor for TextualReports
     */
    public TextualReports() {
        // modelsVector is static but is rebuilt by every constructor call. Its six entries are the
        // localized model names that createTitleAndTable, updateTable and getMissingColumns
        // compare against. createSelectModelsMenuData reads exactly six of them.
        Application app = Application.getApplication();

        // Build modelsVector
        modelsVector = new String[] { app.getString("cov.NODE_COVERAGE"),
                app.getString("cov.CONNECTION_COVERAGE"),
                app.getString("cov.SQL_STATEMENT_COVERAGE"),
                app.getString("cov.CONDITION_COVERAGE"),
                app.getString("cov.EXCEPTION_COVERAGE"),
                app.getString("cov.NODE_COLLECTION_COVERAGE") };
    }

    /**
     * Actions performed when menu items are clicked
     * 
     * @param e
     * The action event
     */
    public void actionPerformed(ActionEvent e) {
        Application app = Application.getApplication();
        // The source is cast before the instanceof test, so this handler only expects menu items
        // as sources. Only the print item is acted on.
        String text = ((JMenuItem) e.getSource()).getText();

        if (e.getSource() instanceof JMenuItem
                && text.equals(app.getString("cov.PRINT")))
            printSummary();
    }

    /**
     * Adds a column to the table
     * 
     * @param columnName
     * The name of the column to be added
     */
    public void addColumnToTable(String columnName) {

        // Get the column index
        int index = -1;
        // Finds the position of columnName within the current model's full column list. That
        // position is the model index the new TableColumn reads its data from.
        List columns = Arrays.asList(columnNames);
        for (int i = 0; i < columns.size(); i++) {
            if (columnName.equals((String) columns.get(i))) {
                index = i;
                break;
            }
        }

        // Create the column
        TableColumn column = new TableColumn(index);
        // The header text is taken from columnNames, so it matches the name that getMissingColumns
        // later looks for.
        column.setHeaderValue(columnNames[index]);

        // Update the GUI
        table.getColumnModel().addColumn(column);
        table.setSize(861, 220);
        table.setVisible(true);
        table.updateUI();

        // Recomputes the enabled add-column actions, so that the column just added disappears from
        // the missing set and its menu item is disabled.
        enableGUI();
    }

    /**
     * Adds the given component to its own cell in the table.
     */
    public void addToCell(Component cmp, int gridx, int gridy, int width,
            int height, int weightx, int weighty) {
        // The shared gridbc is changed before each add. GridBagLayout.setConstraints stores a
        // copy, so reusing the object for later cells does not change earlier ones.
        gridbc.gridx = gridx;
        gridbc.gridy = gridy;
        gridbc.gridwidth = width;
        gridbc.gridheight = height;

        gridbc.weightx = weightx;
        gridbc.weighty = weighty;
        layout.setConstraints(cmp, gridbc);
        text_panel.add(cmp);
    }

    /**
     * Creates the menuitem for the add column menu item
     */
    private void createAddColumnMenuItem(MenuData md, String columnName) {
        Application app = getApplication();

        MenuItemData mid = null;

        // Add the action to the registry to control GUI
        C3MLMenuAction action = new AddColumnAction(this, columnName);
        actionRegistry.addElement(action);
        action.disable();

        if (action != null) {
            mid = app.getMenuItemData(columnName);
            mid.setAction(action);
            mid.setText(columnName);
            md.add(mid);
        }
    }

    /**
     * Creates the menudata for the add columns menu item
     */
    private MenuData createAddColumnsMenuData() {
        Application app = getApplication();

        MenuData createMenu = app.getMenuData("cov.cmd.AddColumns");

        // totalNumColumns equals the 15 entries of allColumns, giving one add-column item per
        // known column name.
        for (int i = 0; i < totalNumColumns; i++)
            createAddColumnMenuItem(createMenu, allColumns[i]);

        return createMenu;
    }

    /**
     * Creates the table values for the node collection coverage report
     */
    public void createCollectionTable(boolean filter, int execNum) {
        CoverageCollector covInfo = CoverageCollector.getInstance();

        // Every collection is listed. Unlike the other tables, there is no ignore filter here.
        Vector collections = covInfo.getNodeCollectionList();
        int numCollections = collections.size();
        columnNames = new String[] { "Collection Name", "Contained Nodes",
                "no. Times Covered" };
        values = new Object[numCollections][3];
        for (int index = 0; index < numCollections; index++) {
            NodeCollection group = (NodeCollection) collections
                    .elementAt(index);
            values[index][0] = group.getCollectionName();

            Vector nodes = group.getNodes();
            String nodeNames = new String();
            for (int i = 0; i < nodes.size(); i++) {
                String uuid = (String) nodes.elementAt(i);
                ProcessingNode node = covInfo.getProcessingNode(uuid);
                // Node labels are joined, each one preceded by three spaces. For example, nodes
                // labelled A and B give "   A   B". Each uuid must resolve to a processing node.
                nodeNames = new String(nodeNames + "   " + node.getLabel());
            }
            values[index][1] = nodeNames;

            // With filter set, the count covers only execution execNum. Otherwise it is the total
            // over all executions.
            values[index][2] = new Integer((filter) ? group
                    .numTimesCovered(execNum) : group.numTimesCovered());
        }
    }

    /**
     * Creates the table values for the condition coverage report
     */
    private void createConditionTable(boolean filter, int execNum) {
        CoverageCollector covInfo = CoverageCollector.getInstance();

        // Statement-based tables depend on the node chosen earlier through
        // setSelectedProcessingNode.
        ProcessingNode node = covInfo
                .getProcessingNode(getSelectedProcessingNode());

        columnNames = new String[] { "Condition", "Line in Code",
                "Contained in Statement", "no. Times False", "no. Times True" };

        // Use a temporary array since the real number of conditions is
        // unknown
        int numStats = 0;
        Vector allStats = node.getSQLStatements();
        for (int index = 0; index < allStats.size(); index++) {
            SQLStatement s = (SQLStatement) allStats.elementAt(index);
            numStats += (s.getNumSubBoolExprs() > 0) ? s.getSubExprs().size() : 1;
        }
        Object[][] tempValues = new Object[numStats][5];

        int totalNumExpr = 0;
        Vector stats = node.getSQLStatements();
        for (int index = 0; index < stats.size(); index++) {
            SQLStatement stat = (SQLStatement) stats.elementAt(index);
            // Only boolean statements contribute rows. A statement with sub-expressions gives one
            // row per non-ignored sub-expression. A statement without them gives a single row for
            // its main expression.
            if (stat.isBooleanExp()) {
                int numExpr = stat.getNumSubBoolExprs();
                if (numExpr > 0) {
                    Vector boolExpr = stat.getSubExprs();
                    for (int i = 0; i < boolExpr.size(); i++) {
                        SQLStatement expr = (SQLStatement) boolExpr.elementAt(i);
                        if (!expr.isIgnored()) {
                            tempValues[totalNumExpr][0] = expr.getStatement();
                            // The line and the containing-statement text come from the parent
                            // statement, not from the sub-expression.
                            tempValues[totalNumExpr][1] = new Integer(stat
                                    .getLineInCode());
                            String text = stat.getStatement();
                            // Newlines and tabs are flattened to spaces so that the whole
                            // statement sits in one cell and on one exported line.
                            text = StringUtil.replaceSubString(text, "\n", " ");
                            text = StringUtil.replaceSubString(text, "\t", " ");
                            tempValues[totalNumExpr][2] = text;
                            tempValues[totalNumExpr][3] = new Integer(
                                    (filter) ? expr.numTimesFalse(execNum)
                                            : expr.numTimesFalse());
                            tempValues[totalNumExpr][4] = new Integer(
                                    (filter) ? expr.numTimesTrue(execNum) : expr
                                            .numTimesTrue());
                            totalNumExpr++;
                        }
                    }
                } else {
                    // This branch has no ignore check, so the main expression row is added
                    // whatever the ignore state of its statement.
                    tempValues[totalNumExpr][0] = stat.getMainBoolExp();
                    tempValues[totalNumExpr][1] = new Integer(stat
                            .getLineInCode());
                    String text = stat.getStatement();
                    text = StringUtil.replaceSubString(text, "\n", " ");
                    text = StringUtil.replaceSubString(text, "\t", " ");
                    tempValues[totalNumExpr][2] = text;
                    tempValues[totalNumExpr][3] = new Integer(
                            (filter) ? stat.numTimesFalse(execNum) : stat
                                    .numTimesFalse());
                    tempValues[totalNumExpr][4] = new Integer(
                            (filter) ? stat.numTimesTrue(execNum) : stat
                                    .numTimesTrue());
                    totalNumExpr++;
                }
            }
        }

        // Fill the real values table
        values = new Object[totalNumExpr][5];
        for (int i = 0; i < totalNumExpr; i++)
            for (int j = 0; j < 5; j++)
                values[i][j] = tempValues[i][j];
    }

    /**
     * Creates the table values for the connection coverage report
     */
    public void createConnectionTable(boolean filter, int execNum) {
        CoverageCollector covInfo = CoverageCollector.getInstance();

        int numConnections = covInfo.getNumConnections();

        columnNames = new String[] { "Source Node Label", "Target Node Label",
                "no. Times Covered" };
        // Sized for all connections. Ignored ones are skipped, so only the first index rows get
        // filled.
        Object[][] tempVals = new Object[numConnections][3];

        int index = 0;
        Enumeration connections = covInfo.getConnectionsList();
        while (connections.hasMoreElements()) {
            NodeConnection connect = (NodeConnection) connections
                    .nextElement();
            if (!connect.isIgnored()) {
                String source = connect.getSourceNode();
                // Endpoint ids carry a suffix after the first dot, and only the part before it is
                // used as the lookup key. For example, "n1.out" becomes "n1". A source that is not
                // a processing node is looked up as a terminal instead.
                int p = source.indexOf(".");
                source = source.substring(0, p);
                ProcessingNode node = covInfo.getProcessingNode(source);
                if (node != null)
                    tempVals[index][0] = node.getLabel();
                else {
                    NodeTerminal term = covInfo.getTerminal(source);
                    tempVals[index][0] = term.getLabel();
                }

                // The target is resolved the same way as the source: processing node first, then
                // terminal.
                String target = connect.getTargetNode();
                p = target.indexOf(".");
                target = target.substring(0, p);
                node = covInfo.getProcessingNode(target);
                if (node != null)
                    tempVals[index][1] = node.getLabel();
                else {
                    NodeTerminal term = covInfo.getTerminal(target);
                    tempVals[index][1] = term.getLabel();

                }
                tempVals[index][2] = new Integer(
                        (filter) ? connect.numTimesCovered(execNum) : connect
                                .numTimesCovered());
                index++;
            }
        }

        // The copy is trimmed to the index rows actually filled.
        values = new Object[index][3];
        // Fill the real values table
        for (int i = 0; i < index; i++)
            for (int j = 0; j < 3; j++)
                values[i][j] = tempVals[i][j];
    }

    /**
     * Creates the table values for the exception coverage report
     */
    public void createExceptionTable(boolean filter, int execNum) {
        CoverageCollector covInfo = CoverageCollector.getInstance();

        columnNames = new String[] { "Node Label", "Node ID",
                "no. Times Covered" };

        int numNodes = covInfo.getNumExceptionNodes();
        // Sized by the exception-node count. The loop walks all processing nodes and fills only
        // the qualifying rows.
        Object[][] tempVals = new Object[numNodes][3];

        int index = 0;
        Enumeration nodes = covInfo.getProcessingNodesList();
        while (nodes.hasMoreElements()) {
            ProcessingNode node = (ProcessingNode) nodes.nextElement();
            // Only nodes with a "failure" output port that is not ignored appear in the exception
            // table. The count is taken from that port, not from the node.
            NodePort port = node.getOutputPort("failure");
            if ((port != null) && (!port.isIgnored())) {
                tempVals[index][0] = node.getLabel();
                tempVals[index][1] = node.getUUID();
                tempVals[index][2] = new Integer(
                        (filter) ? port.numTimesCovered(execNum) : port
                                .numTimesCovered());
                index++;
            }
        }

        values = new Object[index][3];
        // Fill the real values table
        for (int i = 0; i < index; i++)
            for (int j = 0; j < 3; j++)
                values[i][j] = tempVals[i][j];
    }

    /**
     * Creates the menuitem for the export menu item
     */
    private void createExportMenuItem(MenuData md) {
        Application app = getApplication();

        MenuItemData mid = null;

        // Add the action to the registry to control GUI
        C3MLMenuAction action = new ExportTableAction(this);
        actionRegistry.addElement(action);
        action.disable();

        if (action != null) {
            mid = app.getMenuItemData("cov.cmd.ExportTable");
            mid.setAction(action);
            md.add(mid);
        }
    }

    /**
     * Creates the table values for the node coverage report
     */
    public void createProcessingNodeTable(boolean filter, int execNum) {
        CoverageCollector covInfo = CoverageCollector.getInstance();

        columnNames = new String[] { "Node Label", "Node ID", "is Primitive",
                "no. Times Covered" };

        int numNodes = covInfo.getNumNodes();
        Object[][] tempVals = new Object[numNodes][4];

        int index = 0;
        Enumeration nodes = covInfo.getProcessingNodesList();
        while (nodes.hasMoreElements()) {
            ProcessingNode node = (ProcessingNode) nodes.nextElement();
            // Ignored nodes are left out, so the row count can be smaller than getNumNodes.
            if (!node.isIgnored()) {
                tempVals[index][0] = node.getLabel();
                tempVals[index][1] = node.getUUID();
                tempVals[index][2] = new Boolean(node.isPrimitive());
                tempVals[index][3] = new Integer(
                        (filter) ? node.numTimesCovered(execNum) : node
                                .numTimesCovered());
                index++;
            }
        }

        // The copy is trimmed so values holds no trailing null rows.
        values = new Object[index][4];
        // Fill the real values table
        for (int i = 0; i < index; i++)
            for (int j = 0; j < 4; j++)
                values[i][j] = tempVals[i][j];
    }

    /**
     * Creates the menuitem for the model menu item
     */
    private void createSelectModelMenuItem(MenuData md, String modelName) {
        Application app = getApplication();

        MenuItemData mid = null;

        C3MLMenuAction action = new SelectModelAction(this, modelName);

        if (action != null) {
            // Select-model actions are enabled here once and are not kept in actionRegistry.
            action.enable();
            mid = app.getMenuItemData(modelName);
            mid.setAction(action);
            mid.setText(modelName);
            md.add(mid);
        }
    }

    /**
     * Creates the menudata for the models menu item
     */
    private MenuData createSelectModelsMenuData() {
        Application app = getApplication();

        MenuData createMenu = app.getMenuData("cov.cmd.SelectModels");

        // The bound 6 matches the six model names built in the constructor.
        for (int i = 0; i < 6; i++)
            createSelectModelMenuItem(createMenu, modelsVector[i]);

        return createMenu;
    }

    /**
     * Creates the table values for the sql statement coverage report
     */
    public void createStatementTable(boolean filter, int execNum) {
        CoverageCollector covInfo = CoverageCollector.getInstance();

        ProcessingNode node = covInfo
                .getProcessingNode(getSelectedProcessingNode());

        columnNames = new String[] { "Statement", "Line in Code",
                "is Bool Covered", "no. Times Covered" };

        // Use a temporary array since the real number of non-ignored
        // statements is unknown
        int numStats = node.getNumStatements();
        // At most one row per statement. realNumStats counts the ones actually filled.
        Object[][] tempVals = new Object[numStats][4];

        int realNumStats = 0;
        Vector stats = node.getSQLStatements();
        for (int index = 0; index < stats.size(); index++) {
            SQLStatement stat = (SQLStatement) stats.elementAt(index);
            if (!stat.isIgnored()) {
                String text = stat.getStatement();
                text = StringUtil.replaceSubString(text, "\n", " ");
                text = StringUtil.replaceSubString(text, "\t", " ");
                tempVals[realNumStats][0] = text;
                tempVals[realNumStats][1] = new Integer(stat.getLineInCode());
                // Only boolean statements have a boolean-covered value. Other statements show the
                // fixed text "N.A". The column is a String in both cases, so it sorts as text.
                if (stat.isBooleanExp())
                    tempVals[realNumStats][2] = (new Boolean(
                            (filter) ? stat.isBoolCovered(execNum) : stat
                                    .isBoolCovered())).toString();
                else
                    tempVals[realNumStats][2] = new String("N.A");
                tempVals[realNumStats][3] = new Integer(
                        (filter) ? stat.numTimesCovered(execNum) : stat
                                .numTimesCovered());
                realNumStats++;
            }
        }

        // Trimmed to the non-ignored statements.
        values = new Object[realNumStats][4];
        // Fill the real values table
        for (int i = 0; i < realNumStats; i++)
            for (int j = 0; j < 4; j++)
                values[i][j] = tempVals[i][j];
    }

    /**
     * Creates the menuitem for the summary report menu item
     */
    private void createSummaryReportMenuItem(MenuData md) {
        Application app = getApplication();

        MenuItemData mid = null;

        // Add the action to the registry to control GUI
        C3MLMenuAction action = new SummaryReportAction(this);
        actionRegistry.addElement(action);
        // The summary action is enabled when created, because a summary can be shown before any
        // model table exists.
        action.enable();

        if (action != null) {
            mid = app.getMenuItemData("cov.cmd.SummaryReport");
            mid.setAction(action);
            md.add(mid);
        }
    }

    /**
     * Creates the title and the table data for the selected model
     * 
     * @param modelName
     * Name of the model for which the table is created
     */
    public void createTitleAndTable(boolean filter, int execNum,
            String modelName) {
        Application app = Application.getApplication();
        CoverageCollector covInfo = CoverageCollector.getInstance();
        // Each branch sets title and values and records modelName. Later refreshes and
        // getMissingColumns use that stored name.
        if (modelName.equals(app.getString("cov.NODE_COVERAGE"))) {
            title = new JLabel("Processing Node Coverage Table"
                    + ((filter) ? ", Execution No. " + execNum : ""));
            createProcessingNodeTable(filter, execNum);
            this.modelName = modelName;
        } else if (modelName.equals(app.getString("cov.CONNECTION_COVERAGE"))) {
            title = new JLabel("Connection Coverage Table"
                    + ((filter) ? ", Execution No. " + execNum : ""));
            createConnectionTable(filter, execNum);
            this.modelName = modelName;
        } else if (modelName.equals(app.getString("cov.EXCEPTION_COVERAGE"))) {
            title = new JLabel("Exception Coverage Table"
                    + ((filter) ? ", Execution No. " + execNum : ""));
            createExceptionTable(filter, execNum);
            this.modelName = modelName;
        } else if (modelName.equals(app
                .getString("cov.NODE_COLLECTION_COVERAGE"))) {
            title = new JLabel("nNode Collection Coverage Table"
                    + ((filter) ? ", Execution No. " + execNum : ""));
            createCollectionTable(filter, execNum);
            this.modelName = modelName;
        } else if (modelName
                .equals(app.getString("cov.SQL_STATEMENT_COVERAGE"))) {
            // Statement and condition tables first ask for a node through the guide. If none is
            // chosen, title, values and this.modelName keep their previous contents.
            SelectProcessingNodeSmartGuide guide = new SelectProcessingNodeSmartGuide(
                    null, this, modelName);
            if (guide.getNodeSelected()) {
                ProcessingNode node = covInfo
                        .getProcessingNode(getSelectedProcessingNode());
                title = new JLabel("SQL Statement Coverage Table for Node "
                        + node.getLabel()
                        + ((filter) ? ", Execution No. " + execNum : ""));
                createStatementTable(filter, execNum);
                this.modelName = modelName;
            }
        } else if (modelName.equals(app.getString("cov.CONDITION_COVERAGE"))) {
            SelectProcessingNodeSmartGuide guide = new SelectProcessingNodeSmartGuide(
                    null, this, modelName);
            if (guide.getNodeSelected()) {
                ProcessingNode node = covInfo
                        .getProcessingNode(getSelectedProcessingNode());
                title = new JLabel("Condition Coverage Table for Node "
                        + node.getLabel()
                        + ((filter) ? ", Execution No. " + execNum : ""));
                createConditionTable(filter, execNum);
                this.modelName = modelName;
            }
        }
    }

    /**
     * Displays a given model's results in table form
     * 
     * @param modelName
     * Name of the model to be displayed
     */
    public void displayModelTable(boolean filter, int execNum, String modelName) {
        Application.getApplication();

        // Create the title and the values to be displayed in the table
        createTitleAndTable(filter, execNum, modelName);
        if (title == null || values == null)
            return;

        // The state is set before the panel is rebuilt, so that the enableGUI call at the end
        // applies the table-mode rules.
        reportState = TABLE_REPORT;

        text_panel.removeAll();

        // An empty result keeps the title and adds a note to it, while the table itself is hidden
        // below.
        if (values.length == 0) {
            String text = title.getText();
            text += " - No Relevant Coverage Tasks Found";
            title.setText(text);
        }
        title.setForeground(Color.blue);
        title.setVisible(true);
        // nextRow is not reset here. The title is placed at the next row index after whatever was
        // added before.
        addToCell(title, 1, nextRow++, 1, 1, 0, 0);

        if (values.length == 0) {
            CovTableModel tableModel = new CovTableModel();
            // The header listener of the old sorter is removed before it is replaced, so that
            // header clicks only drive the sorter in use.
            if (sorter != null)
                sorter.removeMouseListenerToHeaderInTable(table);
            sorter = new CovTableSorter(tableModel, this);
            table.setModel(sorter);
            table.setVisible(false);
        } else {
            CovTableModel tableModel = new CovTableModel(values, columnNames);
            if (sorter != null)
                sorter.removeMouseListenerToHeaderInTable(table);
            sorter = new CovTableSorter(tableModel, this);
            table.setModel(sorter);
            // The header listener is attached only when there are rows. The empty table stays
            // hidden and has no sorting.
            sorter.addMouseListenerToHeaderInTable(table);

            // Update the table
            text_panel.setSize(861, 80);
            table.setSize(861, 220);
            table.setVisible(true);
        }
        text_panel.updateUI();
        table.updateUI();
        m_panel.updateUI();

        modelSelected = true;

        enableGUI();
    }

    /**
     * Displays the given title, summary pair in the text panel
     * 
     * @param title
     * Title of the report
     * @param summary
     * Summary of the report
     */
    private void displaySummary(String title, String summary) {
        // Clean the panel; assume the report is shown for the first time
        text_panel.removeAll();

        // Rows start at 1 and each added label takes the next row.
        nextRow = 1;
        JLabel header = new JLabel(title);
        header.setForeground(Color.blue);
        header.setVisible(true);
        addToCell(header, 1, nextRow++, 1, 1, 0, 0);

        // Break the summary into lines so that each string covered in the
        // report is printed on a separate line.
        Vector lines = StringUtil.breakToLines(summary);

        // Fill up and display the panel
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            // Replace occurrences of tab characters with spaces.
            line = StringUtil.replaceSubString(line, "\t", "   ");
            JLabel sum = new JLabel(line);
            sum.setVisible(true);
            addToCell(sum, 1, nextRow++, 1, 1, 0, 0);
        }
        text_panel.setSize(861, 300);
        text_panel.updateUI();

        // The table is emptied and hidden, because this summary form is text only.
        CovTableModel tableModel = new CovTableModel();
        if (sorter != null)
            sorter.removeMouseListenerToHeaderInTable(table);
        // Summary mode uses a plain TableSorter, while model tables use a CovTableSorter.
        sorter = new TableSorter(tableModel);
        table.setModel(sorter);
        table.setVisible(false);
        table.updateUI();

        m_panel.updateUI();
    }

    /**
     * Updates the summary report in text form
     * 
     * @param filter
     * Given execution number is an execution filter
     * @param execNum
     * Given execution number
     * @param flowName
     * Title of the currently processed message flow
     * @param summary
     * Summary of the report to be updated
     * @param nodes
     * Processing nodes of the message flow
     * @param numNodes
     * Number of nodes of the message flow
     */
    private void displaySummary(boolean filter, int execNum, String flowName,
            String summary, java.util.Enumeration nodes, int numNodes) {

        // Clean the panel; assume the report is shown for the first time
        text_panel.removeAll();

        nextRow = 1;
        String header = (filter) ? new String("Summary Report for Message Flow "
                + flowName + ", Execution No. " + execNum)
                : new String("Summary Report for Message Flow " + flowName);

        JLabel title = new JLabel(header);
        title.setForeground(Color.blue);
        title.setVisible(true);
        addToCell(title, 1, nextRow++, 1, 1, 0, 0);

        // Break the summary into lines so that each string covered in the
        // report is printed on a separate line.
        Vector lines = StringUtil.breakToLines(summary);

        // Fill up and display the panel
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            // Replace occurrences of tab characters with spaces.
            line = StringUtil.replaceSubString(line, "\t", "   ");
            JLabel sum = new JLabel(line);
            sum.setVisible(true);
            addToCell(sum, 1, nextRow++, 1, 1, 0, 0);
        }

        // Add filler text
        title = new JLabel("Processing Nodes Detailed Report");
        title.setForeground(Color.blue);
        title.setVisible(true);
        addToCell(title, 1, nextRow++, 1, 1, 0, 0);

        // Display the attributes
        CoverageFSM fsm = CoverageFSM.getInstance();
        // Bit 2 is SQL statement coverage and bit 4 is condition coverage, as in
        // displaySummaryReport.
        int selectedModels = fsm.getSelectedModels();

        // Show information about all nodes in the message flow
        String[] columnNames = null;
        Object[][] values = null;
        int numColumns = 0;

        // If the statement and condition coverage models are selected then
        // display both in the table
        if (((selectedModels & SQL) == SQL)
                && ((selectedModels & COND) == COND)) {
            columnNames = new String[] { "Node Label", "Node ID",
                    "SQL Statement Coverage", "Condition Coverage" };
            // Sized for every node of the flow. Nodes without data are skipped, so only
            // realNumNodes rows are filled.
            values = new Object[numNodes][4];
            numColumns = 4;
        }

        // If only the statement coverage model is selected
        if (((selectedModels & SQL) == SQL)
                && ((selectedModels & COND) == 0)) {
            columnNames = new String[] { "Node Label", "Node ID",
                    "SQL Statement Coverage" };
            values = new Object[numNodes][3];
            numColumns = 3;
        }

        // If only the condition coverage model is selected
        if (((selectedModels & SQL) == 0)
                && ((selectedModels & COND) == COND)) {
            columnNames = new String[] { "Node Label", "Node ID",
                    "Condition Coverage" };
            values = new Object[numNodes][3];
            numColumns = 3;
        }

        int index = 0;
        int realNumNodes = 0;
        while (nodes.hasMoreElements()) {
            ProcessingNode node = (ProcessingNode) nodes.nextElement();
            // A value of -1 from the overall statement percentage marks a node with nothing to
            // report. Such nodes are left out even when a condition column is shown.
            float percent = node.getNodeStatementPercentageCoverage();
            if (percent != -1) {
                realNumNodes++;
                values[index][0] = node.getLabel();
                values[index][1] = node.getUUID();
                // Column 2 holds statement coverage when bit 2 is set. Otherwise it holds
                // condition coverage, where -1 is shown as "N.A." text and other values are also
                // shown as text.
                if ((selectedModels & SQL) == SQL) {
                    percent = (filter) ? node
                            .getNodeStatementPercentageCoverage(execNum) : node
                            .getNodeStatementPercentageCoverage();
                    values[index][2] = new Float(percent);
                } else {
                    percent = (filter) ? node
                            .getNodeConditionPercentageCoverage(execNum) : node
                            .getNodeConditionPercentageCoverage();
                    if (percent != -1)
                        values[index][2] = (new Float(percent)).toString();
                    else
                        values[index][2] = new String("N.A.");
                }

                // The fourth column exists only when both models are selected. It holds the raw
                // condition percentage as a Float, -1 included.
                if (((selectedModels & SQL) == SQL)
                        && ((selectedModels & COND) == COND)) {
                    percent = (filter) ? node
                            .getNodeConditionPercentageCoverage(execNum) : node
                            .getNodeConditionPercentageCoverage();
                    values[index][3] = new Float(percent);
                }

                index++;
            }
        }

        // The rows are copied into an array of the real size, so the sorter sees no null rows.
        // When no node qualifies, the table is hidden.
        if (realNumNodes > 0) {
            // Create a new array with the real number of nodes
            Object[][] realValues = new Object[realNumNodes][numColumns];
            for (int i = 0; i < realNumNodes; i++)
                for (int j = 0; j < numColumns; j++)
                    realValues[i][j] = values[i][j];

            CovTableModel tableModel = new CovTableModel(realValues,
                    columnNames);
            if (sorter != null)
                sorter.removeMouseListenerToHeaderInTable(table);
            sorter = new TableSorter(tableModel);
            table.setModel(sorter);
            sorter.addMouseListenerToHeaderInTable(table);
            table.setSize(861, 150);
            table.setVisible(true);
            table.updateUI();
        } else {
            CovTableModel tableModel = new CovTableModel();
            if (sorter != null)
                sorter.removeMouseListenerToHeaderInTable(table);
            sorter = new TableSorter(tableModel);
            table.setModel(sorter);
            table.setVisible(false);
            table.updateUI();
        }

        text_panel.setSize(861, 150);
        text_panel.updateUI();

        m_panel.updateUI();
    }

    public void displaySummaryReport(boolean filter, int execNum) {
        reportState = SUMMARY_REPORT;

        CoverageCollector covInfo = CoverageCollector.getInstance();

        // Get the percentage coverage info
        float nodeCov = (filter) ? covInfo.getNodePercentageCoverage(execNum)
                : covInfo.getNodePercentageCoverage();
        float connectCov = (filter) ? covInfo
                .getConnectionPercentageCoverage(execNum) : covInfo
                .getConnectionPercentageCoverage();
        float exceptCov = (filter) ? covInfo
                .getExceptionPercentageCoverage(execNum) : covInfo
                .getExceptionPercentageCoverage();
        float statCov = (filter) ? covInfo
                .getStatementPercentageCoverage(execNum) : covInfo
                .getStatementPercentageCoverage();
        float condCov = (filter) ? covInfo
                .getConditionPercentageCoverage(execNum) : covInfo
                .getConditionPercentageCoverage();
        // Collection coverage is always the overall value, even when an execution filter is
        // active.
        float collectCov = covInfo.getNodeCollectionPercentageCoverage();

        CoverageFSM fsm = CoverageFSM.getInstance();
        int selectedModels = fsm.getSelectedModels();

        // Selected model bits: 1 node, 2 SQL statement, 4 condition,
        // 8 connection, 16 exception, 32 node collection
        // Create the String and display the percentage coverage
        String nodeSum = new String();
        // One line is added per selected model, each ending in a newline, so that breakToLines
        // later turns every line into its own label. A model that is not selected contributes an
        // empty string.
        if ((selectedModels & NODE) == NODE)
            nodeSum = new String("Processing Node Percentage Coverage is "
                    + (new Float(nodeCov)).toString() + "%\n");

        String connectSum = new String();
        if ((selectedModels & CONNECTION) == CONNECTION)
            connectSum = new String("Connection Percentage Coverage is "
                    + (new Float(connectCov)).toString() + "%\n");

        String exceptSum = new String();
        if ((selectedModels & EXCEPTION) == EXCEPTION)
            exceptSum = new String("Exception Percentage Coverage is "
                    + (new Float(exceptCov)).toString() + "%\n");

        String statSum = new String();
        if ((selectedModels & SQL) == SQL)
            statSum = new String("SQL Statement Percentage Coverage is "
                    + (new Float(statCov)).toString() + "%\n");

        String condSum = new String();
        if ((selectedModels & COND) == COND)
            condSum = new String("Condition Percentage Coverage is "
                    + (new Float(condCov)).toString() + "%\n");

        String collectSum = new String();
        if ((selectedModels & NODE_COLLECTION) == NODE_COLLECTION)
            collectSum = new String("n-Node Collection Percentage Coverage is "
                    + (new Float(collectCov)).toString() + "%\n");

        String summary = new String(nodeSum + connectSum + exceptSum + statSum
                + condSum + collectSum);

        // If an sql statement report or condition report is requested show
        // a more detailed report based on the nodes of the message flow
        if (((selectedModels & SQL) == SQL)
                || ((selectedModels & COND) == COND))
            displaySummary(filter, execNum, msgFlowRef.getAttribute("title"),
                    summary, covInfo.getProcessingNodesList(), covInfo
                            .getNumNodes());
        else {
            // Otherwise show information about the message flow only
            String title = new String("Summary Report for Message Flow "
                    + msgFlowRef.getAttribute("title"));
            displaySummary(title, summary);
        }

        enableGUI();
    }

    /**
     * Enables the appropriate menu items in the GUI appropriately
     */
    public void enableGUI() {
        // Enable/disable the menus (summary report, select model, add column)
        // depending on whether a model
        // has been selected
        java.util.Enumeration enumeration = actionRegistry.elements();
        Vector missingColumns = getMissingColumns();
        // Select-model and summary actions are always enabled. Every other action is enabled only
        // in table mode, and an add-column action only while its column is missing from the
        // current table. In summary mode all of them are disabled.
        while (enumeration.hasMoreElements()) {
            CoverageAnalysisAction action = (CoverageAnalysisAction) enumeration
                    .nextElement();
            if (action.isSelectModelAction() || action.isSummaryReportAction())
                ((C3MLMenuAction) action).enable();

            else {
                if (reportState == TABLE_REPORT) {
                    if (action.isAddColumnAction()) {
                        String name = ((AddColumnAction) action)
                                .getColumnName();
                        if (missingColumns.contains(name))
                            ((C3MLMenuAction) action).enable();
                        else
                            ((C3MLMenuAction) action).disable();
                    } else
                        ((C3MLMenuAction) action).enable();
                } else
                    ((C3MLMenuAction) action).disable();
            }
        }
    }

    /**
     * Exports the contents of the table to a file chosen by the user
     */
    public void exportTable() {

        ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
        Application app = toolkit.getApplication();
        BrowserFrame frame = (BrowserFrame) toolkit.getFrame();

        boolean showSaveAs = true;
        try {
            // The loop runs at most once. It stops when the dialog is cancelled or after one
            // export.
            do {
                if (!showSaveAs) {
                    break;
                }

                String save = app.getString("Messages.Save_To_File");
                FileDialog dlg = new FileDialog(frame, save, FileDialog.SAVE);

                dlg.setDirectory(toolkit.getWorkspaceDirectory());
                dlg.show();

                frame.setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));
                // The chosen directory becomes the workspace directory before the cancel check, so
                // a cancelled dialog still updates it.
                toolkit.setWorkspaceDirectory(dlg.getDirectory());
                String filename = dlg.getFile();
                // The path is the directory text followed directly by the file name, so it relies
                // on the dialog's directory ending with a separator.
                String pathname = toolkit.getWorkspaceDirectory() + filename;
                if (null == filename) {
                    break;
                }

                File outfile = new File(pathname);

                frame.setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));
                showSaveAs = false;
                exportTableToFile(pathname);

            } while (showSaveAs);
        } catch (ToolsModelException toolsEx) {
            toolkit.displayError(null, toolsEx);
        } catch (Exception ex) {
            toolkit.displayError(null, ex);
        } finally {
            // The cursor is restored on every exit path, including cancel and errors.
            frame.setCursor(Cursor.getDefaultCursor());
        }

        return;
    }

    /**
     * Exports the table to the given file
     * 
     * @param fileName
     * Filename of the table to be exported
     */
    private void exportTableToFile(String fileName) {
        ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
        CoverageAnalysisMessages res = CoverageAnalysisMessages.getInstance();

        String errMsg;
        try {
            // Autoflush is on. Each cell is written with its string form and a comma between
            // cells; a cell holding a comma, a double quote or a line break is quoted.
            PrintWriter out = new PrintWriter(new BufferedWriter(
                    new FileWriter(fileName)), true);

            // Each row is written as a comma separated line
            int numRows = values.length;
            // An empty table writes an empty file. The column count is read from row 0, so every
            // row is taken to have the same width.
            int numColumns = (numRows > 0) ? values[0].length : 0;
            for (int i = 0; i < numRows; i++) {
                for (int j = 0; j < (numColumns - 1); j++)
                    out.print(csvCell(values[i][j]) + ",");
                out.println(csvCell(values[i][numColumns - 1]));
            }

            out.close();
        } catch (FileNotFoundException e) {
            // The file could not be opened
            errMsg = res.getString("COV0003", fileName);
            toolkit.displayError(null, errMsg, false);
            return;
        } catch (IOException e) {
            // An IO error occurred
            errMsg = res.getString("COV0004", fileName);
            toolkit.displayError(null, errMsg, false);
            return;
        }
    }

    /**
     * Returns the text of a cell for the exported file: as it is, or, when it holds a comma, a
     * double quote or a line break, in double quotes with each double quote doubled
     */
    private static String csvCell(Object value) {
        String text = String.valueOf(value);
        if (text.indexOf(',') < 0 && text.indexOf('"') < 0 && text.indexOf('\n') < 0
                && text.indexOf('\r') < 0)
            return text;
        return "\"" + text.replace("\"", "\"\"") + "\"";
    }

    /**
     * Returns the menucontribution for the textual tool
     */
    public MenuContribution getMenuContribution() {
        MenuContribution mc = CoverageManager.getMC();
        MenuData md;

        Application app = getApplication();

        MenuContribution textMC = new MenuContribution(this);

        // Add the items from the graphical tool menu
        for (int i = 0; i < mc.getItemCount(); i++) {
            md = mc.getMenuData(i);
            textMC.add(md);
        }

        // Add the tables option menu item
        md = app.getMenuData("cov.cmd.Tables");
        MenuData mid = createSelectModelsMenuData();
        md.add(mid);

        mid = createAddColumnsMenuData();
        md.add(mid);

        createExportMenuItem(md);
        textMC.add(md);

        // Add the summary report menu item
        md = app.getMenuData("cov.cmd.Report");
        // The report menu is marked shared before the summary item is added to it.
        md.setShared(true);
        createSummaryReportMenuItem(md);
        textMC.add(md);

        return textMC;
    }

    /**
     * Returns the names of the columns missing from the current table
     * 
     */
    public Vector getMissingColumns() {
        String name;
        Application app = Application.getApplication();

        Vector missingColumns = new Vector();
        // Get the number of table columns
        int numColumns = table.getColumnModel().getColumnCount();

        // Need to find out the differences of the header fields vs the
        // columnname table (static)
        if (modelName != null) {
            Vector names = new Vector();
            for (int i = 0; i < numColumns; i++) {
                name = (String) table.getColumnModel().getColumn(i)
                        .getHeaderValue();
                names.addElement(name);
            }

            if (modelName.equals(app.getString("cov.NODE_COVERAGE"))) {
                // Each model's column names are compared with the current headers only when fewer
                // columns are shown than the model defines. For example, a node table showing 3 of
                // its 4 columns reports the one absent name.
                if (numColumns < 4) {
                    for (int i = 0; i < 4; i++)
                        if (!names.contains(nodeColumnNames[i]))
                            missingColumns.addElement(nodeColumnNames[i]);
                    return missingColumns;
                } else
                    return missingColumns;

            } else if (modelName.equals(app
                    .getString("cov.CONNECTION_COVERAGE"))) {
                if (numColumns < 3) {
                    for (int i = 0; i < 3; i++)
                        if (!names.contains(connectColumnNames[i]))
                            missingColumns.addElement(connectColumnNames[i]);
                    return missingColumns;
                } else
                    return missingColumns;

            } else if (modelName.equals(app
                    .getString("cov.EXCEPTION_COVERAGE"))) {
                if (numColumns < 3) {
                    for (int i = 0; i < 3; i++)
                        if (!names.contains(exceptColumnNames[i]))
                            missingColumns.addElement(exceptColumnNames[i]);
                    return missingColumns;
                } else
                    return missingColumns;

            } else if (modelName.equals(app
                    .getString("cov.NODE_COLLECTION_COVERAGE"))) {
                if (numColumns < 3) {
                    for (int i = 0; i < 3; i++)
                        if (!names.contains(collectColumnNames[i]))
                            missingColumns.addElement(collectColumnNames[i]);
                    return missingColumns;
                } else
                    return missingColumns;

            } else if (modelName.equals(app
                    .getString("cov.SQL_STATEMENT_COVERAGE"))) {
                if (numColumns < 4) {
                    for (int i = 0; i < 4; i++)
                        if (!names.contains(statColumnNames[i]))
                            missingColumns.addElement(statColumnNames[i]);
                    return missingColumns;
                } else
                    return missingColumns;

            } else if (modelName.equals(app
                    .getString("cov.CONDITION_COVERAGE"))) {
                if (numColumns < 5) {
                    for (int i = 0; i < 5; i++)
                        if (!names.contains(condColumnNames[i]))
                            missingColumns.addElement(condColumnNames[i]);
                    return missingColumns;
                } else
                    return missingColumns;
            } else
                return missingColumns;
        } else
            return missingColumns;
    }

    /**
     * @return Returns the selectedProcessingNode.
     */
    public String getSelectedProcessingNode() {
        return selectedProcessingNode;
    }

    /**
     * Returns the view of the textual tool
     */
    public Component getView() {
        // The view is built once, on the first call. Later calls return the same panel, so the
        // fields set here stay non-null afterwards.
        if (m_panel == null) {
            m_panel = new JPanel(new BorderLayout());
            m_panel.addMouseListener(this);

            // Text panel where the summary report is written
            text_panel = new JPanel(new BorderLayout());

            // Define panel's layout
            layout = new GridBagLayout();
            text_panel.setLayout(layout);
            gridbc = new GridBagConstraints();
            // Every cell added through addToCell uses these anchor, fill and inset settings.
            gridbc.anchor = GridBagConstraints.NORTHWEST;
            gridbc.fill = GridBagConstraints.BOTH;
            gridbc.insets = new Insets(5, 5, 5, 5);

            // Create the table and scrollbars
            text_scroll = new JScrollPane(text_panel,
                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

            table = new JTable();
            table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            table.setCellSelectionEnabled(false);
            table.setRowSelectionAllowed(false);
            table.setColumnSelectionAllowed(false);
            table.setGridColor(Color.black);
            table.setBackground(Color.lightGray);
            table.setShowGrid(true);
            table.setBounds(0, 0, 300, 400);
            table.setVisible(true);
            table.setPreferredScrollableViewportSize(new Dimension(500, 70));
            table_scroll = new JScrollPane(table,
                    JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                    JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

            // The text panel sits above the table, and the table fills the remaining space.
            m_panel.add(text_scroll, BorderLayout.NORTH);
            m_panel.add(table_scroll);
            // A scroll pane takes the mouse events over it (it listens to the wheel), so the
            // panels tell of them too.
            text_scroll.addMouseListener(this);
            table_scroll.addMouseListener(this);
        }

        return m_panel;
    }

    /**
     * handleLinkEvent - handle a collection loaded event
     * 
     * @param e -
     *            Collection loaded event.
     */
    public void handleLinkEvent(CollectionsLoadedEvent e) {
        // Update the report
        XMLNodeEvent nodeEvent = new XMLNodeEvent(this, 0, "", msgFlowRef);
        // Refreshes by replaying a flow-selected event for the current msgFlowRef.
        handleLinkEvent(nodeEvent);
    }

    /**
     * handleLinkEvent - a coverage model has been selected
     * 
     * @param e -
     *            Model selected event.
     */
    public void handleLinkEvent(CoverageModelsSelectedEvent e) {
        // Update the report
        XMLNodeEvent nodeEvent = new XMLNodeEvent(this, 0, "", msgFlowRef);
        handleLinkEvent(nodeEvent);
    }

    /**
     * handleLinkEvent - handle a filter execution
     * 
     * @param e -
     *            Filter execution.
     */
    public void handleLinkEvent(FilterExecutionEvent e) {
        CoverageFSM fsm = CoverageFSM.getInstance();
        // The execution number to filter by comes from the FSM, not from the event.
        int execNum = fsm.getExecNum();

        // Update the report
        if (reportState == SUMMARY_REPORT)
            displaySummaryReport(true, execNum);
        if (reportState == TABLE_REPORT)
            updateModelTable(true, execNum, modelName);
    }

    /**
     * handleLinkEvent - handle an ignore changed event
     * 
     * @param e -
     *            Ignore changed event.
     */
    public void handleLinkEvent(IgnoreChangedEvent e) {
        // Update the report
        XMLNodeEvent nodeEvent = new XMLNodeEvent(this, 0, "", msgFlowRef);
        handleLinkEvent(nodeEvent);
    }

    /**
     * handleLinkEvent - a new collection has been added
     * 
     * @param event -
     *            New collection added event.
     */
    public void handleLinkEvent(NewCollectionAddedEvent event) {
        // Update the report
        XMLNodeEvent nodeEvent = new XMLNodeEvent(this, 0, "", msgFlowRef);
        handleLinkEvent(nodeEvent);
    }

    /**
     * handleLinkEvent - handle the event, causing the overall (unfiltered)
     * report to be shown
     * 
     * @param e -
     *            The event to handle.
     */
    public void handleLinkEvent(OverallReportEvent e) {

        // Update the report
        if (reportState == SUMMARY_REPORT)
            displaySummaryReport(false, 0);
        if (reportState == TABLE_REPORT)
            updateModelTable(false, 0, modelName);
    }

    /**
     * handleLinkEvent - handle the event, updating the report for the
     * selected message flow.
     * 
     * @param xmlEvent -
     *            The event to handle.
     */
    public void handleLinkEvent(XMLNodeEvent xmlEvent) {
        // Get the default model.
        AbstractApplicationModel appModel = (AbstractApplicationModel) getDefaultModel();

        // Flow references are resolved against the "Development" model.
        IBaseModel model = (IBaseModel) appModel.getModel("Development");

        Element object = (Element) ((LinkEvent) xmlEvent).getItem();
        // Only message flow elements, references or types, change the shown flow. Any other
        // element is ignored.
        if (object.getTagName().equals("MessageProcessingNodeTypeRef")
                || object.getTagName().equals("MessageProcessingNodeType")) {
            msgFlowRef = object;
            // msgFlowRef is kept alongside the resolved msgFlow. The summary title and the
            // replayed events use the reference.
            msgFlow = model.resolveReference(msgFlowRef);
            if (reportState == SUMMARY_REPORT)
                displaySummaryReport(false, 0);
            if (reportState == TABLE_REPORT)
                updateModelTable(false, 0, modelName);
        }
    }

    /**
     * Allows implementation of mouseclicked interface
     */
    public void mouseClicked(MouseEvent e) {
    }

    /**
     * Allows implementation of mouseentered interface
     */
    public void mouseEntered(MouseEvent e) {
    }

    /**
     * Allows implementation of mouseexited interface
     */
    public void mouseExited(MouseEvent e) {
    }

    /**
     * Allows implementation of mousepressed interface
     */
    public void mousePressed(MouseEvent e) {
    }

    /**
     * The mouse listener
     */
    public void mouseReleased(MouseEvent e) {
        showPopup(e);
    }

    protected void populateView() {
        ToolkitApplication toolkit = ToolkitApplication.getToolkitApplication();
        Frame frame = toolkit.getFrame();

        if (frame != null)
            frame.setCursor(Cursor.getDefaultCursor());
    }

    /**
     * Prints the report to the printer
     * 
     */
    public void printSummary() {
        Toolkit toolKit = Toolkit.getDefaultToolkit();
        // A null print job is skipped.
        PrintJob printJob = toolKit.getPrintJob(getParentFrame(), "Test Print",
                null);
        Graphics printGraphics;
        if (printJob != null) {
            printGraphics = printJob.getGraphics();
            // The whole main panel is printed, text and table together.
            m_panel.printComponents(printGraphics);
            printGraphics.dispose();
            printJob.end();
        }
    }

    /**
     * @param selectedProcessingNode
     * The selectedProcessingNode to set.
     */
    public void setSelectedProcessingNode(String selectedProcessingNode) {
        this.selectedProcessingNode = selectedProcessingNode;
    }

    /**
     * Displays the popup menu
     */
    protected void showPopup(MouseEvent e) {

        m_popup = new WellPositionedPopupMenu();
        // A heavyweight popup is used.
        m_popup.setLightWeightPopupEnabled(false);

        JMenuItem printItem = new JMenuItem(Application.getApplication()
                .getString("cov.PRINT"));
        printItem.addActionListener(this);
        m_popup.add(printItem);

        // The popup is rebuilt on every mouse release, with a single print item.
        m_popup.show(e.getComponent(), e.getX(), e.getY());

    }

    public void toolInstalled() {
        customize();
        // enableGUI runs after customize so that the initial action states follow reportState.
        enableGUI();
    }

    /**
     * Updates the given table with the currently existing statistics
     * 
     * @param modelName
     * Name of the model to be updated
     */
    public void updateModelTable(boolean filter, int execNum, String modelName) {
        Application.getApplication();

        // Unlike displayModelTable, this refresh does not open the node guide. Statement and
        // condition tables reuse the node already selected.
        updateTable(filter, execNum, modelName);

        // Reset the title field
        text_panel.removeAll();

        String text = title.getText();
        // Any old execution suffix is stripped before the new one is added. For example,
        // "Connection Coverage Table, Execution No. 3" becomes "Connection Coverage Table".
        int p = text.indexOf(", Execution");
        if (p != -1)
            text = text.substring(0, p);

        title = new JLabel(text
                + ((filter) ? ", Execution No. " + execNum : ""));
        // The same empty-result note as in displayModelTable. The table is hidden below.
        if (values.length == 0) {
            text = title.getText();
            text += " - No Relevant Coverage Tasks Found";
            title.setText(text);
        }
        title.setForeground(Color.blue);
        title.setVisible(true);
        addToCell(title, 1, nextRow++, 1, 1, 0, 0);

        if (values.length == 0) {
            CovTableModel tableModel = new CovTableModel();
            if (sorter != null)
                sorter.removeMouseListenerToHeaderInTable(table);
            sorter = new CovTableSorter(tableModel, this);
            table.setModel(sorter);
            table.setVisible(false);
        } else {
            CovTableModel tableModel = new CovTableModel(values, columnNames);
            if (sorter != null)
                sorter.removeMouseListenerToHeaderInTable(table);
            sorter = new CovTableSorter(tableModel, this);
            table.setModel(sorter);
            sorter.addMouseListenerToHeaderInTable(table);

            // Update the table
            table.setSize(861, 220);
            table.setVisible(true);
        }

        // Here the text panel is resized for both the empty and the non-empty case.
        text_panel.setSize(861, 80);
        text_panel.updateUI();
        m_panel.updateUI();

        modelSelected = true;

        enableGUI();
    }

    /**
     * Creates the table values for the specified model
     */
    public void updateTable(boolean filter, int execNum, String modelName) {
        Application app = Application.getApplication();
        // Rebuilds values and columnNames without touching the title. An unknown name leaves both
        // unchanged.
        if (modelName.equals(app.getString("cov.NODE_COVERAGE")))
            createProcessingNodeTable(filter, execNum);
        else if (modelName.equals(app.getString("cov.CONNECTION_COVERAGE")))
            createConnectionTable(filter, execNum);
        else if (modelName.equals(app.getString("cov.EXCEPTION_COVERAGE")))
            createExceptionTable(filter, execNum);
        else if (modelName.equals(app.getString("cov.NODE_COLLECTION_COVERAGE")))
            createCollectionTable(filter, execNum);
        else if (modelName.equals(app.getString("cov.SQL_STATEMENT_COVERAGE")))
            createStatementTable(filter, execNum);
        else if (modelName.equals(app.getString("cov.CONDITION_COVERAGE")))
            createConditionTable(filter, execNum);
    }
}
