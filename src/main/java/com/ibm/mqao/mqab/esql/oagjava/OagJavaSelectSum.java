/*
 * Renders a SELECT SUM node as its expression's text alone, and a null expression yields an empty
 * string.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxSelectSum;

public class OagJavaSelectSum extends SyntaxSelectSum {

  public OagJavaSelectSum(Expression expr, int line, int column) {
    super(expr, line, column);
  }


  public String toString() {
    String retval = "";

    if (this.getExpr() != null)
      retval += this.getExpr().toString();

    return retval;
  }
  
}
