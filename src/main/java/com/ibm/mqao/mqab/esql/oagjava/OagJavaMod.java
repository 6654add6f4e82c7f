package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.NULL;
import com.ibm.mqao.mqab.esql.syntax.SyntaxMod;

/**
* Create a <B>SyntaxMod</B> object from its constituent parts so
* that you can generate a Java statement.
*/
public class OagJavaMod extends SyntaxMod {
  private static final String copyright =
"Licensed Material - Property of Examplesoft \n"
+"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
+"(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \n"
+"US Government Users Restricted Rights - Use, duplication or disclosure \n"
+"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

  /**
  * Construct an <B>OagJavaMod</B>.
  * @param numerator - Expression in the numerator.
  * @param divisor - Expression in the denominator.
  * @param start - The first char in the input that led to this object.
  * @param end - The last char in the input that led to this object.
  */
  public OagJavaMod(Expression numerator, Expression divisor, int start, int end) {
    super(numerator,divisor,start,end);
  }

  /**
   * A NULL operand is rejected while the code is being generated rather than producing Java that
   * fails later. Only the NULL node type is checked, not a plain Java null.
   */
  public String toString() {
    if ((this.getNumerator() instanceof NULL) || (this.getDivisor() instanceof NULL)) {
      throw new ToolsModelException("One of the arguments of a modulus operator is null!!");
    } else {
      // The operands are inserted without their own parentheses, so the Java % precedence applies
      // to whatever text they generate.
      return "(" + this.getNumerator() + " % " + this.getDivisor() + ")";
    }
  }
}
