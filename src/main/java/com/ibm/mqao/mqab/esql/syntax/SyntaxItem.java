/*
 * Validates one item node by letting each present child add its errors to the shared vector before
 * this node appends its own entry. The children's results are dropped, and the method yields null.
 * Callers must supply a Vector, because the Object overload casts to one.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Correlation;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

// Checks the expression and the correlation, then reports ESQL9999 for the item.
public class SyntaxItem extends com.ibm.ivm.tools.sql.Item
{
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
		public SyntaxItem(Expression expr, Correlation corr, int tokenStart, int tokenEnd)
		{
			super(expr, corr, tokenStart, tokenEnd);
		}
    public SyntaxNode evaluate(Object parameter)
    {
      return evaluate((Vector) parameter);
    }
      
		public SyntaxNode evaluate(Vector verrors)
		{
			if (getExpr() != null)
			{
				getExpr().evaluate(verrors);
			}
			if (getCorrelation() != null)
			{
				// Evaluated second, so its errors follow the expression's errors in the vector.
				getCorrelation().evaluate(verrors);
			}
      
				verrors.addElement(new ParseError(this, "ESQL9999"));
      return null;
    }
	}
