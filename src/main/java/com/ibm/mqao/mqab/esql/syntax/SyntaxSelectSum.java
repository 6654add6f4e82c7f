/*
 * Marks a sum aggregate as not accepted by the checker. The summed expression, when present, is
 * evaluated first so its errors are gathered. Then a ParseError keyed ESQL9999 is added for this
 * node and null is returned.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SelectSum;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxSelectSum extends SelectSum
{
    private static final String copyright =
			"Licensed Material - Property of Examplesoft \n" +
			"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
			"(C) Copyright Examplesoft 2000 - All Rights Reserved. \n" +
			"US Government Users Restricted Rights - Use, duplication " + 
			"or disclosure \n" + "restricted by GSA ADP Schedule Contract with "
			+ "Examplesoft.";

     public SyntaxSelectSum(Expression expr,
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
      if (getExpr() != null)
      {
	getExpr().evaluate (errorList);
      }

      // Added after the operand's errors, so nested problems are listed before this rejection.
      errorList.addElement (new ParseError (this,"ESQL9999"));
      return null;
    }
}
