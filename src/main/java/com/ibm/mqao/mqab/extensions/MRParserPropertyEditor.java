/*
 * Edits a parser property stored in the "value" attribute of a DOM element. The same list of
 * parser names serves as both stored and shown values, so each lookup table maps every name to
 * itself. Unlike the base enum editor, it also accepts a value outside that list: it shows the
 * value as stored, keeps unknown text unchanged, and offers a disabled editor whose only choice is
 * that value.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.propertysheet.EnumEditorComponent;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;

import org.w3c.dom.Element;

////////////////////////////////////////////////////////////////////////////
//
// MRParserPropertyEditor - encapsulates the information for a parser property editor.
//
////////////////////////////////////////////////////////////////////////////
public class MRParserPropertyEditor
	extends MRPluginEnumPropertyEditor
{
	private static final String copyright =
    "Licensed Material - Property of Example Vendor \n" +
    "Example Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";

	public MRParserPropertyEditor () {
		// Passing the same array twice makes each internal value its own display value.
		super (IMRPropertyConstants.MR_PARSER_VALUES, IMRPropertyConstants.MR_PARSER_VALUES);
		}
		
	
	public String getAsText () {
		String value = m_value.getAttribute ("value");
		String displayvalue = (String) m_internalValues.get (value);
		// A value missing from the parser list is shown exactly as stored, where the base class
		// would show the empty string.
		if ( displayvalue == null )
			displayvalue = value;
		return displayvalue;
		}

	public java.awt.Component getCustomEditor () {
		String value = m_value.getAttribute ("value");
		// An unlisted value narrows the choices to that one value; m_values keeps this narrowed
		// array until a later call resets it to the full list.
		if ( m_internalValues.get (value) == null ) {
			m_values = new String[1];
			m_values[0] = value;
			}
		else {
			m_values = IMRPropertyConstants.MR_PARSER_VALUES;
			}
		EnumEditorComponent editor = new EnumEditorComponent (m_model, this);
		editor.setEnabled (m_internal ? true : false);
		// An unlisted value disables the editor even for an internal element, so it cannot be
		// swapped through the list.
		if (m_internalValues.get (value) == null) {
			editor.setEnabled (false);
			}
		return editor;
		}
	
	public void setAsText (String str) throws IllegalArgumentException {

		String value = m_value.getAttribute ("value");
		if (str == null || str.equals(""))	{
			m_value.setAttribute("value", "");
			notifyListeners(value);
			return;
			}

		// Get the internal value of the parser
		String internalvalue = (String) m_displayValues.get (str);
		// Text with no matching display value is stored as typed instead of raising
		// IllegalArgumentException as the base class does.
		if (internalvalue == null) {
			internalvalue = str;
			}

		m_value.setAttribute("value", internalvalue);
		notifyListeners(value);
		}
}
