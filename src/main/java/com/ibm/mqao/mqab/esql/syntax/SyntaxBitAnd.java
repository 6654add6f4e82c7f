/*
 * Rejects bitwise AND during type checking while still walking its right-hand comma-separated
 * list, so errors inside those arguments are collected in the same Vector before this node's own
 * ESQL9999 ParseError is added. The left operand is not evaluated, and the method returns null on
 * every path.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.BitAnd;
import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxBitAnd extends BitAnd {

  public SyntaxBitAnd(Expression docleftexpr0,  CommaSepExprList docrighttree1, int int2, int int3) {
    super(docleftexpr0, docrighttree1, int2, int3);
  }

  public SyntaxNode evaluate(Object obj) {
    return evaluate((Vector) obj);
  }

  public SyntaxNode evaluate(Vector v) {
    // Evaluate second expression
    if (getRhs() != null) {
      // The argument list's own result is discarded; only the errors it appends matter.
      getRhs().evaluate(v);
    }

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
