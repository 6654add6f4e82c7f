/*
 * Emits stack-machine code for unary minus by appending a negate operation after the operand's
 * generated code.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxUnaryMinus;

public class OagCUnaryMinus extends SyntaxUnaryMinus {
private static final java.lang.String copyright = "Licensed Material - Property of Example Corp \n" +
"Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";


public OagCUnaryMinus(Expression operand, int line, int offset)
{
  super(operand, line, offset);
}

public String toString() {

  String result = "";
  if (getOperand() != null) {
    result = result + getOperand().toString();
    // The type held in this node's user object picks the call: INT gives unaryOperation_Int, FLOAT
    // gives unaryOperation_Float, and any other type returns only the operand's code with no
    // negation. A null operand yields an empty string.
    if ((SyntaxNode)getUserObject() instanceof INT )
      result += "stack -> unaryOperation_Int( stack, NEGATE );" +
        System.getProperty("line.separator");
    else if ((SyntaxNode)getUserObject() instanceof FLOAT )
      result += "stack -> unaryOperation_Float( stack, NEGATE );" +
        System.getProperty("line.separator");
  }

  return result;
}
}
