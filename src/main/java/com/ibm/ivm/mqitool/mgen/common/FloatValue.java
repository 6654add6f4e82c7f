package com.ibm.ivm.mqitool.mgen.common;

public class FloatValue extends FieldValue {

	private float value;

	public FloatValue() {
		super();
	}
	
	public FloatValue(float value) {
		super();
		this.value = value;
	}

	public FloatValue(float value, int decimalDigits) {
		super();
		String ev = "" + value;
		int index = ev.indexOf("E");
		// Rounds to decimalDigits places only when the value prints without an exponent, e.g.
		// 3.14159 with 2 gives 3.14.
		if (index == -1 && decimalDigits > 0) {
			double p = Math.pow(10.0, decimalDigits);
			this.value = (float) (Math.round(value * p) / p);
		} else {
			this.value = value;
		}
	}

	/**
	 * Gets the value.
	 * @return Returns a float
	 */
	public float getValue() {
		return value;
	}

	/**
	 * Sets the value.
	 * @param newValue The value to set
	 */
	public void setValue(String newValue) {
		// Throws NumberFormatException on text Float cannot parse, leaving value unchanged.
		Float tmpValue = new Float(newValue);
		value = tmpValue.floatValue();
	}

	public String toString() {
		return "" + value;
	}
}
