package com.ibm.ivm.mqitool.mgen.common;

public class BooleanValue extends FieldValue {

	private boolean value;
	
	public BooleanValue(){
			super();
	}
	
	public BooleanValue(boolean val) {
		super();
		value = val;
	}

	/**
	 * Gets the value.
	 * @return Returns a boolean
	 */
	public boolean getValue() {
		return value;
	}

	/**
	 * Sets the value.
	 * @param newValue The value to set
	 */
	public void setValue(String newValue) {
		// Any text other than "true" in any case, including null, gives false.
		Boolean tmpValue = Boolean.valueOf(newValue);
		value = tmpValue.booleanValue();
	}

	public String toString() {
		return "" + value;
	}
}
