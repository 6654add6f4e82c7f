/*
 * Evaluates a first term made of an optional field type and an optional identifier. Each part that
 * is present is evaluated in that order, so its errors reach the shared vector first. The term
 * itself is then reported as unsupported, and evaluation yields null.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.FieldType;
import com.ibm.ivm.tools.sql.FirstTerm;
import com.ibm.ivm.tools.sql.Identifier;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 * SyntaxFirstTerm 
 */

public class SyntaxFirstTerm extends FirstTerm {

	private static final String copyright =
	    "Licensed Material - Property of Northwind Systems \n" +
	    "Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	    "(C) Copyright Northwind Systems 2000 - All Rights Reserved. \n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	    "restricted by GSA ADP Schedule Contract with Northwind Systems.";

	public SyntaxFirstTerm(FieldType ft, Identifier i, int ts, int te) {
	    super(ft,i,ts,te);
	}

	public SyntaxNode evaluate(Object o)
	{
		return evaluate((Vector)o);
	}

	public SyntaxNode evaluate(Vector exceptions) {
	    if (this.getFieldType() != null)
	    {
	        this.getFieldType().evaluate(exceptions);
	    }
	    if (this.getId() != null)
	    {
	    	this.getId().evaluate(exceptions);
	    }
	    // This error is added even when both parts are null or evaluated without error.
	    exceptions.addElement(new ParseError(this,"ESQL9999"));
	
	    return null;
	}
}
