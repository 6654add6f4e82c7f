/*
 * Renders an ESQL multiplication node as Java source text. toString wraps both operand strings in
 * parentheses and multiplies them, then adds a cast that depends on the type object attached as
 * the user object. The constructor only passes the operands and source position to the parent.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.DECIMAL;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.mqao.mqab.esql.syntax.SyntaxTimes;

public class OagJavaTimes extends SyntaxTimes {
   private static final String 
     copyright = "Licensed Material - Property of Example Corp \n"+
     "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
     "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"+
     "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
     "restricted by GSA ADP Schedule Contract with Example Corp.";
  
public OagJavaTimes(Expression lhs, 
                       Expression rhs, 
                       int line,
                       int column) {
    super(lhs, 
          rhs,
          line,
          column);
  }

  public String toString() {
    String result = "((" + getLhs() + ") * (" + getRhs() + "))";
    // The cast follows the attached type: INT gives (long), FLOAT and DECIMAL both give (double),
    // and any other type leaves the product uncast; e.g. operands a and b with INT yield ( (long)
    // ((a) * (b)) ).
    if (getUserObject() instanceof INT) 
      result = "( (long) " + result + " )";
    else if (getUserObject() instanceof FLOAT) 
      result = "( (double) " + result + " )";
    else if (getUserObject() instanceof DECIMAL) 
      result = "( (double) " + result + " )";
     
    return result;
  }
}
