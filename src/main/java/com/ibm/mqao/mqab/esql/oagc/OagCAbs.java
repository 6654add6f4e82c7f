package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxAbs;

/**
 * Emits stack code: first the operand's code pushes its value, then the unary ABS operation is
 * appended.
 */
public class OagCAbs extends SyntaxAbs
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
	@param start the beginning position
	@param end the end position
	*/
public OagCAbs(Expression expr, int start, int end)
	{
		super(expr, start, end);
	}

	/**
	Create the generated code text for this class.
	@return the generated code
	*/
public String toString()
	{
	String index = "";
		if (getExpr()!=null)
		{
			// The operand's code must come first so its value is on the stack before ABS consumes
			// it.
			index +=getExpr().toString();

			// Only INT and FLOAT user objects get an ABS line; for any other type just the
			// operand's code is returned.
			if (((SyntaxNode)getUserObject()) instanceof INT)

				index +="stack -> unaryOperation_Int(stack, ABS);"
					+ System.getProperty("line.separator");
			else if  (((SyntaxNode)getUserObject()) instanceof FLOAT)

				index +="stack -> unaryOperation_Float(stack,ABS);"
					+ System.getProperty("line.separator");
		}

		return index;
	}

}
