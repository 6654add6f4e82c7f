package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.propertysheet.EnumEditorComponent;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.messages.MRModelUtil;

import org.w3c.dom.Element;

public class MRPathMemberMandatoryIndPropertyEditor extends MRTrueFalsePropertyEditor {

    private static final String copyright =
    "Licensed Material - Property of Example Vendor \n" +
    "Example Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    protected Element m_contextTagRef = null;
    protected boolean      m_mandatory = false;

    //----------------------------------------------------------------
    //
    // Creates a property editor and sets the values. m_values reflect the user
    // representation of the valid values. m_internalValues reflect the internal
    // representation.
    //
    //----------------------------------------------------------------
	public MRPathMemberMandatoryIndPropertyEditor() {
		// True and false use the same strings internally and on screen.
		super(IMRPropertyConstants.MR_TRUE_FALSE, IMRPropertyConstants.MR_TRUE_FALSE);
		}

	//----------------------------------------------------------------
	//
	// Returns the customEditor for this property editor.
	//
	//----------------------------------------------------------------
	public java.awt.Component getCustomEditor() {
		EnumEditorComponent editor = new EnumEditorComponent (m_model, this);
		// Editable when the element is internal or not mandatory, and its context tag reference,
		// if present, does not point at "null".
		editor.setEnabled ( (m_internal || !m_mandatory) &&
							(m_contextTagRef == null || !m_contextTagRef.getAttribute ("href").equals ("null")) ?
							true : false);
		return editor;
		}

	//----------------------------------------------------------------
	//
	// Initializes the property editor with the value from the property sheet.
	//
	//----------------------------------------------------------------	
	public void setValue (Object value) {
		String old = null;
		if (m_value != null) {
			old = m_value.getAttribute ("value");
			}
		m_value = (Element) value;
		if (m_value.getAttribute ("value").equals ("true")) {
			m_mandatory = true;
			}
		else {
			m_mandatory = false;
			}

		// Check if this is External model.
		Element super_el = (Element) m_value.getParentNode();
		if (super_el != null) {
			// m_internal is cleared for an external element and set for an internal one.
			if (MRModelUtil.isExternalElement (m_model, super_el) ||
				MRModelUtil.isExtModelElement (m_model, super_el)) {
				m_internal = false;
				}
			else {
				m_internal = true;
				}
		     }
		// Without a parent element there is no context tag reference.
		m_contextTagRef = (super_el == null) ? null : (Element) super_el.getElementsByTagName ("MRContextTagRef").item (0);
		notifyListeners (old);
		}
}
