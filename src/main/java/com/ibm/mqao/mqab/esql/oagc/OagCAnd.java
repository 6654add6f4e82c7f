package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.BOOL;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxAnd;

/**
 * Emits code for the left side, then the right side, and then the boolean AND that pops both.
 */
public class OagCAnd extends SyntaxAnd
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
public OagCAnd(Expression lhs, Expression rhs, int start, int end)
	{
		super(lhs, rhs, start, end);
	}

	/**
	Create the generated code text for this class.
	@return the generated code
	*/
public String toString()
	{
	String index 	= "";
	String lhs_index 	= "";
	String rhs_index	= "";
	String result_index = "";
		if (getLhs()!=null)
		{
			lhs_index = getLhs().toString();
		}
		if (getRhs()!=null)
		{
			rhs_index = getRhs().toString();
		}

		// The order lhs then rhs decides the stack order; a null side contributes nothing.
		index = lhs_index + rhs_index;

		// For a user object that is not BOOL, the two operands are emitted with no AND operation.
		if (((SyntaxNode)getUserObject()) instanceof BOOL)
		{
			index += "stack -> binaryOperation_Boolean(stack, AND);"
				+ System.getProperty("line.separator");
		}
		return index;

	}

}
