/*
 * Emits code for unary plus as just the operand's generated code. No stack operation is added,
 * since unary plus leaves the value unchanged.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxUnaryPlus;

public class OagCUnaryPlus extends SyntaxUnaryPlus {
private static final java.lang.String copyright = "Licensed Material - Property of Example Corp \n" +
"Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";


public OagCUnaryPlus(Expression operand, int line, int offset)
{
  super(operand, line, offset);
}

public String toString() {

  String result = "";
  // A null operand yields an empty string rather than an exception.
  if (getOperand() != null) {
    result = result + getOperand().toString();
  }

  return result;
}
}
