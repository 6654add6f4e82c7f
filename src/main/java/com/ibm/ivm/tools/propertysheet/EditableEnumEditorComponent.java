package com.ibm.ivm.tools.propertysheet;

import com.ibm.ivm.tools.composer.ImageComponent;
import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.w3c.dom.Element;

/**
 * Custom editor for an editable enum type
 */
public class EditableEnumEditorComponent extends JComponent implements KeyListener, ItemListener {
    
    /**
     * Held only as a constant string and never read by this class.
     */
    private static final String copyright = "Licensed Material - Property of IBM \nIBM MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright IBM Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with IBM Corp.";
    
    // m_propertyEditor is the property editor that provides this custom editor
    protected PropertyEditor m_propertyEditor = null;
    
    /**
     * Only one of m_errorPanel and m_okPanel is in the EAST slot at a time; adjustLayout swaps
     * them when m_isError changes.
     */
    protected JPanel m_errorPanel = null; 
    protected JPanel m_okPanel = null;
    
    /**
     * Shown when the last text typed into the combo box is rejected by the property editor.
     */
    protected ImageComponent m_errorComponent = null;
    /**
     * An empty label with the same 14x14 size as the error icon, so the combo box keeps its width
     * when the icon is swapped out.
     */
    protected JComponent m_okComponent = null;
    
    // m_transValues an array of translations
    protected String[] m_transValues = null;
    
    // m_translations is a Hashtable containing translations
    protected Hashtable m_translations = new Hashtable(10);
    
    // m_displayValues is a Hashtable containing display values in case we need
    // to differentiate them from logical values
    protected Hashtable m_displayValues = new Hashtable(10);
    
    // m_isError states if there is an error or not
    protected boolean m_isError = false;
    
    // m_comboBox is the customized combo box
    protected JComboBox m_comboBox = null;
    
    // m_model is the current model
    protected IBaseModel m_model = null;
    
    // m_element is the element to be edited
    protected Element m_element = null;
    
    // m_values are the old property values, in case we need to differentiate
    // them from translated values
    protected String[] m_values = null;
    
    /**
     * Told of "error" changes with old and new values "true"/"false"; it must be set through
     * setErrorListener before any edit changes the error state, since it is called without a null
     * check.
     */
    protected PropertyChangeListener m_EListener;
    
    /***********************************************************************
    Constructor
    ************************************************************************/
    public EditableEnumEditorComponent(IBaseModel model, PropertyEditor editor) {
        // Both fields must be set before initialize(), which reads them at once.
        m_model = model;
        m_propertyEditor = editor;
        initialize();
    }
    
    /***********************************************************************
    adjustLayout
    ************************************************************************/
    protected void adjustLayout() {
        // Adding to BorderLayout.EAST replaces whatever was in that slot, and the remove that
        // follows takes the other panel out of the container.
        if (m_isError) {
            add(m_errorPanel, BorderLayout.EAST);
            remove(m_okPanel);
        } else {
            add(m_okPanel, BorderLayout.EAST);
            remove(m_errorPanel);
        }
        // invalidate and validate recompute the layout after the swap, and repaint redraws the
        // icon area.
        invalidate();
        validate();
        repaint();
    }
    
    /***********************************************************************
    getDisplayValues - return m_displayValues
    ************************************************************************/
    public Hashtable getDisplayValues() {
        return m_displayValues;
    }
    
    /***********************************************************************
    getPreferredSize - get the preferred size
    ************************************************************************/
    public Dimension getPreferredSize() {
        // Uses the combo box's fixed 200-pixel width, not the width of the combo box plus the
        // status icon.
        return m_comboBox.getPreferredSize();
    }
    
    /***********************************************************************
    getTranslations - return m_translations
    ************************************************************************/
    public Hashtable getTranslations() {
        return m_translations;
    }
    
    /***********************************************************************
    initialize - create the component
    ************************************************************************/
    private void initialize() {
        // Not used anywhere in this method.
        int i = -1;
    
        // m_element is the element
        m_element = (Element)m_propertyEditor.getValue();
        // m_values is the old values
        m_values = m_propertyEditor.getTags();
        // m_transValues are the translated values
        m_transValues = new String[m_values.length];
        
        // txtValue is the value displayed in the custom editor
        String txtValue = m_model.getTranslatedString(m_element,m_propertyEditor.getAsText());
        
        // Fills both lookup tables: m_translations maps a translated label to its logical tag, and
        // m_displayValues maps a tag to its label. If two tags translate to the same label, the
        // last tag wins in m_translations.
        for (int j=0; j<m_values.length; j++) {
            m_transValues[j] = m_model.getTranslatedString(m_element,m_values[j]);
            m_translations.put(m_transValues[j],m_values[j]);
            m_displayValues.put(m_values[j],m_transValues[j]);
        }
        
        // create a custom JComboBox
        m_comboBox = new JComboBox(m_transValues) {
            // The width is fixed at 200 so long translated labels do not widen the editor; the
            // height still follows the look and feel.
            public Dimension getPreferredSize() {
                // fixed width, natural height
                int min_height = super.getPreferredSize().height;
                return new Dimension(200,min_height);
            }
        };
        // Editable, so the user may type a value that is not one of the tags; the key listener
        // checks it.
        m_comboBox.setEditable(true);
        // Set before the item listener is added, so the initial selection does not call setAsText
        // through itemStateChanged.
        m_comboBox.setSelectedItem(txtValue); 
        // this editor has a border layout
        this.setLayout(new BorderLayout());
        // The status panel for the EAST slot is not added here; it first appears on the first call
        // to adjustLayout.
        this.add(m_comboBox, BorderLayout.CENTER);         
        
        // inform the property editor of the initial value
        m_propertyEditor.setAsText(m_propertyEditor.getAsText());
            
        // combo box listener
        m_comboBox.addItemListener(this);
        // Label indicating there is an error
        ImageIcon error_icon = new ImageIcon("com/ibm/ivm/tools/common/images/Invalid.gif");
        // The image is loaded from a relative file path, not from the classpath.
        m_errorComponent = new ImageComponent(error_icon.getImage());
        m_errorComponent.setSize(14, 14);
        m_errorComponent.setPreferredSize(new Dimension(14,14));
        // Label indicating there is no error
        m_okComponent = new JLabel();
        m_okComponent.setSize(14, 14);
        m_okComponent.setPreferredSize(new Dimension(14,14));
        // panels to hold the error and ok components, used for positioning
        m_errorPanel = new JPanel(new BorderLayout());
        m_errorPanel.add(m_errorComponent, BorderLayout.NORTH);
        m_okPanel = new JPanel(new BorderLayout());
        m_okPanel.add(m_okComponent, BorderLayout.NORTH);
            
        // key listener for text value
        m_comboBox.getEditor().getEditorComponent().addKeyListener(this);
    }
    
    /***********************************************************************
    itemStateChanged - process a new Item selection
    ************************************************************************/
    public void itemStateChanged(ItemEvent e) {
        // Skips DESELECTED events, so each change of selection reaches the property editor once.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // item is the selected item
            String item = e.getItem().toString();
            // Text that is not a known translation, such as typed free text, is passed on
            // unchanged as the logical value.
            if (m_model != null && m_translations.get(item) != null) {
                // if the model has a translation for the current item,
                // get the old value to set the property editor
                item = (String)m_translations.get(item);
            }
            m_propertyEditor.setAsText(item);                
            // hide the combo box popup
            m_comboBox.hidePopup();
        }
    }
    
    /***********************************************************************
    keyPressed - process a key pressed
    ************************************************************************/
    public void keyPressed(KeyEvent e) {
    }
    
    /***********************************************************************
    keyReleased - process a key released
    ************************************************************************/
    public void keyReleased(KeyEvent e) {
        // Checked on every key release: setAsText throwing IllegalArgumentException marks the text
        // invalid. The listener is notified only when the state flips, not on every key.
        try {
            // set the new value to the property editor
            m_propertyEditor.setAsText((String)m_comboBox.getEditor().getItem());        
            // if correctly set, get ok
            if (m_isError) {
                m_isError = false;
                adjustLayout();
                // notify the listeners
                m_EListener.propertyChange(new PropertyChangeEvent(this,"error","true","false"));
            }
        } catch (IllegalArgumentException ex) {
            // if not correctly set, get error
            if (!m_isError) {
                m_isError = true;
                adjustLayout();
                // notify the listeners
                m_EListener.propertyChange(new PropertyChangeEvent(this,"error","false","true"));
            }
        }
    }
    
    /***********************************************************************
    keyTyped - process a key typed
    ************************************************************************/
    public void keyTyped(KeyEvent e) {
    }

    /***********************************************************************
    reset - error reset
    ************************************************************************/
    public void reset() {
        // Re-checks the text now in the editor and updates the error state and icon to match.
        resetError();
    }
    
    /***********************************************************************
    resetError - reset the error
    ************************************************************************/
    public void resetError() {
        // Same check as keyReleased, so the two must stay in step.
        try {
            // set the new value to the property editor
            m_propertyEditor.setAsText((String)m_comboBox.getEditor().getItem());
            // if correctly set, get ok
            if (m_isError) {
                m_isError = false;
                adjustLayout();
                // notify the listeners
                m_EListener.propertyChange(new PropertyChangeEvent(this,"error","true","false"));
            }
        } catch (IllegalArgumentException ex) {
            // if not correctly set, get error
            if (!m_isError) {
                m_isError = true;
                adjustLayout();
                // notify the listeners
                m_EListener.propertyChange(new PropertyChangeEvent(this,"error","false","true"));
            }
        }
    }
    
    /***********************************************************************
    setEnabled - enable or disable the combo box
    ************************************************************************/
    public void setEnabled(boolean bool) {
        // Only the combo box is enabled or disabled; this component's own enabled state does not
        // change.
        m_comboBox.setEnabled(bool);
    }
    
    /***********************************************************************
    setErrorListener - set the Error listener
    ************************************************************************/
    public void setErrorListener(PropertyChangeListener listener) {
        // Holds a single listener; a later call replaces the earlier one.
        m_EListener = listener;
    }
    
    /***********************************************************************
    setText - set a text to the combo box
    ************************************************************************/
    public void setText(String text) {
        // Changes only the editor text, without validating it or notifying the property editor;
        // call resetError afterwards to update the error state.
        m_comboBox.getEditor().setItem(text);
    }
}
