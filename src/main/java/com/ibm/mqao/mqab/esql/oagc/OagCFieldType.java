package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.SymbolicConstantList;
import com.ibm.mqao.mqab.esql.syntax.SyntaxFieldType;

/**
 * This class represents the data type that can be used in an
 * ESQL statement.
 */

public class OagCFieldType extends SyntaxFieldType {
	private static final String copyright =
		"Licensed Material - Property of Acme \n"
			+ "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Acme Ltd. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Acme Ltd.";
	/**Instantiates an OagCFieldType object. */
	public OagCFieldType(SymbolicConstantList sc, int p1, int p2) {
		super(sc,p1, p2);
	}
	/**
	 * Returns the text for the field type represented by this
	 * object, which is the text of its symbolic constant list.
	 */
	public String toString() {
		String text = "";
		// A null symbolic constant list yields an empty string.
		if (getSc()!= null)
		text += getSc().toString();
		return text;
	}
}
