/*
 * Checks a LIKE predicate by evaluating, in order, the left value, the pattern and the optional
 * escape expression so that each records its errors. It then appends ESQL9999 for the predicate
 * and returns null. No type rule links the three operands here.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

//#########################################################################################
//#
//#	<like-predicate> ::= <expr> [NOT] LIKE <expr> [ESCAPE <expr>]
//#
//#
//###########################################################################
//
///
public class SyntaxLike extends com.ibm.ivm.tools.sql.Like
{
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
		public SyntaxLike(Expression Lhs, Expression Rhs, Expression Escape,
			int tokenStart, int tokenEnd)
		{
			super(Lhs, Rhs, Escape, tokenStart, tokenEnd);
		}
    public SyntaxNode evaluate(Object parameter)
    {
      return evaluate((Vector) parameter);
    }
      
		public SyntaxNode evaluate(Vector verrors)
		{
      if (getLhs() != null)
      {
        getLhs().evaluate(verrors);
      }
  
      if (getRhs() != null)
      {
        getRhs().evaluate(verrors);
      }
  
      // The escape clause is optional, so a null here simply skips it.
      if (getEscExpr() != null)
      {
        getEscExpr().evaluate(verrors);
      }
	
 			// Added last so that operand errors come first, and the null result makes a comparison
 			// parent skip its type check.
 			verrors.addElement(new ParseError(this, "ESQL9999"));
      return null;
    }
	}
