package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.messages.MRModelUtil;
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

/**
 * Text Property Editor for a model property element.
 * The text editor is disabled when the element belongs to an
 * external model.
 *
 */
public class MRTextEditorPropertyEditor
  implements PropertyEditor {
	private static final String copyright =
		"Licensed Material - Property of Exemplar \n"
			+ "Exemplar MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Exemplar Ltd. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Exemplar Ltd.";
	//Component editor
	private MRTextEditorComponent m_editor = null;
	// The listeners
	private Vector m_listeners;
	/**
	 * Set by setAsText and never cleared; once true, getCustomEditor reuses m_editor and resets it
	 * instead of building a new one.
	 */
	private boolean requireFocus = false;
	// Internal Flag:
	private boolean m_internal = true;
	//Model property
	private Element m_value;

	/**
    * Constructor
    */
	public MRTextEditorPropertyEditor() {
		super();
		m_listeners = new Vector(5, 3);
	}

    /**
	 * Add a Property Change Listener to be notified of 
	 * value changes in the property. 
	 * @param l a valid PropertyChangeListener
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		m_listeners.addElement(l);
	}
    
    /**
	 * The Property Editor stores its value internally as strings.
	 * Therefore this is returned from this method.
	 * @return a String representation of the Value.
	 */
	public String getAsText() {
		// Reads straight from the element, so it throws until setValue has supplied one.
		return m_value.getAttribute("value");
	}

    /**
     * Return a Java Component which can be used to Edit the value of the 
     * property. This method should return null if it does not provide a 
     * custom editor.
     * @return a Java Component which can be used to Edit the value
     */
	public Component getCustomEditor() {
		boolean isEnabled = true;
		if (!m_internal) {
			isEnabled = false;
		}
		if (!requireFocus) {
			m_editor = new MRTextEditorComponent(this);			
		}
		else {
			// reset calls setAsText with the field's text, which rewrites the attribute and
			// notifies listeners each time the editor is requested.
			m_editor.reset();
		}
		m_editor.setEnabled(isEnabled);
		return m_editor;
	}

    /**
     * Get a code generation fragment which would initialize a java 
     * variable with the current (boxed) value of the Property Editor. 
     * A null Object may be returned if the property editor does not support 
     * code generation.
     * @return a fragment of Java code representing the current (boxed) value
     */
	public String getJavaInitializationString() {
		return null;
	}

    /**
     * If the property editor supports a small set of discrete 
     * values, then this method returns an array of Strings describing 
     * those values.
     * @return the set of possible String values for this property
     */
	public String[] getTags() {
		return null;
	}

    /**
     * This method returns the value of the property as an Object.
     * @return the value of the property, encapsulated in an Object
     */
	public Object getValue() {
		// Always null, unlike the other editors, which return the edited element.
		return null;
	}

    /**
     * Method to determine if the property editor is capable of 
     * providing a custom paint method for the current value.
     * @return boolean indicating if the property editor has a customised 
     * paint method
     */
	public boolean isPaintable() {
		return false;
	}

	/**
	 * The event's property name is the element's "xmi.label", and its new value is reread from the
	 * attribute after the change.
	 */
	protected void notifyListeners(String oldValue) {
		for (int i = 0; i < m_listeners.size(); i++) {
			PropertyChangeEvent evt = new PropertyChangeEvent(
			this, 
			m_value.getAttribute("xmi.label"), 
			oldValue,
			m_value.getAttribute("value"));
			((PropertyChangeListener) m_listeners.elementAt(i)).propertyChange(evt);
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
     * Remove a Property Change Listener that was previously 
     * registered with addPropertyChangeListener. The implementation should do no 
     * harm if the requested listener had not been registered with the
     * Property Editor.
     * @param l the PropertyChangeListener to be removed
     */
	public void removePropertyChangeListener(PropertyChangeListener l) {
		m_listeners.removeElement(l);
	}

    /**
     * Modify the value of the property from a text String. This 
     * String is provided by the property editor and this method must do 
     * its best to insert this String into the property texteditfield. By 
     * returning an IllegalArgumentException, the method can 
     * indicate that the text String could not be used validly.
     * @param a String to initialise the property with
     * @exception IllegalArgumentException thrown if the String cannot be used 
     * to initialise the property
     */
	public void setAsText(String text) throws IllegalArgumentException {
		String oldValue = m_value.getAttribute("value");
		if (text == null || text.equals("")) {
			m_value.setAttribute("value", "");
			requireFocus = true;
			notifyListeners(oldValue);
			return;
		}
		m_value.setAttribute("value", text);
		requireFocus = true;
		notifyListeners(oldValue);
	}

    /**
     * Set the property to be edited as an Object.
     * @param the value of the property, encapsulated inside the Object
     */
	public void setValue(Object value) {
		// The model is looked up on each setValue call and kept only locally.
		IBaseModel m_model =
			((IBaseModel) ((ApplicationModel) Application
				.getApplication()
				.getDefaultModel())
				.getModel("Development"));

		m_value = (Element) value;
		String oldValue = null;
		// A null value has no attribute and no owner document.
		if (m_value != null) {
			oldValue = m_value.getAttribute("value");
		}
		// In which file are we working?
		// Check the doc file root
		m_internal = true;
		Document doc = (m_value != null) ? m_value.getOwnerDocument() : null;
		if (doc != null) {
			Element docRoot = doc.getDocumentElement();
			if (docRoot != null) {
				// m_internal is reset for each value and cleared for elements of an external document.
				if (MRModelUtil.isExternalElement(m_model, docRoot)
					|| MRModelUtil.isExtModelElement(m_model, docRoot)) {
					m_internal = false;
				}

			}
		}
		if (m_value != null) {
			this.notifyListeners(oldValue);
		}
	}

    /**
     * Determine whether the property editor is capable of 
     * providing a custon editor for the property value. This is called before 
     * the getCustomEditor is called to see whether the customer should put up 
     * a "..." button in the ValueColumn.
     * @return boolean indicates that a customer is available
     */
	public boolean supportsCustomEditor() {
		return true;
	}
}
