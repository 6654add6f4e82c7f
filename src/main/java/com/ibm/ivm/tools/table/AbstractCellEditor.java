package com.ibm.ivm.tools.table;

import javax.swing.CellEditor;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.EventListenerList;

import java.util.EventObject;

/**
 * Base CellEditor that keeps the listener list and fires events; subclasses supply the value and
 * the stop and cancel behaviour.
 */
public class AbstractCellEditor implements CellEditor
{

	// This gives support for a list of CellEditorListeners
	protected EventListenerList m_listenerList = new EventListenerList();

	public void addCellEditorListener( CellEditorListener l ) {
		m_listenerList.add(CellEditorListener.class, l );
	}

	public void cancelCellEditing() {
   	}

	protected void fireEditingCanceled() {
		// Guaranteed to return a non-null array
		Object[] listeners = m_listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event

		for (int i = listeners.length-2; i>=0; i-=2) {
		    // The array holds class and listener in pairs, so even indices are types and the next
		    // index is the listener.
		    if (listeners[i]==CellEditorListener.class) {
		        // A new event is made per listener, so no listener sees an event object shared
		        // with another.
		        ChangeEvent event = new ChangeEvent( this );
			((CellEditorListener)listeners[i+1]).editingCanceled(event);
		    }
		}
	}

	protected void fireEditingStopped() {
		// Guaranteed to return a non-null array
		Object[] listeners = m_listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event

		for (int i = listeners.length-2; i>=0; i-=2) {
		    if (listeners[i]==CellEditorListener.class) {
		        ChangeEvent event = new ChangeEvent( this );
			((CellEditorListener)listeners[i+1]).editingStopped(event);
		    }
		}
	}

	public Object getCellEditorValue() {
		// No value by default; subclasses return what was edited.
		return null;
	}

	public boolean isCellEditable( EventObject anEvent ) {
		return true;
	}

	public void removeCellEditorListener( CellEditorListener l ) {
		m_listenerList.remove(CellEditorListener.class, l );
	}

	public boolean shouldSelectCell( EventObject anEvent ) {
		// Editing a cell does not change the table selection by default.
		return false;
	}

	public boolean stopCellEditing() {
		return true;
	}
}
