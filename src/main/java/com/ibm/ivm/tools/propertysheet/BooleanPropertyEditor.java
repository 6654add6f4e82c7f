package com.ibm.ivm.tools.propertysheet;

import com.ibm.ivm.tools.common.IUIConstants;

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
 * provide editing services for boolean values
  *
 */

public class BooleanPropertyEditor implements PropertyEditor, IUIConstants
{
    
    private static final String copyright =
       "Licensed Material - Property of Example Corp \n" +
       "Example Corp MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
       "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n" +
       "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
       "restricted by GSA ADP Schedule Contract with Example Corp.";  		

	/**
	 * The value of the property at construction time, we assume
	 * it is never null for boolean properties
	 */
	protected Element m_value = null;

	
	/**
	 * The possible values of the property
	 */
	protected String[] m_values = new String[2];
	
	/**
	 * Keeps track of the registered listeners
	 */
	protected Vector m_listeners = new Vector(5,3);
	
	/**
	* A flag to indicate if the last operation was a set (if true
	* the current editor component is returned again, otherwise
	* a new editor component is created)
	*/
	protected boolean requireFocus = false;

	/**
	* This is the editor component currently being edited
	*/
	protected Component m_propertyEditorComponent = null;

	/**
	 * Create an instance of the BooleanPropertyEditor
	 */
	public BooleanPropertyEditor()
	{
		super();

		// These two tags are the only non-empty texts that setAsText accepts.
		m_values[0]="true";
		m_values[1]="false";		
	}
	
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
		// setValue must be called first, otherwise m_value is null.
		return (m_value.getAttribute("value"));
	}
	
	/**
	 * Creates and Gets the custom property editor
	 */
	public Component getCustomEditor()
	{
		// After a successful set, the next request gets back the same component so it keeps focus.
		// Any other request builds a fresh toggle.
		if (!requireFocus)
		{
			m_propertyEditorComponent = new ToggleEditorComponent(this);
		}
		else
		{
			requireFocus = false;
		}
		return (m_propertyEditorComponent);
	}
	
	/**
	 * Not Supported
	 */
	public String getJavaInitializationString()
	{
		return (null);
	}
	
	/**
	 * The possible values of the property
	 */
	public String[] getTags()
	{
		return (m_values);
	}
	
	/**
	 * Gets the value of the property
	 */
	public Object getValue()
	{
		return (null);
	}
	
	/**
	 * Returns <code>false</code>
	 */
	public boolean isPaintable()
	{
		return (false);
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
	 * Does nothing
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
		String oldvalue = m_value.getAttribute("value");
		// Null or empty clears the value to an empty string instead of being rejected.
		if ((value == null) || (value.equals("")))
		{	
			m_value.setAttribute("value","");
			requireFocus = true;				
			notifyListeners(oldvalue);
		}
		else
		{	
			// The comparison is case sensitive, so "True" is rejected.
			if (!(value.equals(m_values[0])) && !(value.equals(m_values[1])))
			{
				// Throwing before setAttribute leaves the stored value and listeners untouched on
				// invalid input.
				throw (new IllegalArgumentException());
			}				
			m_value.setAttribute("value", value);
			requireFocus = true;						
			notifyListeners(oldvalue);
		}
	}
	
	/**
	 * Sets the value of the property as an Element
	 */
	public void setValue(Object value)
	{
		String oldvalue = null;
		if (m_value != null)
		{
			oldvalue = m_value.getAttribute("value");
		}
		m_value = ((Element)value);
		// Listeners are told even when the old value was null. The new value must not be null,
		// because notifyListeners reads attributes from it.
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
