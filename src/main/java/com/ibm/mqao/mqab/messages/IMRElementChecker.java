package com.ibm.mqao.mqab.messages;

/**
 * Checks a new value of a member attribute (such as minOccurs or maxOccurs) against the rest of
 * the member.
 */
public interface IMRElementChecker {

	/**
	 * Reads the current state of the member before values are checked.
	 */
	void initialize();

	/**
	 * Returns true if the value may be given to the attribute.
	 */
	boolean isValueValid(String value);
}
