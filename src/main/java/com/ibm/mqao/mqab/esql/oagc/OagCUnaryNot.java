/*
 * Emits stack-machine code for a logical NOT as the operand's code followed by a boolean NOT
 * operation line, which ends with the platform line separator.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.BOOL;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxUnaryNot;

public class OagCUnaryNot extends SyntaxUnaryNot {
private static final java.lang.String copyright = "Licensed Material - Property of Example Corp \n" +
"Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";

public OagCUnaryNot(Expression operand, int line, int offset)
{
  super(operand, line, offset);
}

/** Code is only emitted when the operand's type is boolean.
  */

public String toString() {
  String result = "";
  String subquery = "";

  if (getOperand() != null ) {
    // The test reads this node's user object, not the operand. A node whose recorded type is not
    // BOOL therefore returns an empty string, even when its operand would produce code.
    if ( (SyntaxNode)getUserObject() instanceof BOOL )  {
      result = result + getOperand().toString();
      result  +=  "stack -> unaryOperation_Boolean(stack, NOT);" + 
	System.getProperty("line.separator");
    }
  
  }

  return result;
}
}
