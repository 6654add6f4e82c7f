/*
 * Marks an EXISTS construct, which carries a select list and a where clause, as unsupported.
 * Evaluation only appends a ParseError with code ESQL9999 to the caller's exception vector and
 * returns null. The sub-parts given to the constructor go to the parent class and are never
 * evaluated here.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Exists;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SelectFromList;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.WhereClause;

import java.util.Vector;

/**
 * SyntaxExists (not supported)
 */

public class SyntaxExists extends Exists {

	private static final String copyright =
	    "Licensed Material - Property of Northwind Systems \n" +
	    "Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	    "(C) Copyright Northwind Systems 2000 - All Rights Reserved. \n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	    "restricted by GSA ADP Schedule Contract with Northwind Systems.";

	public SyntaxExists(String rn, SelectFromList sfl, WhereClause whc, int ts, int te) {
	super(rn,sfl,whc,ts,te);
	}
	
	public SyntaxNode evaluate(Object o)
	{
		// The argument must be a Vector, or this cast throws ClassCastException; a null passes the
		// cast but then fails at addElement.
		return evaluate((Vector)o);
	}

	/**
	* Reports this construct as unsupported.
	*/
	public SyntaxNode evaluate(Vector exceptions) {
	    exceptions.addElement(new ParseError(this,"ESQL9999"));
	    return null;
	}
}
