package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxNotBetween;

/**
* Extend the <B>SyntaxNotBetween</B> object so that it can generate the
* Java fragment associated with this portion of a JAVA program.
*/
public class OagJavaNotBetween extends SyntaxNotBetween {
  private static final String copyright =
"Licensed Material - Property of Examplesoft \n"
+"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
+"(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \n"
+"US Government Users Restricted Rights - Use, duplication or disclosure \n"
+"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

 /**
  * Construct a <B>OagJavaNotBetween</B> of an variable with its associated
  * lower and upper bound parameters.
  * @param symmetry - The string "symmetric" if the user does not care whether
  * the lower and upper values are specified in their numeric or character
  * order (<B>null</B> if the semantics are specified explicitly).
  * @param testExpr - The expression to test for being not between bounds.
  * @param lower - The lower bound to test against.
  * @param upper - The upper bound to test against.
  * @param start - The first character position in the original ESQL document.
  * @param end - The final character position in the original ESQL document.
  */
  public OagJavaNotBetween(
    String symmetry,
    Expression testExpr,
    Expression lower,
    Expression upper,
    int start,
    int end) {
    super(symmetry, testExpr, lower, upper, start, end);
  }

  /**
   * Concatenates the symmetry keyword, the tested expression and both bounds, in that order and
   * with no separator. No range test is generated here.
   */
  public String toString() {
    String result = "";
    // The symmetry value is null when the semantics were given explicitly, so it is appended only
    // when present.
    if (this.getSymmetry() != null) {
      result = result+ this.getSymmetry();
    }
    if (this.getTestExpr() != null) {
      result = result+ this.getTestExpr().toString();
    }
    // A null bound is skipped, so a missing lower bound leaves the upper bound's text directly
    // after the tested expression.
    if (this.getLower() != null) {
      result = result+ this.getLower().toString();
    }
    if (this.getUpper() != null) {
      result = result+ this.getUpper().toString();
    }
    return result;
  }
}
