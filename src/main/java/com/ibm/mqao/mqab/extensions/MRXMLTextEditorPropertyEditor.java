/*
 * Property editor that edits the value attribute of a DOM element as text through an
 * MRTextEditorComponent. setValue binds the element, copies its value and marks it read-only when
 * its document belongs to an external model. setAsText writes the text back, and both methods
 * notify listeners directly. setValue must run before setAsText, since both read the bound
 * element.
 */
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

public class MRXMLTextEditorPropertyEditor implements PropertyEditor {
	private static final String copyright =
		"Licensed Material - Property of Example Corp \n"
			+ "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.";
	/**
	 * Instance variables
	 */
	private MRTextEditorComponent m_editor = null;
	private String m_value;
	private Vector m_listeners = new Vector(5, 3);
	/**
	 * Set by setAsText and never cleared; once set, getCustomEditor reuses the component it
	 * created on an earlier call.
	 */
	private boolean requireFocus = false;
	/**
	 * False when the bound element comes from an external model, and getCustomEditor then disables
	 * the editor.
	 */
	private boolean m_internal = true;
	private Element m_XMLTextEditorAttrib;

	/**
	 * Constructor for MRXMLTextEditorPropertyEditor
	 */
	public MRXMLTextEditorPropertyEditor() {
		super();

	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		m_listeners.addElement(listener);
	}

	public String getAsText() {
		return m_value;
	}

	public Component getCustomEditor() {
		boolean mrExtension = true;
		if (m_internal == false) {
			mrExtension = false;
		}

		// Before any text has been set, a new component is built on each call; afterwards the
		// earlier component is reset and returned.
		if (requireFocus == false) {
			m_editor = new MRTextEditorComponent(this);
		} else {
			m_editor.reset();
		}
		m_editor.setEnabled(mrExtension);
		return m_editor;
	}

	public String getJavaInitializationString() {
		return null;
	}
	public String[] getTags() {
		return null;
	}

	/**
	 * The edited value is exposed only as text through getAsText, and getValue always returns
	 * null.
	 */
	public Object getValue() {
		return null;
	}

	public boolean isPaintable() {
		return false;
	}

	protected void notifyListeners(String oldTitle) {

		for (int i = 0; i < m_listeners.size(); i++) {
			PropertyChangeEvent evt =
				new PropertyChangeEvent(
					this,
					m_XMLTextEditorAttrib.getAttribute("xmi.label"),
					oldTitle,
					m_XMLTextEditorAttrib.getAttribute("value"));

			((PropertyChangeListener) m_listeners.elementAt(i)).propertyChange(evt);
		}
	}
	public void paintValue(Graphics gfx, Rectangle box) {
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		m_listeners.removeElement(listener);
	}
	public void setAsText(String value) throws IllegalArgumentException {
		String oldTitle = m_XMLTextEditorAttrib.getAttribute("value");
		// A null or empty string is stored as an empty attribute, but in both cases m_value keeps
		// the argument, so getAsText can return null.
		if (value != null && value.equals("") == false) {

			m_value = value;
			// Store the new value
			m_XMLTextEditorAttrib.setAttribute("value", m_value);

			requireFocus = true;

			//notify listeners of change in value
			notifyListeners(oldTitle);
		} else {
			m_value = value;
			// Store an empty value
			m_XMLTextEditorAttrib.setAttribute("value", "");

			requireFocus = true;

			//notify listeners of change in value
			notifyListeners(oldTitle);
		}
	}

	public void setValue(Object value) {
		ApplicationModel appModel =
			(ApplicationModel) Application.getApplication().getDefaultModel();
		// The Development model is used only to test whether the element's document belongs to an
		// external or extension model.
		IBaseModel mqabModel = (IBaseModel) appModel.getModel("Development");

		m_XMLTextEditorAttrib = (Element) value;

		// oldValue and m_value are read from the same element, so the event carries equal old and
		// new values. Listeners are called directly, so the event is still delivered.
		String oldValue = null;
		if (m_XMLTextEditorAttrib != null) {
			oldValue = m_XMLTextEditorAttrib.getAttribute("value");
		}
		m_value = m_XMLTextEditorAttrib.getAttribute("value");

		//Check if it is in external model.
		m_internal = true;
		Document doc = m_XMLTextEditorAttrib.getOwnerDocument();
		if (doc != null) {

			Element docElem = doc.getDocumentElement();

			if (docElem != null) {
				if (MRModelUtil.isExternalElement(mqabModel, docElem)
					|| MRModelUtil.isExtModelElement(mqabModel, docElem)) {
					// Elements of an external model are shown read-only.
					m_internal = false;
				}
			}
		}

		// notify listeners of change in value
		notifyListeners(oldValue);
	}

	public boolean supportsCustomEditor() {
		return true;
	}
}
