/*
 * Integer literal node. Evaluation records the node as its own user object and returns itself.
 * Because it implements Numeric, the comparison and FLOOR checks accept it.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 * SyntaxINT
 */

public class SyntaxINT extends INT implements Numeric
{
	private static final String copyright =
	    "Licensed Material - Property of Northwind Systems \n" +
	    "Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	    "(C) Copyright Northwind Systems 2000 - All Rights Reserved. \n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	    "restricted by GSA ADP Schedule Contract with Northwind Systems.";

	public SyntaxINT(long n, int tokenStart, int tokenEnd) {
		super(n,tokenStart,tokenEnd);
	}
	
	public SyntaxNode evaluate(Object o)
	{
		return evaluate((Vector)o);
	}

	/**
	 * No errors are ever added, and the stored value is not checked.
	 */
	public SyntaxNode evaluate(Vector exceptions) {
	    this.setUserObject(this);
	    return this;
	}
}
