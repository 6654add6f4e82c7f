/*
 * Property editor for an alignment padding character that reuses the inherited padding-character
 * text editor but disables it when the edited element is not internal.
 */
package com.ibm.mqao.mqab.extensions;

import java.awt.Component;

public class MRAlignPaddingCharPropertyEditor extends MRPaddingCharPropertyEditor  
{
    private static final    String  copyright   = "Licensed Material - Property of IBM \nIBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright IBM Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Returns the text editor, disabled for non-internal elements.
     */
    public          Component       getCustomEditor()
    {
        boolean enable = true;
        
        // A new editor component is made while m_requireFocus is false; otherwise the existing one
        // is reset and returned again.
        if (!m_requireFocus) 
        {
            m_editor = new MRTextEditorComponent(this);
        }
        else
        {
            m_editor.reset();
        }
        
        if (m_internal == false)
        {
            enable = false;
        }
        m_editor.setEnabled(enable);
        
        return m_editor;
    }
}
