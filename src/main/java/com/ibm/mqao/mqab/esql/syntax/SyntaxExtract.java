/*
 * Marks an EXTRACT construct as unsupported: evaluation adds a ParseError with code ESQL9999 and
 * returns null. The inner expression is never evaluated, so its own errors are not collected.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.Extract;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 * SyntaxExtract
 */

public class SyntaxExtract extends Extract {
	
	private static final String copyright =
	    "Licensed Material - Property of Northwind Systems \n" +
	    "Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	    "(C) Copyright Northwind Systems 2000 - All Rights Reserved. \n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	    "restricted by GSA ADP Schedule Contract with Northwind Systems.";

	public SyntaxExtract(String en, Expression e, int ts, int te) {
		super(en,e,ts,te);
	}

	public SyntaxNode evaluate(Object o)
	{
		// A non-Vector argument makes this cast throw ClassCastException.
		return evaluate((Vector)o);
	}

	/**
	* Reports EXTRACT as unsupported.
	*/
	public SyntaxNode evaluate(Vector exceptions) {
	    exceptions.addElement(new ParseError(this,"ESQL9999"));
	    return null;
	}
}
