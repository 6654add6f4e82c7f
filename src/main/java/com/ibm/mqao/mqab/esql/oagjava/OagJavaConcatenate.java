/*
 * Renders an ESQL concatenation as Java string concatenation. The parentheses make it bind as one
 * operand inside larger generated expressions.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxConcatenate;

public class OagJavaConcatenate extends SyntaxConcatenate
{
  static private final String copyright =
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" + 
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public OagJavaConcatenate(Expression lhs, Expression rhs, int startLine,
                            int startColumn)
  {
    super(lhs, rhs, startLine, startColumn);
  }

  public String toString()
  {
    // Both operands must be non-null because toString is called on each; operands a and b give (a
    // + b). Java joins them as text only when at least one side's Java type is String.
    return new StringBuffer("(")
                    .append(getLhs().toString()).append(" + ")
                    .append(getRhs().toString())
                    .append(")")
                    .toString();
  }
}
