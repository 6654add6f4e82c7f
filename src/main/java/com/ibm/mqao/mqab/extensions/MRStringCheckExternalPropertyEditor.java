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
 * Property Editor for (typmember) string check external.
 * The text editor is disabled when the element belongs to an
 * external model.
 */
public class MRStringCheckExternalPropertyEditor
  implements PropertyEditor {
	private static final String copyright =
		"Licensed Material - Property of Exemplar \n"
			+ "Exemplar MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Exemplar Ltd. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Exemplar Ltd.";
    //Designer Model
    private IBaseModel m_model = null;
	//Model property element
	private Element m_property = null;
    //Value of the element, as a String
    private String m_value = null;
    // Internal Flag:
    private boolean m_internal = true;
    // The listeners
    private Vector m_listeners;
    /**
     * Set by setAsText and never cleared, so after the first text edit every later getCustomEditor
     * call reuses the existing editor instead of building a new one.
     */
    private boolean m_requireFocus = false;
    //Component editor
    private MRTextEditorComponent m_editor = null;

	/**
    * Constructor
    */
    public MRStringCheckExternalPropertyEditor() {
        super();
        m_listeners = new Vector(5, 3);
        //Obtain a reference to the EMT Model
        m_model =
            (IBaseModel)((ApplicationModel)Application
                .getApplication()
                .getDefaultModel())
                .getModel(
                "Development");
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
        return m_value;
    }

    /**
     * Return a Java Component which can be used to Edit the value of the 
     * property. This method should return null if it does not provide a 
     * custom editor.
     * @return a Java Component which can be used to Edit the value
     */
    public Component getCustomEditor() {
        boolean isEnabled = true;
        // The flag is recomputed by setValue for each element, so only elements of an external
        // file are shown read-only.
        if (!m_internal) {
            // If it's not internal, it should be uneditable
            isEnabled = false;
        }
        // Before any text has been set a fresh component is built; afterwards the same component
        // is reset, which pushes its text back through setAsText.
        if (!m_requireFocus) {
            m_editor = new MRTextEditorComponent(this);
        }
        else {
            // reset calls setAsText with the field text, so this branch writes the attribute and
            // notifies listeners again each time the editor is requested.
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
        // Returns the DOM element itself rather than its text, so callers reach the live model
        // node.
        return m_property;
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
     * This method is intended to support property editors which allow some 
     * aspect of the property to be painted. For example if the 
     * property is a colour value, then this method might fill the provided 
     * Rectangle with an appropriate colour.
     * @param gfx object on which to do the drawing
     * @param box the area in which the property should be drawn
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
     * A new event is built per listener, and the new value is always reread from the element's
     * "value" attribute. The property name comes from "xmi.label"; m_property must be set before
     * this runs.
     */
    protected void notifyListeners(String oldValue) {
        for (int i = 0; i < m_listeners.size(); i++) {
            PropertyChangeEvent evt =
                new PropertyChangeEvent(
                    this,
                    m_property.getAttribute("xmi.label"),
                    oldValue,
                    m_property.getAttribute("value"));
            ((PropertyChangeListener) m_listeners.elementAt(i)).propertyChange(
                evt);
        }
    }

    /**
     * Modify the value of the property from a text String. This 
     * String is provided by the property editor and this method must do 
     * its best to insert this String into the property texteditfield. By 
     * returning an IllegalArgumentException, the method can 
     * indicate that the text String could not be used validly.
     * @param text the String to initialise the property with
     * @exception IllegalArgumentException thrown if the String cannot be used 
     * to initialise the property
     */
    public void setAsText(String text) throws IllegalArgumentException {

        // Needs setValue to have run first, since m_property is null until then.
        String oldValue = m_property.getAttribute("value");
        // Null and empty text both store an empty attribute, but m_value keeps the argument as
        // given, so getAsText may return null while the attribute holds "".
        if (text == null || text.equals("")) {
            m_value = text;
            m_property.setAttribute("value", "");
            m_requireFocus = true;
            notifyListeners(oldValue);
            return;
        }
        m_value = text;
        m_property.setAttribute("value", text);
        m_requireFocus = true;
        notifyListeners(oldValue);
    }

    /**
     * Set the property to be edited as an Object.
     * @param value the value of the property, encapsulated inside the Object
     */
	public void setValue (Object value){
		// A non-Element argument throws ClassCastException, and null fails on the next line.
		m_property = (Element) value;
		m_value = m_property.getAttribute("value");
		m_internal = true;
		// oldValue equals the new value here, so listeners get an event whose old and new values
		// match.
		String oldValue = m_value;
		// In which file are we working?
		Document doc = m_property.getOwnerDocument();
		if (doc != null) {
			Element docRoot = doc.getDocumentElement();
			if (docRoot != null) {
				// The check runs on the document root, so the whole file decides whether the
				// element is editable, not the element itself.
				if (MRModelUtil.isExternalElement(m_model, docRoot)
					|| MRModelUtil.isExtModelElement(m_model, docRoot)) {
					m_internal = false;
				}

			}
		}
		this.notifyListeners(oldValue);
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
