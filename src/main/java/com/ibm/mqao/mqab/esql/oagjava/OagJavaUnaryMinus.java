/*
 * Renders ESQL unary minus as Java source text by negating the operand's rendered text.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxUnaryMinus;

public class OagJavaUnaryMinus extends SyntaxUnaryMinus {
   private static final String 
     copyright = "Licensed Material - Property of Example Corp \n"+
     "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
     "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"+
     "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
     "restricted by GSA ADP Schedule Contract with Example Corp.";
  
  public OagJavaUnaryMinus(Expression operand, int line, int column) {
    super(operand,
          line,
          column);
  }
  public String toString() {
    // The inner parentheses make the negation apply to the whole operand; without them, a rendered
    // a - b would become -a - b instead of -(a - b).
    return "(-(" + getOperand() + "))";
  }
}
