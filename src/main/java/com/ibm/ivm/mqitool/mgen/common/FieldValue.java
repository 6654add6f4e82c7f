/*
 * Serializable base for typed field values, each one set from a string.
 */
package com.ibm.ivm.mqitool.mgen.common;

import java.io.Serializable;

public abstract class FieldValue implements Serializable {

	public abstract void setValue(String newValue);

}
