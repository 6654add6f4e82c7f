/*
 * Interval literal node. Evaluation stores the node as its own user object, returns itself, and
 * adds nothing to the exception vector. It does not implement Numeric, so the comparisons that
 * require Numeric operands reject it.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.INTERVAL;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 * SyntaxINTERVAL
 */

public class SyntaxINTERVAL extends INTERVAL {
	
	private static final String copyright =
	    "Licensed Material - Property of Northwind Systems \n" +
	    "Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	    "(C) Copyright Northwind Systems 2000 - All Rights Reserved. \n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	    "restricted by GSA ADP Schedule Contract with Northwind Systems.";

	public SyntaxINTERVAL(String text,int tokenStart, int tokenEnd) {
		super(text,tokenStart,tokenEnd);
	}
	
	public SyntaxNode evaluate(Object o)
	{
		return evaluate((Vector)o);
	}

	public SyntaxNode evaluate(Vector exceptions) {
	    this.setUserObject(this);
	    return this;
	}
}
