/*
 * Emits stack-machine code for upper-casing a string: the source expression's code, then an UPPER
 * string operation line.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxUpper;

public class OagCUpper extends SyntaxUpper {
private static final java.lang.String copyright = "Licensed Material - Property of Example Corp \n" +
"Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";


public OagCUpper(Expression source, int line, int offset)
{
  super(source, line, offset);
}

public String toString() {

  String result = "";
  // The UPPER line below is emitted even when the source is null, so the result is never empty.
  // This differs from the unary operators, which return nothing for a null operand.
  if (getSource() != null) {
    result = result + getSource().toString();
  }

  // add upper-case operation
  result = result + "stack -> unaryOperation_String(stack, UPPER);" + 
                    System.getProperty("line.separator");
  return result;
}
}
