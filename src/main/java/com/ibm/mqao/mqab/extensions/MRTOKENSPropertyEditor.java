package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.propertysheet.EnumEditorComponent;
import com.ibm.mqao.mqab.messages.MRModelUtil;

import java.awt.Component;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Property editor for the attribute 
 * compound sub type
 *
 */
public class MRTOKENSPropertyEditor extends MRPluginEnumPropertyEditor {
	private static final String copyright =
		"Licensed Material - Property of Exemplar \n"
			+ "Exemplar MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Exemplar Ltd. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Exemplar Ltd.";
	//The compound type
	String m_type = "";

	/** 
	 * Constructor 
	 */
	public MRTOKENSPropertyEditor() {
		super();
	}

	/**
	* Constructor
	*/
	public MRTOKENSPropertyEditor(String classId) {
		super(classId);
	}
	public MRTOKENSPropertyEditor(
		String[] val,
		String[] GUIVal) {
		super(val, GUIVal);
	}

	/**
     * Return a Java Component which can be used to Edit the value of the 
     * property. This method should return null if it does not provide a 
     * custom editor.
     * @return a Java Component which can be used to Edit the value
     */
	 public Component getCustomEditor() {
		boolean isEnabled = true;

		// Only properties tagged "MRCompound_typeContent" are locked for external elements; other
		// tags stay editable.
		if ( ( m_value.getTagName().equals("MRCompound_typeContent") )  &&
			( !(this.m_internal) ) ) {
			isEnabled = false;
		}
		EnumEditorComponent editIt =
			new EnumEditorComponent(m_model, this);
		editIt.setEnabled(isEnabled);
		return editIt;
	}

	/** 
	 * getTags
	 */
	public String[] getTags() {
		// When setValue has not supplied tokens, a single empty tag is used so the superclass
		// never works with a null array.
		if (m_values == null) {
			m_values = new String[1];
			m_values[0] = "";
		}
		return super.getTags();
	}

	/**
	 * set a new value
	 */
	public void setValue(Object value) {
		String oldValue = null;
		// The old value comes from the previously edited element, not from the incoming one.
		if (m_value != null) {
			oldValue = m_value.getAttribute("value");
		}
		m_value = (Element) value;
		// A null value has no parent element.
		Element stringElement =
			m_value == null ? null : (Element) m_value.getParentNode();
		// In which file are we working?
		if (stringElement != null
			&& stringElement.getNodeType() == Node.ELEMENT_NODE) {
			if (MRModelUtil.isExternalElement(m_model, stringElement)
				|| MRModelUtil.isExtModelElement(m_model, stringElement)) {
				m_internal = false;
			} else {
				m_internal = true;
			}
		}

		if (m_value != null) {
			// The element's "type" attribute lists the allowed choices, split into tokens. Each
			// token is its own display and internal value, so both maps hold identity pairs.
			m_type = m_value.getAttribute("type");
			//split the compound type into tokens 
			//Extract the collection of types into "values"
			m_values =
				MRPluginEnumPropertyEditor.extractTokens(m_type);		
			// Initialise the collection of internal values
			// and collection of display values
			for (int i = 0; i < m_values.length; i++) {
				// Entries are only added, never cleared, so tokens from earlier elements stay in
				// the maps.
				m_internalValues.put(m_values[i], m_values[i]);
				m_displayValues.put(m_values[i], m_values[i]);
			}
		}
		notifyListeners(oldValue);
	}

} // MRTOKENSPropertyEditor
