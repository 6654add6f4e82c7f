package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxCardinality;

/**
 * Emits only the operand expression's code; no cardinality operation is appended.
 */
public class OagCCardinality extends SyntaxCardinality
{
	private static final String copyright =
"Licensed Material - Property of Northwind \n" +
"Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Northwind Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Northwind Corp.";

	/**
	Accepts three arguments.
	@param expr the Expression
	@param start the beginnig position
	@param end the end position
	*/
public OagCCardinality(Expression expr, int start, int end)
	{
		super(expr,  start, end);
	}

	/**
	Create the generated code text for this class.
	@return the generated code
	*/
public String toString()
	{
	String index = "";
		// A null expression gives an empty string.
		if (getExpr()!=null)
		{
			index +=getExpr().toString();
		}
		return index;

	}
}
