/*
 * Emits a Java Math.sqrt call around the operand's text, so operand x gives Math.sqrt( x ).
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxSqrt;

public class OagJavaSqrt extends SyntaxSqrt {

  public OagJavaSqrt(Expression expr, int line, int column) {
    super(expr, line, column);
  }


  public String toString() {
    // A missing operand is emitted as the literal 0 instead of a call.
    if (this.getExpr() == null)
      return "0";
    
    String retval = "";
    
    retval += "Math.sqrt( ";
    retval += this.getExpr();
    retval += " )";
    
    return retval;
  }

}
