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
 * provide editing services for date values
  *
 */

public class DatePropertyEditor implements PropertyEditor
{
    
    private static final String copyright =
       "Licensed Material - Property of Example Corp \n" +
       "Example Corp MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
       "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n" +
       "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
       "restricted by GSA ADP Schedule Contract with Example Corp.";  		

	/**
	 * The value of the property at construction time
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
		return(m_value.getAttribute("value"));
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
	 * Gets the value of the property
	 */
	public Object getValue()
	{
		return(null);
	}
		
	/**
	 * Returns <code>false</code>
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
			PropertyChangeEvent event = new PropertyChangeEvent(this, m_value.getAttribute("xmi.label"), oldvalue, m_value.getAttribute("value"));
			((PropertyChangeListener)m_listeners.elementAt(i)).propertyChange(event);
		}	
	}
		
	/**
	 * Does Nothing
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
		// Null is ignored completely and does not clear the value, unlike an empty string, which
		// is stored.
		if (value == null)
		{
			return;
		}	
		if(!(value.equals("")))
		{
			// check if it is an ESQL formatted date
			new ESQLDate(value);
		}		
		String oldvalue = m_value.getAttribute("value");
		m_value.setAttribute("value", value);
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
			oldvalue = m_value.getAttribute("value");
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
