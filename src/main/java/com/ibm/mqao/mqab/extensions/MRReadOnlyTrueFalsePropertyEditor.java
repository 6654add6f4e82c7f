/*
 * Shows a true/false property, with the same values used for stored and shown text, in a list that
 * is always disabled. setValue only stores the element and notifies no listener, so loading a
 * value raises no change event.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.propertysheet.EnumEditorComponent;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;

import org.w3c.dom.Element;

public class MRReadOnlyTrueFalsePropertyEditor
	extends MRTrueFalsePropertyEditor {

	private static final String copyright =
    "Licensed Material - Property of Example Vendor \n" +
    "Example Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";

	public MRReadOnlyTrueFalsePropertyEditor () {
		super (IMRPropertyConstants.MR_TRUE_FALSE, IMRPropertyConstants.MR_TRUE_FALSE);
		}
	
	public java.awt.Component getCustomEditor () {
		EnumEditorComponent editor = new EnumEditorComponent (m_model, this);
		editor.setEnabled (false); // currently property is not editable.
		return editor;
		}
		
	public void setValue (Object value) {
		m_value = (Element) value;
		}
}
