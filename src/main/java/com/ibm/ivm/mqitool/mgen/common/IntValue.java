package com.ibm.ivm.mqitool.mgen.common;

public class IntValue extends FieldValue {

	private int value;

	public IntValue() {
		super();
	}

	public IntValue(int value) {
		super();
		this.value = value;
	}

	/**
	 * Gets the value.
	 * @return Returns an int
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Sets the value.
	 * @param newValue The value to set
	 */
	public void setValue(String newValue) {
		// Throws NumberFormatException for null, blank, decimal or out-of-range text such as "3.5"
		// or "2147483648", leaving value unchanged.
		Integer tmpValue = new Integer(newValue);
		value = tmpValue.intValue();
	}

	public String toString() {
		return "" + value;
	}
}
