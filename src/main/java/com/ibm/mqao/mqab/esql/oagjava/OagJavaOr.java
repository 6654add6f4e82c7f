package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxOr;

/**
* Create a <B>SyntaxOr</B> object so that you can generate a Java statement.
*/
public class OagJavaOr extends SyntaxOr {
  private static final String copyright =
"Licensed Material - Property of Examplesoft \n"
+"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
+"(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \n"
+"US Government Users Restricted Rights - Use, duplication or disclosure \n"
+"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

  /**
  * Construct an <B>OagJavaOr</B>.
  * @param lhs - Expression on the left of the operator.
  * @param rhs - Expression on the right of the operator.
  * @param start - The first char in the input that led to this object.
  * @param end - The last char in the input that led to this object.
  */
  public OagJavaOr(Expression lhs, Expression rhs, int start, int end) {
    super(lhs,rhs,start,end);
  }

  /**
   * Generates Java's short-circuit "||", so the right side is evaluated only when the left is
   * false. The outer parentheses keep the expression grouped inside larger expressions.
   */
  public String toString() {
    return "(" + this.getLhs() + "||" + this.getRhs() + ")";
  }
}
