/*
 * Edits the "Length" attribute value according to the parent's "Physical Type". Type "3" gets a
 * combo of float lengths and type "1" a combo of integer lengths. Two flags decide whether opening
 * a combo forces its default, "8" for type "3" and "4" for type "1", or keeps a value chosen
 * earlier. Types "4" and "2" re-validate the stored value before sharing a text field with all
 * other types; that field is enabled only for internal elements. getTags and getUnits follow the
 * same physical type, so both depend on the parent element.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.messages.MRPluginUtil;

import java.awt.Component;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <b>Summary</b> MRLengthCntFloatPropertyEditor is the float editor for the node attribute
 * "Length"
 * 
 * 
 */

public class MRLengthCntFloatPropertyEditor extends MRLengthCntPropertyEditor {

	private static final String copyright = "Licensed Material - Property of Sample Vendor \nSample Message Toolkit Version 1.0 - 0000-X00 \n(C) Copyright Sample Vendor 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * setAsText sets the flag for the current type to true, so a user's choice survives the next
	 * opening. For example, after "4" is chosen under type "3", the next getCustomEditor keeps "4"
	 * and clears the flag.
	 */
	protected boolean m_integer_initial = true, m_float_initial = true;

	public MRLengthCntFloatPropertyEditor() {
		super();
	} // constructor MRLengthCntFloatPropertyEditor()

	public Component getCustomEditor() {
		Element parentElement = (Element) m_value.getParentNode();
		if (parentElement.getNodeType() == Node.ELEMENT_NODE) {
			/* PHYSICAL TYPE */
			String typeValue =
				MRPluginUtil.getAttributeValue(
					parentElement,
					"Physical Type");
			if (typeValue.equals("3")) // float
			{
				// A false flag means no value was chosen since the last opening, so the default
				// "8" is written.
				if (m_float_initial == false)
					setAsText("8"); // 64-bit
				else
					m_float_initial = false;
				// Clearing the other flag means that a later switch to type "1" resets the value
				// to "4" instead of keeping a float length.
				if (m_integer_initial)
					m_integer_initial = false;
				MRLenEnumEditorComponent meec =
					new MRLenEnumEditorComponent(m_model, this);
				if (m_internal)
					meec.setEnabled(true);
				else
					meec.setEnabled(false);
				return meec;
			} else if (typeValue.equals("1")) // integer
				{
				// This mirrors the type "3" branch: default "4", and the float flag is cleared.
				if (m_integer_initial == false)
					setAsText("4"); // 32-bit
				else
					m_integer_initial = false;
				if (m_float_initial)
					m_float_initial = false;
				MRLenEnumEditorComponent meec =
					new MRLenEnumEditorComponent(m_model, this);
				if (m_internal)
					meec.setEnabled(true);
				else
					meec.setEnabled(false);
				return meec;
			} else if (typeValue.equals("4") || typeValue.equals("2")){  // date or character
				try {
					// A stored value that fails the type's rule is cleared. Because setAsText("")
					// sets m_requireFocus, the flag is reset here so that a fresh text component
					// is built below.
					setAsText(m_value.getAttribute("value"));
				} catch (IllegalArgumentException e) {
					setAsText("");
					m_requireFocus = false;
				}
				
				//fall through -> return the editor for a date or character
			}

		}

		//any other physical type
		if (m_float_initial)
			m_float_initial = false;
		if (m_integer_initial)
			m_integer_initial = false;
		// The reused component is reset so its units label and text match the current type and
		// value.
		if ((m_requireFocus == true) && (m_editor != null)) {
			m_editor.reset();
			m_requireFocus = false;
		} else // load text field editor
			m_editor = new MRLenTextEditorComponent(this);
		// Unlike the date editor, this text field is enabled whenever the element is internal.
		if (m_internal == false)
			m_editor.setEnabled(false);
		else
			m_editor.setEnabled(true);
		return m_editor;
	} // method getCustomEditor()

	/**
	 * Get tags depending on the physical type
	 */
	public String[] getTags() {
		// The tag set is chosen per physical type: float lengths for "3", integer lengths for "1".
		Element parentElement = (Element) m_value.getParentNode();
		if (parentElement.getNodeType() == Node.ELEMENT_NODE) {
			/* PHYSICAL TYPE */
			String typeValue =
				MRPluginUtil.getAttributeValue(
					parentElement,
					"Physical Type");
			if (typeValue.equals("3")) // float
			{
				return IMRPropertyConstants.MR_VALID_FLOAT_LENGTHS;
			} else if (typeValue.equals("1")) // integer
				{
				return IMRPropertyConstants.MR_VALID_INTEGER_LENGTHS;
			}
		}
		// Other types, or a non-element parent, get an empty array rather than null.
		return new String[0];
	}

	/**
	 * get string representing units
	 */
	public String getUnits() { 
		// With no value yet, or a parent that is not type "2", the units are bytes.
		if (m_value != null) {
			Element parentElement = (Element) m_value.getParentNode();
			if (parentElement.getNodeType() == Node.ELEMENT_NODE) {
				String typeVal =
					MRPluginUtil.getAttributeValue(parentElement, "Physical Type");
				if (typeVal.equals("2")) // character
				{
					return CHARS;
				}
			}
		}
		return BYTES;
	} // getUnits

	public void setAsText(String str) throws IllegalArgumentException {
		String oldValue = m_value.getAttribute("value");

		if (str != null && !str.equals("")) {
			// Check that the val is valid and an acceptable integer

			Element parentElement = (Element) m_value.getParentNode();

			// If the parent is not an element, nothing is written and no listener is notified.
			if (parentElement.getNodeType() == Node.ELEMENT_NODE) {

				String typeVal =
					MRPluginUtil.getAttributeValue(parentElement, "Physical Type");
				if (typeVal.equals("2")) // character
				{
					// Type "2" allows up to 256 and type "4" up to 10, through
					// isValidIntegerWithMax; other types are written without any check.
					if (MRPluginUtil.isValidIntegerWithMax(str, 256) == false)
						throw new IllegalArgumentException();
				} else if (typeVal.equals("4")) {
					if (MRPluginUtil.isValidIntegerWithMax(str, 10) == false)
						throw new IllegalArgumentException();
				}
									
				m_value.setAttribute("value", str);
				// The flag for the matching combo type is marked, so the next getCustomEditor
				// keeps this value instead of resetting it.
				if (typeVal.equals("3"))
					m_float_initial = true;
				else
					if (typeVal.equals("1"))
					m_integer_initial = true;
				m_requireFocus = true;
				notifyListeners(oldValue);	
			}

		} else // empty attribute is permitted
			{
			// The empty path sets m_requireFocus but does not call notifyListeners.
			m_value.setAttribute("value", "");
			m_requireFocus = true;
		}
	} // method setAsText(String)	  
}
