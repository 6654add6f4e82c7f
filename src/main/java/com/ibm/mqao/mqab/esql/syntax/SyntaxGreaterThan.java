package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.GreaterThan;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

/**
 * SyntaxGreaterThan.
 * <P>
 * Both operands must evaluate to numeric types; otherwise a parse error
 * is reported.
 */

public class SyntaxGreaterThan extends GreaterThan {

	private static final String copyright =
	    "Licensed Material - Property of Northwind Systems \n" +
	    "Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	    "(C) Copyright Northwind Systems 2000 - All Rights Reserved. \n" +
	    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	    "restricted by GSA ADP Schedule Contract with Northwind Systems.";

	public SyntaxGreaterThan(Expression lhs, Expression rhs, int ts, int te) {
		super(lhs,rhs,ts,te);
	}
	
	public SyntaxNode evaluate(Object o)
	{
		// The argument must be the exception Vector; the cast is unchecked.
		return evaluate((Vector)o);
	}

	/**
	 * @return a BOOL node if both operands are numeric,
	 *		otherwise null
	 * @param exceptions vector where exceptions are to be
	 *		tacked onto.
	 */
	public SyntaxNode evaluate(Vector exceptions) {
		SyntaxBOOL bRet = null;
		SyntaxNode nLHS = null;
		SyntaxNode nRHS = null;
		boolean hasParseError = false;
		// A missing operand is skipped and does not set hasParseError; its null then fails the
		// instanceof test below and gives the type error.
		if (this.getLhs() != null)
		{
			// A null result means the operand has already reported its error; the flag stops a
			// second, type-mismatch error.
			nLHS = this.getLhs().evaluate(exceptions);
			// Syntax error:
			if (nLHS == null)
				hasParseError = true; 
		}
		if (this.getRhs() != null)
		{
			// Both sides are evaluated even if the left one failed, so errors from both operands
			// are collected.
			nRHS = this.getRhs().evaluate(exceptions);
			if (nRHS == null)
				hasParseError = true; 
		}
		if (!hasParseError)
		{
			// instanceof is false for null, so a missing operand counts as non-numeric.
			boolean bl = nLHS instanceof Numeric;
			boolean br = nRHS instanceof Numeric;
			if (bl && br)
			{
				// Loss of precision is ignored.
				bRet = new SyntaxBOOL(-1,this.getTokenStart(),this.getTokenEnd());
			}
			else
			{
				String x=ToolsModelUtil.getTranslatedString("ESQLMessages","ESQL0047");
	        	// The error is raised on the comparison node, not on either operand.
	        	exceptions.addElement(new ParseError(this,x));
			}
		}
		// Null is stored on failure, so the user object never holds the type from an earlier
		// evaluation.
		this.setUserObject(bRet);
	    return bRet;
	}
}
