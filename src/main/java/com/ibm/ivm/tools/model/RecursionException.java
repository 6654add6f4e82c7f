package com.ibm.ivm.tools.model;

/**
 * Thrown by a check-in validator that finds an entity containing itself.
 */
public class RecursionException extends ToolsModelException {

	/**
	 * Carries only a message and no cause; the validator that throws it supplies the text.
	 */
	public RecursionException(String message) {
		super(message);
	}
}
