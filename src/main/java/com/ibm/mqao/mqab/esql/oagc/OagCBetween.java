package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxBetween;

/**
 * Concatenates the symmetry text and the code of the test, lower and upper expressions in that
 * order, with no comparison operation added.
 */
public class OagCBetween extends SyntaxBetween
{
	private static final String copyright =
"Licensed Material - Property of Northwind \n" +
"Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Northwind Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Northwind Corp.";

	/**
	Accepts six arguments.
	@param symmetry the symmetry
	@param testExpr the test expression
	@param lower the low value
	@param upper the upper value
	@param start the beginning position
	@param end the end position
	*/
public OagCBetween(String symmetry,Expression testExpr, Expression lower, Expression upper, int start, int end)
	{
		super(symmetry, testExpr, lower, upper, start, end);
	}

	/**
	Create the generated code text for this class.
	@return the generated code
	*/
public String toString()
	{
	String index = "";
		// Each part is optional; a null part is skipped without a placeholder.
		if (getSymmetry()!=null)
		{
			index +=getSymmetry();
		}
		if (getTestExpr()!=null)
		{
		index+=getTestExpr().toString();
		}
		if (getLower()!=null)
		{
			index+=getLower().toString();
		}
		if (getUpper()!=null)
		{
			index+=getUpper().toString();
		}
		return index;

	}
}
