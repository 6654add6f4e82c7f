/*
 * Base property editor for enumerated properties whose value lives in the "value" attribute of a
 * DOM element from the development model. Two hashtables translate between the stored (internal)
 * values and the text shown to the user, and m_values holds the tags offered in the list. Every
 * change is reported to each registered listener as a PropertyChangeEvent named after the
 * element's "xmi.label" attribute. setValue must be called before the text and notification
 * methods, since they read m_value.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.EnumEditorComponent;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MRPluginEnumPropertyEditor
	implements PropertyEditor {

	private static final String copyright =
    "Licensed Material - Property of Example Vendor \n" +
    "Example Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";

    protected IBaseModel 	m_model 			= null;
    protected Element		m_value			= null;
	/**
	 * Tags shown in the list, in display form.
	 */
	protected String[] 		m_values			= null;
    protected Vector		m_listeners 		= new Vector (5, 3);
	/**
	 * Maps each stored value to its display text; getAsText reads it.
	 */
	protected Hashtable		m_internalValues	= new Hashtable (10);
	/**
	 * Maps each display text back to its stored value; setAsText reads it.
	 */
	protected Hashtable		m_displayValues	= new Hashtable (10);
    /**
     * Cleared by setValue for external elements and turns the custom editor off.
     */
    protected boolean		m_internal		= true;

	public MRPluginEnumPropertyEditor () {
		super ();
		ApplicationModel appModel = (ApplicationModel) Application.getApplication ().getDefaultModel ();
		m_model = (IBaseModel) appModel.getModel ("Development");
		}

	//----------------------------------------------------------------
	//
	// Constructor with a String of values. The values must be
	// separated by blank spaces.
	//
	//----------------------------------------------------------------
	public MRPluginEnumPropertyEditor (String str) {
		this ();
		// Only the tag list is filled here; the lookup tables stay empty, so getAsText returns ""
		// and setAsText rejects any non-empty text.
		m_values = extractTokens (str);
		}

	public MRPluginEnumPropertyEditor (String[] internalValues, String[] displayValues) {
		this ();
		// Update the Internal Values and The Display Values
		m_values = displayValues;
		// A repeated display value keeps the internal value put last; displayValues must be at
		// least as long as internalValues.
		for (int i = 0; i < internalValues.length; i++) {
			m_internalValues.put (internalValues[i], displayValues[i]);
			m_displayValues.put (displayValues[i], internalValues[i]);
			}
		}

	public void addPropertyChangeListener (PropertyChangeListener listener) {
		m_listeners.addElement (listener);
		}

	/**
	 * Splits on single spaces: "a b c" gives three tokens. Each extra space adds an empty token,
	 * so "a  b" gives "a", "" and "b". A trailing space adds nothing, so "a " gives one token, and
	 * an empty string gives an empty array.
	 */
	public static String[] extractTokens (String str) {
		int i = 0;
		int count = 0;
		int pos = 0;

		// Count the tokens on a copy so that str stays intact for the second pass
		String rest = str;
		while (rest.length () > 0) {
			pos = rest.indexOf (" ");
			if (pos == -1) {
				rest = "";
				}
			else {
				rest = rest.substring (pos + 1);
				}
			count++;
			}

		// The first pass counts exactly the tokens the second pass fills, so the array is sized
		// without resizing.
		String[] result = new String[count];

		i = 0;
		while (str.length () > 0) {
			pos = str.indexOf (" ");
			if (pos == -1) {
				result[i] = str;
				str = "";
				}
			else {
				result[i] = str.substring (0, pos);
				str = str.substring (pos + 1);
				i++;
				}
			}
		return result;
		}

	public String getAsText () {
		String value = m_value.getAttribute ("value");
		String displayvalue = (String) m_internalValues.get (value);
		// A stored value that is not in the table shows as empty text.
		if ( displayvalue == null ) {
			return "";
			}
		return displayvalue;
		}
		
	public java.awt.Component getCustomEditor () {
		EnumEditorComponent editor = new EnumEditorComponent (m_model, this);
		editor.setEnabled (m_internal ? true : false);
		return editor;
		}
	
	public java.lang.String getJavaInitializationString () {
		return null;
		}
		
	public String[] getTags () {
		return m_values;
		}
		
	public java.lang.Object getValue () {
		return m_value;
		}
	
	public boolean isPaintable () {
		return false;
		}
		
	protected void notifyListeners (String currentValue) {
        PropertyChangeEvent evt = null;
		for (int i = 0; i < m_listeners.size (); i++) {
			// One event is built per listener with the previous value and the current attribute;
			// with no listeners nothing is built.
			evt = new PropertyChangeEvent (this, m_value.getAttribute ("xmi.label"),
			   currentValue, m_value.getAttribute ("value"));
			((PropertyChangeListener) m_listeners.elementAt (i)).propertyChange (evt);
			}
		}
		
	public void paintValue (java.awt.Graphics grphx, java.awt.Rectangle rect) { }
	
	public void removePropertyChangeListener (java.beans.PropertyChangeListener listener) {
		m_listeners.removeElement (listener);
		}
		
	public void setAsText (String str) throws IllegalArgumentException {
		String value = m_value.getAttribute ("value");
		// Empty or null text clears the value and still reports the change.
		if (str == null || str.equals ("")) {
			m_value.setAttribute ("value", "");
			notifyListeners (value);
			return;
			}
		
		// Get the internal value for the displayed text
		String internalvalue = (String) m_displayValues.get (str);
		// Unknown text is rejected before the element is touched, so the stored value stays as it
		// was.
		if (internalvalue == null) {
			throw new IllegalArgumentException (str);
			}
		
		m_value.setAttribute ("value", internalvalue);
		notifyListeners (value);
		}
		
	public void setValue (Object value) {
		String old = null;
		if (m_value != null) {
			old = m_value.getAttribute ("value");
			}
		m_value = (Element) value;

		// Check if this is an external model element.
		Element node = (Element) m_value.getParentNode();
		Element super_el = null;
		if (node != null && node.getNodeType () == Node.ELEMENT_NODE) {
			super_el = (Element) node.getParentNode();
			}
		// m_internal is only ever cleared here and never set back, so once an external element is
		// loaded the editor stays disabled for later values.
		if (super_el != null && super_el.getNodeType () == Node.ELEMENT_NODE) {
			String type = super_el.getNodeName();
			if (MRModelUtil.isExternalElement (m_model, super_el) ||
				MRModelUtil.isExtModelElement (m_model, super_el)) {
				m_internal = false;
				}
			}
		notifyListeners (old);
		}
		
    public boolean supportsCustomEditor () {
		return true;
		}
}
