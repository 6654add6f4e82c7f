/*
 * Edits an element's "value" attribute, which may be "Unlimited" or a whole number from 0 to
 * 999999999.
 */
package com.ibm.ivm.amitool.extensions;

import org.w3c.dom.Element;

public class ExpiryValuePropertyEditor extends ConstrainedIntegerPropertyEditor {
	
	public ExpiryValuePropertyEditor() {
		super();
	}


	/**
	 * Accepts "Unlimited" or an integer between 0 and 999999999.
	 */
	public void setAsText(String text) throws java.lang.IllegalArgumentException {
		
		String oldText = m_value.getAttribute("value");

		if (!text.equals("Unlimited")) {

			// Non-numeric text makes Integer.valueOf throw NumberFormatException, which is itself
			// an IllegalArgumentException; "-1" and "1000000000" fail the range check.
			int textInt = Integer.valueOf(text).intValue();
			
			if (textInt < 0 || textInt > 999999999)
				throw new IllegalArgumentException ();
		} 
		
		if(text != null && !text.equals(""))
		{
			m_value.setAttribute("value",text);
			notifyListeners(oldText);
			requireFocus = true;

		}
		else
		{
			m_value.setAttribute("value","");
			notifyListeners(oldText);
			requireFocus = true;
		}
		
	}


	/**
	 * Keeps the previous element's value, switches to the new element and notifies with that old
	 * value, which is null on the first call.
	 */
	public void setValue(Object p1) {
		
		String oldValue = null;
		
		if (m_value != null) {
			oldValue = m_value.getAttribute("value");
		}
		
		m_value = (Element)p1;
		
		notifyListeners(oldValue);
	}
}
