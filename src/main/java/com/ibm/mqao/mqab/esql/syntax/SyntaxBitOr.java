/*
 * Rejects bitwise OR during type checking after evaluating the left expression and then the right
 * comma-separated list in that order. Errors from both are appended to the shared Vector ahead of
 * this node's ESQL9999 ParseError. Operand results are discarded and null is returned.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.BitOr;
import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxBitOr extends BitOr 
{

  public SyntaxBitOr(Expression doclhs0, CommaSepExprList docrhs1, int int2, int int3)
  {
    super(doclhs0, docrhs1, int2, int3);
  }

  public SyntaxNode evaluate(Object obj)
  {
    return evaluate((Vector) obj);
  }

  public SyntaxNode evaluate(Vector v)
  {
    // Evaluate first expression
    if (getLhs() != null) 
    {
      getLhs().evaluate(v);
    }

    // Evaluate second expression
    if (getRhs() != null) 
    {
      getRhs().evaluate(v);
    }

    // This error is added even when both operands evaluated without errors, because no result is
    // ever produced for this operator.
    v.addElement(new ParseError(this, "ESQL9999"));

    return null;
  }

  private static final String copyright =
    "Licensed Material - Property of Examplesoft \n"+
    "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
    "(C) Copyright Examplesoft Ltd. 2000 - All Rights Reserved. \n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
    "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
}
