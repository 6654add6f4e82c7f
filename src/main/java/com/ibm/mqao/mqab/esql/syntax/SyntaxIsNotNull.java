/*
 * Type-checks an IS NOT NULL test. The operand is evaluated only for its errors, and the node
 * always produces a boolean type marker spanning its own tokens, which is stored as the user
 * object and returned. Any operand type is accepted, so no error is added here.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

// <is-not-null> ::= <value-expression> IS NOT NULL
//
// <value-expression> ::= <expression> 
//
public class SyntaxIsNotNull extends com.ibm.ivm.tools.sql.IsNotNull
{
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
  
	public SyntaxIsNotNull(Expression expr, int tokenStart, int tokenEnd)
	{
		super(expr, tokenStart, tokenEnd);
	}
  public SyntaxNode evaluate(Object parameter)
  {
    return evaluate((Vector) parameter);
  }
      
	public SyntaxNode evaluate(Vector verrors)
	{
    com.ibm.ivm.tools.sql.Expression expr = getExpr();
		if (expr != null)
		{
			 expr.evaluate(verrors);
		}
			
    // the result is always a boolean
		SyntaxBOOL bool = new SyntaxBOOL(-1, getTokenStart(), getTokenEnd());
		// The marker is kept on the node as well as returned, even when the operand's evaluation
		// failed.
		setUserObject(bool);
		return bool;
	
  }
}
