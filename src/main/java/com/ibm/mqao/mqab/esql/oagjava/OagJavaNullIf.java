package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxNullIf;

/**
* Extend the <b>SyntaxNullIf</b> object so that it can generate the
* Java fragment associated with a NULLIF expression.
*/
public class OagJavaNullIf extends SyntaxNullIf {
  private static final String copyright =
"Licensed Material - Property of Examplesoft \n"
+"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
+"(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \n"
+"US Government Users Restricted Rights - Use, duplication or disclosure \n"
+"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

  /**
  * Construct an <b>OagJavaNullIf</b> from a pair of expressions.
  * @param lhs - First expression
  * @param rhs - Second expression.
  * @param start - The first character position in the original ESQL document.
  * @param end - The final character position in the original ESQL document.
  */
  public OagJavaNullIf(Expression lhs,Expression rhs,int start,int end) {
    super(lhs,rhs,start,end);
  }

  /**
   * Joins the two operands with no separator and no comparison. Either null operand is skipped,
   * and both null gives an empty string.
   */
  public String toString() {
    String result = "";
    if (this.getLhs() != null) {
      result = result+ this.getLhs().toString();
    }
    if (this.getRhs() != null) {
      result = result+ this.getRhs().toString();
    }
    return result;
  }
}
