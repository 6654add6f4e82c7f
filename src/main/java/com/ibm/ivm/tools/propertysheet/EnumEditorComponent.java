package com.ibm.ivm.tools.propertysheet;

import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyEditor;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;

import org.w3c.dom.Element;

/**
 * Custom editor for a combo box
 */
public class EnumEditorComponent extends JComponent implements ItemListener {
    
    /**
     * Held only as a constant string and never read by this class.
     */
    private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright IBM Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";
    
    // m_comboBox is the combo box contained in this editor
    protected JComboBox m_comboBox = null;
    
    // m_propertyEditor is the property editor that provides this custom editor
    protected PropertyEditor m_propertyEditor = null;
    
    // m_listeners contains all listeners
    protected Vector m_listeners = new Vector(5,3);
    
    // m_values are the possible values for the type editor
    protected String[] m_values = null;
    
    // m_transValues are the translated values
    protected String[] m_transValues = null;
    
    // m_translations is the hashtable containing old values with
    // their corresponding translations (translatedvalue,oldvalue)
    protected Hashtable m_translations = new Hashtable(10);
    
    // m_element is the element to be edited (used for translations)
    protected Element m_element = null;
    
    // m_model is the current model for translations
    protected IBaseModel m_model = null;
    
    /***********************************************************************
    Constructor
    ************************************************************************/
    public EnumEditorComponent(IBaseModel model, PropertyEditor editor) {
        
        // The editor's value must be an Element and getTags must return non-null, or construction
        // fails.
        m_model = model;
        m_propertyEditor = editor;
        
        // m_element is the edited element
        m_element = (Element)m_propertyEditor.getValue();
        // m_values are the logical values
        m_values = m_propertyEditor.getTags();
        // m_transValues are translated values
        m_transValues = new String[m_values.length];
        
        // translate all possible values
        for (int j=0; j<m_transValues.length; j++) {
            // Translated label maps back to its logical tag; duplicate labels keep the last tag.
            m_transValues[j] = m_model.getTranslatedString(m_element,m_values[j]);
            // add translation to hashtable
            m_translations.put(m_transValues[j],m_values[j]);
        }
        
        // create a custom JComboBox
        m_comboBox = new JComboBox(m_transValues) {
            // The width is fixed at 200 so long translated labels do not widen the editor; the
            // height follows the look and feel.
            public Dimension getPreferredSize() {
                // fixed width, natural height
                int min_height = super.getPreferredSize().height;
                return new Dimension(200,min_height);
            }
        };
        
        // txtValue is the value displayed in the custom editor
        String txtValue = m_model.getTranslatedString(m_element,m_propertyEditor.getAsText());
        // Set before addItemListener, so the initial selection is not echoed back to the property
        // editor.
        m_comboBox.setSelectedItem(txtValue);
            
        // this editor has a border layout
        this.setLayout(new BorderLayout());
        this.add(m_comboBox, BorderLayout.CENTER);
        
        // inform the property editor of the initial value
        m_propertyEditor.setAsText(m_propertyEditor.getAsText());
        
        // Not editable, so every selection is one of the translated tags and always has an entry
        // in m_translations.
        m_comboBox.setEditable(false);

        // combo box listener
        m_comboBox.addItemListener(this);
        
    }

    /***********************************************************************
    getPreferredSize - get the preferred size
    ************************************************************************/
    public Dimension getPreferredSize() {
        // Uses the combo box's fixed 200-pixel width.
        return m_comboBox.getPreferredSize();
    }
    
    /***********************************************************************
    itemStateChanged - process an item state change
    ************************************************************************/
    public void itemStateChanged(ItemEvent e) {
        // item is the selected item
        String item = e.getItem().toString();
        // get the corresponding old value
        if (m_model != null)
            item = (String)m_translations.get(item);
        // set the property editor
        m_propertyEditor.setAsText(item);
        // hide the combo box popup
        m_comboBox.hidePopup();
    }
    
    /***********************************************************************
    setEnabled - enable or disable the combo box
    ************************************************************************/
    public void setEnabled(boolean bool) {
        // Only the combo box is enabled or disabled.
        m_comboBox.setEnabled(bool);
    }
    
}
