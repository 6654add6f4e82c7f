/*
 * Property editor for a C name held in an element's value attribute, accepting empty text or names
 * that MRPluginUtil.isValidCName accepts. setValue stores the element and marks it not internal
 * when its document root belongs to an external or extension model in the Development model, which
 * makes getCustomEditor return a disabled text field. Accepted edits update the attribute and
 * notify every listener, with the element's xmi.label as the property name. Rejected text throws
 * IllegalArgumentException and leaves the attribute unchanged.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.messages.MRPluginUtil;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MRCNamePropertyEditor implements PropertyEditor 
{
	
    private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

    protected Element m_value = null;
    /**
     * Cleared by setValue for external or extension-model documents and read by getCustomEditor to
     * disable the text field.
     */
    protected boolean m_internal = true;
    protected Vector m_listeners = new Vector(5, 3);
    /**
     * Set by every setAsText outcome; while true, getCustomEditor resets and returns the existing
     * component instead of creating one.
     */
    protected boolean m_requireFocus = false;
    protected MRTextEditorComponent m_editor = null;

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
	return m_value.getAttribute("value");
    }

    /**
     * getCustomEditor
     */
    public Component getCustomEditor() {
    	boolean enable = true;
    	
    	if (m_internal == false)
    	{
    	 enable = false;
    	}
    	
    	if (m_requireFocus == false) 
    	{
    		m_editor = new MRTextEditorComponent(this);
    	} 
    	else 
    	{
    		m_editor.reset();
    	}
		m_editor.setEnabled(enable);
    	
    	return m_editor;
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

	// Each listener gets its own event holding the same old value and the element's current value.
	for (int ii = 0; ii < m_listeners.size(); ii++) 
	{
	       PropertyChangeEvent e = new PropertyChangeEvent(this,
	                               m_value.getAttribute("xmi.label"),
	                               oldV, m_value.getAttribute("value"));
	      PropertyChangeListener l = (PropertyChangeListener) m_listeners.elementAt(ii);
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
    public void setAsText(String value) throws IllegalArgumentException 
    {
	String oldV = m_value.getAttribute("value");
	// Null or empty text clears the attribute without validation.
	if ((value == null) || (value.equals(""))) 
	{
	    m_value.setAttribute("value", "");	    
	    m_requireFocus = true;
	    notifyListeners(oldV);
	} 
	else 
	{
	    // On rejection the attribute stays unchanged and no listener is told, but m_requireFocus
	    // is still set so the same component is reused.
	    if (MRPluginUtil.isValidCName(value) == false)
	    {
		m_requireFocus = true;
		IllegalArgumentException exception = new IllegalArgumentException();	
		throw exception;
	    }
        else
	    {
            m_value.setAttribute("value", value);
		    m_requireFocus = true;
            notifyListeners(oldV);		     
	    }
	}
    }

    /**
     * setValue
     */
    public void setValue(Object el) 
    {
	// The Development model is used to decide whether the document root is external or from an
	// extension model.
	IBaseModel irModel = (IBaseModel) ((ApplicationModel) Application.getApplication().getDefaultModel())
															.getModel("Development");
    
	// The new element is stored before the old value is read, so oldV is this element's current
	// value.
	m_value = (Element) el;
	String oldV = null;
	if (m_value != null)
	{
	    oldV = m_value.getAttribute("value");
	}
	
	/*
	 * The property editor is disabled when the document element belongs
	 * to an external or extension model.
	 */
	Document document = m_value.getOwnerDocument();
	if (document != null)	{
	  Element element = document.getDocumentElement();
	  if (element != null)	    {        
	    if (MRModelUtil.isExternalElement(irModel,
		element) ||
		MRModelUtil.isExtModelElement(irModel, element))
	    {
		m_internal = false;
	    }
	     }
	}
	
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
