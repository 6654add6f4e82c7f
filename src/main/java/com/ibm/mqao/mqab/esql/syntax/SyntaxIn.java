/*
 * Rejects an IN predicate. The test expression and then the expression list are evaluated when
 * present, so their errors are collected first. An ESQL9999 ParseError for the whole predicate
 * follows, and null is returned.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.In;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 * SyntaxIn. (not supported)
 */

public class SyntaxIn extends In {

	private static final String copyright =
	    "Licensed Material - Property of Northwind Systems \n" +
	    "Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	    "(C) Copyright Northwind Systems 2000 - All Rights Reserved. \n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	    "restricted by GSA ADP Schedule Contract with Northwind Systems.";

	public SyntaxIn(Expression e, CommaSepExprList cSEL, int ts, int te) {
		super(e,cSEL,ts,te);
	}
	
	public SyntaxNode evaluate(Object o)
	{
		return evaluate((Vector)o);
	}

	public SyntaxNode evaluate(Vector exceptions) {
	    // Either part may be missing; absent parts are skipped without an error of their own.
	    if (this.getTestExpr() != null) 
	    {
	        this.getTestExpr().evaluate(exceptions);
	    }
	    if (this.getExprList() != null) 
	    {
	        this.getExprList().evaluate(exceptions);
	    }
	    // This is added whether or not the parts evaluated cleanly, so every IN predicate yields
	    // at least this one error.
	    exceptions.addElement(new ParseError(this,"ESQL9999"));
	    return null;
	}
}
