/*
 * True/false property editor for an element's descoped setting whose custom editor is an
 * enumeration editor, disabled when the edited attribute's parent is an MRSimple or
 * MRMessagePathMember element. setAsText maps the chosen display text through m_displayValues to
 * the stored attribute value. Both setters report the change to listeners.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.propertysheet.EnumEditorComponent;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;

import java.awt.Component;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MRBaseDescopedPropertyEditor extends MRTrueFalsePropertyEditor
{
    private static final String  copyright   = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

    protected ElementVector m_messageList = null;

    public MRBaseDescopedPropertyEditor()
    {
        super(IMRPropertyConstants.MR_TRUE_FALSE, IMRPropertyConstants.MR_TRUE_FALSE);
    }

    /**
     * Returns the enumeration editor.
     */
    public Component getCustomEditor()
    {
        boolean enable = true;

        /*
         * The property editor is disabled when the attribute belongs to
         * an MRSimple or MRMessagePathMember element.
         */
        Element el = (Element) m_value.getParentNode();
        if (el != null)
        {
            if (el.getNodeType() == Node.ELEMENT_NODE)
            {
                String name = el.getTagName();
    
                if (name.equals("MRSimple"))
                {
                    enable = false;
                }
                else if (name.equals("MRMessagePathMember"))
                {
                    enable = false;
                }
            }
        }        
        
        // A new enumeration component is created on every call; nothing is cached between calls.
        EnumEditorComponent ece = new EnumEditorComponent(m_model, this);
        ece.setEnabled(enable);
        return ece;
    }

    /**
     * setAsText
     */
    public void setAsText(String s) throws IllegalArgumentException
    {
        String oldV = m_value.getAttribute("value");
        // Null or empty text clears the value directly instead of being looked up in
        // m_displayValues.
        if (( s == null  ) || (s.equals("")))
        {
            m_value.setAttribute("value", "");
            notifyListeners(oldV);
        }
        else
        {
            // The incoming text is used as a key into m_displayValues, and the value found there
            // is what gets stored.
            String dispValue = (String) m_displayValues.get(s);
            m_value.setAttribute("value", dispValue);
            notifyListeners(oldV);
        }
    }

    /**
     * setValue
     */
    public void setValue(Object value)
    {
        // The new element is stored before the old value is read, so oldV is the new element's own
        // current value.
        m_value = (Element) value;
        String oldV = null;        
        if (m_value != null)
        {
            oldV = m_value.getAttribute("value");
        }
        notifyListeners(oldV);
    }
}
