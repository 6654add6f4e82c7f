/*
 * Builds an editor for an XML element, working on a deep copy so that edits reach the original
 * only when updateData runs. The constructor first tries a Customizer class named after the
 * element's type attribute; if that fails, it falls back to two-column property tables. Child
 * elements that are attribute groups each get their own table in a tabbed pane. Any other
 * properties go on a final tab when their model has data. updateData pushes table edits into the
 * copy, then asks the model to swap the copy in for the original.
 */
package com.ibm.ivm.tools.propertysheet;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.TXDocument;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.beans.Customizer;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PropertySheetTable extends JComponent {

    protected JTable	  		m_table;
    protected Component 		m_customizer;

    /**
     * Kept in step with m_groupModels: index i holds the group element whose table model sits at
     * index i there.
     */
    protected Vector 	  		m_groups;
    protected Vector 	  		m_groupModels;
     
    protected Element 	  		m_rootNode;
    /**
     * The element passed in, which stays untouched until updateData replaces it with m_rootNode.
     */
    protected Element 	  		m_originalNode;
    protected IBaseModel		m_model;

    public PropertySheetTable (Node node, IBaseModel model) {
	m_groups = new Vector(5,3);
	m_groupModels = new Vector(5,3);
	DTD 			dtd = null;

	try {
	    m_originalNode = (Element) node;
	    // The deep clone is what every table model and any customizer edit, so abandoned edits
	    // never reach the original node.
	    m_rootNode = (Element) node.cloneNode(true);
	    m_model = model;

	    // If the node is not an Element or its document is not a TXDocument, the constructor
	    // returns here, and the component is left with no children.
	    TXDocument		doc = (TXDocument) m_originalNode.getOwnerDocument();
	    dtd = doc.getDTD();
	} catch (Exception e) { return; }

	try {
	    // The class name is the element's type attribute plus "Customizer", so a type of "a.b.Foo"
	    // loads "a.b.FooCustomizer". Any failure to load it, create it or cast it sends control
	    // into the table fallback below.
	    Class customizerClass = Class.forName (((Element)node).getAttribute("type")+"Customizer") ;
	    Customizer customizer = (Customizer) customizerClass.newInstance();
	    customizer.setObject(m_rootNode);
	    m_customizer = (Component) customizer;

	    JScrollPane	scrollPane = new JScrollPane (m_customizer);
	    setLayout(new BorderLayout());
	    add("Center",scrollPane);
	} catch (Exception e) {	    
	    PropertyTableModel	model1= new PropertyTableModel (m_rootNode, model);
	    m_table = new JTable (model1);
	    PropertyTableCellRenderer	renderer = new PropertyTableCellRenderer ();

	    TableColumnModel colModel = m_table.getColumnModel();
	    colModel.getColumn(0).setCellRenderer(renderer);
	    TableColumn	col = colModel.getColumn(1);
	    col.setCellRenderer(renderer);
	    col.setCellEditor(new PropertyTableCellEditor ());


	    JScrollPane	scrollPane = new JScrollPane (m_table);
	    m_table.setCellSelectionEnabled(true);
	    m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    // Starts with row 0 of the value column selected when the model has at least one
	    // row.
	    if (m_table.getRowCount() > 0)
		m_table.setRowSelectionInterval(0, 0);
	    // Selecting column 1 happens whether or not a row was selected above.
	    m_table.setColumnSelectionInterval(1, 1);

	    JTableHeader theHeader = m_table.getTableHeader();
	    theHeader.setReorderingAllowed(false);

	    NodeList	nl = m_rootNode.getChildNodes();
	    for (int i = 0; i < nl.getLength(); i++) {

		Node nd = nl.item(i);
		if (nd.getNodeType() == Node.ELEMENT_NODE) {
		    // Only element children flagged as attribute groups get a tab, and each uses a model
		    // built from the group node together with the root copy.
		    if (ToolsModelUtil.isAttributeGroup((Element)nd)) {
			m_groupModels.addElement (new PropertyTableModel (nd, m_rootNode, model));
			m_groups.addElement(nd);
		    }
		}
	    }

	    // With no groups, the one table fills the component directly and no tabs are made.
	    if (m_groups.size() == 0) {
		setLayout(new BorderLayout());
		add("Center",scrollPane);
		return;
	    }

	    JTabbedPane			tabPanel = new JTabbedPane();
	    for (int i = 0; i < m_groups.size(); i++) {
		String		label = ((Element)m_groups.elementAt(i)).getAttribute("xmi.label");
		JPanel		panel = new JPanel (new BorderLayout ());

		PropertyTableModel	model2 = (PropertyTableModel) m_groupModels.elementAt(i);
		JTable		table2 = new JTable (model2);
		renderer = new PropertyTableCellRenderer ();

		colModel = table2.getColumnModel();
		colModel.getColumn(0).setCellRenderer(renderer);
		col = colModel.getColumn(1);
		col.setCellRenderer(renderer);
		col.setCellEditor(new PropertyTableCellEditor ());

		JScrollPane	scrollPane2 = new JScrollPane (table2);
		table2.setBackground(new Color(198,195,198));
		table2.setCellSelectionEnabled(true);
		table2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		if (table2.getRowCount() > 0)
		    table2.setRowSelectionInterval(0, 0);
		table2.setColumnSelectionInterval(1, 1);

		theHeader = table2.getTableHeader();
		theHeader.setReorderingAllowed(false);

		panel.add("Center", scrollPane2);
		tabPanel.add (label,panel);
	    }
	    // The main table becomes a tab labelled "-", placed after the group tabs, and only when
	    // its model reports data.
	    if (model1.hasData()) {
		JPanel	panel = new JPanel (new BorderLayout ());
		panel.add("Center",scrollPane);

		tabPanel.add("-",panel);
	    }
	    setLayout(new BorderLayout());
	    add("Center",tabPanel);
	}
    }

    public Dimension getComponentSize () {
	// A fixed size that does not depend on how many rows or tabs there are.
	return new Dimension (600, 480);
    }
    
    /**
     * m_table is set only on the table path, so this and getRowHeight need a component built
     * without a customizer.
     */
    public int getRowCount() {
	return m_table.getModel().getRowCount();
    }
    
    public int getRowHeight () {
	return m_table.getRowHeight();
    }

    public void updateData () {
	// In customizer mode, the customizer already edits m_rootNode, so there are no table models to
	// flush.
	if (m_customizer == null) {
	    PropertyTableModel	model = (PropertyTableModel) m_table.getModel();
	    model.updateData();
	    for (int x = 0; x < m_groupModels.size(); x++) {
		model = (PropertyTableModel) m_groupModels.elementAt(x);
		model.updateData();
	    }
	}
	m_model.replaceNode(m_originalNode, m_rootNode);
    }
}
