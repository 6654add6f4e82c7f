package com.ibm.ivm.mqitool.mgen.common;

import java.util.Vector;

/** 
 * Contains the values for a particular field
 * 
 */

public class MessageValueField extends MessageField {

		private Vector values = new Vector();
	

public MessageValueField(String fieldName, boolean isCompound) {
		super(fieldName, isCompound);
}

/**
 * A repeat count of 0 becomes 1 so that child slot 0 exists. getRepeatCount then returns 1.
 */
public MessageValueField(String fieldName, boolean isCompound, int repeatCount) {
		//Make sure that for repeat count = 0 (for empty fields) we set the repeat count
		//to 1 for easier processing later
		super(fieldName, isCompound, (repeatCount == 0 ? 1 : repeatCount));
	
	}


public void addValue(FieldValue value) {

	//Insert the value into the vector
	this.values.addElement(value);
}

public Vector getChildrenAt(int repeat) {
	
	// Per-repeat children are returned only for compound fields that repeat more than once.
	// Otherwise the result is null.
	if(this.isCompound && this.repeatCount > 1) {
		return (Vector)this.childFieldsArray.elementAt(repeat);
		}
	else {
		return null;}
}

//Returns the number of times a field is repeated
public int getRepeatCount() {
	return this.repeatCount;
}

/**
 * Values are stored in insertion order, one for each repeat index.
 */
public FieldValue getValueAt(int repeatIndex) {
		
	return (FieldValue)this.values.elementAt(repeatIndex);

}



}
