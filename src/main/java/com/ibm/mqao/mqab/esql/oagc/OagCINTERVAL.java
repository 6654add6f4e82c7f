package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxINTERVAL;

/**
 * This class represents an interval value; its text is its qualifier.
 */
public class OagCINTERVAL extends SyntaxINTERVAL {
	private static final String copyright =
		"Licensed Material - Property of Acme \n"
			+ "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Acme Ltd. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Acme Ltd.";
	/**Instantiates an OagCINTERVAL object. */	
	public OagCINTERVAL(String str, int p1, int p2) {
		super(str, p1, p2);
	}
	/**
	 * Returns the text for the interval value represented by this
	 * object, which is its qualifier.
	 */
	public String toString() {
		String text = "";
		if (getQualifier() != null)
			text += getQualifier();
		return text;
	}
}
