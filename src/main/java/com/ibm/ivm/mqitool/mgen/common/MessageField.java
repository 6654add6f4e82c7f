package com.ibm.ivm.mqitool.mgen.common;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/** 
 * Contains 2 subclasses: MessageGenField & MessageValueField, both
 * represent a message field in the message structure. MessageGenField
 * holds the generation functions for a field with no values (i.e more
 * than one function or if the field is empty). MessageValueField holds
 * the values (message) pertaining to a particular field.
 */
 
public abstract class MessageField implements Serializable {

	// Contains the name of the field
	protected String fieldName;

	// Holds all the child fields for this particular message field
	protected Vector childFieldsArray = new Vector();

	// Remains true if this field contains child fields
	protected  boolean isCompound;
	
	// Allows mgr tool to repeat fields and values - used in messages
	protected int repeatCount;
	
	
/**
 * childFieldsArray holds one Vector of children for each repeat. Slot 0 always exists after this
 * constructor, so the no-index overloads work.
 */
public MessageField(String fieldName, boolean isCompound) {
	this.fieldName = fieldName;
	this.isCompound = isCompound;

	// Insert the initial vector for MRPLaceHolders (repeatcount of 1)
	this.childFieldsArray.addElement(new Vector());
}

/**
 * With repeatCount 0, no slots are created, and the overloads that use index 0 would then throw.
 */
public MessageField(String fieldName, boolean isCompound, int repeatCount) {
	this.fieldName = fieldName;
	this.isCompound = isCompound;
	this.repeatCount = repeatCount;

	// Repeat the process for each repeatCount
	for (int i=0; i<repeatCount; i++) {
		this.childFieldsArray.addElement(new Vector());
	} //for
}
public void addAsChild(MessageField childField) {
	this.addAsChild(childField,0);
}

public void addAsChild(MessageField childField, int repeatIndex) {

	Vector child;

	// repeatIndex must be below the number of slots created, or elementAt throws
	// ArrayIndexOutOfBoundsException.
	child = (Vector)this.childFieldsArray.elementAt(repeatIndex);
	child.addElement(childField);

}

public MessageField getChildAt(int fieldPosition) {
	return this.getChildAt(fieldPosition, 0);
}

public MessageField getChildAt(int fieldPosition, int repeatIndex) {

	Vector child;

	child = (Vector)this.childFieldsArray.elementAt(repeatIndex);
	return (MessageField)child.elementAt(fieldPosition);

}



public Vector getChildFieldsArray() {

	return this.childFieldsArray;
}

//Returns an enumeration of the child fields for a particular field
public Enumeration getChildren() {

	return this.getChildren(0);

}  

public Enumeration getChildren(int repeatIndex) {

	Vector children;
	children = (Vector)this.childFieldsArray.elementAt(repeatIndex);

	return children.elements();

}
//Returns the name of a particular field
public String getName() {
	return this.fieldName;}

//Returns true if the field is a compound field
public boolean isCompound() {
	return this.isCompound;}

//Returns the number of child fields under this field
public int numOfChildren() {

	// Counts only the children of the first repeat.
	return ((Vector)this.childFieldsArray.elementAt(0)).size();

}


//Sets the vector of vectors containing all the child fields for a particular message field
public void setChildFieldsArray(Vector childFieldsArray) {
	// This replaces the whole per-repeat structure. The caller must keep one Vector per repeat.
	this.childFieldsArray = childFieldsArray;
}

//If the field is repeating or not is stored here
public int getRepeatCount() {
	return this.repeatCount;
}
	

}
