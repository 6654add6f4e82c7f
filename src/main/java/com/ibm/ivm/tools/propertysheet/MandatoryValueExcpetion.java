package com.ibm.ivm.tools.propertysheet;

import java.util.Vector;

/** 
 * Runtimne exception for when a commit cannot be performed because of 
 * one or more mandatory values missing 
 */
public class MandatoryValueExcpetion extends RuntimeException {

	private Vector m_values;

	public MandatoryValueExcpetion(Vector values) {
		super();
		
		// The Vector is stored as given, not copied, and getValues returns the same object.
		m_values = values;
	}
	
	/**
	 * Returns the values wher the missing mandatory values are stored
	 * @return Vector object
	 */
	public Vector getValues() {
		return m_values;
	}
}
