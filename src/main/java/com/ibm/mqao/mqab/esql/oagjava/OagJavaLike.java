package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxLike;

/**
* Extend the <b>SyntaxLike</b> object so that it can generate the
* Java fragment associated with a LIKE expression.
*/
public class OagJavaLike extends SyntaxLike {
  private static final String copyright =
"Licensed Material - Property of Examplesoft \n"
+"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
+"(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \n"
+"US Government Users Restricted Rights - Use, duplication or disclosure \n"
+"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

  /**
  * Construct a <b>OagJavaLike</b> of an variable with its associated
  * esc expression.
  * @param lhs - The expression constituting the lhs of the LIKE.
  * @param rhs - The expression constituting the rhs of the LIKE.
  * @param escExpr - The expression describing the escape character (if any).
  * @param start - The first character position in the original ESQL document.
  * @param end - The final character position in the original ESQL document.
  */
  public OagJavaLike(
    Expression lhs,
    Expression rhs,
    Expression escExpr,
    int start,
    int end) {
    super(lhs,rhs,escExpr,start,end);
  }

  /**
   * Concatenates the left side, the pattern and the escape expression with no separator and no
   * matching logic. Any null part is skipped, and all three null yields an empty string.
   */
  public String toString() {
    String result = "";
    if (this.getLhs() != null) {
      result = result+ this.getLhs().toString();
    }
    if (this.getRhs() != null) {
      result = result+ this.getRhs().toString();
    }
    // The escape expression is optional, so it is appended only when one was supplied.
    if (this.getEscExpr() != null) {
      result = result+ this.getEscExpr().toString();
    }
    return result;
  }
}
