/*
 * Evaluates a field-name construct built around an optional expression. The inner expression is
 * checked first so that its errors are recorded, then this node is reported as unsupported and
 * null is returned.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FieldName;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 * SyntaxFieldName
 */

public class SyntaxFieldName extends FieldName {

	private static final String copyright =
	    "Licensed Material - Property of Northwind Systems \n" +
	    "Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	    "(C) Copyright Northwind Systems 2000 - All Rights Reserved. \n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	    "restricted by GSA ADP Schedule Contract with Northwind Systems.";

	public SyntaxFieldName(Expression e, int ts, int te) {
		super(e,ts,te);
	}

	public SyntaxNode evaluate(Object o)
	{
		return evaluate((Vector)o);
	}

	public SyntaxNode evaluate(Vector exceptions) {
	    if (this.getExpr() != null)
	    {
	        this.getExpr().evaluate(exceptions);
	    }
	    // Added after the child's errors, so they come first in the vector. It is added even when
	    // the expression evaluated cleanly or was absent.
	    exceptions.addElement(new ParseError(this,"ESQL9999"));
	
	    return null;
	}
}
