package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxFLOAT;

/**
 * This object will represent all floats in ESQL.
 */
public class OagCFLOAT extends SyntaxFLOAT {
	private static final String copyright =
		"Licensed Material - Property of Acme \n"
			+ "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Acme Ltd. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Acme Ltd.";
	/**Instantiates an OagCFLOAT object. */
	public OagCFLOAT(double val, int p1, int p2) {
		super(val, p1, p2);
	}
	/**
	 * Returns the text for the float represented by this
	 * object.  This object pushes a value onto the stack.
	 */
	public String toString() {
		// This emits one C statement pushing the value as a float constant, using Double.toString
		// formatting. For example, 2.5 produces "stack -> pushConstant_Float(stack, 2.5);"
		// followed by the platform line separator.
		return "stack -> pushConstant_Float(stack, "+
			new Double(getVal()).toString()+ ");" + System.getProperty("line.separator") ;
	}
}
