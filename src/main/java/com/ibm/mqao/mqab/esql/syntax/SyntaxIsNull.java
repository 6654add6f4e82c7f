/*
 * Type-checks an IS NULL test. The operand, if present, is evaluated so that its errors reach the
 * vector, but its result is ignored and no type rule applies. The node always yields a new boolean
 * marker covering its token span, which is set as its user object and returned.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

//#########################################################################################
//
//	<is-null> ::= <value-expression> IS NULL
//
//	<value-expression> ::= <expression> 
//
///
public class SyntaxIsNull extends com.ibm.ivm.tools.sql.IsNull
{
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
	public SyntaxIsNull(Expression expr, int tokenStart, int tokenEnd)
	{
		super(expr, tokenStart, tokenEnd);
	}
  public SyntaxNode evaluate(Object parameter)
  {
    return evaluate((Vector) parameter);
  }
  public SyntaxNode evaluate(Vector verrors)
  {
		com.ibm.ivm.tools.sql.Expression expr = 
		getExpr();
		if (expr != null)
		{
			expr.evaluate(verrors);
		}
			
    // the result is always a boolean
		SyntaxBOOL bool = new SyntaxBOOL(-1, getTokenStart(), getTokenEnd());
		// Even a failed operand still gives a boolean here, so a parent that evaluates this node
		// never receives null from it.
		setUserObject(bool);
		return bool;
	}
}
