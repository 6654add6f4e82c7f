/*
 * Edits the "value" attribute of a DOM Element through the java.beans PropertyEditor interface.
 * setValue installs the element and must run first, because getAsText, setAsText and
 * notifyListeners read m_value without a null check. setAsText checks the new text, writes it into
 * the attribute and tells each registered listener through a PropertyChangeEvent named after the
 * element's "label" attribute. The requireFocus flag links setAsText to getCustomEditor, so the
 * next editor request reuses the current TextEditorComponent instead of building a new one.
 */
package com.ibm.ivm.amitool.extensions;

import com.ibm.ivm.tools.propertysheet.TextEditorComponent;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import org.w3c.dom.Element;

public class ValidateStringPropertyEditor implements PropertyEditor {
	private static final String copyright_notice = "Licensed Materials - Property of IBM (c) Copyright IBM Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


	protected Element m_value;
	/**
	 * Listeners are kept in the order they were added; duplicates stay, and
	 * removePropertyChangeListener drops only the first match.
	 */
	protected Vector m_listeners = new Vector(5,3);
	/**
	 * Set by setAsText and cleared by the next getCustomEditor call.
	 */
	protected boolean requireFocus = false;
    TextEditorComponent m_propertyEditorComponent;

	public ValidateStringPropertyEditor() {
	}
	
	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#addPropertyChangeListener(java.beans.PropertyChangeListener)
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		m_listeners.addElement(listener);
	}

	/**
	 * Returns the curent value as a String
	 * */
	public String getAsText() {
		return(m_value.getAttribute("value"));
	}

	/**
	 * required by PropertyEditor interface.
	 */
	public Component getCustomEditor() {
		// A fresh component is built unless setAsText has just run; in that case the existing one
		// is returned once and the flag is reset, so the following call builds a new one.
		if(!requireFocus) {
			m_propertyEditorComponent = new TextEditorComponent(this);
		}
		else {
			requireFocus = false;
		}
		return (m_propertyEditorComponent);
	}

	 /*
	   * (non-Javadoc)
	   * @see java.beans.PropertyEditor#getJavaInitializationString()
	   */
	public String getJavaInitializationString() {
		return null;
	}

	 /*
	   * (non-Javadoc)
	   * @see java.beans.PropertyEditor#getTags()
	   */
	public String[] getTags() {
		return null;
	}
	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#getValue()
	 */
	public Object getValue() {
		return null;
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#isPaintable()
	 */
	public boolean isPaintable() {
		return false;
	}
	
	/**
	 * Notifies the listeners that the value has changed. 
	 * @param oldValue - a String representing the previous value.
	 */
	protected void notifyListeners(String oldValue) {
		for(int index = 0; index < m_listeners.size(); index++) {
			// Each listener gets its own event, and its new value is read after the attribute has
			// already been written.
			PropertyChangeEvent event = new PropertyChangeEvent(this,m_value.getAttribute("label"),oldValue,m_value.getAttribute("value"));
			((PropertyChangeListener)m_listeners.elementAt(index)).propertyChange(event);
		}
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#paintValue(java.awt.Graphics, java.awt.Rectangle)
	 */
	public void paintValue(Graphics gfx, Rectangle box) {
			return;
	}

	
	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#removePropertyChangeListener(java.beans.PropertyChangeListener)
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		m_listeners.removeElement(listener);
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#setAsText(java.lang.String)
	 */
	public void setAsText(String text) throws IllegalArgumentException {
		char c;
		int i;
		String oldText = m_value.getAttribute("value"); 

		// Texts longer than 48 characters are refused before any character is checked.
		if(text.length() > 48)
			throw new IllegalArgumentException();

		//validate the string is only containing [a-z],[A-Z],[0-9],[.],[/],[_],[%]

		for(i = 0; i < text.length(); i++) {
			c = text.charAt(i);
			// A character passes if it falls in A-Z, else a-z, else 0-9, else is one of . / _ %.
			// For example "queue_1.a" passes, but "a-b" throws at the hyphen.
			if(c < 'A' || c > 'Z') {
				if(c < 'a' || c > 'z') {
					if(c < '0' || c > '9') {
						if(c != '.' && c != '/' && c != '_' && c != '%') {
							throw new IllegalArgumentException();
						}
					}
				}
			}
		}

		// An empty string passes the loop without checking any character, and it clears the
		// attribute.
		if(text == null || text.equals("")) {
			m_value.setAttribute("value","");
			notifyListeners(oldText);
			requireFocus = true;
		}
		else {
			m_value.setAttribute("value",text);
			// In this branch the flag is set before the listeners run; the empty-text branch sets
			// it after them.
			requireFocus = true;
			notifyListeners(oldText);
		}

	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#setValue(java.lang.Object)
	 */
	public void setValue(Object object) {
		// On the first call there is no element yet, so the listeners get a null old value.
		String oldText = null;
		if(m_value != null)
			oldText = m_value.getAttribute("value");
		// Any object that is not an Element fails here with a ClassCastException.
		m_value = (Element)object;
		notifyListeners(oldText);

	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyEditor#supportsCustomEditor()
	 */
	public boolean supportsCustomEditor() {
		return true;
	}

}
