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
 * IntegerPropertyEditor is the property editor for a integer type property.
 */
public class IntegerPropertyEditor implements PropertyEditor {
    
    /**
     * Held only as a constant string and never read by this class.
     */
    private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright IBM Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";
    
    // m_value points to the XMI element that represents the property being edited
    protected Element m_value = null;
    
    // m_listeners contains all listeners
    protected Vector m_listeners = new Vector(5,3);
    
    // m_propertyEditorComponent is the GUI component implementing the 
    // custom property editor
    protected Component m_propertyEditorComponent;
    
    // requireFocus is set after a value change so the current custom editor is reused
    protected boolean requireFocus = false;

    /************************************************************************
    addPropertyChangeListener - add a property change listener to the property
    editor
    *************************************************************************/
    public void addPropertyChangeListener (PropertyChangeListener listener) {
        // Listeners are kept in order of adding; adding the same listener twice makes it notified
        // twice.
        m_listeners.addElement(listener);
    }
    
    /************************************************************************
    getAsText - get the value of the property in string format
    *************************************************************************/
    public String getAsText () {
        // Requires setValue to have been called first.
        return m_value.getAttribute("value");
    }
    
    /************************************************************************
    getCustomEditor - get the component to be used for editing the property
    *************************************************************************/
    public Component getCustomEditor () {
        // After a successful setAsText, the next call reuses the current component once so it
        // keeps focus.
        if (!requireFocus)
        {
            m_propertyEditorComponent = new TextEditorComponent(this);
        }
        else
        {
            requireFocus = false;
        }
        return m_propertyEditorComponent;
    }    
    
    /************************************************************************
    getJavaInitializationString - returns a Java expression that can be used
    to initialize the property
    *************************************************************************/
    public String getJavaInitializationString() {
        return null;
    }
    
    /************************************************************************
    getTags - return the enum values supported
    *************************************************************************/
    public String[] getTags () {
        return null;
    }
    
    /************************************************************************
    getValue - get the property value as an object
    *************************************************************************/
    public Object getValue () {
        return null;
    }
    
    /************************************************************************
    isPaintable - return if the property editor supports painting
    *************************************************************************/
    public boolean isPaintable () {
        return false;
    }
    
    /************************************************************************
    notifyListeners
    *************************************************************************/
    protected void notifyListeners(String oldvalue) {
        // Builds one event per listener, named by the "xmi.label" attribute.
        for (int j=0; j<m_listeners.size(); j++) {
            PropertyChangeEvent evt = new PropertyChangeEvent(this,
                m_value.getAttribute("xmi.label"),
                oldvalue,
                m_value.getAttribute("value"));
            ((PropertyChangeListener)m_listeners.elementAt(j)).
                propertyChange(evt);
        }
    }
    
    /************************************************************************
    paintValue - paint a graphical depiction of the property value
    *************************************************************************/
    public void paintValue (Graphics gfx, Rectangle bounds) {
        //Not Implemented 
    }
    
    /************************************************************************
    removePropertyChangeListener - removes a property change listener from
    the property editor
    *************************************************************************/
    public void removePropertyChangeListener (PropertyChangeListener listener) {
        m_listeners.removeElement(listener);
    }
    
    /***********************************************************************
    setAsText - updates the value by parsing the string passed in 
    ************************************************************************/
    public void setAsText (String text) throws IllegalArgumentException {

        // Read before any change, so listeners get the value as it was before.
        String oldvalue = m_value.getAttribute("value");
        
        // An empty or null text clears the value and is not treated as an error.
        if ((text == null) || (text.equals(""))) {
            m_value.setAttribute("value","");  
            requireFocus = true;
            notifyListeners(oldvalue);
            return;
        }

        // check the length of the integer value
        if (text.length() > 10) {
            // A quick rejection before parsing: at most 10 characters. A sign counts toward the
            // limit, so "-123456789" (10 characters) passes this check, while "+2147483647" (11
            // characters) is rejected even though it fits in an int.
            throw new IllegalArgumentException();
        }
        
        // test if the value is an integer value
        try {
            // Values outside the int range, such as "9999999999", fail here. The original text is
            // stored, so "007" stays "007".
            Integer.parseInt(text);
        } catch (Exception ne) {
            // An invalid value leaves the element unchanged and notifies no one.
            throw new IllegalArgumentException();
        }

        m_value.setAttribute("value",text);
        requireFocus = true;
        notifyListeners(oldvalue);
        return;
    }
        
    /***********************************************************************
    setValue - stores the object that will be edited
    ************************************************************************/
    public void setValue (Object o) {
        String oldvalue = null;
        if (m_value != null)
            oldvalue = m_value.getAttribute("value");
        // the property value is actually an XMI element
        m_value = (Element)o;
        notifyListeners(oldvalue);
    }
    
    /***********************************************************************
    supportsCustomEditor - return if the property editor provides a custom 
    editor
    ************************************************************************/
    public boolean supportsCustomEditor () {
        return true;
    }
}
