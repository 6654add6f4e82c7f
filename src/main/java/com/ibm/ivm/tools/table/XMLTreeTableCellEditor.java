package com.ibm.ivm.tools.table;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.EnumEditorComponent;
import com.ibm.ivm.tools.propertysheet.PropertyEditorFactory;
import com.ibm.ivm.tools.propertysheet.TextEditorComponent;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyEditor;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

import org.w3c.dom.Element;

/**
 * Swing cell editor for the tree table. It builds one property editor per edit and listens to its
 * own component so that Enter, Escape or a permanent focus loss end the edit.
 */
public class XMLTreeTableCellEditor implements TableCellEditor, FocusListener, KeyListener {

    private static final String copyright = "Licensed Material - Property of Acme \n"
	    + "Acme MQSeries Integrator Version 2.0.2 - 5648-C63 \n" + "(C) Copyright Acme Inc. 2001 - All Rights Reserved. \n"
	    + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
	    + "restricted by GSA ADP Schedule Contract with Acme Inc.";

    private Vector m_cellEditorListeners = null;

    private int m_row = -1;

    private XMLTreeTableModel m_tableModel = null;

    private Component m_cellEditor = null;

    private IBaseModel m_model;

    private Object m_cachedValue = null;

    private PropertyEditor m_currentPropertyEditor = null;

    public XMLTreeTableCellEditor(IBaseModel model) {
	// Initial capacity 5, growing by 3 elements when full.
	m_cellEditorListeners = new Vector(5, 3);
	m_model = model;
    }

    /**
     * Adds the specified listener
     * 
     * @param l
     *            The listener
     */
    public void addCellEditorListener(CellEditorListener l) {
	// A listener already registered is not added again, so each editingStopped call reaches it
	// once.
	if (!m_cellEditorListeners.contains(l)) {
	    m_cellEditorListeners.addElement(l);
	}
    }

    /**
     * Cancel the cell editing. Restore the cached value into the PropertyEditor
     */
    public void cancelCellEditing() {
	// Puts back the value read when editing began. Listeners are then told editing was cancelled,
	// so the table removes its editor component.
	m_currentPropertyEditor.setValue(m_cachedValue);
	ChangeEvent e = new ChangeEvent(this);
	for (Enumeration elements = m_cellEditorListeners.elements(); elements.hasMoreElements();) {
	    CellEditorListener l = (CellEditorListener) elements.nextElement();
	    l.editingCanceled(e);
	}
    }

    /**
     * Callback when the cell editor component gains the focus.
     * 
     * @param e
     *            The FocusEvent
     */
    public void focusGained(FocusEvent e) {
    }

    /**
     * Callback when the cell editor component is losing the focus. Stop the edition if the focus change is permanant.
     * 
     * @param e
     *            The FocusEvent
     */
    public void focusLost(FocusEvent e) {
	// Temporary focus losses, such as a popup or a window switch, leave the edit open.
	if (!e.isTemporary()) {
	    stopCellEditing();
	}
    }

    /**
     * Returns the cell editor component value.
     * 
     * @return The value
     */
    public Object getCellEditorValue() {
	Object value = null;
	// Any exception from the property editor is swallowed, and the table then receives null as the
	// edited value.
	try {
	    value = m_currentPropertyEditor.getValue();
	} catch (Exception e) {
	}
	return value;
    }

    /**
     * Setup the cell editor component.
     * 
     * @param table
     *            The tree table
     * @param value
     *            The value that will be used to set the editor value.
     * @param isSelected
     *            a boolean
     * @param row
     *            The row where the Cell to be edited is.
     * @param column
     *            The column number where the Cell to be edited is.
     * @return The component that has been set up.
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
	// The cell value must be an Element, or the cast throws ClassCastException.
	m_currentPropertyEditor = PropertyEditorFactory.getInstance().createPropertyEditor(m_model, (Element) value);
	// Editor component precedence: the custom editor first, then a tag list as an enumeration,
	// then a plain text field.
	if (m_currentPropertyEditor.supportsCustomEditor()) {
	    m_cellEditor = m_currentPropertyEditor.getCustomEditor();
	} else {
	    if (m_currentPropertyEditor.getTags() != null) {
		m_cellEditor = new EnumEditorComponent(m_model, m_currentPropertyEditor);
	    } else {
		// Use a text field as editor component
		m_cellEditor = new TextEditorComponent(m_currentPropertyEditor);
	    }
	}
	// Select cell in table
	table.setRowSelectionInterval(row, row);
	// Selecting exactly the edited row and column keeps the highlight on the cell being edited.
	table.setColumnSelectionInterval(column, column);

	// The listeners are added to the component on every call. A reused custom editor keeps its key
	// listener from earlier edits.
	m_cellEditor.addFocusListener(this);
	m_cellEditor.addKeyListener(this);
	// Cache the original value
	m_cachedValue = m_currentPropertyEditor.getValue();
	// The original value is cached before the component is handed out, so a later cancel restores
	// the value as it was before any user input.
	return m_cellEditor;
    }

    /**
     * Asks the editor if it can start editing using anEvent. anEvent is in the invoking component coordinate system.
     * 
     * @param anEvent
     *            the event the editor should use to consider whether to begin editing or not
     * @return true if editing can be started
     */
    public boolean isCellEditable(EventObject anEvent) {
	return true;
    }

    /**
     * Key pressed call back. Stop the edition if Return key has been pressed. Cancel the edition if Escap key has been pressed.
     * 
     * @param e
     *            The KeyEvent
     */
    public void keyPressed(KeyEvent e) {
	switch (e.getKeyCode()) {
	    case KeyEvent.VK_ENTER:
		stopCellEditing();
		break;
	    case KeyEvent.VK_ESCAPE:
		cancelCellEditing();
		break;
	}
    }

    /**
     * Key released call back.
     * 
     * @param e
     *            The KeyEvent
     */
    public void keyReleased(KeyEvent e) {
    }

    /**
     * Key typed call back.
     * 
     * @param e
     *            The KeyEvent
     */
    public void keyTyped(KeyEvent e) {
    }

    /**
     * Removes the specified listener
     * 
     * @param l
     *            The listener
     */
    public void removeCellEditorListener(CellEditorListener l) {
	m_cellEditorListeners.removeElement(l);
    }

    /**
     * Returns true
     * 
     * @param anEvent
     * @return true whatever the specified event is.
     */
    public boolean shouldSelectCell(EventObject anEvent) {
	return true;
    }

    /**
     * Stop the cell editing
     * 
     * @return true, the listeners have been notified that editing stopped.
     */
    public boolean stopCellEditing() {
	// Every registered listener is told that editing stopped, and the call always returns true, so
	// a stop is never refused.
	ChangeEvent e = new ChangeEvent(this);
	for (Enumeration elements = m_cellEditorListeners.elements(); elements.hasMoreElements();) {
	    CellEditorListener l = (CellEditorListener) elements.nextElement();
	    l.editingStopped(e);
	}
	// Only the focus listener is removed. The key listener stays attached to the component.
	m_cellEditor.removeFocusListener(this);
	return true;
    }

}
