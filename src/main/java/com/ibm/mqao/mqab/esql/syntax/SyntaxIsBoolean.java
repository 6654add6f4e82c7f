/*
 * Checks an IS TRUE or IS FALSE test by evaluating the tested expression, when present, for its
 * own errors, then appending ESQL9999 for the test itself. The result is always null, and the
 * truth value passed to the constructor is never consulted.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.BOOL;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

//#########################################################################################
//
//			<is-true/is-false> ::= <boolean-primary> IS TRUE
//				|	<boolean-primary> IS FALSE
//			<boolean-primary> ::= <expression> 
//				|	<boolean-value> 
//
//
//#########################################################################################
//
public class SyntaxIsBoolean extends com.ibm.ivm.tools.sql.IsBoolean
{
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
		public SyntaxIsBoolean(Expression expr, BOOL tval, int tokenStart, int tokenEnd)
		{
			super(expr, tval, tokenStart, tokenEnd);
		}
  public SyntaxNode evaluate(Object parameter)
  {
			// The cast throws if the caller passes anything other than a Vector.
			Vector verrors = (Vector) parameter;
      if (getExpr() != null)
      {
        // The expression's result type is discarded, because only its errors matter here.
        getExpr().evaluate(parameter);
      }
			verrors.addElement(new ParseError(this, "ESQL9999"));
      return null;
    }
	}
