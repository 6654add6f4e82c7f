package com.ibm.mqao.mqab.messages;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Function:  Perform validation checks on an Message Repository Type Member type
 *            that has a 'MRTypeMember_maxOccurs' attribute. This is to ensure that
 *            the values of the 'minOccurs', 'maxOccurs' and 'repeatInd' are
 *            consistent in terms of their acceptable values.
 */
public class MRTypeMemberMaxOccursChecker implements IMRElementChecker {
	// Release headers
	private static final String copyright = "Licensed Material - Property of Example Corp. \nExample MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Attribute element whose sibling repeatInd and minOccurs elements are read by initialize();
	 * its parent must be an Element.
	 */
	protected Element m_maxOccursAttrib = null;
	/**
	 * Stays null when the parent has no MRTypeMember_minOccurs element, which skips the minOccurs
	 * comparison.
	 */
	protected String  m_minOccursValue = null;
	protected String  m_repeatIndValue = null;



	/**
	 * Constructor.  Stores a reference to the attribute being checked.
	 */
	public MRTypeMemberMaxOccursChecker(Element aMaxOccursAttrib)
	{
		m_maxOccursAttrib = aMaxOccursAttrib;
	}


	/**
	 * Perform initialisation.
	 */
	 public void initialize()
	 {
		// We retrieve the 'value' of the attribute to be checked, but don't need it

		 Element memberElem = (Element)m_maxOccursAttrib.getParentNode();
		 // Holds the current value only; it is overwritten below and never stored.
		 String lclVal = m_maxOccursAttrib.getAttribute("value");
		 if (lclVal == null) {
			 lclVal = "";
		 }

		 // Get repeatInd value from MRTypeMember_repeatInd element
		 NodeList reptNl = memberElem.getElementsByTagName("MRTypeMember_repeatInd");
		 if (reptNl.getLength() > 0) {
			 // Only the first matching descendant is used if several exist.
			 Element reptElem = (Element)reptNl.item(0);
			 lclVal = reptElem.getAttribute("value");
			 m_repeatIndValue = lclVal;
		 }

		 // Get minOccurs value from MRTypeMember_minOccurs element
		 reptNl = memberElem.getElementsByTagName("MRTypeMember_minOccurs");
		 if (reptNl.getLength() > 0) {
			 Element minElem = (Element)reptNl.item(0);
			 lclVal = minElem.getAttribute("value");
			 if (lclVal == null) {
				 lclVal = "";
			 }
			 m_minOccursValue = lclVal;
		 }
	 }



	/**
	 * Perform the check as described in the general header for this
	 * class, namely:
	 *  - Must be numeric or ""
	 *  - Must not be less than 1
	 *  - Must be "" if MRTypeMember_repeatInd is false
	 *  - Must not be less than minOccurs
	 */
	public boolean isValueValid(String newValue)
	{
		boolean retbStatus=true;
		Integer occurs;

		try {
			// An empty or null maxOccurs is accepted outright, before any repeatInd or minOccurs
			// rule is applied.
			if ((newValue == null) || (newValue.equals(""))) {
				retbStatus=true;
			}
			else {
				// Test least value
				occurs = new Integer(newValue);
				// For example "0" or "-3" are rejected, while "abc" throws and lands in the catch
				// below.
				if (occurs.intValue() < 1) {
					retbStatus=false;
				}
				else {
					// Test value based on repeatInd true/false
					if ("false".equals(m_repeatIndValue)) {
						// Must be "" or we return false
						if (newValue.equals("")) {
							// Unreachable in practice, since an empty value was already accepted
							// above; any non-empty value here is rejected.
							retbStatus = true;
						}
						else {
							retbStatus = false;
						}
					}
					// Test minOccurs if m_minOccursValue is not ""
					else {
						if (!newValue.equals("")) {
							// A non-numeric stored minOccurs throws and makes every non-empty
							// maxOccurs invalid. Example: minOccurs "3" rejects "2" and accepts
							// "3".
							if ((m_minOccursValue != null ) && (!m_minOccursValue.equals(""))) {
								// Get new occurs int and minOccurs int
								Integer min = new Integer(m_minOccursValue);
								if (occurs.intValue() < min.intValue()) {
									retbStatus = false;
								}
							}
						}
					}
				}
			}
		}
		catch(Exception e) {
			// Any parse failure, including numbers outside int range, reports the value as
			// invalid.
			retbStatus=false;
		}

		return retbStatus;
	}

}
