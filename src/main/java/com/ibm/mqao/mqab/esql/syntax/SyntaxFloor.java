package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.Floor;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 * SyntaxFloor; checks that the argument is numeric.
 */

public class SyntaxFloor extends Floor {

	private static final String copyright =
	    "Licensed Material - Property of Northwind Systems \n" +
	    "Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	    "(C) Copyright Northwind Systems 2000 - All Rights Reserved. \n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	    "restricted by GSA ADP Schedule Contract with Northwind Systems.";

	public SyntaxFloor(Expression e,int ts, int te) {
		super(e,ts,te);
	}

	public SyntaxNode evaluate(Object o)
	{
		// The argument must be the exception Vector; the cast is unchecked.
		return evaluate((Vector)o);
	}

	/**
	 * @return the evaluated argument node, or null if there is none.
	 * @param exceptions vector where exceptions are to be
	 *		tacked onto.
	 */
	public SyntaxNode evaluate(Vector exceptions) {
	    SyntaxNode eNode = null;
	    // Without an argument, eNode stays null and no error is raised here.
	    if (this.getExpr() != null)
	    {
	        eNode = this.getExpr().evaluate(exceptions);
	    }
	    // A null result means the argument already reported its own error, so no second error is
	    // added.
	    if (eNode != null && !(eNode instanceof Numeric))
	    {
		String x=ToolsModelUtil.getTranslatedString("ESQLMessages","ESQL0047");
	        // The error is attached to the argument rather than to FLOOR, so it points at the
	        // offending operand.
	        exceptions.addElement(new ParseError(this.getExpr(),x));
	    }
	    // The argument's type is passed through, even when it is not numeric.
	    return eNode;
	}
}
