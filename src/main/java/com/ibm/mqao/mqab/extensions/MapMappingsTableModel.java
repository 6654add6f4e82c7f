/*
 * Backs a three-column mapping table where each row in the inherited m_mappings vector is an
 * Object[] of input MapFieldNode, MapFieldProperties operation and output MapFieldNode. Rows form
 * operations: a parent or peer input row starts one, and any child rows right after a parent add
 * more inputs to it, so insert, remove and replace code sets or promotes those flags to keep that
 * shape. getSources and addTarget turn one operation's rows into named DctElementType entries.
 * resetTupleMetadata serialises all rows into MAP_MappingOperation elements of m_metadataDoc and
 * caches them in m_tupleElements until the next reset.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.esql.DctElementType;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MapMappingsTableModel extends MappingsTableModel 
  implements MQAOBaseConstants {
  // --------------------------------------------------------------------------
  private static final String copyright =
    "Licensed Material - Property of Example Corp \n"
    + "Example Adapter Builder Version 1.0 - 5639-L40 \n"
    + "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
    + "restricted by GSA ADP Schedule Contract with Example Corp.";
  // --------------------------------------------------------------------------
  protected String[] m_mapSelection = null;
  /**
   * Cache of MAP_MappingOperation elements filled by resetTupleMetadata; null until the first
   * getTupleMetadata or reset, and not rebuilt when rows change.
   */
  protected Vector m_tupleElements = null;
  // --------------------------------------------------------------------------
  // Constructors
  // --------------------------------------------------------------------------
  public MapMappingsTableModel(Element mappingProperties, 
    Document projectDoc, 
    boolean isDeployProperties) {
    super(mappingProperties, projectDoc, isDeployProperties);
  }
  // --------------------------------------------------------------------------
  public MapMappingsTableModel(Element mappingProperties, 
    Document projectDoc, 
    boolean isDeployProperties,
    boolean isWizard) {
    super(mappingProperties, projectDoc, isDeployProperties, isWizard);
  }
  // --------------------------------------------------------------------------
  // Public Methods
  // --------------------------------------------------------------------------
  public void actionPerformed(ActionEvent e) {
    System.out.println("New " + e);
  }
  // --------------------------------------------------------------------------
  public void addTable(Object[] value) {
    // isAlreadyMapped gives one past the index of the last row with the same output long name, or
    // 0 when there is none, so a nonzero value points just after an existing mapping for this
    // output.
    int insertAt = isAlreadyMapped((MapFieldNode)(value[2]));
    if (insertAt != 0) {
      boolean added = false;
      // From that point the new row goes in front of the next peer input row; e.g. a match at
      // index 2 gives insertAt 3, and if index 5 is the first peer at or after 3 the value lands
      // at index 5.
      for (int i = insertAt; i < m_mappings.size(); i++) {
        MapFieldNode m2 = (MapFieldNode)getValueAt(i, 0);
        if (m2.isPeer()) {
          m_mappings.insertElementAt(value, i);
          added = true;
          break;
        }
      }
      // No peer follows the match, so the row goes at the end.
      if (!added) {
        m_mappings.addElement(value);
      }
      fireTableDataChanged();
    } else {
      // Output not mapped yet: append.
      m_mappings.addElement(value);
      fireTableDataChanged();
    }
  }
  // --------------------------------------------------------------------------
  public void addTable(Object[] value, int row) {
    // An empty table or a negative row falls back to addTable(value), which positions the row by
    // its output field.
    if (m_mappings.size() > 0) {
      if (row >= 0) {
        MapFieldNode m1 = (MapFieldNode)getValueAt(row, 0);
        // The new row goes directly below the given row, and no parent, peer or child flag is
        // changed.
        m_mappings.insertElementAt(value, row + 1);
        fireTableDataChanged();
        return;
      }
    }
    addTable(value);
  }
  // --------------------------------------------------------------------------
  public void addTableRow(Object[] value, int row) {
    // Unlike addTable(value, row) there is no size or sign check: row -1 inserts at index 0, and a
    // row beyond the end makes insertElementAt throw ArrayIndexOutOfBoundsException.
    m_mappings.insertElementAt(value, row + 1);
    fireTableDataChanged();
  }
  // --------------------------------------------------------------------------
  public Hashtable addTarget(Hashtable refDCTs, int startRow, int inputCount) {
    String targetName = null;
    // Find the first row of the operation
    int currOper = startRow;
    // Walks up from startRow to the operation's first row, the nearest parent or peer input,
    // because child rows belong to the parent above them; startRow must lie at or below such a
    // row.
    for (; currOper >= 0; currOper--) {
      MapFieldNode fieldNode = (MapFieldNode)getValueAt(currOper, 0);
      if ((fieldNode.isParent()) || (fieldNode.isPeer())) {
        break;
      } 
    }
    // get the table row for this operator
    MapFieldNode fieldNode = (MapFieldNode)getValueAt(currOper, 2);
    // The key is "t_" plus the output label, e.g. label Amount gives t_Amount; a later target with
    // the same label replaces the earlier entry in refDCTs.
    targetName = "t_" + fieldNode.getLabel();
    // Create the DCTElement
    DctElementType node = new DctElementType(fieldNode.getUserObject(), 
                                         targetName, 
                                         fieldNode.getMessage(), 
                                         fieldNode.getLongName(),
										 fieldNode.getUuidPath());
    // add the valid value
    Element fieldProperties = fieldNode.getProperties();
    if (fieldProperties != null) {
      NodeList groups = fieldProperties.getElementsByTagName("AttributeGroup");
      // A valid value is set only when the output properties hold exactly three AttributeGroup
      // elements, counted at any depth, and the third holds exactly one Attribute; otherwise the
      // node gets no valid value and no extra entry is added.
      if (groups.getLength() == 3) {
        NodeList valids = ((Element)groups.item(2)).getElementsByTagName( "Attribute" );
        if (valids.getLength() == 1) {
          Element valid = (Element)valids.item(0);
          node.setValidValue(valid);
          Element member = (Element)(valids.item(0));
          DctElementType validNode = new DctElementType(member, 
                                         "v_" + member.getAttribute("title"), 
                                         null, 
                                         null,
										 null);
          // The extra entry is keyed by validNode.toString(), not by the "v_" name passed to its
          // constructor.
          refDCTs.put(validNode.toString(), validNode);
        } 
      }
    }
    // The caller's table is updated in place and also returned.
    refDCTs.put(targetName, node);
    return refDCTs;
  }
  // --------------------------------------------------------------------------
  public boolean canAddElements(int row, int col) {
    boolean acceptDrop = false;
    // Drops are accepted only on the input column, whatever the row.
    if (col == 0) {
      acceptDrop = true;
    } 
    return acceptDrop;
  }
  // --------------------------------------------------------------------------
  public boolean canHaveProperties(int row, int col) {
    boolean hasProperties = false;
    if (col == 0) {
      // literals have no properties
      if (!((MapFieldNode)getValueAt(row, col)).isLiteral()) {
        hasProperties = true;
      }
    } else {
      // The operation column always offers properties.
      if (col == 1) {
        hasProperties = true;
      } else {
        if (col == 2) {
          // On the output column, peer rows (neither parent nor child) offer properties, and so
          // does any row whose operation text equals the translated assignment or if-then-else
          // label.
          MapFieldNode n = (MapFieldNode)getValueAt(row, 0);
          if ((!(n.isParent())) && (!(n.isChild()))) {
            hasProperties = true;
          }
          // Test if this is a logical assignment or a boolean conditional
          MapFieldProperties fp = (MapFieldProperties)getValueAt(row, 1);
          if (fp != null) {
            // These checks compare display strings, so they only match when
            // MapFieldProperties.toString returns the same text as the current translated
            // resource.
            if (fp.toString().equals(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "MAP_ASSIGNMENT"))) {
              hasProperties = true;
            }
            if (fp.toString().equals(ToolsModelUtil.getTranslatedString("IBMV1Customizers", "MAP_IFTHENELSE"))) {
              hasProperties = true;
            }
          }
        }
      }
    }
    return hasProperties;
  }
  // --------------------------------------------------------------------------
  public boolean canHaveValidValues(int row, int col) {
    boolean hasValidValues = false;
    if (col == 0) {
      // only literal and peer fields have valid values
      MapFieldNode node = (MapFieldNode)getValueAt(row, col);
      // Both flags are required: a literal input that is also a single-row operation.
      if ((node.isLiteral()) && (node.isPeer())) {
        hasValidValues = true;
      }
    } 
    return hasValidValues;
  }
  // --------------------------------------------------------------------------
  static Class class$(String className) {
    // Resolves a class by its full name, turning the checked ClassNotFoundException into a
    // NoClassDefFoundError so callers need no try block.
    try { 
      return Class.forName(className); 
    } catch (ClassNotFoundException x) {
      throw new NoClassDefFoundError(x.getMessage()); 
    }
  }
  // --------------------------------------------------------------------------
  public Element getAdvancedProperties(int row, int col) {
    Element properties = null;
    // The input and output columns return the field node's properties, which may be null.
    if ((col == 0) || (col == 2)) {
      properties = ((MapFieldNode)getValueAt(row, col)).getProperties();
    } else {
      if (col == 1) {
        MapFieldProperties fp = (MapFieldProperties)getValueAt(row, col);
        // An operation cell with no MapFieldProperties gets a new "Assignment" one stored in the
        // row array, so reading the properties also creates and keeps it.
        if (fp == null) {
          Object[] values = (Object[])m_mappings.elementAt(row);
          fp = new MapFieldProperties(m_metadataDoc, "Assignment");
          values[col] = fp;
        }
        properties = fp.getProperties();
      } else {
        // No such column - return null
      }
    }
    return properties;
  }
  // --------------------------------------------------------------------------
  public Class getColumnClass(int col) {
    // There are three columns, return the associated class
    // Col 0 is a MapFieldNode
    // Col 1 is a MapFieldProperties 
    // Col 2 is a MapFieldNode
    Class classType = null;
    // Class objects are resolved on first use and kept in static fields shared by all instances;
    // any column other than 1 reports MapFieldNode.
    if (col == 1) {
      if (mapFieldPropertiesClass != null) {
        classType = mapFieldPropertiesClass;
      } else {
        mapFieldPropertiesClass = class$("com.ibm.mqao.mqab.extensions.MapFieldProperties");
        classType = mapFieldPropertiesClass;
      }
    } else {
      if (mapFieldNodeClass != null) {
        classType = mapFieldNodeClass;
      } else {
        mapFieldNodeClass = class$("com.ibm.mqao.mqab.extensions.MapFieldNode");
        classType = mapFieldNodeClass;
      }
    }
    return classType;
  }
  // --------------------------------------------------------------------------
  public int getColumnCount() { 
    return 3; 
  }
  // --------------------------------------------------------------------------
  public String getColumnName(int col) {
    if (col == 0) {
      // input
      return ToolsModelUtil.getTranslatedString("IBMV1Customizers", "INPUT");
    } else if(col == 1) {
      // The operation column has a single-space header.
      return " ";
    }
    // output
    return ToolsModelUtil.getTranslatedString("IBMV1Customizers", "OUTPUT");
  }
  // --------------------------------------------------------------------------
  public Component getComponentAt(int row, int col) {
    JComponent component;
    // Child rows only show their input field; the other columns stay empty
    Object[] values = (Object[])m_mappings.elementAt(row);
    MapFieldNode inField = (MapFieldNode)values[0];
    boolean isChild = inField.isChild();
    if (col == 0) {
      // Construct the JLabel and add it to the table cell
      component = new JLabel(inField.toString());
      // Add the tool tip text
      component.setToolTipText(inField.getLongName());
    } else {
      // For child rows both the operation and output columns get an empty label, since an
      // operation's output sits on its parent row.
      if (isChild) {
        JLabel labelComp = new JLabel();
        component = labelComp;
      } else {
        Object[] tmpObj = (Object[])m_mappings.elementAt(row);
        // Non-child rows show the output field's text in column 1 as well as column 2; the
        // operation column never shows the MapFieldProperties.
        MapFieldNode fieldNode = (MapFieldNode)tmpObj[2];
        // Construct the JLabel and add it to the table cell
        component = new JLabel(fieldNode.toString());
        // Add the tool tip text
        component.setToolTipText(fieldNode.getLongName());
      }
    }
    return component;
  }
  // --------------------------------------------------------------------------
  public int getOperCount (int startRow) {
    int operCount = 0;
    // Counts parent and peer rows from 0 through startRow inclusive, which is the 1-based number
    // of the operation holding startRow; e.g. rows parent, child, peer with startRow 2 give 2.
    for (int row = 0; row <= startRow; row++) {
      MapFieldNode n = (MapFieldNode)getValueAt(row, 0);
      if ((n.isParent()) || (n.isPeer())) {
        operCount++;
      }
    }
    return operCount;
  }
  // --------------------------------------------------------------------------
  public int[] getRowsContainingInputField(MapFieldNode inField) {
    Vector rows = new Vector(5, 3);
    for (int i = 0; i < m_mappings.size(); i++) {
      Object[] values = (Object[])m_mappings.elementAt(i);
      MapFieldNode f = (MapFieldNode)values[0];
      // Matches by display text rather than identity, so distinct nodes with equal text all count.
      if (inField.toString().equals(f.toString())) {
        rows.addElement(new Integer(i));
      }
    }
    // No match yields an empty array, never null.
    if (rows.size() > 0) {
      int[] rowsContainingField = new int[rows.size()];
      for (int i = 0; i < rows.size(); i++) {
        rowsContainingField[i] =  ((Integer)rows.elementAt(i)).intValue();
      }
      return rowsContainingField;
    } else {
      return new int[0];
    }
  }
  // --------------------------------------------------------------------------
  public int[] getRowsContainingOutputField(MapFieldNode outField) {
    Vector rows = new Vector(5, 3);
    for (int i = 0; i < m_mappings.size(); i++) {
      Object[] values = (Object[])m_mappings.elementAt(i);
      MapFieldNode f = (MapFieldNode)values[2];
      // Same text-based match as getRowsContainingInputField, on the output column.
      if (outField.toString().equals(f.toString())) {
        rows.addElement(new Integer(i));
      }
    }
    if (rows.size() > 0) {
      int[] rowsContainingField = new int[rows.size()];
      for (int i = 0; i < rows.size(); i++) {
        rowsContainingField[i] = ((Integer)rows.elementAt(i)).intValue();
      }
      return rowsContainingField;
    } else {
      return new int[0];
    }
  }
  // --------------------------------------------------------------------------
  public Hashtable getSources(int startRow, int inputCount) {
    Hashtable refDCTs = new Hashtable();
    String sourceName = null;
    // Find the first row of the operation
    int currOper = startRow;
    MapFieldNode fieldNode = null;
    // Same upward scan as addTarget, to the operation's first input row.
    for (; currOper >= 0; currOper--) {
      fieldNode = (MapFieldNode)getValueAt(currOper, 0);
      if ((fieldNode.isParent()) || (fieldNode.isPeer())) {
        break;
      } 
    }
    Element element = null;

    // Visits the first row and then each following child row, stopping at the next parent or peer
    // or at the end of the table.
    do {
      element = fieldNode.getUserObject();
      sourceName = null;
      // A field with no user object gets no entry, and its ESQL name is still set, to null.
      if (element != null) {
        Integer col = new Integer(currOper);
        // Source names embed the row index, e.g. row 4 labelled Qty gives s4_Qty, so equal labels
        // on different rows stay distinct.
        sourceName = "s" + col.toString() + "_" + fieldNode.getLabel();
        DctElementType inputNode = new DctElementType(element, 
                                         sourceName, 
                                         fieldNode.getMessage(),
                                         fieldNode.getLongName(),
										 fieldNode.getUuidPath());

        refDCTs.put(sourceName,inputNode);
      }
      // Store the element name in the FieldNode for later use
      fieldNode.setESQLName(sourceName);
      fieldNode = null;
      currOper++;
      // Past the last row getValueAt returns null, which ends the loop.
      try {
        fieldNode = (MapFieldNode)getValueAt(currOper, 0);
      } catch (Exception e) {
        fieldNode = null;
      }
    } while ((fieldNode != null) && (fieldNode.isChild()));
    return refDCTs;
  }
  // --------------------------------------------------------------------------
  public Vector getTupleMetadata() { 
    // The cached vector is returned as is; row changes since the last reset appear only after
    // resetTupleMetadata runs.
    if (m_tupleElements != null) {
      return m_tupleElements;
    } else {
      resetTupleMetadata();
      return m_tupleElements;
    }
  }

  // --------------------------------------------------------------------------
  public NodeList getValidValues(int row, int col) {
    // Reads the row's output column whatever col is, and finds MRValidValueMember elements at any
    // depth under its user object.
    MapFieldNode fieldNode = (MapFieldNode)getValueAt(row, 2);
    Element el = fieldNode.getUserObject();
    NodeList validValues = el.getElementsByTagName("MRValidValueMember");
    return validValues;
  }
  // --------------------------------------------------------------------------
  public Object getValueAt(int row, int col) {
    // Row or column out of range, or a row that is not an array, yields null instead of an
    // exception; getSources and replaceRows use that null to detect the end of the table.
    try {
      Object[] values = (Object[])m_mappings.elementAt(row);
      return values[col];
    } catch (Exception e) {
      return null;
    }
  }
  // --------------------------------------------------------------------------
  public boolean hasAdvancedProperties(int row, int col) {
    Element properties = null;
    if ((col == 0) || (col == 2)) {
      properties = ((MapFieldNode)getValueAt(row, col)).getProperties();
    }
    // For the operation column this checks getMapProperties and never creates a
    // MapFieldProperties, whereas getAdvancedProperties reads getProperties and creates a missing
    // one.
    if (col == 1) {
      MapFieldProperties fp = (MapFieldProperties)getValueAt(row, col);
      if (fp != null) {
        properties = fp.getMapProperties();
      }
    } 
    if (properties != null) {
      return true;
    } else {
      return false;
    }
  }
  // --------------------------------------------------------------------------
  protected int isAlreadyMapped(MapFieldNode field) {
    // Scans backwards so the last match wins, and returns index plus one so 0 can mean no match; a
    // match at index 2 returns 3.
    int idx = m_mappings.size();
    while (idx != 0) {
      MapFieldNode m = (MapFieldNode)((Object[])m_mappings.elementAt(idx - 1))[2];
      if (m.getLongName().equals(field.getLongName())) {
        return idx;
      }
      idx--;
    }
    return 0;
  }
  // --------------------------------------------------------------------------
  public boolean isCellEditable(int row, int col) {
    // Only literal input cells and the operation cell of a parent row are editable; a peer row's
    // operation cell is not.
    if (col == 0) {
      if (((MapFieldNode)getValueAt(row, col)).isLiteral()) {
        return true;
      }
    } else {
      if (col == 1) {
        MapFieldNode n = (MapFieldNode)getValueAt(row, 0);
        if (n.isParent()) {
          return true;
        }
      }
    }
    return false;
  }
  // --------------------------------------------------------------------------
  public void itemStateChanged(ItemEvent e) {
    int state = e.getStateChange();
    // The item must be a String; the event is only printed.
    String o = (String)e.getItem();
    System.out.println("New " + o + " = " + state);
  }
  // --------------------------------------------------------------------------
  public void removeAllRows() {
    MapMessageTreeNode fieldNode = null;
    Object[] values = null;
    // Each row's input and then output tree node is marked unmapped before clearing; a
    // NullPointerException is caught, and when the input throws, that row's output is not marked.
    for (int i = 0; i < m_mappings.size(); i++) {
      values = (Object[])m_mappings.elementAt(i);
      // Set the inputField no longer mapped
      try {
        fieldNode = ((MapFieldNode)values[0]).getTreeNode();
        fieldNode.setunMapped();
        // set the outputField no longer mapped
        fieldNode = ((MapFieldNode)values[2]).getTreeNode();
        fieldNode.setunMapped();
      } catch (NullPointerException e) {
        // field has no tree node to update
      }
    }
    m_mappings.removeAllElements();
    fireTableDataChanged();
  }
  // --------------------------------------------------------------------------
  public void removeMappingsContainingInput(String fieldName) {
    Vector rows = new Vector(5, 3);
    for (int i = 0; i < m_mappings.size(); i++) {
      Object[] values = (Object[])m_mappings.elementAt(i);
      MapFieldNode node = (MapFieldNode)values[0];
      // Substring match on display text, so "Id" also removes rows for "OrderId"; matching rows
      // are passed to removeRows in ascending order.
      if (node.toString().indexOf(fieldName) != -1) {
        rows.addElement(new Integer(i));
      }
    }
    int[] r = new int[rows.size()];
    for (int i = 0; i < rows.size(); i++) {
      r[i] =  ((Integer)rows.elementAt(i)).intValue();
    }
    removeRows(r);
  }
  // --------------------------------------------------------------------------
  public void removeMappingsContainingOutput(String fieldName) {
    Vector rows = new Vector(5, 3);
    for (int i = 0; i < m_mappings.size(); i++) {
      Object[] values = (Object[])m_mappings.elementAt(i);
      MapFieldNode node = (MapFieldNode)values[2];
      // Same substring match as removeMappingsContainingInput, on the output column.
      if (node.toString().indexOf(fieldName) != -1) {
        rows.addElement(new Integer(i));
      }
    }
    int[] r = new int[rows.size()];
    for (int i = 0; i < rows.size(); i++) {
      r[i] =  ((Integer)rows.elementAt(i)).intValue();
    }
    removeRows(r);
  }

  // --------------------------------------------------------------------------
  public void removeRows(int[] rows) {
    // Row arrays are collected before any removal because each removal shifts the indexes; every
    // index must be valid when the method is called.
    Vector rowv = new Vector(rows.length + 1, 3);
    for (int i = 0; i < rows.length; i++) {
      Object o = m_mappings.elementAt(rows[i]);
      rowv.addElement(o);
    }
    for (int i = 0; i < rowv.size(); i++) {
      Object [] value = (Object[])rowv.elementAt(i);
      MapFieldNode inField = (MapFieldNode)value[0];
      if (inField.isParent()) {
        // check to see if next row is a child; earlier removals shift the row indexes
        int nextRow = m_mappings.indexOf(value) + 1;
        // A parent in the last row has no next row to check. When the next row is a child, it is
        // promoted to parent so the group stays well formed.
        if (nextRow < m_mappings.size()) {
          Object[] nextValue = (Object[])m_mappings.elementAt(nextRow);
          inField = (MapFieldNode)nextValue[0];
          if (inField.isChild()) {
            inField.setParent(MapFieldNode.PARENT);
          }
        }
      } 
      MapMessageTreeNode fieldNode = null;

      // Set the inputField no longer mapped
      fieldNode = ((MapFieldNode)value[0]).getTreeNode();
      if (fieldNode != null) {
        fieldNode.setunMapped();
      }

      // set the outputField no longer mapped
      fieldNode = ((MapFieldNode)value[2]).getTreeNode();
      if (fieldNode != null) {
        fieldNode.setunMapped();
      }
      // Arrays use identity equality, so removeElement drops exactly the collected row; listeners
      // are notified after each single removal.
      m_mappings.removeElement(rowv.elementAt(i));
      fireTableDataChanged();
    }
  }
  // --------------------------------------------------------------------------
  public void replaceRows(Vector rowv, int startRow) {
    Object value = null;
    int row = startRow;
    Object[] rowvalues = null;
    MapFieldNode inField = null;
    MapFieldNode firstRowNode = (MapFieldNode)getValueAt(row, 0);
    // Removes the row at startRow and keeps removing while the row that slides into that place is
    // a child, so the whole operation starting at startRow goes; startRow should be that
    // operation's first row.
    do {
      // Remove the row and the child rows that follow it
      m_mappings.removeElement(m_mappings.elementAt(row));
      inField = (MapFieldNode)getValueAt(row, 0);
    } while ((inField != null) && (inField.isChild()));
    for (int i = 0; i < rowv.size(); i++) {
      value = rowv.elementAt(i);
      rowvalues = (Object[])value;
      MapFieldNode node = (MapFieldNode) rowvalues[0];
      // The first new row becomes the parent when more rows follow, otherwise a peer. The
      // remaining rows become children.
      if (i == 0) {
        if(rowv.size() > 1) {
          node.setParent(MapFieldNode.PARENT);
        } else {
          node.setParent(MapFieldNode.PEER);
        }
      } else {
        node.setParent(MapFieldNode.CHILD);
      } 
      // Past the end of the shortened table the rows are appended, otherwise they go in order from
      // startRow; e.g. three new rows at startRow 4 land at 4, 5 and 6 flagged parent, child,
      // child.
      if (startRow > m_mappings.size()) {
        m_mappings.addElement((Object[])value);
      } else {
        m_mappings.insertElementAt((Object[])value, (startRow + i));
      }
    }
    fireTableDataChanged();
  }
  // --------------------------------------------------------------------------
  public Vector resetTupleMetadata() {
    // The same Vector object is refilled, so a caller holding the earlier result sees the new
    // contents.
    if (m_tupleElements != null) {
      m_tupleElements.removeAllElements();
    } else {
      m_tupleElements = new Vector(m_mappings.size(), 3);
    }
    for (int i = 0; i < m_mappings.size(); i++) {
      Object[] row = (Object[])m_mappings.elementAt(i);
      MapFieldNode inField = (MapFieldNode)row[0];
      MapFieldProperties fp = (MapFieldProperties)row[1];
      MapFieldNode outField = (MapFieldNode)row[2];
      // Each operation yields one element with its target first, then its sources, then the
      // optional map properties.
      Node assignment = m_metadataDoc.createElement("MAP_MappingOperation");
      // maptarget
      Element target = m_metadataDoc.createElement("MAP_MappingTarget");
      target.setAttribute("targetElementPath",outField.getLongName());
      target.setAttribute("targetUUIDPath",outField.getUuidPath());
      target.setAttribute("value",outField.getTerminalName());
      // DOM appendChild detaches a node from any current parent, so an element returned again by
      // these getters moves into the new target instead of being copied.
      target.appendChild(outField.getMsgReference());
      target.appendChild(outField.getReference());
      Element tmpEl = outField.getProperties();
      if ( tmpEl != null ) {
        target.appendChild( tmpEl );
      }
      assignment.appendChild(target);
      // mapsource
      Element source = m_metadataDoc.createElement("MAP_MappingSource");
      source.setAttribute("sourceElementPath",inField.getLongName());
      source.setAttribute("sourceUUIDPath",inField.getUuidPath());
      source.setAttribute("value",inField.getTerminalName());
      source.appendChild(inField.getMsgReference());
      source.appendChild(inField.getReference());
      Element ele = inField.getProperties();
      if ( ele != null ) {
        source.appendChild( ele );
      }
      assignment.appendChild(source);
      // A parent row pulls each following child row in as an extra MAP_MappingSource, and i is
      // advanced past them so they make no operation of their own; the first non-child ends the
      // scan by setting nextRow to the size.
      if (inField.isParent()) {
        int nextRow = i + 1;
        while (nextRow < m_mappings.size()) {
          Object[] sourceRow = (Object[])m_mappings.elementAt(nextRow);
          MapFieldNode sourceNode = (MapFieldNode)sourceRow[0];
          if (sourceNode.isChild()) {
            Element sourcei = m_metadataDoc.createElement("MAP_MappingSource");
            sourcei.setAttribute("sourceElementPath",sourceNode.getLongName());
            sourcei.setAttribute("sourceUUIDPath",sourceNode.getUuidPath());
            sourcei.setAttribute("value", sourceNode.getTerminalName());
            sourcei.appendChild(sourceNode.getMsgReference());
            sourcei.appendChild(sourceNode.getReference());
            Element element = sourceNode.getProperties();
            if ( element != null ) {
              sourcei.appendChild( element );
            }
            assignment.appendChild(sourcei);
            nextRow++;
            i++;
          } else {
            nextRow = m_mappings.size();
          }
        }
      }
      // The operation's map properties come from its first row only; child rows' operation and
      // output cells are not read.
      if (fp != null) {
        assignment.appendChild(fp.getMapProperties());
      }
      // top level element created, add to vector
      m_tupleElements.addElement((Element)assignment);
    }
    return m_tupleElements;
  }
  // --------------------------------------------------------------------------
  public void setAdvancedProperties(int row, int col, Element properties) {
    if ((col == 0) || (col == 2)) {
      ((MapFieldNode)getValueAt(row, col)).setProperties(properties);
    } else {
      if (col == 1) {
        // No MapFieldProperties is created here, so the operation cell must already have one from
        // getAdvancedProperties or setValueAt.
        MapFieldProperties fp = (MapFieldProperties)getValueAt(row, col);
        fp.setProperties(properties);
      } else {
        // No such column 
      }
    }
  }
  // --------------------------------------------------------------------------
  public void setMapSelection( String[] m ) { m_mapSelection = m; }
  // --------------------------------------------------------------------------
  public void setTupleMetadata(Element elm) {}
  // --------------------------------------------------------------------------
  public void setValueAt(Object value, int row, int col) {
    Object[] rowValues = (Object[])m_mappings.elementAt(row);
    // Column 0 sets the input field's path; column 1 creates a MapFieldProperties typed by the
    // value or changes the type of the existing one; column 2 is ignored.
    if (col == 0) {
      MapFieldNode node = (MapFieldNode)rowValues[0];
      node.setPath((String)value);
      // Only the input column change notifies listeners; column 1 changes fire no event.
      fireTableDataChanged();
    } else {
      if (col == 1) {
        MapFieldProperties fp = (MapFieldProperties)rowValues[col];
        if (fp == null) {
          fp = new MapFieldProperties(m_metadataDoc, (String)value);
          rowValues[col] = fp;
        } else if (value instanceof String) {
          fp.setType((String)value);
        }
      }
    }
  }

  // --------------------------------------------------------------------------
  // Constants and Statics
  // --------------------------------------------------------------------------
  static Class mapFieldPropertiesClass;
  /**
   * Filled on first use by getColumnClass and shared by every instance, like
   * mapFieldPropertiesClass.
   */
  static Class mapFieldNodeClass;

}
