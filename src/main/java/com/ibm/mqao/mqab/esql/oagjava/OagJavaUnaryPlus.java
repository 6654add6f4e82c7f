package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxUnaryPlus;

public class OagJavaUnaryPlus extends SyntaxUnaryPlus {
   private static final String 
     copyright = "Licensed Material - Property of Example Corp \n"+
     "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
     "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"+
     "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
     "restricted by GSA ADP Schedule Contract with Example Corp.";
  
  public OagJavaUnaryPlus(Expression operand, int line, int column) {
    super(operand,
          line,
          column);
  }
  /**
   * The operand is rendered as is, so the generated code applies unary plus
   * directly to the operand's value.
   */
  public String toString() {
    return "(+(" + getOperand() + "))";
  }
}
