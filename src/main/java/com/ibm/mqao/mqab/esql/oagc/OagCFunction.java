package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxFunction;

/**
 * This class represents a function name that can be used in an
 * ESQL statement.
 */

public class OagCFunction extends SyntaxFunction {
	private static final String copyright =
		"Licensed Material - Property of Acme \n"
			+ "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Acme Ltd. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Acme Ltd.";
	/**Instantiates an OagCFunction object. */
	public OagCFunction(String function, int p1, int p2) {
		super(function, p1, p2);
	}
	/**
	 * Returns the 'function' represented by this object as an ESQL string.
	 */
	public String toString() {
		String text = "";
			// A null function name yields an empty string.
			if (getFunction() != null)
			text += getFunction();
		return text;
	}
}
