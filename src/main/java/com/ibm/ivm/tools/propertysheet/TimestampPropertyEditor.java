package com.ibm.ivm.tools.propertysheet;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * This class implements the property editor for edit of a Timestamp.
 * 
 * 
 */

public class TimestampPropertyEditor implements PropertyEditor
{
	private static final String copyright =
		"Licensed Material - Property of Acme " +
		"\nAcme MQSeries Integrator Version 2.0.2 - 5648-C63 " +
		"\n(C) Copyright Acme Corp. 2001 - All Rights Reserved. " +
		"\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
		"\nrestricted by GSA ADP Schedule Contract with Acme Corp.";

	protected Element m_value = null;
	protected Vector m_listeners = new Vector(5,3);	
	protected Component m_propertyEditorComponent = null;
	protected boolean requireFocus = false;
	                                       
	/**
	 * Registers a property change listener that will get notified of changes
	 * to this editor's data values.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		m_listeners.addElement(listener);
	}

	/**
	 * Gets the current DOM element value as a String
	 * @returns String containing the element's value attribute.
	 */
	public String getAsText()
	{
		// m_value must be set by setValue first; otherwise this throws.
		return (m_value.getAttribute("value"));
	}

	/**
	 * Returns the paintable component associated with this editor.
	 * @returns the component associated with this editor.
	 */
	public Component getCustomEditor() 
	{
		// After setAsText the same component is returned again instead of a new one, so a rebuild
		// triggered by this editor's own change keeps the field being typed in; the flag then
		// resets.
		if (requireFocus == false)
			m_propertyEditorComponent = new TextEditorComponent(this);
		else
			requireFocus = false;
		return m_propertyEditorComponent;
	}

	/**
	 * Gets the Java initialization string for the current value of the editor.
	 * @returns Java initialization string. null is currently returned.
	 */
	public String getJavaInitializationString()
	{
		return null;
	}

	/**
	 * Indicates whether this editor can be represented by a set of legal choices.
 	 * @returns null as tags are not implemented.
	 */
	public String[] getTags()
	{
		return null;
	}

	/**
	 * Gets the current property value.
	 * @returns null, as this is not implemented.
	 */
	public Object getValue()
	{
		return null;
	}

	/**
	 * A paintable component is one whose visual form can be seen in a 
	 * property sheet.
	 * @returns True if this editor provides a paintable edit component,
	 * otherwise false is returned.
	 */
	public boolean isPaintable()
	{
		return false;
	}
	
		/**
	 * This method notifies listeners of a change to this editor's properties.
	 */
	protected void notifyListeners(String oldValue)
	{
		for (int i = 0 ; i < m_listeners.size() ; i++) {
			PropertyChangeEvent evt = new PropertyChangeEvent(this, 
				m_value.getAttribute("xmi.label"), oldValue,m_value.getAttribute("value")); 
			((PropertyChangeListener)m_listeners.elementAt(i)).propertyChange(evt);
		}
	}

	/**
	 * Used to provide painting for this editor.
	 */
	public void paintValue(Graphics gfx, Rectangle box)
	{
	}

	/**
	 * Removes a property change listener registered by the addPropertyChangeListener() method.
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		m_listeners.removeElement(listener);
	}

	/**
	 * Validates and sets the new value and notifies the registered listeners
	 */
	public void setAsText(String text)
		throws IllegalArgumentException
	{
		if (text == null)
			return;
		// Empty text is accepted without a check; any other text must parse as ESQLTimestamp.
		if (text.equals("") == false)
			new ESQLTimestamp(text);
		// The old value is read only after the check, so a rejected value leaves the element and
		// listeners untouched.
		String oldValue = m_value.getAttribute("value");	
		m_value.setAttribute("value", text);
		// Set before notifying, so a listener calling getCustomEditor gets the existing component.
		requireFocus = true;
		notifyListeners(oldValue);
	}

	/**
	 * Sets the DOM element holding this property's value and notifies the
	 * registered listeners.
	 * @param elem A DOM represntation of this data type.
	 */
	public void setValue(Object elem)
	{
		// On the first call oldValue stays null.
		String oldValue = null;
		if (m_value != null) {
			oldValue = m_value.getAttribute("value");
		}
		m_value = (Element) elem;
		notifyListeners(oldValue);
	}

	/**
	 * This is an indication to the client of this editor that it provides a custom editor
	 * for itself. The method getCustomEditor() should be called in order to generate one. 
	 * @return true
	 */	
	public boolean supportsCustomEditor() 
	{
		return true;
	}

}
