/*
 * Gives ConstrainedIntegerPropertyEditor a setAsText that accepts the literal "Unlimited" or a
 * whole number from 0 to 999999999. The accepted text is stored in the element's "value" attribute
 * and the listeners are notified.
 */
package com.ibm.ivm.amitool.extensions;

import org.w3c.dom.Element;

public class WaitIntervalValuePropertyEditor extends ConstrainedIntegerPropertyEditor {
	private static final String copyright_notice = "Licensed Materials - Property of IBM (c) Copyright IBM Corp. 1998, 1999   All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	
	/**
	 * Allows for "Unlimited" to be used as value 
	 */
	public void setAsText(String text) throws IllegalArgumentException {
			String oldText = m_value.getAttribute("value");
			
		if(!text.equals("Unlimited")) {
			
				// Non-numeric text, including the empty string, throws NumberFormatException,
				// which is an IllegalArgumentException. So "5000" is kept, "abc" fails here, and
				// "1000000000" fails the range check below.
				Integer num = Integer.valueOf(text);
			
				if(num.intValue() < 0 || num.intValue() > 999999999) {
					throw new IllegalArgumentException();
				}	
		}
		
		if(text == null || text.equals("")) {
				m_value.setAttribute("value","");
				notifyListeners(oldText);
				requireFocus = true;
			}
			else {
				m_value.setAttribute("value",text);
				notifyListeners(oldText);
				requireFocus = true;
			}
			   		   
		}

		/**
		 * Sets the value for the edited object
		 * 
		 * @param object element required on the editing
		 */
		public void setValue(Object object) {
					String oldText = null;
					if(m_value != null)
						oldText = m_value.getAttribute("value");
					// Replaces the edited element, reporting the previous element's value as the
					// old value, or null on first use.
					m_value = (Element)object;
					notifyListeners(oldText);  
				}


}
