package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxNotIn;

/**
* Extend the <b>SyntaxNotIn</b> object so that it can generate the
* Java fragment associated with a NOT IN expression.
*/
public class OagJavaNotIn extends SyntaxNotIn {
  private static final String copyright =
"Licensed Material - Property of Examplesoft \n"
+"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
+"(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \n"
+"US Government Users Restricted Rights - Use, duplication or disclosure \n"
+"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

  /**
  * Construct a <b>OagJavaNotIn</b> of a test expression with its associated
  * expression list.
  * @param testExpr - The expression to test for membership.
  * @param exprList - The expression list against which membership is checked.
  * @param start - The first character position in the original ESQL document.
  * @param end - The final character position in the original ESQL document.
  */
  public OagJavaNotIn(
    Expression testExpr,
    CommaSepExprList exprList,
    int start,
    int end) {
    super(testExpr,exprList,start,end);
  }

  /**
   * Concatenates the tested expression and the list's own text with no separator and no membership
   * logic. Either part may be null and is then skipped.
   */
  public String toString() {
    String result = "";
    if (this.getTestExpr() != null) {
      result = result+ this.getTestExpr().toString();
    }
    if (this.getExprList() != null) {
      result = result+ this.getExprList().toString();
    }
    return result;
  }
}
