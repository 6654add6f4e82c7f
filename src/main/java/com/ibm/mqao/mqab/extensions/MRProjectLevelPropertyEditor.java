/*
 * Edits the project level as a whole number stored in the "value" attribute of a DOM element and
 * shows it in a text component that is always disabled. setAsText accepts empty text, which clears
 * the value, or any integer other than zero, and reports each stored change to the listeners with
 * the old and new value. requireFocus is set after every attempt, and getCustomEditor then resets
 * the existing component instead of building a new one.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.propertysheet.IntegerPropertyEditor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

////////////////////////////////////////////////////////////////////////////
//
// MRProjectLevelPropertyEditor
//
// Property editor for the project level attribute.
//
////////////////////////////////////////////////////////////////////////////
public class MRProjectLevelPropertyEditor
	extends IntegerPropertyEditor {
	
	private static final String copyright =
    "Licensed Material - Property of Example Vendor \n" +
    "Example Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";

    protected MRTextEditorComponent	m_propertyEditorComponent = null;

	public void addPropertyChangeListener (java.beans.PropertyChangeListener listener) {
		m_listeners.addElement (listener);
		}
		
	public java.awt.Component getCustomEditor () {
		// A new component is built only while requireFocus is false; the other branch relies on a
		// component from an earlier call already existing.
		if (! requireFocus) {
			m_propertyEditorComponent = new MRTextEditorComponent (this);
			} else {
			m_propertyEditorComponent.reset ();
			}
		m_propertyEditorComponent.setEnabled (false);
		return m_propertyEditorComponent;
		}

	// Notification to all listeners
	protected void notifyListeners (String currentValue) {
		PropertyChangeEvent evt = null;
		for (int i = 0; i < m_listeners.size (); i++) {
			// One event per listener, named after the element's "xmi.label" attribute and carrying
			// the previous and current "value".
			evt = new PropertyChangeEvent (this, m_value.getAttribute ("xmi.label"), currentValue, m_value.getAttribute ("value"));
			((PropertyChangeListener) m_listeners.elementAt (i)).propertyChange (evt);
			}
		}

	public void removePropertyChangeListener (java.beans.PropertyChangeListener listener) {
		m_listeners.removeElement (listener);
		}
	
	public void setAsText (String str) throws java.lang.IllegalArgumentException {
		Integer intValue = null;
		String value = m_value.getAttribute ("value");
		// Empty or null text clears the level and still notifies listeners.
		if (str == null || str.equals ("")) {
			m_value.setAttribute ("value", "");
			requireFocus = true;
			notifyListeners (value);
			return;
			}

		// Text such as "abc", "1.5" or a number outside the int range fails to parse, and "0" is
		// refused explicitly. All of these are rethrown as IllegalArgumentException with no
		// message and leave the value unchanged, while "-3" is accepted.
		try {
			intValue = new Integer (str);
			intValue.intValue ();
			if (intValue.intValue () == 0) {
				throw new IllegalArgumentException ();
			}
		} catch (Exception e) {
			requireFocus = true;
			throw new IllegalArgumentException ();
			}

		// The text is stored as typed, not normalized, so "007" is kept as "007".
		m_value.setAttribute ("value", str);
		requireFocus = true;
		notifyListeners (value);
		}
}
