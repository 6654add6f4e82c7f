/*
 * Shows a true/false project setting in a list that is always disabled, and loads a new value
 * element without notifying any listener, so it never reports a change.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.propertysheet.EnumEditorComponent;

import org.w3c.dom.Element;

public class MRProjectFinalizePropertyEditor extends MRTrueFalsePropertyEditor {

    private static final String copyright =
    "Licensed Material - Property of Example Vendor \n" +
    "Example Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";

	public java.awt.Component getCustomEditor() {
		EnumEditorComponent editor = new EnumEditorComponent (m_model, this);
		// Disabled regardless of whether the element is internal.
		editor.setEnabled (false);
		return editor;
		}
	
	public void setValue (Object value) {
		// Read-only property: store the value without notifying listeners.
		m_value = (Element) value;
		}
}
