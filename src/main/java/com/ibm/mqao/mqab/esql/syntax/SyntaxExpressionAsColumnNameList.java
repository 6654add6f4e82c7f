/*
 * Walks every entry of an expression-as-column-name list so that errors in each column name list
 * and in its expression are collected in the shared exception vector.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.ExpressionAsColumnNameList;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 * SyntaxExpressionAsColumnNameList
 */

public class SyntaxExpressionAsColumnNameList extends ExpressionAsColumnNameList
{

	private static final String copyright =
	    "Licensed Material - Property of Northwind Systems \n" +
	    "Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	    "(C) Copyright Northwind Systems 2000 - All Rights Reserved. \n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	    "restricted by GSA ADP Schedule Contract with Northwind Systems.";

	public SyntaxExpressionAsColumnNameList(int tokenStart, int tokenEnd) {
		super(tokenStart, tokenEnd);
	}

	public SyntaxNode evaluate(Object o) {
		return evaluate((Vector)o);
	}

	/**
	* Evaluates each column name list and its expression.
	*/
	public SyntaxNode evaluate(Vector exceptions) {
	    // Entries are visited in index order, with the column names before the expression. With
	    // zero entries the body never runs.
	    for (int i=0; i<getEntryCount(); i++) {
		this.getColumnNameList(i).evaluate(exceptions);
	        // Child results are discarded, so only what each child adds to the vector matters.
	        this.getExpression(i).evaluate(exceptions);
	    }
	    // Null is returned whatever the children report.
	    return null;
	}
}
