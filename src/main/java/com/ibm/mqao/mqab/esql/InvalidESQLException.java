package com.ibm.mqao.mqab.esql;

import com.ibm.ivm.tools.sql.Expression;

/**
 * The exception class of the ESQL domain.
 */

public class InvalidESQLException extends IllegalArgumentException
{
	private static final String copyright =
"Licensed Material - Property of Northwind \n" +
"Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Northwind Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Northwind Corp.";

	/**
	 * This is null unless the two-argument constructor was used.
	 */
	Expression expr = null;
	
	/**
	 * Constructs an <code>InvalidESQLException</code> with no detail message.
	 */  
	public InvalidESQLException()
	{ 
		super(); 
	}

	/**
	 * Constructs an  <code>InvalidESQLException</code> with specified detail message.
	 *
	 * @param msg detail message
	 */ 
	public InvalidESQLException(String msg)
	{ 
		super(msg); 
	}

	/**
	 * Constructs an  <code>InvalidESQLException</code> with specified detail message.
	 *
	 * @param msg detail message
	 * @param exp the expression in error
	 */ 
	public InvalidESQLException(String msg,Expression exp)
	{
		super(msg);
		this.expr=exp;
	}

	/**
	 * Returns null when the exception was built without an expression.
	 */
	public Expression getErrorExpression() 
	{
		return this.expr;
	}

}
