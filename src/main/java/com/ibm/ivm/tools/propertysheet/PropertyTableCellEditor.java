package com.ibm.ivm.tools.propertysheet;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

/**
 * Table cell editor that delegates to the per-row components and property editors held by
 * PropertyTableModel, and commits on focus loss or Enter and restores the cached value on Escape.
 */
public class PropertyTableCellEditor implements TableCellEditor, FocusListener, KeyListener {

	private static final String copyright =
		"Licensed Material - Property of IBM \n" +
		"IBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
		"(C) Copyright IBM Corp. 2001 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" + 
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	private int m_row                       	= -1;
	private PropertyTableModel m_tableModel 	= null;
	/**
	 * Listeners are kept without duplicates; addCellEditorListener ignores one already registered.
	 */
	private Vector m_cellEditorListeners 		= new Vector(5,3);
    private Component m_cellEditor            = null;
    /**
     * Value of the row's property editor taken when editing began; cancelCellEditing restores it.
     */
    private Object m_cachedValue              = null;
    
	/**
	 * Adds a listener to the list that's notified when the editor stops, or 
	 * cancels editing.
	 */ 
	public void addCellEditorListener(CellEditorListener l) {
		if (!m_cellEditorListeners.contains(l)) {
	        m_cellEditorListeners.addElement(l);
        }
	}

	/**
	 * Tells the editor to cancel editing and not accept any partially edited
	 * value.
	 */ 
	public void cancelCellEditing() {
        // return to previous value.
        m_tableModel.cellPropertyEditorAt(m_row).setValue(m_cachedValue);
	}

	/**
	 * The focus listener for this Property table editor
	 */
	public void focusGained(FocusEvent e) {
        // Do nothing, stopCellEditing on losing focus
    }				
	public void focusLost(FocusEvent e) {
        // Temporary focus loss, such as a popup or another window, leaves editing open; only a
        // permanent loss commits.
        if (!e.isTemporary())
            stopCellEditing();
    }

	/**
	 * Returns the value contained in the editor.
	 */ 
	public Object getCellEditorValue() {
        Object value = null;
        try {
            // Any failure reading the property editor's value yields null instead of an exception.
            value = m_tableModel.cellPropertyEditorAt(m_row).getValue();
        }
        catch (Exception e) {        
        }
		return value;
	}

	/**
	 * Sets an initial value for the editor.
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, 
											boolean isSelected, int row, int column) {
		m_row        = row;
		m_tableModel = (PropertyTableModel)table.getModel();
        // The editing component belongs to the model's row and is reused, so this editor adds
        // itself as a listener each time editing starts.
        m_cellEditor = m_tableModel.cellEditorAt(row);

        // request selection
        table.setRowSelectionInterval(row, row);
        table.setColumnSelectionInterval(column, column);        

        // Register  self as focus listener
        m_cellEditor.addFocusListener(this);
        m_cellEditor.addKeyListener(this);

        // Cache current value
        m_cachedValue = m_tableModel.cellPropertyEditorAt(row).getValue();
        
        return m_cellEditor;
	}

	/**
	 * Asks the editor if it can start editing using anEvent.
	 */
	public boolean isCellEditable(EventObject eo) {
        boolean editable = true;

		return editable;
	}
		
	/** 
	 * Implementation of KeyListener interface
	 */	
	public void keyPressed(KeyEvent evt) {
		switch (evt.getKeyCode()) {
           case KeyEvent.VK_ESCAPE:
               // equivalent to cancel
               cancelCellEditing();
               break;
           case KeyEvent.VK_ENTER:
               // equivalent to OK
               stopCellEditing();
           // Enter falls through to default, which only breaks, so nothing extra happens.
           default:
               break;
       }
    }
    public void keyReleased(KeyEvent evt) {
    }
    public void keyTyped(KeyEvent evt) {
    }

	/**
	 * Removes a listener from the list that's notified
	 */
	public void removeCellEditorListener(CellEditorListener l) {
		m_cellEditorListeners.removeElement(l);
	}

	/**
	 * Returns true if the editing cell should be selected, false otherwise.
	 */
	public boolean shouldSelectCell(EventObject anEvent) {
        return true;
    }

	/**
	 * Tells the editor to stop editing and accept any partially edited value
	 * as the value of the editor.
	 */ 
	public boolean stopCellEditing() {
        ChangeEvent evt = new ChangeEvent(this);
        Enumeration e = m_cellEditorListeners.elements();
        while (e.hasMoreElements()) {
            CellEditorListener l = (CellEditorListener)e.nextElement();
            l.editingStopped(evt);
        }
        // Deregister self as focuslistener
        m_cellEditor.removeFocusListener(this);

        return true;
	}
}
