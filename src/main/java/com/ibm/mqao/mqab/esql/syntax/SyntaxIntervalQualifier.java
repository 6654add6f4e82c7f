/*
 * Checks an interval qualifier keyword without ever inspecting the keyword text: every evaluation
 * appends one ESQL9999 entry to the caller's error vector and yields null. The Object overload
 * casts its argument to a Vector and forwards it to the typed overload, so the argument must be a
 * Vector or the cast throws.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

//#########################################################################################
//
//                   <interval-qualifier> ::= YEARS
//                                            |       YEAR
//                                            |       MONTHS
//                                            |       MONTH
//                                            |       DAYS
//                                            |       DAY
//                                            |       HOURS
//                                            |       HOUR
//                                            |       MINUTES
//                                            |       MINUTE
//                                            |       SECONDS
//                                            |       SECOND
//                                            |       FRACTION
//
public class SyntaxIntervalQualifier extends com.ibm.ivm.tools.sql.IntervalQualifier
{
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
		/**
		 * The keyword text and the token span go to the superclass, and this class adds no state
		 * of its own.
		 */
		public SyntaxIntervalQualifier(String val, int tokenStart, int tokenEnd)
		{
			super(val, tokenStart, tokenEnd);
		}
    public SyntaxNode evaluate(Object parameter)
    {
      return evaluate((Vector) parameter);
    }
      
		public SyntaxNode evaluate(Vector verrors)
		{
				// The entry carries this node, so its token span locates the report. The null
				// result makes a comparison parent such as SyntaxLessThan mark its operand as
				// failed and skip its own type check.
				verrors.addElement(new ParseError(this, "ESQL9999"));
      return null;
    }
	}
