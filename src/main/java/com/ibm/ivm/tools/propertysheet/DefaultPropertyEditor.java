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
 * This class implements the abstract PropertyEditor interface to
 * provide editing services for String values
 *
 */

public class DefaultPropertyEditor implements PropertyEditor
{
    
    private static final String copyright =
       "Licensed Material - Property of Example Corp \n" +
       "Example Corp MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
       "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n" +
       "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
       "restricted by GSA ADP Schedule Contract with Example Corp.";         
    
	/**
	 * The value of the property at construction time, we assume
	 * it is never null for properties (other than booleans)
	 */
	protected Element m_value = null;
	
	/**
	 * Keeps track of the registered listeners
	 */
	protected Vector m_listeners = new Vector(5,3);
	
	/**
	 * This is the editor component currently being edited
	 */
	protected Component m_propertyEditorComponent = null;
	
	/**
	 * A flag to indicate if the last operation was a set (if true
	 * the current editor component is returned again, otherwise
	 * a new editor component is created)
	 */
	protected boolean requireFocus = false;

	/**
	 * Adds a PropertyChange Listener
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		m_listeners.addElement(listener);
	}
	
	/**
	 * Gets the value of the property as a String
	 */
	public String getAsText()
	{
		// Reading and writing go through PropertySheet helpers rather than a fixed "value"
		// attribute, so the storage form is decided there.
		return(PropertySheet.getNodeAttributeValue(m_value));
	}
		
	/**
	 * Creates and Gets the custom property editor
	 */
	public Component getCustomEditor()
	{
		if (!requireFocus)
		{
			m_propertyEditorComponent = new TextEditorComponent(this);
		}
		else
		{
			requireFocus = false;
		}	
		return(m_propertyEditorComponent);
	}
	
	/**
	 * Not Supported
	 */
	public String getJavaInitializationString()
	{
		return(null);
	}
	
	/**
	 * Not Supported
	 */
	public String[] getTags()
	{
		return(null);
	}
	
	/**
	 * Not Supported
	 */
	public Object getValue()
	{
		return(null);
	}
	
	/**
	 * Not Supported
	 */
	public boolean isPaintable()
	{
		return(false);
	}
	
	/**
	 * Notifies a change to the property editor
	 * @param oldvalue The old value before the change
	 */
	protected void notifyListeners(String oldvalue)
	{
		for(int i = 0; i<m_listeners.size();i++)
		{
			PropertyChangeEvent event = new PropertyChangeEvent(this, m_value.getAttribute("xmi.label"), 
												oldvalue, PropertySheet.getNodeAttributeValue(m_value));
			((PropertyChangeListener)m_listeners.elementAt(i)).propertyChange(event);
		}	
	}
	
	/**
	 * Not Supported
	 */
	public void paintValue(Graphics gfx, Rectangle box)
	{
		;
	}
	
	/**
	 * Removes a PropertyChange Listener
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		m_listeners.removeElement(listener);
	}
	
	/**
	 * Sets the value of the property as a String
	 */
	public void setAsText(String value) throws IllegalArgumentException
	{
		// The old value is read before the write so the event can carry both values. No validation
		// is done, so any string, including null, reaches setNodeAttributeValue.
		String oldvalue = PropertySheet.getNodeAttributeValue(m_value);		
		PropertySheet.setNodeAttributeValue(m_value, value);
		// This keeps the current text component on the next getCustomEditor call, so editing is
		// not interrupted by a rebuilt field.
		requireFocus = true;
		notifyListeners(oldvalue);
	}
	
	/**
	 * Sets the value of the property.
	 */
	public void setValue(Object value)
	{
		String oldvalue = null;
		if (m_value != null)
		{
			oldvalue = PropertySheet.getNodeAttributeValue(m_value);
		}
		m_value = ((Element)value);
		notifyListeners(oldvalue);		
	}
	
	/**
	 * Returns <code>true</code>
	 */
	public boolean supportsCustomEditor()
	{
		return(true);
	}
}
