/*
 * Checks the local time zone function, which takes no operands: each evaluation appends one entry
 * pointing at this node and returns null. The typed overload is declared to return Expression, and
 * the Object overload still forwards to it through a cast to Vector.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

// Reports ESQL9999 for the local time zone function.
public class SyntaxLocalTimeZone extends com.ibm.ivm.tools.sql.LocalTimeZone
{
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
		public SyntaxLocalTimeZone(int tokenStart, int tokenEnd)
		{
			super(tokenStart, tokenEnd);
		}
    public SyntaxNode evaluate(Object parameter)
    {
      return evaluate((Vector) parameter);
    }
          
		public Expression evaluate(Vector verrors)
		{
			verrors.addElement(new ParseError(this, "ESQL9999"));
      return null;
    }
	}
