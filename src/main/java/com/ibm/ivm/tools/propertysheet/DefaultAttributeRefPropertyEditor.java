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
 * provide editing services for the promoted attributes setting
 *
 */

public class DefaultAttributeRefPropertyEditor implements PropertyEditor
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
		// The displayed text is the "href" attribute, while change events report the "value"
		// attribute.
		return(m_value.getAttribute("href"));
	}
	
	/**
	 * Creates and Gets the custom property editor
	 */
	public Component getCustomEditor()
	{
		// A new component is built on every call and the text field is disabled, so the field is
		// display only. Its initial text is the "title" attribute.
		AttributeRefComponent t = new AttributeRefComponent(this);
		t.setEnabled(false);
		return(t);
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
	* Gets the title attribute of the ref element
	* @return a String that represents the property title.
	*/
	public String getTitle()
	{
		return(m_value.getAttribute("title"));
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
	protected void notifiyListeners(String oldvalue)
	{
		// This spelling is a separate method from notifyListeners with an identical body, so
		// overriding one does not affect the other.
		for(int i = 0; i<m_listeners.size();i++)
		{
			PropertyChangeEvent event = new PropertyChangeEvent(this, m_value.getAttribute("xmi.label"), oldvalue, m_value.getAttribute("value"));
			((PropertyChangeListener)m_listeners.elementAt(i)).propertyChange(event);
		}	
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
	 * Not Supported
	 */	
	public void setAsText(String value) throws IllegalArgumentException 
	{		
	}
	
	/**
	 * Sets the value of the property.
	 */
	public void setValue(Object value)
	{
		// Unlike the other editors, listeners are not notified here.
		m_value = ((Element)value);
	}
	
	/**
	 * Returns <code>true</code>
	 */	
	public boolean supportsCustomEditor()
	{
		return(true);
	}
}
