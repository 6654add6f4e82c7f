/*
 * Renders an ESQL CEILING node as a Java Math.ceil call around the generated text of its single
 * operand.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxCeiling;

public class OagJavaCeiling extends SyntaxCeiling
{
  static private final String copyright =
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" + 
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public OagJavaCeiling(Expression _expr, int startLine, int startColumn)
  {
    super(_expr, startLine, startColumn);
  }

  public String toString()
  {
    String _toString = "";

    // With no operand the result is the empty string rather than "Math.ceil()". Operand text x
    // yields Math.ceil(x), and Java's Math.ceil returns a double.
    if (getExpr() != null)
    {
      _toString = new StringBuffer("Math.ceil(")
                      .append(getExpr())
                      .append(")")
                      .toString();
    }

    return _toString;
  }

}
