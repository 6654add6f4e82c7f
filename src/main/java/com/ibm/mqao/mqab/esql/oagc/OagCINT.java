package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxINT;

/**
 * This object will represent all ints in ESQL.
 */
public class OagCINT extends SyntaxINT {
	private static final String copyright =
		"Licensed Material - Property of Acme \n"
			+ "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Acme Ltd. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Acme Ltd.";
			
	/**Instantiates an OagCINT object. */
	public OagCINT(long val, int p1, int p2) {
		super(val, p1, p2);
	}
	/**
	 * Returns the text for the integer represented by this
	 * object.  This object pushes a value onto the stack.
	 */
	public String toString() {
		// This emits a push of the value as an integer constant. For example, 42 produces "stack
		// -> pushConstant_Int(stack, 42);" followed by the line separator.
		return "stack -> pushConstant_Int(stack, "+
			new Long(getVal()).toString()+ ");" + System.getProperty("line.separator");
	}
}
