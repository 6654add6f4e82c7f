/*
 * Checks an IS NOT TRUE or IS NOT FALSE test. The tested expression, if any, is evaluated first so
 * that its errors are recorded, then ESQL9999 is appended for this node and null is returned,
 * whatever its truth value.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.BOOL;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

//#########################################################################################
//
//			<is-not-true/is-not-false> ::= <boolean-primary> IS NOT TRUE
//				|	<boolean-primary> IS NOT FALSE
//			<boolean-primary> ::= <expression> 
//				|	<boolean-value> 
//
//
//#########################################################################################
//
public class SyntaxIsNotBoolean extends com.ibm.ivm.tools.sql.IsNotBoolean
{
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
		public SyntaxIsNotBoolean(Expression expr, BOOL tval, int tokenStart, int tokenEnd)
		{
			super(expr, tval, tokenStart, tokenEnd);
		}
  public SyntaxNode evaluate(Object parameter)
  {
			// There is no typed overload here, so the parameter is cast in this method and must be
			// a Vector.
			Vector verrors = (Vector) parameter;
      if (getExpr() != null)
      {
        // The untyped parameter is forwarded as it is, and the child's returned type is ignored.
        getExpr().evaluate(parameter);
      }
			verrors.addElement(new ParseError(this, "ESQL9999"));
      return null;
    }
	}
