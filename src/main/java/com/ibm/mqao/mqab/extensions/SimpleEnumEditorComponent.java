/*
 * Shows a PropertyEditor's text value in an editable combo box that lists the editor's tags. The
 * constructor sends the current text back through setAsText and adds the editor as a KeyListener
 * on the combo's text field, so each typed change reaches the editor. It then selects the matching
 * tag, or puts the text in the field when no tag matches. Picking an item calls setAsText, and a
 * value the editor rejects is ignored here.
 */
package com.ibm.mqao.mqab.extensions;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.beans.PropertyEditor;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.w3c.dom.Element;

/**
 * This class implements a Property Editor GUI in a
 * combo box.
 *
 */
public class SimpleEnumEditorComponent extends JComponent implements ItemListener {

    private final static String copyright = 
    "Licensed Material - Property of Example Corp. \n" + 
    "Example Integration Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Example Corp.";

    protected JComboBox m_comboBox = null;
    protected PropertyEditor m_propertyEditor = null;

    protected Vector m_listeners = new Vector(5, 3);
    protected String[] m_values = null;
    protected String[] m_transValues = null;

    protected Hashtable m_translations = new Hashtable(10);
    protected Element m_element = null;
  
    public SimpleEnumEditorComponent(PropertyEditor e) {
	super();

        m_propertyEditor = e;

        // The editor must already hold its value, because getAsText is called on it below.
        m_element = (Element) m_propertyEditor.getValue();

        m_values = m_propertyEditor.getTags();
        m_transValues = new String[m_values.length];
        // Each display string is the tag itself, so m_translations maps each tag to itself.
        for (int i=0; i<m_values.length; i++) {
            m_transValues[i] =  m_values[i];
            m_translations.put(m_transValues[i], m_values[i]);
        }

	m_comboBox = new JComboBox(m_transValues) {
	  public Dimension getPreferredSize() {
	    Dimension dim = super.getPreferredSize();
	    // The width is fixed at 200 pixels and only the height follows the content.
	    return new Dimension(200, dim.height);
	  }
	};
    
	setLayout(new BorderLayout());    
	add(m_comboBox, BorderLayout.CENTER);   

        // Re-applying the current text lets the editor refresh its own display and listeners. If
        // the editor rejects that text, the IllegalArgumentException leaves this constructor
        // unhandled.
        m_propertyEditor.setAsText(m_propertyEditor.getAsText());
        m_comboBox.setEditable(true);
	m_comboBox.addItemListener(this);
        // The cast relies on the combo box's default editor using a JTextField.
        JTextField field = (JTextField) m_comboBox.getEditor().getEditorComponent();
        field.addKeyListener((KeyListener)m_propertyEditor);
    
        ListModel lm = m_comboBox.getModel();
        String val = m_propertyEditor.getAsText();
        boolean found =false;
        if (val != null && val != "") {
            for (int i=0; i<lm.getSize(); i++) {
                // Stops at the first tag equal to the stored text; text that matches no tag is
                // shown as typed.
                if (lm.getElementAt(i).equals(val.toString())) {
                    m_comboBox.setSelectedIndex(i);
                    found = true;
                    break;
                } 
            }
            if (found == false) {
                field.setText(val);
            }
        } 
        else {
            // With no stored text, no item is selected.
            m_comboBox.setSelectedIndex(-1);
        }
    }

    public Dimension getPreferredSize() {
        return m_comboBox.getPreferredSize();
    }

    public void itemStateChanged(ItemEvent e) {
	// Only SELECTED events are handled, so the matching DESELECTED event of the previous item is
	// ignored.
	if (e.getStateChange() == ItemEvent.SELECTED) {
	    String str = e.getItem().toString();

            // handle all values as strings
            try {
		m_propertyEditor.setAsText(str);
            }
            catch (IllegalArgumentException ex) {
            }
            // Closes the list after a pick, whether or not the editor accepted it.
            m_comboBox.hidePopup();
	}
    }


    /**
     * Only the combo box is enabled or disabled; this component's own enabled state is left
     * unchanged.
     */
    public void setEnabled(boolean b) {
        m_comboBox.setEnabled(b);
    }

}
