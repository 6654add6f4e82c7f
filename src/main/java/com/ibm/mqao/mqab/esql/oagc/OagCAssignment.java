package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.LeftValue;
import com.ibm.mqao.mqab.esql.syntax.SyntaxAssignment;

/**
 * Only the right-hand expression produces code; the left value emits nothing here.
 */
public class OagCAssignment extends SyntaxAssignment
{
	private static final String copyright =
"Licensed Material - Property of Northwind \n" +
"Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Northwind Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Northwind Corp.";

	/**
	Accepts four arguments.
	@param lval the LeftValue
	@param expr the Expression
	@param start the beginning position
	@param end the end position
	*/
public OagCAssignment(LeftValue lval, Expression expr, int start, int end)
	{
		super(lval, expr, start, end);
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
