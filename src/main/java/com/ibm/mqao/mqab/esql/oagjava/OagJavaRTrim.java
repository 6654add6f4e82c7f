package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxRTrim;

public class OagJavaRTrim extends SyntaxRTrim {

  public OagJavaRTrim(Expression expr, int line, int column) {
    super(expr, line, column);
  }


  /**
   * Emits the expression inside a trimTrailing call that trims blanks, as OagJavaTrim does for
   * TRIM(TRAILING FROM expression); null expression gives "".
   */
  public String toString() {
    String retval = "";

    if (this.getExpr() != null)
      retval += "ESQLJavaStringMgr.trimTrailing(" + this.getExpr().toString() + ",\" \")";

    return retval;
  }
  
}
