/*
 * Property editor that keeps an identifier in the value attribute of a DOM element. It accepts
 * empty text or text that MRPluginUtil.isValidIdentifier accepts, and rejects anything else with
 * IllegalArgumentException. Each accepted change fires a PropertyChangeEvent, named by the
 * element's xmi.label, to every registered listener. getCustomEditor creates an
 * MRTextEditorComponent, and after setAsText has run it resets and returns the same component.
 * getValue returns null, so the value is read through getAsText.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.mqao.mqab.messages.MRPluginUtil;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import org.w3c.dom.Element;

public class MRBaseIdentifierPropertyEditor implements PropertyEditor
{
    private static final String  copyright  = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

    protected Element            m_value                     = null;
    /**
     * Listeners are notified in order of registration; a listener added twice is notified twice,
     * and removeElement drops only its first occurrence.
     */
    protected Vector             m_listeners                 = new Vector(5, 3);
    protected MRTextEditorComponent m_propertyEditorComponent = null;
    /**
     * Set by every setAsText outcome, including rejection; nothing in this class sets it back to
     * false, so later getCustomEditor calls reuse one component.
     */
    protected boolean            requireFocus               = false;

    /**
     * addPropertyChangeListener
     */
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        m_listeners.addElement(listener);
    }

    /**
     * getAsText
     */
    public String getAsText()
    {
        // Requires setValue to have supplied an element first.
        return m_value.getAttribute("value");
    }

    /**
     * getCustomEditor
     */
    public Component getCustomEditor()
    {
        if (requireFocus == false)
        {
            m_propertyEditorComponent = new MRTextEditorComponent(this);
        }
        else
        {
           m_propertyEditorComponent.reset();      
        }
        return m_propertyEditorComponent;
    }

    /**
     * getJavaInitializationString
     */
    public String getJavaInitializationString()
    {
        return null;
    }

    /**
     * getTags
     */
    public String[] getTags()
    {
        return null;
    }

    /**
     * getValue
     */
    public Object getValue()
    {
        return null;
    }

    /**
     * isPaintable
     */
    public boolean isPaintable()
    {
        return false;
    }

    /**
     * notifyListeners
     */
    protected void notifyListeners(String oldV)
    {

        // A separate event is built for each listener, all carrying the same old value and the
        // element's current value.
        for (int i = 0; i < m_listeners.size(); i++)
        {
           PropertyChangeEvent e = 
              new PropertyChangeEvent(this, m_value.getAttribute("xmi.label"),
                                      oldV, m_value.getAttribute("value"));
           PropertyChangeListener l = 
               (PropertyChangeListener) m_listeners.elementAt(i);
           l.propertyChange(e);
        }
    }

    /**
     * paintValue
     */
    public void paintValue(Graphics gfx, Rectangle box)
    {
    }

    /**
     * removePropertyChangeListener
     */
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        m_listeners.removeElement(listener);
    }

    /**
     * setAsText
     */
    public void setAsText(String text) throws IllegalArgumentException
    {
        String oldV = m_value.getAttribute("value");
        // Null or empty text clears the attribute to an empty string without validation.
        if (( text == null  ) || (text.equals("") == true))
        {
            m_value.setAttribute("value", "");
            requireFocus = true;
            notifyListeners(oldV);
        }
        else
        {
            // Rejected text leaves the attribute unchanged and notifies no one, but requireFocus
            // is still set so the existing component is reset and reused.
            if (MRPluginUtil.isValidIdentifier(text) == false)
            {
                requireFocus = true;
                IllegalArgumentException exception = new IllegalArgumentException();
                throw exception;
            }
               else
            {
                m_value.setAttribute("value", text);
                requireFocus = true;
                notifyListeners(oldV);            
            }
        }
    }

    /**
     * setValue
     */
    public void setValue(Object value)
    {
        // The old value is read from the previous element before the switch, so the event pairs
        // the previous element's value with the new one's; on the first call oldV is null.
        String oldV = null;
        if (m_value != null)
            oldV = m_value.getAttribute("value");
        
        m_value = (Element)value;
        
        notifyListeners(oldV);
    }

    /**
     * supportsCustomEditor
     */
    public boolean supportsCustomEditor()
    {
        return true;
    }
}
