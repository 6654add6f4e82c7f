package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxBitAnd;

/**
 * Emits code from the left expression and then the right-hand list.
 */
public class OagCBitAnd extends SyntaxBitAnd
{

	private static final String copyright =
"Licensed Material - Property of Northwind \n" +
"Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Northwind Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Northwind Corp.";

	/**
	Accepts four arguments.
	@param lhs the left hand side value
	@param rhs the right hand side value
	@param start the beginnig position
	@param end the end position
	*/
public OagCBitAnd(Expression lhs, CommaSepExprList rhs, int start, int end)
	{
		super(lhs, rhs,start, end);
	}

	/**
	Create the generated code text for this class.
	@return the generated code
	*/
public String toString()
	{
	String index = "";
		// A null lhs or a null rhs contributes nothing.
		if (getLhs()!=null)
		{
			index+=getLhs().toString();
		}
		if (getRhs()!=null)
		{
			index+=getRhs().toString();
		}
		return index;

	}
}
