package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.DECIMAL;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.mqao.mqab.esql.syntax.SyntaxMinus;

/**
* Create a <B>SyntaxMinus</B> object from its constituent parts so
* that you can generate a Java statement.
*/
public class OagJavaMinus extends SyntaxMinus {
  private static final String copyright =
"Licensed Material - Property of Examplesoft \n"
+"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
+"(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \n"
+"US Government Users Restricted Rights - Use, duplication or disclosure \n"
+"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

  /**
  * Construct an <B>OagJavaMinus</B>.
  * @param lhs - Expression on the left of the operator.
  * @param rhs - Expression on the right of the operator.
  * @param start - The first char in the input that led to this object.
  * @param end - The last char in the input that led to this object.
  */
  public OagJavaMinus(Expression lhs, Expression rhs, int start, int end) {
    super(lhs,rhs,start,end);
  }

  /**
   * Both operands are parenthesised before subtracting, so an operand such as "x - y" keeps its
   * grouping. Example: "((a) - (b))".
   */
  public String toString() {
    String result = "((" + this.getLhs() + ") - ("+this.getRhs()+"))";
    // The cast follows this node's own result type. INT widens to long, and FLOAT and DECIMAL both
    // become double. Any other type is left without a cast.
    if (this.getUserObject() instanceof INT) {
      result = "( (long) " + result + " )";
    } else if (this.getUserObject() instanceof FLOAT) {
      result = "( (double) " + result + " )";
    } else if (this.getUserObject() instanceof DECIMAL) {
      result = "( (double) " + result + " )";
    }
    return result;
  }
}
