package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxNotEqual;

/**
* Create a <B>SyntaxNotEqual</B> object from its constituent parts so
* that you can generate a Java statement.
*/
public class OagJavaNotEqual extends SyntaxNotEqual {
  private static final String copyright =
"Licensed Material - Property of Examplesoft \n"
+"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
+"(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \n"
+"US Government Users Restricted Rights - Use, duplication or disclosure \n"
+"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

  /**
  * Construct an <B>OagJavaNotEqual</B>.
  * @param lhs - Expression on the left of the operator.
  * @param rhs - Expression on the right of the operator.
  * @param start - The first char in the input that led to this object.
  * @param end - The last char in the input that led to this object.
  */
  public OagJavaNotEqual(Expression lhs, Expression rhs, int start, int end) {
    super(lhs,rhs,start,end);
  }

  /**
   * A dominant CHAR type becomes a negated equals call, because "!=" on Java strings compares
   * references rather than contents.
   */
  public String toString() {
    SyntaxNode t = OagJavaUtility.determinePrecedence(
      (SyntaxNode) this.getLhs().getUserObject(),
      (SyntaxNode) this.getRhs().getUserObject());
    if (t instanceof CHAR) {
      // Example: "(!a.equals(b))". The left operand must not evaluate to null at run time, or the
      // generated call throws.
      return "(!" + this.getLhs() + ".equals(" + this.getRhs() + "))";
    } else {
      return "(" + this.getLhs() + " != " + this.getRhs() + ")";
    }
  }
}
