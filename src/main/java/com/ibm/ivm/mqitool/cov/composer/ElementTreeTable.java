package com.ibm.ivm.mqitool.cov.composer;

import com.ibm.ivb.jface.Tool;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.table.TreeTableModel;
import com.ibm.ivm.tools.table.TreeTableModelAdapter;
import com.ibm.ivm.tools.table.XMLTreeTableCellEditor;
import com.ibm.ivm.tools.table.XMLTreeTableModel;

import java.awt.Dimension;
import java.awt.event.MouseListener;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellRenderer;

import org.w3c.dom.Node;

/**
 * Table whose first column is drawn by a JTree, so rows follow the tree's expanded rows.
 */
public class ElementTreeTable extends JTable
{
	private static final String copyright =
   "Licensed Material - Property of Example Corp. \n"
   + "MQSeries Integrator Version 2.0.1 - 5648-C63 \n"
   + "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
   + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
   + "restricted by GSA ADP Schedule Contract with Example Corp.";

	protected ElementTreeTableCellRenderer m_tree;

	protected Tool m_tool = null;

	protected MouseListener m_oldMouseListener = null;

	public static final int ALIGN_CENTER = 0;
	public static final int ALIGN_RIGHT = 4;
	public static final int ALIGN_LEFT = 2;

	/**
	 * Text and alignment used by the renderer for cells with a null value.
	 */
	protected String m_emptyString = "?";
	protected int m_alignment = ALIGN_CENTER;
	protected boolean m_showRootHandles;
	protected boolean m_rootVisible;

public ElementTreeTable (Tool tool)
{
	m_tool = tool;
}



/**
 * Method to get the value of m_alignment.
 * @return int
 */
public int getAlignment() {
	return m_alignment;
}

/**
 * Returns the row that is being edited. This method is overriden to
 * insure a value of -1 is associated with the tree column.
 */
public int getEditingRow() {
	// The tree column reports -1 so the table does not treat a tree-cell edit as a row edit.
	Class cl = this.getColumnClass(editingColumn);
	return cl == TreeTableModel.class ? -1 : editingRow;
}

/**
 * @return String
 */
public String getEmptyString() {
	return m_emptyString;
}

/**
 * Gets the tree column instance for the table.
 * @return JTree
 */
public JTree getTreeColumn() {
	return m_tree;
}

/**
 * Gets the cell renderer of the tree column.
 * @return TreeCellRenderer
 */
public TreeCellRenderer getTreeColumnCellRenderer() {
	return m_tree.getCellRenderer();
}

/**
 * Method to set the value of m_alignment.
 * @param <code>int</code>
 */
public void setAlignment(int newValue) {
	m_alignment = newValue;
}

/**
 * @param <code>String</code>
 */
public void setEmptyString(String newString) {
	m_emptyString = newString;
}

/**
 * Installs a new tree table model together with its renderers and editors.
 * @param treeTableModelParameter XMLTreeTableModel
 * @param model IBaseModel
 */
public void setModel(XMLTreeTableModel treeTableModelParameter, IBaseModel model) {
	
	// Deregister the editor associated with the current model
	removeEditor();

	// Create a new tree cell renderer for the new model and transfer the UI settings
	// stored on this table.
	m_tree = new ElementTreeTableCellRenderer (this, treeTableModelParameter, m_tool);
	// Root settings are only copied here, so the setters take effect on the next setModel call.
	m_tree.setShowsRootHandles(m_showRootHandles);
	m_tree.setRootVisible(m_rootVisible);

	// Set the table model to an adapter over the tree table model.
	super.setModel(new TreeTableModelAdapter(treeTableModelParameter, m_tree));

	// Synchronize selection between the table and tree.
	m_tree.setSelectionModel(new DefaultTreeSelectionModel() {
		{ setSelectionModel(listSelectionModel); }
	});
	

	// The tree row height must equal the table row height, or tree rows drift out of line with
	// table rows.
	m_tree.setRowHeight(getRowHeight());


	// Register renderers for each class of object stored in the TableTreeModel object.
	setDefaultRenderer (TreeTableModel.class, m_tree);
	setDefaultRenderer (Node.class, m_tree);

	// Register editors for each of the object clssses stored in the treetable model
	setDefaultEditor (TreeTableModel.class, new ElementTreeTableCellEditor(m_tree));
	setDefaultEditor (Node.class, new XMLTreeTableCellEditor(model));

	// UI stuff for the table.
	setShowGrid(false);
	setIntercellSpacing(new Dimension(0, 0));
	setCellSelectionEnabled(true);
	setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	// Selects row 0 in column 1; this assumes the model has at least one row and two columns.
	setRowSelectionInterval (0, 0);
	setColumnSelectionInterval (1, 1);

	// DO NOT allow columns to be reorderered.
	this.getTableHeader().setReorderingAllowed(false);
}

/**
 * @param rootVisible boolean
 */
public void setRootVisible(boolean rootVisible) {
	m_rootVisible = rootVisible;
}

/**
 * @param showsRootHandles boolean
 */
public void setShowsRootHandles(boolean showsRootHandles) {
	m_showRootHandles = showsRootHandles;
}

/** 
 * This method sets the cell renderer for the tree column.
 * @param cellRenderer The new JTree cellRenderer.
 */
public void setTreeColumnCellRenderer(TreeCellRenderer cellRenderer) {
	m_tree.setCellRenderer(cellRenderer);
}

/**
 * Swaps the table data but keeps the existing tree, renderers and editors; m_tree must already be
 * set by setModel, and the model argument is not used here.
 */
public void updateModel(XMLTreeTableModel treeTableModelParameter, IBaseModel model)
{
	removeEditor();
	super.setModel(new TreeTableModelAdapter(treeTableModelParameter, m_tree));
}
}
