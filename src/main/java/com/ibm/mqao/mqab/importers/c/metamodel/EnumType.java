package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.Enumeration;
import java.util.Vector;

/**
 * <code>EnumType</code> is one of the predefined instances of
 * <code>Type</code> meant for <code>Input</code> or <code>Output</code>
 * parameters to <code>Operation</code>s. The data type is an
 * enumeration type.
 *
 */
public final class EnumType			extends 	ConstructType
									implements	SwitchType, Nestable, Persistence {

	private static final String 	copyright = "Licensed Material - Property of Example Corp \n" +
										"Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
										"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
										"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
										"restricted by GSA ADP Schedule Contract with Example Corp.";

	private	Vector _enumerators = new Vector();

	/**
	 * Constructor for <code>EnumType</code>.
	 *
	 * @param owner The metamodel entity which that "owns" the construct.  Owner
	 * 		  is used during equality testing to prevent deletion of predefined
	 * 		  types that often recur as the structure of object graph is
	 * 		  perused.
	 */
	public EnumType(CiimplexBase owner){
		super(owner);
	}

	/**
	 * Constructor for <code>EnumType</code>.
	 *
	 * @param owner The metamodel entity which that "owns" the construct.  Owner
	 * 		  is used during equality testing to prevent deletion of predefined
	 * 		  types that often recur as the structure of object graph is
	 * 		  perused.<BR>
	 * @param name This is the name of the <code>EnumType</code>.
	 */
	public EnumType(CiimplexBase owner, String name){
		super(owner, name);
	}

	/**
	 * Constructor for <code>EnumType</code>.
	 *
	 * @param owner The metamodel entity which that "owns" the construct.  Owner
	 * 		  is used during equality testing to prevent deletion of predefined
	 * 		  types that often recur as the structure of object graph is
	 * 		  perused.<BR>
	 * @param name This is the name of the <code>EnumType</code>.<BR>
	 * @param description This is the description of the
	 * <code>EnumType</code>.<BR>
	 */
	public EnumType(CiimplexBase owner, String name, String description){
		super(owner, name, description);
	}

	/**
	 * This method is used to add one enumerator to the <code>Vector</code>
	 * of enumerators to be kept by the <code>EnumType</code>.
	 *
	 * @param enumerationConstant This is the enumerator string to be added
	 * 		  to the <code>Vector</code> of enumerators of the
	 * 		  <code>EnumType</code>.
	 */
	public void addEnumerator(String enumerationConstant){
		_enumerators.addElement(enumerationConstant);
	}

	/**
	 * Make an object that is a copy of this one, but not unique even with respect to
	 * the HashTable.  Used in comparisons to see if two objects differ.  This generates
	 * a shallow copy so that only the first level of attributes of type <code>CiimplexBase</code>
	 * are copied only by reference not by value.
	 *
	 * @return a copy of this <code>EnumType</code>
	 */
	public Object 		clone(){
		// Passing null as the owner and then setting _owner directly skips whatever the
		// constructor does with the owner.
		EnumType    clone = new EnumType(null, _name);

		clone._owner = _owner;
		clone.setDescription(_description);
		clone.setOID(_oid);
		
		if(_enumerators != null)
		{
			// The enumerator strings are shared, but the Vector is a separate copy, so adding to
			// or removing from the clone does not affect the original.
			clone._enumerators = (Vector) _enumerators.clone();
		}

		return clone;
	}


	/**
	 * Delete this <code>EnumType</code>.
	 *
	 * @exception  DBException
	 */
	public void     	delete()
		throws DBException  {

		// Listeners are notified while the enumerators still exist. After this point, _enumerators
		// is null and any lookup or add throws a NullPointerException.
		fireObjectDeleted();

		_enumerators = null;
		super.delete();
	}

	public String 		getDisplayName(){
		StringBuffer returnValue = new StringBuffer();

		returnValue.append("<enum> " + _name);

		return returnValue.toString();
	}

	/**
	 * This method is used to return the <code>Vector</code> of
	 * enumerators of the <code>EnumType</code>.
	 *
	 * @return a <code>Vector</code> containing the enumerators of
	 * <code>EnumType</code>.
	 */
	public Vector getEnumerators() {
		return _enumerators;
	}
	
	/**
	 * An overriding of the method in <code>Nestable</code>.  This method is used to
	 * get the blind down lookup of the given name of the <code>EnumType</code>
	 * from its content vector.
	 *
	 * @param key the name to be looked-down for among the enumerator
	 * 		  constants.
	 *
	 * @return if there is a match, return the object of <code>String</code> from
	 * 		   its enumerator constant vector, otherwise, return null.
	 */
	public Object 	lookdown(String key) {
		Enumeration enumeration = _enumerators.elements();
		String enumerator;

		while (enumeration.hasMoreElements()) {
			enumerator = (String)enumeration.nextElement();

			// The comparison is exact and case-sensitive, and the first match wins. A null key
			// throws a NullPointerException once there is at least one enumerator.
			if (key.equals(enumerator)) {
				return enumerator;
			}
		}

		return null;
	}

	/**
	 * An overriding of the method in <code>Nestable</code>.  This method is used to
	 * get the lookup of the given name <code>EnumType</code> from its content
	 * vector.
	 *
	 * @param key the name to be looked-up for among the enumerator constants for
	 * 		  equality.
	 *
	 * @return if there is a match, return the object of <code>String</code> from
	 * 		   its enumerator constant vector, otherwise, return null.
	 */
	public Object 	lookup(String key) {
		// The enumerators form a flat list, so lookup and lookdown search the same single level.
		return lookdown(key);
	}

	public static void main(String[] args) {
		EnumType array1 = new EnumType(Elle.getInstance(), "EnumType");

		array1.getEnumerators();
		array1.setEnumerators(new Vector());
	} // end main

	/**
	 * Ignores events without a source; all other events are passed on to
	 * the superclass.
	 *
	 * @param changeEvent The event fired when an object is deleted.
	 */
	public void     	objectDeleted(ObjectDeletedEvent changeEvent){
		if (changeEvent == null) {
			return;
		}
		if (changeEvent.getSource() == null) {
			return;
		}

		super.objectDeleted(changeEvent);
	}

	/**
	 * This method is used to remove one enumerator from the <code>Vector</code>
	 * of enumerators to be kept by the <code>EnumType</code>.
	 *
	 * @param enumerationConstant This is the enumerator string to be removed
	 * 		  from the <code>Vector</code> of enumerators of the
	 * 		  <code>EnumType</code>.
	 */
	public void     		removeEnumerator(String enumerationConstant)
	{
	   // Only the first matching occurrence is removed, because duplicates are allowed by
	   // addEnumerator.
	   _enumerators.removeElement(enumerationConstant);
	}
	public void 			save()
		throws DBException {
	}

	public void 			saveAll()
		throws DBException {
	}
	  /**
	   * This method is used to set the vector of enumerators to be kept by the
	   * <code>EnumType</code> with the given <code>Vector</code> of enumerators.
	   *
	   * @param aEnumerators The vector containing the enumerator constants.
	   */
	public void setEnumerators(Vector aEnumerators)
	{
	   // The given Vector is stored by reference, so later changes by the caller are visible here.
	   // Passing null makes later add, remove and lookup calls fail.
	   _enumerators = aEnumerators;
	}

} // end EnumType
