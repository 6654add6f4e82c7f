/*
 * Text property editor built on DefaultPropertyEditor that stores only values
 * MRPluginUtil.isValidCWFIdentifier accepts and throws IllegalArgumentException for any other
 * text. It works through the inherited m_value element, requireFocus flag and notifyListeners.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.propertysheet.DefaultPropertyEditor;
import com.ibm.mqao.mqab.messages.MRPluginUtil;

import java.awt.Component;

public class MRCWFIdentifierPropertyEditor extends DefaultPropertyEditor
{
    private static final String  copyright  =  "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

    protected MRTextEditorComponent m_propertyEditorComponent = null;

    /**
     * getCustomEditor
     */
    public Component getCustomEditor()
    {
        // After setAsText has set requireFocus, the existing component is reset and returned
        // instead of a new one.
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
     * setAsText
     */
    public void setAsText(String text) throws IllegalArgumentException
    {
        String oldV = m_value.getAttribute("value");
        // Null or empty text gets no special case here; whether it is accepted depends on
        // isValidCWFIdentifier alone.
        if ((MRPluginUtil.isValidCWFIdentifier(text) == true))
        {
            m_value.setAttribute("value", text);
            requireFocus = true;
            notifyListeners(oldV);            
        }
        else
        {
            // Rejected text leaves the attribute unchanged, notifies no one and does not set
            // requireFocus.
            throw new IllegalArgumentException();
        }
    }
}
