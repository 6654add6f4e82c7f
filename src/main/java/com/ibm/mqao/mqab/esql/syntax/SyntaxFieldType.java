/*
 * Handles a field-type construct that holds a list of symbolic constants. Evaluation checks the
 * list when present, then always records an ESQL9999 ParseError for this node and returns null.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.FieldType;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SymbolicConstantList;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 * SyntaxFieldType
 */

public class SyntaxFieldType extends FieldType {
	
	private static final String copyright =
	    "Licensed Material - Property of Northwind Systems \n" +
	    "Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	    "(C) Copyright Northwind Systems 2000 - All Rights Reserved. \n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	    "restricted by GSA ADP Schedule Contract with Northwind Systems.";

	public SyntaxFieldType(SymbolicConstantList icl, int ts, int te) {
		super(icl,ts,te);
	}

	public SyntaxNode evaluate(Object o)
	{
		return evaluate((Vector)o);
	}

	/**
	* Evaluates the constant list, then reports the field type as unsupported.
	*/
	public SyntaxNode evaluate(Vector exceptions) {
	    // A missing constant list is allowed; in that case only this node's error is added.
	    if (this.getSc() != null)
	    {
	        this.getSc().evaluate(exceptions); 
	    }
	    // Added after any errors from the constant list, so those come first in the vector.
	    exceptions.addElement(new ParseError(this,"ESQL9999"));

	    return null;
	}
}
