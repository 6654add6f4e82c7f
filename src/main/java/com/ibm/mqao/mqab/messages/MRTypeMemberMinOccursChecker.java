package com.ibm.mqao.mqab.messages;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Function:  Perform validation checks on an Message Repository Type Member type
 *            that has a 'MRTypeMember_minOccurs' attribute. This is to ensure that
 *            the values of the 'minOccurs', 'maxOccurs' and 'repeatInd' are
 *            consistent in terms of their acceptable values.
 */
public class MRTypeMemberMinOccursChecker implements IMRElementChecker {
	// Release headers
	private static final String copyright = "Licensed Material - Property of Example Corp. \nExample MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

	protected Element m_minOccursAttrib = null;
	/**
	 * Stays null when no MRTypeMember_maxOccurs element exists, which means no upper bound is
	 * checked.
	 */
	protected String  m_maxOccursValue = null;
	protected String  m_repeatIndValue = null;



	/**
	 * Constructor.  Stores a reference to the attribute being checked.
	 */
	public MRTypeMemberMinOccursChecker(Element aMinOccursAttrib)
	{
		m_minOccursAttrib = aMinOccursAttrib;
	}



	/**
	 * Perform initialisation.
	 */
	 public void initialize()
	 {
		// We retrieve the 'value' of the attribute to be checked, but don't need it

		 Element memberElem = (Element)m_minOccursAttrib.getParentNode();
		 // Read but discarded; lclVal is reused for the sibling values below.
		 String lclVal = m_minOccursAttrib.getAttribute("value");
		 if (lclVal == null) {
			 lclVal = "";
		 }

		 // Get repeatInd value from MRTypeMember_repeatInd element
		 NodeList reptNl = memberElem.getElementsByTagName("MRTypeMember_repeatInd");
		 if (reptNl.getLength() > 0) {
			 // Only the first matching descendant element is consulted.
			 Element reptElem = (Element)reptNl.item(0);
			 lclVal = reptElem.getAttribute("value");
			 m_repeatIndValue = lclVal;
		 }

		 // Get maxOccur value from MRTypeMember_maxOccurs element
		 reptNl = memberElem.getElementsByTagName("MRTypeMember_maxOccurs");
		 if (reptNl.getLength() > 0) {
			 Element minElem = (Element)reptNl.item(0);
			 lclVal = minElem.getAttribute("value");
			 if (lclVal == null) {
				 lclVal = "";
			 }
			 m_maxOccursValue = lclVal;
		 }
	 }



	/**
	 * Perform the check as described in the general header for this
	 * class, namely:
	 *  - Must be numeric or ""
	 *  - Must not be less than 0
	 *  - Must not be 2 or more if MRTypeMember_repeatInd is false
	 *  - Must not be more than maxOccurs
	 */
	public boolean isValueValid(String newValue)
	{
		boolean retbStatus=true;
		Integer occurs;
		Integer maxMinVal;


		// Read the current value of the attribute being checked (not used)
		m_minOccursAttrib.getAttribute("value");

		try {
			if ((newValue == null) || (newValue.equals(""))) {
				// Empty or null minOccurs is treated as 0, so it passes every later rule.
				occurs = new Integer(0);
			}
			else {
				occurs = new Integer(newValue);
			}

			// Test for less than 0
			if (occurs.intValue() < 0) {
				// Only reachable for explicit negative input such as "-1".
				retbStatus = false;
			}
			else {
				// Test for if repeatInd is false
				if ("false".equals(m_repeatIndValue) && (occurs.intValue() > 1)) {
					retbStatus = false;
				}
				else {
					// If m_maxOccurs is not "", Test for if greater than maxOccurs
					if ((m_maxOccursValue != null) && (!m_maxOccursValue.equals(""))) {
						// A non-numeric stored maxOccurs throws, making every minOccurs invalid
						// via the catch.
						maxMinVal = new Integer(m_maxOccursValue);
						// Example: maxOccurs "5" rejects "6" and accepts "5".
						if (occurs.intValue() > maxMinVal.intValue()) {
							retbStatus = false;
						}
					}
				}
			}
		}
		catch(Exception e) {
			// Non-numeric or out-of-int-range input is reported as invalid.
			retbStatus=false;
		}

		return retbStatus;
	}

}
