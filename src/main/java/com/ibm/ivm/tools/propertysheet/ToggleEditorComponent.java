package com.ibm.ivm.tools.propertysheet;

import com.ibm.ivm.tools.model.IBaseModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyEditor;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

import org.w3c.dom.Element;

/**
 * This class implements a property editor component for an enumerated Boolean type,
 * shown as a check box.
 * 
 */

public class ToggleEditorComponent extends JComponent implements ItemListener
{
	private static final String copyright =
		"Licensed Material - Property of Acme " +
		"\nAcme MQSeries Integrator Version 2.0.2 - 5648-C63 " +
		"\n(C) Copyright Acme Corp. 2001 - All Rights Reserved. " +
		"\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
		"\nrestricted by GSA ADP Schedule Contract with Acme Corp.";

	protected PropertyEditor m_propertyEditor = null;
	protected Element m_element = null;
	protected IBaseModel m_model = null;
	protected JCheckBox m_checkBox = null;
	protected String[] m_values = null;

	/**
	 * Instantiates a new instance of ToggleEditorComponent 
	 * @param editor The property editor whose selection is to be controlled by this 
	 * ToggleEditorComponent instance.
	 */
	public ToggleEditorComponent(PropertyEditor editor) 
	{
		m_propertyEditor = editor;
		// The editor must supply at least two tags: index 0 means checked, index 1 means
		// unchecked.
		m_values = m_propertyEditor.getTags();

		m_checkBox = new JCheckBox();		
		m_checkBox.setSelected(getToggleValue());
		setLayout(new BorderLayout());
		add(m_checkBox, BorderLayout.WEST);
		// Writes the current text back unchanged so listeners are notified once when the component
		// is built; it runs before the item listener is added, so nothing here feeds back.
		m_propertyEditor.setAsText(m_propertyEditor.getAsText());
		m_checkBox.addItemListener(this);
		
	}

	/**
	 * Returns the preferred size of this component. 
	 * @returns Dimension object describing the preferred size.
	 */
	public Dimension getPreferredSize() 
	{
		return m_checkBox.getPreferredSize();
	}

	/**
	 * Helper method to turn the tags into boolean values.
	 * tags[0] => true, other values false
	 * @return The boolean value
	 */
	private boolean getToggleValue() 
	{
		// Any text other than tag 0, including tag 1 or an unknown value, shows as unchecked.
		if (m_propertyEditor.getAsText().equals(m_values[0]))
			return true;
		else 
			return false;
	}

	/**
	 * This method is called when the state of the check box has changed and propagates 
	 * the change to the corresponding property editor. 
	 */	
	public void itemStateChanged(ItemEvent event) 
	{
		// Unchecking always writes tag 1, even if the stored value was some third tag.
		if (((JCheckBox)event.getSource()).isSelected()) {
  			m_propertyEditor.setAsText(m_values[0]);
  		} else {
  			m_propertyEditor.setAsText(m_values[1]);
   		}
	}
}
