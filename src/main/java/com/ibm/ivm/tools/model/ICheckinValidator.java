package com.ibm.ivm.tools.model;

/**
 * Validates the set of entities of a check in before any of them is checked in; registered with
 * IBaseModel.addCheckinValidation. A failing validation throws a RecursionException.
 */
public interface ICheckinValidator {

	/**
	 * @param elements the Elements to be checked in, in check-in order
	 */
	public void execute(java.util.Enumeration elements);
}
