/*
 * Shows field mappings between an input and an output message as a three-column table. Each row is
 * a two-element array in m_mappings: the input FieldNode is shown in column 0, an arrow in column
 * 1 and the output FieldNode in column 2. setMessages stores the two message trees and clears the
 * rows. calculateDefaultMappings then walks the input tree depth-first and pairs each input field
 * with the first type-compatible, unmapped output field that has the same label. getTupleMetadata
 * turns each row into a DOM element carrying an ESQL SET statement. Output fields are compared by
 * their string form, so addTuple and the default search never map one output field twice.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MappingsTableModel
        extends DefaultTableModel {

  private static final String copyright =
      "Licensed Material - Property of IBM \n"
      + "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
      + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
      + "restricted by GSA ADP Schedule Contract with IBM Corp.";

  protected Element m_computeNode = null;
  protected MessageTreeNode m_inputMessageType = null;
  protected MessageTreeNode m_outputMessageType = null;
  protected String m_inputMessageName = null;
  protected String m_outputMessageName = null;

	/**
	 * Row store in table order; each entry is an Object[2] holding {input FieldNode, output
	 * FieldNode}, which every accessor below casts without checking.
	 */
	protected Vector m_mappings = null;
  protected Document m_metadataDoc = null;
  protected boolean m_allowInputEditor = false;
  /**
   * Chooses the element name that getTupleMetadata creates for each row: KeyMetadataTuple when
   * true, ComputeMetadataTuple otherwise.
   */
  protected boolean m_useKeyTuples = false;

  public MappingsTableModel(Element node, Document mdDoc,
                            boolean allowInputEditor) {
    super();
    m_computeNode = node;
    m_mappings = new Vector(15,5);
    m_metadataDoc = mdDoc;
    m_allowInputEditor = allowInputEditor;
  }

  public MappingsTableModel(Element node, Document mdDoc,
                            boolean allowInputEditor,
                            boolean useKeyTuples) {
    super();
    m_computeNode = node;
    m_mappings = new Vector(15,5);
    m_metadataDoc = mdDoc;
    m_allowInputEditor = allowInputEditor;
    m_useKeyTuples = useKeyTuples;
  }//MappingsTableModel


  /**
   * Element 1 must be the output FieldNode. If that output is already mapped, the tuple is
   * silently dropped and no change event fires.
   */
  public void addTuple(Object[] addedTuple) {
    if (!isAlreadyMapped((FieldNode)addedTuple[1])) {
      m_mappings.addElement(addedTuple);
      fireTableDataChanged();
    }
  }//addTuple


  /**
   * Recursive pre-order walk over every descendant, not just leaves. Each input path is the parent
   * path plus '.' and the child's xmi.label, so a child "Id" under the message "Order" gets
   * "Order.Id". Fields met earlier claim output fields first, because each found tuple is appended
   * at once and isAlreadyMapped sees it on later searches.
   */
  protected void buildDefaultMappings(MessageTreeNode root,
                                      String inputPath,
                                      boolean checkLabel) {
    for (int i = 0; i < root.getChildCount(); i++) {
      MessageTreeNode parent = (MessageTreeNode)root.getChildAt(i);
      FieldNode inputElement = new FieldNode((Element)parent.getUserObject(), inputPath + '.' + ((Element)parent.getUserObject()).getAttribute("xmi.label"));
      Object[] tuple = findDefaultMapping(inputElement, m_outputMessageType, m_outputMessageName, checkLabel);
      if (tuple != null) {
        m_mappings.addElement(tuple);
      }
      // Recurse with the same dotted path just built for this field, so grandchildren get paths
      // such as "Order.Id.Part".
      buildDefaultMappings(parent, inputPath + '.' + inputElement.getUserObject().getAttribute("xmi.label"), checkLabel);
    }
  }//buildDefaultMappings


  /**
   * Discards every existing row, manual ones included. It still fires a change event when either
   * message is unset, so the table redraws as empty.
   */
  public void calculateDefaultMappings() {
    m_mappings.removeAllElements();

    if (m_inputMessageType == null || m_outputMessageType == null) {
      fireTableDataChanged();
      return;
    }//if (m_inputMessageType == null ...

    // checkLabel is true here, so only output fields whose xmi.label equals the input field's
    // label are paired.
    buildDefaultMappings(m_inputMessageType, m_inputMessageName, true);
    fireTableDataChanged();
  }//calculateDefaultMappings

	/**
	 * Lazily filled caches for getColumnClass, loaded once on first use.
	 */
	static Class fieldNodeClass;
	static Class stringClass;

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError carrying the
   * same message.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch(java.lang.ClassNotFoundException ex) {
      throw new java.lang.NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * Depth-first, pre-order search of outputRoot's subtree. A child wins if it is type-compatible,
   * not yet mapped and, when checkLabel is set, has the same xmi.label as the input. Otherwise the
   * search descends into that child, including compatible children whose label differs. It returns
   * the first hit or null, and builds each output path the same dotted way as the input path.
   */
  protected Object[] findDefaultMapping(FieldNode inputField, MessageTreeNode outputRoot, String outputPath, boolean checkLabel) {
    for (int i = 0; i < outputRoot.getChildCount(); i++) {
      MessageTreeNode child = (MessageTreeNode)outputRoot.getChildAt(i);
      FieldNode outputField = new FieldNode((Element)child.getUserObject(), outputPath + '.' + ((Element)child.getUserObject()).getAttribute("xmi.label"));

      if (inputField.isTypeCompatible(outputField) && !isAlreadyMapped(outputField)) {
        if (!checkLabel || (checkLabel && inputField.getUserObject().getAttribute("xmi.label").equals(((Element)child.getUserObject()).getAttribute("xmi.label")))) {
          return new Object[]{inputField, outputField};
        } else {
          Object[] tuple = findDefaultMapping(inputField, child, outputPath + '.' + outputField.getUserObject().getAttribute("xmi.label"), checkLabel);
          if (tuple != null) {
            return tuple;
          }//if (tuple ...
        }//if (!checkLabel ...
      } else {
        Object[] tuple = findDefaultMapping(inputField, child, outputPath + '.' + outputField.getUserObject().getAttribute("xmi.label"), checkLabel);
        if (tuple != null) {
          return tuple;
        }//if (tuple ...
      }//if (inputField.isTypeCompatible..
    }//for (i..

    //   couldn't find anything
    return null;
  }//findDefaultMapping


  /**
   * Column 1 (the arrow) is a String; columns 0 and 2 hold FieldNode values.
   */
  public Class getColumnClass(int col) {
    if (col == 1) {
      return (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"));
    } else {
      return (fieldNodeClass != null) ? fieldNodeClass : (fieldNodeClass = loadClass("com.ibm.mqao.mqab.extensions.FieldNode"));
    }//if (col == 1..
  }//getColumnClass


  public int getColumnCount() {
    return 3;
  }//getColumnCount


  /**
   * Input and output headers are translated strings from the IBMV1Customizers resource; the arrow
   * column gets a blank header.
   */
  public String getColumnName(int col) {
    if (col == 0)
      return ToolsModelUtil.getTranslatedString("IBMV1Customizers", "INPUT_MESSAGE_ESQL");
    else if (col == 1)
      return " ";
    else
      return ToolsModelUtil.getTranslatedString("IBMV1Customizers", "OUTPUT_MESSAGE_ESQL");
  }//getColumnName


  public int getRowCount() {
    if (m_mappings == null)
      return 0;
    else
      return m_mappings.size();
  }//getRowCount


  /**
   * Matches by toString equality and returns the matching row indices in ascending order, or an
   * empty array when none match.
   */
  public int[] getRowsContainingInputField(FieldNode fieldNode) {
    Vector rows = new Vector(5,3);

    for (int i = 0; i < m_mappings.size(); i++) {
      FieldNode inputNode = (FieldNode)((Object[])m_mappings.elementAt(i))[0];

      if (fieldNode.toString().equals(inputNode.toString())) {
        rows.addElement(new Integer(i));
      }//if (fieldNode...
    }//for (i ..

    if (rows.size() > 0) {
      int[] rowList = new int[rows.size()];

      for (int j = 0; j < rows.size(); j++) {
        rowList[j] = ((Integer)rows.elementAt(j)).intValue();
      }

      return rowList;
    } else {
      return new int[0];
    }
  }//getRowsContainingInputField


  /**
   * Same as getRowsContainingInputField, but compares against each row's output field (element 1).
   */
  public int[] getRowsContainingOutputField(FieldNode fieldNode) {
    Vector rows = new Vector(5,3);

    for (int i = 0; i < m_mappings.size(); i++) {
      FieldNode outputNode = (FieldNode)((Object[])m_mappings.elementAt(i))[1];

    if (fieldNode.toString().equals(outputNode.toString())) {
        rows.addElement(new Integer(i));
      }//if (fieldNode...
    }//for (i ..

    if (rows.size() > 0) {
      int[] rowList = new int[rows.size()];

      for (int j = 0; j < rows.size(); j++) {
        rowList[j] = ((Integer)rows.elementAt(j)).intValue();
      }

      return rowList;
    } else {
      return new int[0];
    }
  }//getRowsContainingOutputField


  /**
   * Builds one element per row with createElement on m_metadataDoc. The elements are returned in
   * row order and are not inserted into the document here. The esql attribute joins the target
   * path with '.', then " = ", then the source path, then ';'. For example, target path [Out, Id]
   * and source path [In, Id] give "SET Out.Id = In.Id;".
   */
  public Vector getTupleMetadata() {
    Vector tuples = new Vector(m_mappings.size(), 3);

    for (int i = 0; i < m_mappings.size(); i++) {
      Object[] tuple = (Object[])m_mappings.elementAt(i);
      FieldNode sourceField = (FieldNode)tuple[0];
      FieldNode targetField = (FieldNode)tuple[1];
      Element computeTuple = null;
      if (m_useKeyTuples) {
        computeTuple = m_metadataDoc.createElement("KeyMetadataTuple");
      } else {
        computeTuple = m_metadataDoc.createElement("ComputeMetadataTuple");
      }

      computeTuple.setAttribute("sourceElement", sourceField.toString());
      computeTuple.setAttribute("targetElement", targetField.toString());

      StringBuffer esql = new StringBuffer("SET ");
      Vector targetPath = targetField.getPath();

      for (int parts = 0; parts < targetPath.size(); parts++) {
        if (parts > 0)
          esql.append('.');

        esql.append((String)targetPath.elementAt(parts));
      }//for (int parts..

      esql.append(" = ");
      Vector sourcePath = sourceField.getPath();

      for (int parts = 0; parts < sourcePath.size(); parts++) {
        if (parts > 0)
          esql.append('.');

        esql.append((String)sourcePath.elementAt(parts));
      }//for (int parts..

      esql.append(";");
      computeTuple.setAttribute("esql", esql.toString());
      tuples.addElement(computeTuple);
    }

    return tuples;
  }//getTupleMetadata


  /**
   * Column 1 is always the literal "->"; any column other than 0 and 1 returns the output field.
   */
  public Object getValueAt(int row, int col) {
    Object[] data = (Object[])m_mappings.elementAt(row);

    if (col == 0)
      return data[0];
    else if (col == 1)
      return "->";
    else
      return data[1];
  }//getValueAt


  /**
   * Compares by string form, so two distinct FieldNode objects with the same path count as the
   * same output field.
   */
  protected boolean isAlreadyMapped(FieldNode outputNode) {
    for (int i = 0; i < m_mappings.size(); i++) {
      FieldNode outputTuple = (FieldNode)((Object[])m_mappings.elementAt(i))[1];

      if (outputTuple.toString().equals(outputNode.toString()))
        return true;
    }//for (i...

    return false;
  }//isAlreadyMapped


  /**
   * Only the input column can be edited, and only when m_allowInputEditor is set.
   */
  public boolean isCellEditable(int row, int col) {
    if ((m_allowInputEditor) && (col == 0))
      return true;
    else
      return false;
  }//isCellEditable


  public void removeAllRows() {
    m_mappings.removeAllElements();
    fireTableDataChanged();
  }//removeAllRows


  /**
   * Uses a substring match, not equality, so "Order.Id" also removes rows whose input is
   * "Order.IdType".
   */
  public void removeMappingsContainingInput(String inputField) {
    Vector rows = new Vector(5,3);

    for (int i = 0; i < m_mappings.size(); i++) {
      FieldNode tmpInputField = (FieldNode)((Object[])m_mappings.elementAt(i))[0];

      if (tmpInputField.toString().indexOf(inputField) != -1) {
        rows.addElement(new Integer(i));
      }
    }//for (i..

    int[] rowList = new int[rows.size()];

    for (int j = 0; j < rows.size(); j++) {
      rowList[j] = ((Integer)rows.elementAt(j)).intValue();
    }

    removeRows(rowList);
  }//removeMappingsContainingInput


  /**
   * Same substring match as removeMappingsContainingInput, applied to each row's output field.
   */
  public void removeMappingsContainingOutput(String outputField) {
    Vector rows = new Vector(5,3);

    for (int i = 0; i < m_mappings.size(); i++) {
      FieldNode tmpOutputField = (FieldNode)((Object[])m_mappings.elementAt(i))[1];

      if (tmpOutputField.toString().indexOf(outputField) != -1) {
        rows.addElement(new Integer(i));
      }
    }//for (i..

    int[] rowList = new int[rows.size()];

    for (int j = 0; j < rows.size(); j++) {
      rowList[j] = ((Integer)rows.elementAt(j)).intValue();
    }

    removeRows(rowList);
  }//removeMappingsContainingOutput


  /**
   * Collects the tuple objects first and then removes them by value. Removing by index in a loop
   * would shift the later indices after each removal. Because arrays compare by identity, exactly
   * the selected tuples go, and a change event fires after each one.
   */
  public void removeRows(int[] rowNumbers) {
    Vector toBeRemoved = new Vector(rowNumbers.length+1,3);

    for (int i = 0; i < rowNumbers.length; i++) {
      toBeRemoved.addElement(m_mappings.elementAt(rowNumbers[i]));
    }

    for (int j = 0; j < toBeRemoved.size(); j++) {
      m_mappings.removeElement(toBeRemoved.elementAt(j));
      fireTableDataChanged();
    }
  }//removeRows


  public void setAllowsInputEditor(boolean allowsInputEditor) {
    m_allowInputEditor = allowsInputEditor;
  }//setAllowsInputEditor


  /**
   * Clears all rows but does not compute defaults; calculateDefaultMappings must be called
   * afterwards. Both nodes must be non-null because toString is called on each. Their strings
   * become the first segment of every field path.
   */
  public void setMessages(MessageTreeNode inputMessage,
                          MessageTreeNode outputMessage) {

    removeAllRows();
    ApplicationModel am = (ApplicationModel)Application.getApplication().getDefaultModel();
		IBaseModel model = (IBaseModel)am.getModel("Development");

    m_inputMessageType = inputMessage;
    m_outputMessageType = outputMessage;

    m_inputMessageName = m_inputMessageType.toString();
    m_outputMessageName = m_outputMessageType.toString();
  }//setMessages


  /**
   * Column 0 replaces the input field and column 2 the output field; edits to column 1 are
   * ignored.
   */
  public void setValueAt(Object value, int row, int col) {
    Object[] data = (Object[])m_mappings.elementAt(row);

    if (col == 0)
      data[0] = value;
    else if (col == 2)
      data[1] = value;
  }//setValueAt


}//MappingsTableModel
