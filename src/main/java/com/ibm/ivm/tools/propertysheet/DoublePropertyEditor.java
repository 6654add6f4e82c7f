/*
 * Edits a floating-point property stored as the "value" attribute of an XML element. setValue
 * attaches the element, and setAsText checks text with Double.parseDouble before writing it back.
 * Every change is reported to each registered PropertyChangeListener, with the element's
 * "xmi.label" attribute as the property name.
 */
package com.ibm.ivm.tools.propertysheet;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import org.w3c.dom.Element;

// a simplified editor used for entities that are constrained to be floating point numbers
public class DoublePropertyEditor implements PropertyEditor {
	private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Message Broker Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	protected Element m_value = null;
	protected Vector m_listeners = new Vector(5, 3);
	protected Component m_propertyEditorComponent = null;
	protected boolean requireFocus = false;

public void addPropertyChangeListener(PropertyChangeListener listener) {
	m_listeners.addElement(listener);
}
public String getAsText() {
	// Reads straight from the element, so setValue must have been called first, since m_value
	// starts null.
	return m_value.getAttribute("value");
}
public Component getCustomEditor() {
	// After setAsText sets requireFocus, the next call hands back the existing component and
	// clears the flag instead of building a new TextEditorComponent.
	if (requireFocus == false)
		m_propertyEditorComponent = new TextEditorComponent(this);
	else
		requireFocus = false;

	return m_propertyEditorComponent;
}
public String getJavaInitializationString() {
	return null;
}
public String[] getTags() {
	return null;
}

public Object getValue() {
	// The element is not exposed here; its text is read through getAsText.
	return null;
}
public boolean isPaintable() {
	return false;
}
protected void notifyListeners(String oldValue) {
	for (int i = 0; i < m_listeners.size(); i++) {
		// A fresh event is built for each listener, with the new value read from the attribute
		// after it has been set.
		PropertyChangeEvent event = new PropertyChangeEvent(this, 
			m_value.getAttribute("xmi.label"), oldValue, m_value.getAttribute("value"));
		((PropertyChangeListener)m_listeners.elementAt(i)).propertyChange(event);
	}

}
public void paintValue(Graphics gfx, Rectangle box) {
}
public void removePropertyChangeListener(PropertyChangeListener listener) {
	m_listeners.removeElement(listener);
}

/**
 * Sets the value from text.  An empty or null text clears the value;
 * any other text must parse as a double, otherwise an
 * IllegalArgumentException is thrown.  Listeners are notified
 * after the value has been set.
 */
public void setAsText(String newValue) throws IllegalArgumentException {

	String oldValue = m_value.getAttribute("value");
	
	if ((newValue == null) || newValue.equals("")) {
		m_value.setAttribute("value", "");
		requireFocus = true;
		notifyListeners(oldValue);
	} else {
		try {
			// The parsed number is discarded and the text is stored as typed, so "1e3" stays "1e3"
			// rather than becoming "1000.0".
			Double.parseDouble(newValue);
		} catch (Exception e) {
			throw new IllegalArgumentException();
		}
	
		m_value.setAttribute("value", newValue);
		requireFocus = true;
		notifyListeners(oldValue);
	}
}

public void setValue(Object value) {

	// On the first call there is no previous element, so listeners receive a null old value.
	String oldValue = null;
	
	if (m_value != null) 
		oldValue = m_value.getAttribute("value");
	
	m_value = (Element)value;
	notifyListeners(oldValue);
}
public boolean supportsCustomEditor() {
	return true;
}
}
