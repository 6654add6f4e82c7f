package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.EnumEditorComponent;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.messages.MRPluginUtil;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Property editor for the attribute 
 * string justification.
 * Based on the physical type of the element the value is
 * fixed or left editable.
 *
 */
public class MRStringJustificationPropertyEditor
  implements PropertyEditor {
	private static final String copyright =
		"Licensed Material - Property of Exemplar \n"
			+ "Exemplar MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Exemplar Ltd. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Exemplar Ltd.";
	//Designer Model
	protected IBaseModel m_model = null;
	//Property
	protected Element m_stringJustificationAttrib = null;
	// Current value
	protected String m_value = "";
	//Enum Display values
	protected String[] m_justificationDisplayValues = IMRPropertyConstants.MR_STRING_JUSTIFICATION_LIST;
	/**
	 * Must be index-aligned with the display list. The constructor pairs entry i of each and reads
	 * this array by the display list's length, so it must be at least that long.
	 */
	protected String[] m_justificationInternalValues = IMRPropertyConstants.MR_STRING_JUSTIFICATION_LIST_INTERNAL_VALUES;
	/**
	 * Maps display text to stored value; m_internalValues holds the reverse mapping.
	 */
	protected Hashtable m_displayValues = new Hashtable(10);
	protected Hashtable m_internalValues = new Hashtable(10);
	// Internal Flag
	protected boolean m_internal = true;
	// The vector of listeners
	protected Vector m_listeners;

	/**
	* Constructor
	*/
	public MRStringJustificationPropertyEditor() {
		super();
		m_listeners = new Vector(5, 3);

		//Obtain a reference to the EMT Model
		m_model =
			(IBaseModel) (
				(ApplicationModel) Application
					.getApplication()
					.getDefaultModel())
					.getModel(
				"Development");
		
		/**
		 * The Values to show:
		 */
		for (int i = 0; i < m_justificationDisplayValues.length; i++) {
			// A duplicate in either list overwrites an earlier pair, so the two mappings would no
			// longer be inverses.
			m_internalValues.put(
				m_justificationInternalValues[i],
				m_justificationDisplayValues[i]);
			m_displayValues.put(
				m_justificationDisplayValues[i],
				m_justificationInternalValues[i]);
		}
	}

	/** 
	 * addPropertyChangeListener
	 * add a PropertyListener to this Property
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		m_listeners.addElement(l);
	}

	/** 
	 * getAsText
	 * return the value as a Text
	 */
	public String getAsText() {
		return m_value;
	}
    /**
     * Return a Java Component which can be used to Edit the value of the 
     * property. This method should return null if it does not provide a 
     * custom editor.
     */
	public Component getCustomEditor() {
		// Starts disabled; only a non date-time element with physical type "8" gets an editable
		// editor.
		boolean isEnabled = false;

		// The property's parent is cast to Element before its node type is checked, so a
		// non-element parent throws here.
		Element parent = (Element) m_stringJustificationAttrib.getParentNode();
		if (parent.getNodeType() == Node.ELEMENT_NODE) {
			// physType is dereferenced below without a null check, so the parent must carry
			// "Physical Type".
			String physType =
				MRPluginUtil.getAttributeValue(
					parent,
					"Physical Type");
			Node typegp = parent.getParentNode();
			boolean isDateTimeElement = false;
			if (typegp != null && typegp.getNodeType() == Node.ELEMENT_NODE) {
				//its a typemember group 
				isDateTimeElement =
					MRPluginUtil.isTypeMemberDateTime(
						m_model,
						(Element)typegp);
			}
			// For type "8" a date-time member gets display entry 1 without writing the attribute.
			// Type "2" is forced to entry 2 and any other type to entry 0, and both of those write
			// the internal value into the model.
			if (physType.equals("8")) {
				if (isDateTimeElement) {
					m_value =
						IMRPropertyConstants.MR_STRING_JUSTIFICATION_LIST[1];
				}
				else {
					isEnabled = true;
				}
			}
			else if (physType.equals("2")) {
				m_value = IMRPropertyConstants.MR_STRING_JUSTIFICATION_LIST[2];
				m_stringJustificationAttrib.setAttribute(
					"value",
					IMRPropertyConstants.MR_STRING_JUSTIFICATION_LIST_INTERNAL_VALUES[2]);
			}
			else {
				//allowed to provide a valid value in case the editor is not used
				m_value = IMRPropertyConstants.MR_STRING_JUSTIFICATION_LIST[0];
				m_stringJustificationAttrib.setAttribute(
					"value",
					IMRPropertyConstants.MR_STRING_JUSTIFICATION_LIST_INTERNAL_VALUES[0]);
			}
		}

		// External elements are always read-only, whatever the physical type allowed.
		if (!m_internal) {
			isEnabled = false;
		}
		EnumEditorComponent editIt = new EnumEditorComponent(m_model, this);
		editIt.setEnabled(isEnabled);
		return editIt;
	}

    /**
     * Get a code generation fragment which would initialize a java 
     * variable with the current (boxed)value of the Property Editor. 
     * A null Object may be returned if the property editor does not support 
     * code generation.
     * @return a fragment of Java code representing the current (boxed) value
     */
	public String getJavaInitializationString() {
		return null;
	}

	/** 
	 * getTags
	 * return the value available
	 */
	public String[] getTags() {
		return m_justificationDisplayValues;
	}

    /**
     * This method returns the value of the property as an Object.
     * @return the value of the property, encapsulated in an Object
     */
	public Object getValue() {
		return m_stringJustificationAttrib;
	}

    /**
     * Method to determine if the property editor is capable of 
     * providing a customised paint method for the current value.
     * @return boolean indicating if the property editor has a customised 
     * paint method
     */
	public boolean isPaintable() {
		return false;
	}

	protected void notifyListeners(String oldValue) {
		for (int i = 0; i < m_listeners.size(); i++) {
			PropertyChangeEvent evt =
				new PropertyChangeEvent(
					this,
					m_stringJustificationAttrib.getAttribute(
						"xmi.label"),
					oldValue,
					m_stringJustificationAttrib.getAttribute(
						"value"));
			((PropertyChangeListener) m_listeners.elementAt(i))
				.propertyChange(
				evt);
		}
	}

    /**
     * This method is intended to support property editors which allow some 
     * aspect of the property to be painted. For example if the 
     * property is a color value, then this method might fill the provided 
     * Rectangle with an appropriate color.
     * @param Graphics object on which to do the drawing
     * @param Rectangle within which the property should be drawn
     */
	public void paintValue(Graphics gfx, Rectangle box) {
	}

	/** 
	 * removePropertyChangeListener
	 * removes the PropertyChangeListener for this property
	 */
	public void removePropertyChangeListener(PropertyChangeListener l) {
		m_listeners.removeElement(l);
	}

    /**
     * Modify the value of the property from a text String. This 
     * String is provided by the property editor and this method must do 
     * its best to insert this String into the property sheet. By 
     * returning an IllegalArgumentException, the method can 
     * indicate that the text String could not be used validly.
     * @param a String to initialise the property with
     * @exception IllegalArgumentException thrown if the String cannot be used 
     * to initialise the property
     */
	public void setAsText(String text) throws IllegalArgumentException {
		// m_value keeps the display text, while the attribute receives the mapped internal value.
		m_value =
			text;
		String oldValue =
			m_stringJustificationAttrib.getAttribute(
				"value");
		if (text == null || text.equals("")) {
			m_stringJustificationAttrib.setAttribute(
				"value",
				"");
			notifyListeners(oldValue);
			return;
		}

		// Unknown display text maps to null, which is passed straight to setAttribute.
		String aValue = (String) m_displayValues.get(text);
		m_stringJustificationAttrib.setAttribute(
			"value",
			aValue);
		notifyListeners(oldValue);
	}
    /**
     * Set the property to be edited as an Object.
     * @param the value of the property, encapsulated inside the Object
     */
	public void setValue(Object value) {
		m_stringJustificationAttrib = (Element) value;
		// Although null is checked here, getParentNode below is still called on the element, so a
		// null value throws there.
		String oldValue = null;
		if (m_stringJustificationAttrib != null) {
			oldValue =
				m_stringJustificationAttrib.getAttribute(
					"value");
		}

		m_internal = true;
		Element stringElement =
			(Element) m_stringJustificationAttrib.getParentNode();
		if (stringElement != null
			&& stringElement.getNodeType() == Node.ELEMENT_NODE) {
			Element elementProperty =
				(Element) stringElement.getParentNode();
			// In which file are we working?
			if (elementProperty != null
				&& elementProperty.getNodeType() == Node.ELEMENT_NODE
				&& (MRModelUtil.isExternalElement(m_model, elementProperty)
					|| MRModelUtil.isExtModelElement(m_model, elementProperty))) {
				m_internal = false;
			}
		}

		String propValue =
			m_stringJustificationAttrib.getAttribute(
				"value");
		String currentValue = (String) m_internalValues.get(propValue);
		// When the stored value has no display mapping, m_value keeps its previous text, which can
		// come from an earlier element.
		if (currentValue != null) {
			//Store the string value
			m_value = currentValue;
		}
		notifyListeners(oldValue);
	}

	/**
	 * Determine whether the property editor is capable of 
	 * providing a custon editor for the property value.
	 *
	 * @return boolean indicates that a custom editor is available
	 */
	public boolean supportsCustomEditor() {
		return true;
	}
}
