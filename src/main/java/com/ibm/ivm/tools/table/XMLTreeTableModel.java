/*
 * Presents a tree of XMLTreeNode objects as a tree table, where each node's user object is a DOM
 * Element. Column 0 shows the element's display name and each later column shows one named
 * attribute looked up through the IBaseModel. Tree-structure calls go straight to the node, while
 * cell values and editability both come from getValueAt.
 */
package com.ibm.ivm.tools.table;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.tree.XMLTreeNode;

import javax.swing.JLabel;

import org.w3c.dom.Element;

public class XMLTreeTableModel extends AbstractTreeTableModel implements TreeTableModel {

    private static final String copyright = "Licensed Material - Property of Acme \n" + "Acme MQSeries Integrator Version 2.0.2 - 5648-C63 \n"
	    + "(C) Copyright Acme Inc. 2001 - All Rights Reserved. \n"
	    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
	    + "restricted by GSA ADP Schedule Contract with Acme Inc.";

    protected String m_attribList[] = null;

    protected String m_colNames[] = null;

    protected IBaseModel m_model = null;

    protected String m_treeName = null;

    /**
     * 
     * @param root
     * @param attribList
     *            the list of attribute names, one per column after the first
     */
    public XMLTreeTableModel(XMLTreeNode root, String name, String[] attribList, String[] colNames, IBaseModel model) {
	super(root);
	m_attribList = attribList;
	m_model = model;
	m_treeName = name;
	// Column names get one extra slot: slot 0 holds the tree name and colNames fill the rest in
	// order, so an attribList of 2 gives 3 columns; colNames must be at least as long as
	// attribList.
	m_colNames = new String[attribList.length + 1];
	m_colNames[0] = name;
	for (int i = 1; i < attribList.length + 1; i++)
	    m_colNames[i] = colNames[i - 1];
    }

    public Object getChild(Object parent, int index) {
	return ((XMLTreeNode) parent).getChildAt(index);
    }

    public int getChildCount(Object parent) {
	return ((XMLTreeNode) parent).getChildCount();
    }

    private static Class nodeClass = null;

    private static Class treeTableModelClass = null;

    /**
     * A missing class is rethrown as NoClassDefFoundError, so getColumnClass never returns null.
     */
    static Class loadClass(final String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException ex) {
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }

    public Class getColumnClass(int column) {
	if (column == 0) {
	    // Column 0 reports TreeTableModel and every other column reports org.w3c.dom.Node; each
	    // Class is loaded on first use and cached in a static field.
	    return treeTableModelClass != null ? treeTableModelClass : (treeTableModelClass = loadClass("com.ibm.ivm.tools.table.TreeTableModel"));
	}
	{
	    return nodeClass != null ? nodeClass : (nodeClass = loadClass("org.w3c.dom.Node"));
	}

    }

    public int getColumnCount() {
	return 1 + m_attribList.length;
    }

    public String getColumnName(int column) {
	return m_colNames[column];
    }

    public Object getValueAt(Object node, int column) {

	Element element = (Element) ((XMLTreeNode) node).getUserObject();
	if (column == 0) {
	    JLabel displayName = new JLabel(m_model.getElementDisplayName(element));
	    return displayName;
	}

	// Column n reads attribList[n - 1], so column 3 looks up the third attribute name; the result
	// is null when the model has no such attribute.
	Element attribute = m_model.getModelAttribute(element, m_attribList[column - 1]);
	if (attribute != null) {
	    return attribute;
	}
	return null;

    }

    /**
     * Non-zero columns repeat the full getValueAt lookup, so a cell is editable only when its
     * attribute element exists.
     */
    public boolean isCellEditable(Object node, int column) {
	if (column == 0) {
	    // The 0th column (the DN of the tree node) is always editable
	    return true;
	}
	// For the other columns (attributes et childs), edit only the existing elements
	return getValueAt(node, column) != null;
    }

    public boolean isLeaf(Object node) {
	return ((XMLTreeNode) node).isLeaf();
    }
}
