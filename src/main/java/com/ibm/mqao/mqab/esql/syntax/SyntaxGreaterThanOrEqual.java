/*
 * Type-checks a greater-than-or-equal comparison. Both operands are evaluated, left then right. If
 * both produce Numeric nodes, the comparison yields a SyntaxBOOL; otherwise an ESQL0047 ParseError
 * is added and null is returned. The result is also stored as the node's user object.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.GreaterThanOrEqual;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 * SyntaxGreaterThanOrEqual.
 * <P/>
 *For type checking and details about the behaviour of this
 * operator, @see SyntaxGreaterThan.
 */

public class SyntaxGreaterThanOrEqual extends GreaterThanOrEqual {

	private static final String copyright =
	    "Licensed Material - Property of Northwind Systems \n" +
	    "Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	    "(C) Copyright Northwind Systems 2000 - All Rights Reserved. \n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	    "restricted by GSA ADP Schedule Contract with Northwind Systems.";

	public SyntaxGreaterThanOrEqual(Expression lhs, Expression rhs, int ts, int te) {
		super(lhs,rhs,ts,te);
	}

	public SyntaxNode evaluate(Object o)
	{
		return evaluate((Vector)o);
	}

	public SyntaxNode evaluate(Vector exceptions) {
		SyntaxBOOL bRet = null;
		SyntaxNode nLHS = null;
		SyntaxNode nRHS = null;
		// This flag is set when an operand exists but its evaluation returned null. That operand
		// is taken to have reported its own error, so no second type error is added.
		boolean hasParseError = false;
		if (this.getLhs() != null)
		{
			nLHS = this.getLhs().evaluate(exceptions);
			if (nLHS == null)
				hasParseError = true; 
		}
		if (this.getRhs() != null)
		{
			nRHS = this.getRhs().evaluate(exceptions);
			if (nRHS == null)
				hasParseError = true; 
		}
		// A missing operand leaves its node null without setting the flag; instanceof then fails
		// and the type error is reported.
		if (!hasParseError)
		{
			boolean bl = nLHS instanceof Numeric;
			boolean br = nRHS instanceof Numeric;
			// Example: with a SyntaxINT on the left and a SyntaxFLOAT on the right, both are
			// Numeric, so a SyntaxBOOL spanning this node's tokens is built.
			if (bl && br)
			{
				// Loss of precision is ignored.
				bRet = new SyntaxBOOL(-1,this.getTokenStart(),this.getTokenEnd());
			}
			else
			{
				// The message text is looked up by key in the ESQLMessages bundle. It is attached
				// to the whole comparison, not to the operand at fault.
				String x=ToolsModelUtil.getTranslatedString("ESQLMessages","ESQL0047");
	        	exceptions.addElement(new ParseError(this,x));
			}
		}
		// This also runs on the failure path, so the user object becomes null when the check
		// fails.
		this.setUserObject(bRet);
	    return bRet;
	}
}
