/*
 * Rejects bitwise NOT during type checking: the single operand is evaluated first so its own
 * errors land in the shared Vector, then one ESQL9999 ParseError is added for this node and null
 * is returned.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.BitNot;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxBitNot extends BitNot {

  public SyntaxBitNot(Expression docrighttree0, int int1, int int2)
  {
    super(docrighttree0, int1, int2);
  }

  public SyntaxNode evaluate(Object obj)
  {
    return evaluate((Vector) obj);
  }

  public SyntaxNode evaluate(Vector v)
  {
    // Evaluate expression
    if (getRhs() != null)
      getRhs().evaluate(v);

    v.addElement(new ParseError(this, "ESQL9999"));

    // Returning null lets parent nodes treat this as an error already reported rather than logging
    // a type mismatch of their own.
    return null;
  }

  private static final String copyright =
    "Licensed Material - Property of Examplesoft \n"+
    "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
    "(C) Copyright Examplesoft Ltd. 2000 - All Rights Reserved. \n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
    "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
}
