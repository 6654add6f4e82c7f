/*
 * Evaluates an IF statement: the condition, then the THEN list, then the ELSE list, each only if
 * present. Their errors reach the shared vector in that order. Results of the two statement lists
 * are discarded, and the condition's node becomes both the user object and the return value.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.IfThenElse;
import com.ibm.ivm.tools.sql.StatementList;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 * SyntaxIfThenElse
 */

public class SyntaxIfThenElse extends IfThenElse {
	
	private static final String copyright =
	    "Licensed Material - Property of Northwind Systems \n" +
	    "Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	    "(C) Copyright Northwind Systems 2000 - All Rights Reserved. \n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	    "restricted by GSA ADP Schedule Contract with Northwind Systems.";

	public SyntaxIfThenElse(Expression e, StatementList si, StatementList se, int ts, int te) {
	    super(e,si,se,ts,te);
	}
	
	public SyntaxNode evaluate(Object o)
	{
		return evaluate((Vector)o);
	}

/**
 *	Evaluates the condition and both branches; returns the condition's node.
 */
	public SyntaxNode evaluate(Vector exceptions) {
	    SyntaxNode eNode = null;
	
	    if (this.getExpr() != null)
	    {
	        // The condition's node is passed through as it is. It is null when the condition is
	        // absent or its evaluation returns null.
	        eNode = (this.getExpr().evaluate(exceptions));
	    }
	    if (this.getIfs() != null)
	    {
	        this.getIfs().evaluate(exceptions);
	    }
	    if (this.getElses() != null)
	    {
	        this.getElses().evaluate(exceptions);
	    }

	    this.setUserObject(eNode);
	    return eNode;
	}
}
