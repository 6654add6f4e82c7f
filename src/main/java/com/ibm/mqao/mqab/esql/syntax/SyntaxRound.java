/*
 * Type-checks a rounding call with a value operand and a decimal-places operand. Each present
 * operand is evaluated in turn into the same error list, and a non-null result that is not Numeric
 * adds an ESQL0047 error and sets a flag. An integer node covering this expression is returned and
 * stored as the user object unless a check failed. One bad operand therefore yields null, while
 * errors for both operands are still reported.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.Round;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxRound extends Round
{
    private static final String copyright =
			"Licensed Material - Property of Examplesoft \n" +
			"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
			"(C) Copyright Examplesoft 2000 - All Rights Reserved. \n" +
			"US Government Users Restricted Rights - Use, duplication " + 
			"or disclosure \n" + "restricted by GSA ADP Schedule Contract with "
			+ "Examplesoft.";

     public SyntaxRound(Expression expr,Expression decimalPlaces,
			      int tokenStart,int tokenEnd)
    {
      super(expr,decimalPlaces,tokenStart,tokenEnd);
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
      boolean errorThrown = false;
      SyntaxNode resultNode = null;
      SyntaxINT intNode = null;

      if (getRound() != null)
      {
	resultNode = getRound().evaluate(errorList);
	// Null results are not counted as errors, so an operand that yields no node still allows an
	// integer result. For example, if both operands evaluate to null, errorThrown stays false and
	// a SyntaxINT is returned.
	if (resultNode != null )
	{
	  if (!(resultNode instanceof Numeric))
	  {
	    String msg =
	    ToolsModelUtil.getTranslatedString (
		    "ESQLMessages",// NLS-1
		    "ESQL0047"); // NLS-1
	    errorList.addElement (
		    new ParseError (
		      getRound()  ,msg));
	      errorThrown = true;
	  }
	}
      }

      if (getDecimalPlaces() != null)
      {
	// resultNode is reused, so the first operand's node is overwritten and only the flag carries
	// its outcome forward.
	resultNode = getDecimalPlaces().evaluate(errorList);
	if (resultNode != null )
	{
	  if (!(resultNode instanceof Numeric))
	  {
	    String msg =
	    ToolsModelUtil.getTranslatedString (
		    "ESQLMessages",// NLS-1
		    "ESQL0047"); // NLS-1
	    errorList.addElement (
		    new ParseError (
		      getDecimalPlaces()  ,msg));
	      errorThrown = true;
	  }
	}
      }

      if (!errorThrown)
      {
	intNode = new SyntaxINT (0,getTokenStart (),getTokenEnd ());
      }
      setUserObject (intNode);
      return intNode;
    }
}
