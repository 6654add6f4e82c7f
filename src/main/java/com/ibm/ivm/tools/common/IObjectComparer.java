package com.ibm.ivm.tools.common;

/**
 * Orders two objects for ObjectSorter.
 */
public interface IObjectComparer {

	/**
	 * @return a negative number, zero or a positive number as o1 sorts before, with or after o2
	 */
	public int compare(Object o1, Object o2);
}
