/*
 * Floating-point literal node. Evaluation stores the node as its own user object and returns
 * itself. Because it implements Numeric, the comparison and FLOOR checks accept it as an operand.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 * SyntaxFLOAT
 */

public class SyntaxFLOAT extends FLOAT implements Numeric
{

	private static final String copyright =
	    "Licensed Material - Property of Northwind Systems \n" +
	    "Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	    "(C) Copyright Northwind Systems 2000 - All Rights Reserved. \n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	    "restricted by GSA ADP Schedule Contract with Northwind Systems.";

	public SyntaxFLOAT(double d,int tokenStart, int tokenEnd) {
		super(d,tokenStart,tokenEnd);
	}
		
	public SyntaxNode evaluate(Object o)
	{
		return evaluate((Vector)o);
	}

	/**
	 * The return type narrows to Expression, and nothing is ever added to the vector.
	 */
	public Expression evaluate(Vector exceptions) {
	    this.setUserObject(this);
	    return this;
	}
}
