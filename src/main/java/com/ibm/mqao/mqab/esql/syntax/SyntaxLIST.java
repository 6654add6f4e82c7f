/*
 * Checks a LIST(...) call. The argument list, when present, is evaluated so that each argument
 * reports its own errors, then ESQL9999 is appended for the call and null is returned. The Object
 * overload only casts to Vector and forwards.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

//#########################################################################################
//
//           <string-function> ::= <list-function>
//
//            <list-function> ::= LIST ( <expression_list> )
//
//              <expression_list> ::= <expression>
//                                      |  < <expression_list> > ,
// 
///
public class SyntaxLIST extends com.ibm.ivm.tools.sql.LIST
{
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
		public SyntaxLIST(CommaSepExprList args, int tokenStart, int tokenEnd)
		{
			super(args, tokenStart, tokenEnd);
		}
    public SyntaxNode evaluate(Object parameter)
    {
      return evaluate((Vector) parameter);
    }
			
		public SyntaxNode evaluate(Vector verrors)
		{
      if (getArgList() != null)
      {
        // The list's own result is ignored, and with no arguments nothing is checked before the
        // report.
        getArgList().evaluate(verrors);
      }
			// Appended regardless of what the arguments reported.
			verrors.addElement(new ParseError(this, "ESQL9999"));
      return null;
    }
	}
