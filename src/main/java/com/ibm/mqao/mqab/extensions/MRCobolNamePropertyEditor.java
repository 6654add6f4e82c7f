package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.messages.MRPluginUtil;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Property editor for a COBOL name stored in the "value" attribute of a DOM element. Unlike the
 * file name editor, the element itself is the only state.
 */
public class MRCobolNamePropertyEditor implements PropertyEditor {

	private static final String copyright =
		  "Licensed Material - Property of IBM \n"
			+ "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected Element m_value = null;
	protected boolean m_internal = true;

	protected Vector m_listeners = new Vector(5, 3);
	/**
	 * After the first setAsText call, getCustomEditor resets the existing component instead of
	 * creating a new one.
	 */
	protected boolean m_requireFocus = false;

	// Reference to the component that this PropertyEditor creates. 
	protected MRTextEditorComponent m_editor = null;

	/**
	 * Add a PropertyChangeListener that is notified of every change made by this editor.
	 * @param  listener - The PropertyChangeListener to be added
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		m_listeners.addElement(listener);
	}

	/**
	 * Returns the current value of the property as text.
	 * @return String	the text to return
	 */
	public String getAsText() {
		// This fails until setValue has supplied an element.
		return (m_value.getAttribute("value"));
	}

	/**
	 * A PropertyEditor may choose to make available a full custom Component that edits its property 
	 * value. It is the responsibility of the PropertyEditor to hook itself up to its editor 
	 * Component itself and to report property value changes by firing a PropertyChange event. 
	 * The higher-level code that calls getCustomEditor may either embed the Component in some larger 
	 * property sheet, or it may put it in its own individual dialog, or . . . 
	 * @return		<code>Component</code>  The Java component to use to edit this value.
	 */
	public java.awt.Component getCustomEditor() {
		boolean enabled = true;
		if (!m_internal)
			enabled = false;
		// Reuse depends on m_editor having been built by an earlier call.
		if (!m_requireFocus)
			m_editor = new MRTextEditorComponent(this);
		else
			m_editor.reset();
		m_editor.setEnabled(enabled);
		return m_editor;
	}

	/**
	 * This method is intended for use when generating Java code to set the value of the property. 
	 * It should return a fragment of Java code that can be used to initialize a variable with the 
	 * current property value.
	 * @return String.
	 */
	public String getJavaInitializationString() {
		return null;
	}

	/**
	 * If the property value must be one of a set of known tagged values, then this method should 
	 * return an array of the tags. This can be used to represent (for example) enumerations for 
	 * choice lists.
	 * @return String[]		The tag names.
	 */
	public String[] getTags() {
		return null;
	}

	/**
	 * This editor does not expose its value as an object.
	 * @return Object Always null.
	 */
	public Object getValue() {
		return null;
	}

	/**
	 * The PropertyEditor should report whether it is paintable or not.
	 * @return boolean True if the object can paint a representation of its value.
	 */
	public boolean isPaintable() {
		return false;
	}

	protected void notifyListeners(String oldValue) {
		for (int i = 0; i < m_listeners.size(); i++) {
			// The event name comes from "xmi.label" and the new value is read from the element
			// after it has been written.
			PropertyChangeEvent event =
				new PropertyChangeEvent(
					this,
					m_value.getAttribute("xmi.label"),
					oldValue,
					m_value.getAttribute("value"));
			PropertyChangeListener listener =
				(PropertyChangeListener) m_listeners.elementAt(i);
			listener.propertyChange(event);
		}
	}
	/**
	 * The PropertyEditor supports "paintable" values, and this method paints a representation of the 
	 * value of the property.
	 * @param  gfx     - The graphics object into which the object should be painted.
	 * @param  rect    - - The rectangled within which the object should be painted.
	 */
	public void paintValue(java.awt.Graphics gfx, java.awt.Rectangle rect) {
		// not implemented
	}

	/**
	 * Remove a PropertyChange listener.
	 * @param  listener  - The PropertyChangeListener.
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		m_listeners.removeElement(listener);
	}

	/**
	 * Set the value of the property from text. A null text clears the value.
	 * @param  text  - The new property value
	 * @throws IllegalArgumentException - If the text is not a valid COBOL name
	 */
	public void setAsText(String text) throws IllegalArgumentException {
		String oldValue = m_value.getAttribute("value");
		// Only null clears the value. An empty string goes through isValidCobolName like any other
		// text.
		if (text == null) {
			m_value.setAttribute("value", "");
			m_requireFocus = true;
			notifyListeners(oldValue);
			return;
		}
		if(!MRPluginUtil.isValidCobolName(text))
		{
			// The flag is set before throwing, so the component is reset and not rebuilt on the
			// next request.
			m_requireFocus = true;
			throw new IllegalArgumentException();
		}
		m_value.setAttribute("value", text);
		m_requireFocus = true;
		notifyListeners(oldValue);
	}

	/**
	 * Set the value of the property. The object is passed in as Object and is cast to an Element.
	 * @param value		The new property value.
	 */
	public void setValue(Object value) {
		// No element (cancelling an edit passes getValue(), which is null) keeps the current one.
		if(value == null)
			return;
		IBaseModel model = (IBaseModel) ((ApplicationModel) Application.getApplication().getDefaultModel()).getModel("Development");
		m_value = (Element) value;
		String oldValue = m_value.getAttribute("value");
		Document ownerDoc = m_value.getOwnerDocument();

		// editing is disabled for elements of external models
		if(ownerDoc != null)
		{
			Element  docElement = ownerDoc.getDocumentElement();
			if(docElement != null)
				if((MRModelUtil.isExternalElement(model,docElement)) || (MRModelUtil.isExtModelElement(model,docElement)))
				m_internal = false;
		}
		notifyListeners(oldValue);
	}

	/**
	 * The PropertyEditor may chose to make available a full custom Component that edits its property 
	 * value. In this case, it should return true from this method, and the caller can then call 
	 * getCustomEditor.
	 * @return boolean		True if the class has a custom editor.
	 */
	public boolean supportsCustomEditor() {
		return true;
	}

}
