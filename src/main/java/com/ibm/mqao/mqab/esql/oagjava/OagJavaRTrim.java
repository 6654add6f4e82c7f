package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxRTrim;

public class OagJavaRTrim extends SyntaxRTrim {

  public OagJavaRTrim(Expression expr, int line, int column) {
    super(expr, line, column);
  }


  /**
   * Emits the trimmed expression's own text with no trim call around it; null expression gives "".
   */
  public String toString() {
    String retval = "";

    if (this.getExpr() != null)
      retval += this.getExpr().toString();

    return retval;
  }
  
}
