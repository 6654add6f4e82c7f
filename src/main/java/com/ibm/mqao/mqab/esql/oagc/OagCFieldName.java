package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxFieldName;

/**
 * This class represents a field name that can be used in an
 * ESQL statement.
 */

public class OagCFieldName extends SyntaxFieldName {
	private static final String copyright =
		"Licensed Material - Property of Acme \n"
			+ "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Acme Ltd. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Acme Ltd.";
	/**Instantiates an OagCFieldName object. */
	public OagCFieldName(Expression list, int p1, int p2) {
		super(list,p1, p2);
	}
	/**
	 * Returns the text for the field name represented by this
	 * object, which is the text of its expression.
	 */
	public String toString() {
		String text = "";
		// A null expression yields an empty string rather than failing.
		if (getExpr() != null)
		text += getExpr().toString();
		return text;
	}
}
