/*
 * Property editor for a C header file name held in the value attribute of a DOM element. setValue
 * records that element and caches its text in m_value. It also checks the owning document's root
 * element against the Development model and marks external or extension-model elements as not
 * internal, which makes getCustomEditor disable the text field. setAsText accepts empty text or a
 * name ending in .h or .H whose base is a valid C name. It updates both the cache and the
 * attribute and notifies listeners; other text raises IllegalArgumentException.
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

public class MRCFileNamePropertyEditor implements PropertyEditor
{
    private static final String   copyright       = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The attribute element being edited; events take their property name from its xmi.label and
     * their new value from its value attribute.
     */
    private Element                m_CFileNameAttrib;
    private MRTextEditorComponent m_editor                   = null;
    private Vector                 m_listeners                = new Vector(5, 3);
    private boolean                requireFocus               = false;
    /**
     * Set false by setValue for external or extension-model documents; only getCustomEditor reads
     * it.
     */
    private boolean                m_internal                 = true;
    private Element                m_elNode;
    /**
     * Text returned by getAsText, kept beside the attribute; for null input it becomes null while
     * the attribute is set to an empty string.
     */
    private String 				m_value;

    /**
     * addPropertyChangeListener
     * @param listener PropertyChangeListener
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
        return m_value;
    }

    /**
     * getCustomEditor
     */
    public Component getCustomEditor()
    {
        boolean enable = true;
        
        if (m_internal == false)
        {
            enable = false;
        }
        
        // After setAsText has set requireFocus, the existing component is reset and returned
        // instead of a new one.
        if (requireFocus == false)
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
        for (int ii = 0; ii < m_listeners.size(); ii++)
        {
           PropertyChangeEvent e = 
              new PropertyChangeEvent(this, 
                                      m_CFileNameAttrib.getAttribute("xmi.label"),
                                      oldV, 
                                      m_CFileNameAttrib.getAttribute("value"));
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
        String oldV = m_CFileNameAttrib.getAttribute("value");

        // Null or empty input skips validation and clears the stored attribute.
        if ((value == null) || (value.equals("")))
        {
            m_value = value;
            m_CFileNameAttrib.setAttribute("value","");
            requireFocus = true;
            notifyListeners(oldV);
        }
        else
        {
            // The base name is everything before the last dot; for example "message.h" checks
            // "message" with isValidCName, while "message.txt" or "message" is rejected.
            if ((value.endsWith(".h") || value.endsWith(".H"))
            	&& MRPluginUtil.isValidCName(value.substring(0, value.lastIndexOf(".")))) 
            {
                m_value = value;
                m_CFileNameAttrib.setAttribute("value",value);
                requireFocus = true;
                notifyListeners(oldV);                	
            }
            else
            {
                // On rejection neither m_value nor the attribute changes and no listener is told.
                requireFocus = true;
                IllegalArgumentException exception = new IllegalArgumentException();
                throw exception;	                
            }
                 }
    }

    /**
     * setValue
     */
     public void setValue(Object attrib)
     {
        // The Development model is the one against which the document root is classified as
        // external or extension-model.
        IBaseModel irModel = (IBaseModel) ((ApplicationModel) 
            Application.getApplication().getDefaultModel()).getModel("Development");

        m_CFileNameAttrib = (Element) attrib;
        String oldV = null;
        if (m_CFileNameAttrib !=null)
        {
       oldV = m_CFileNameAttrib.getAttribute("value");
        	  }
        m_value = m_CFileNameAttrib.getAttribute("value");
        
        // Classification uses the document's root element, not the attribute, so all attributes in
        // one document get the same result.
        Document document = m_CFileNameAttrib.getOwnerDocument();
        if (document != null)
        {
            Element element = document.getDocumentElement();
            if (element != null) 
              {        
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
