/*
 * Function-name node whose evaluation does no checking. It adds nothing to the exception vector
 * and returns the node itself. Unlike the literal nodes, it sets no user object.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Function;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 * SyntaxFunction
 */

public class SyntaxFunction extends Function {

	private static final String copyright =
	    "Licensed Material - Property of Northwind Systems \n" +
	    "Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	    "(C) Copyright Northwind Systems 2000 - All Rights Reserved. \n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	    "restricted by GSA ADP Schedule Contract with Northwind Systems.";

	public SyntaxFunction(String name, int ts, int te) {
		super(name,ts,te);
	}
	
	public SyntaxNode evaluate(Object o)
	{
		return evaluate((Vector)o);
	}

	/**
	 * Callers receive the function node rather than a type node.
	 */
	public SyntaxNode evaluate(Vector exceptions) {
	    return this;
	}
	
}
