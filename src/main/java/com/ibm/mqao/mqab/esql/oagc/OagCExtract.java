package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxExtract;

/**
 * This class represents an extract function.
 */

public class OagCExtract extends SyntaxExtract {
	private static final String copyright =
		"Licensed Material - Property of Acme \n"
			+ "Acme MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Acme Ltd. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Acme Ltd.";
	/**Instantiates an OagCExtract object. */	
	public OagCExtract(String qualifier, Expression expr, int p1, int p2) {
		super(qualifier, expr, p1, p2);
	}
	/**
	 * Returns the text for the extract represented by this
	 * object.
	 */
	public String toString() {
		String text = "";
        // The qualifier and the expression are concatenated with no separator, and either part is
        // skipped when null.
        if (getQualifier() != null)
                text += getQualifier();
        if (getExpr() != null)
                text += getExpr().toString();

		return text;
	}
}
