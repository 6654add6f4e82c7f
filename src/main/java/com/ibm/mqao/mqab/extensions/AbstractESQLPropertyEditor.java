package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.propertysheet.PropertySheet;
import com.ibm.ivm.tools.sql.ISyntaxNodeFactory;
import com.ibm.ivm.tools.sql.SqlParser;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import org.w3c.dom.Element;

/**
 * AbstractESQLPropertyEditor is a property editor
 * used for ESQL messages, procedures, and scripts.
 */

public abstract class AbstractESQLPropertyEditor implements PropertyEditor
{
    /**
	 * Literal string copyright property.
	 */
	private static final String copyright = 
								  "Licensed Material - Property of IBM \n" +
								  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
							   	  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
							   	  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
							   	  "restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	protected Element m_value = null;

    protected PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    protected Component customEditor = null;

	protected SqlParser parser = new SqlParser();
																												 			    		    
	
	 /**
     * Adds a listener for the value.
     * @param l          a PropertyChangeListener object to register.
     */										  
	public final void addPropertyChangeListener(PropertyChangeListener l)
    {
          pcs.addPropertyChangeListener(l);
    }


    /**
     * Gets the property value as a string.
     * @return the string that corresponds to the value.
     */
	public final String getAsText()
    {
           return PropertySheet.getNodeAttributeValue(m_value);
    }


    /**
     * Supplies a component which will allow the user to operate a custom editor.
     * @return the custom editor component.
     */
	public abstract Component getCustomEditor();
	
	public abstract ISyntaxNodeFactory getFactory();


	/*
	 * Returns a fragment of Java code that can be used to set the current value.  This method
	 * returns null.
     * @return null
     */
	public final String getJavaInitializationString()
    {
           return null;
    }


    /**
     * Gets the tags for the value.
     * @return null
     */
	public final String[] getTags()
    {
           return null;
    }


    /**
     * Gets the property value.
     * @return null
     */
	public final Object getValue()
    {
           return null;
    }


    /**
     * Determines whether the current value is paintable.
     * @return false
     */
	public final boolean isPaintable()
    {
           return false;
    }


    /**
     * Paints a representation of the value into a given area of screen real estate.  This method returns without
     * doing anything, since isPaintable() returns false.
     */
	public final void paintValue(Graphics gfx, Rectangle box)
    {

    }


	/**
     * Removes a listener for the value.
     * @param l          a PropertyChangeListener object to remove.
     */
	public final void removePropertyChangeListener(PropertyChangeListener l)
    {
           pcs.removePropertyChangeListener(l);
    }


    /**
     * Sets the property value as a string.
     * @param str the string that corresponds to the value.
     * @throws java.lang.IllegalArgumentException If the parse fails.
     */
	public final void setAsText(String str) throws IllegalArgumentException
    {
		String oldValue = null;
		
		
		if ( m_value != null )
			oldValue = PropertySheet.getNodeAttributeValue(m_value);
			
		try {
			// The parse string and the subclass factory are set together; the factory decides
			// which syntax nodes the parser builds.
			parser.setParseString(str, getFactory());
			parser.parse();

			// The returned errors are not inspected, so only an exception thrown by the parser
			// makes setAsText reject the text.
			parser.getSqlErrors();
		}
		catch(Exception e)
		{
			throw new IllegalArgumentException(e.getMessage());
		}
		finally
		{
			// This runs in finally, so the text is stored and a change is fired even when the
			// parse throws; m_value must be set first or this throws NullPointerException.
			PropertySheet.setNodeAttributeValue(m_value, str);
			// The property name sent to listeners is the element's xmi.label attribute, not a
			// fixed name.
			pcs.firePropertyChange(m_value.getAttribute("xmi.label"), oldValue, PropertySheet.getNodeAttributeValue(m_value));
		}
    }


	/**
     * Sets the property value as an Object.
     * @param o The Object corresponding to the Property value.
     */
	public final void setValue(Object o)
    {
		String oldValue = null;

		if ( m_value != null )
			oldValue = PropertySheet.getNodeAttributeValue(m_value);

		// The object must be an Element; the previous text is read before the swap so listeners
		// get the old and new values.
		m_value = (Element) o;
          // The new value sent is the raw value attribute, while the old value comes from
          // PropertySheet, so the two may be read differently.
          pcs.firePropertyChange(m_value.getAttribute("xmi.label"), oldValue, m_value.getAttribute("value"));
    }


    /**
    * Tell if PropertyEditorSupport supports a custom property editor.
    *
    * @return true or false
    */
	public final boolean supportsCustomEditor()
    {
		return true;
    }
}
