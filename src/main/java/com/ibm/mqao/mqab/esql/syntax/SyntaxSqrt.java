/*
 * Type-checks a square-root call. The operand is evaluated, and if its result is not Numeric, an
 * ESQL0047 error is added. The operand's result is still returned and stored as the user object
 * after a mismatch, whereas the trim check clears it.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.Sqrt;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxSqrt extends Sqrt
{
    private static final String copyright =
			"Licensed Material - Property of Examplesoft \n" +
			"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
			"(C) Copyright Examplesoft 2000 - All Rights Reserved. \n" +
			"US Government Users Restricted Rights - Use, duplication " + 
			"or disclosure \n" + "restricted by GSA ADP Schedule Contract with "
			+ "Examplesoft.";

     public SyntaxSqrt(Expression expr,
			      int tokenStart,int tokenEnd)
    {
      super(expr,tokenStart,tokenEnd);
    }

    /**
     * The context must be the error Vector, or the cast throws.
     */
    public SyntaxNode evaluate(Object context)
    {
      return evaluate ((Vector) context);
    }

    public SyntaxNode evaluate (Vector errorList)
    {
      SyntaxNode result=null;
      if (getExpr() != null)
      {
	result = getExpr().evaluate(errorList);
	// A null result also fails this test, so an operand that yields no node is reported too.
	if (!(result instanceof Numeric))
	{
	  String msg =
	  ToolsModelUtil.getTranslatedString (
		    "ESQLMessages",// NLS-1
		    "ESQL0047"); // NLS-1
	  errorList.addElement (
		    new ParseError (
		      getExpr() ,msg));
	}
      }
      // With no operand, result stays null and null is both stored and returned.
      setUserObject (result);
      return result;
    }
}
