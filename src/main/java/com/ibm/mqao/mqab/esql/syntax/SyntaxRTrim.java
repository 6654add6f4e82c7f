/*
 * Type-checks a right-trim call. The single operand is evaluated, and when it yields a node that
 * is not CHAR, an ESQL0047 error is added and the result is discarded. Otherwise the operand's
 * node passes through as this expression's type and is stored as the user object.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.RTrim;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxRTrim extends RTrim
{
    private static final String copyright =
			"Licensed Material - Property of Examplesoft \n" +
			"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
			"(C) Copyright Examplesoft 2000 - All Rights Reserved. \n" +
			"US Government Users Restricted Rights - Use, duplication " + 
			"or disclosure \n" + "restricted by GSA ADP Schedule Contract with "
			+ "Examplesoft.";

     public SyntaxRTrim(Expression expr,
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
      SyntaxNode result = null;
      if (getExpr() != null)
      {
	result = getExpr().evaluate(errorList);
	// A null operand result is passed on as null without adding another error.
	if (result != null)
	{
	  if (!(result instanceof CHAR))
	  {
	    String msg =
	    ToolsModelUtil.getTranslatedString (
		    "ESQLMessages",// NLS-1
		    "ESQL0047"); // NLS-1
	    errorList.addElement (
		    new ParseError (
		      getExpr () ,msg));
	    // Clearing the result means callers see no type for this expression after a mismatch.
	    result = null;
	  }
	}
      }
      setUserObject (result);
      return result;
    }
}
