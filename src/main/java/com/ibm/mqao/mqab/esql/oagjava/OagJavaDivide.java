/*
 * Renders a division as Java source with each operand in parentheses, then casts the quotient
 * according to the type recorded in this node's user object.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.DECIMAL;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.mqao.mqab.esql.syntax.SyntaxDivide;

public class OagJavaDivide extends SyntaxDivide
{
  static private final String copyright =
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" + 
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public OagJavaDivide(Expression lhs, Expression rhs, int startLine,
                       int startColumn)
  {
    super(lhs, rhs, startLine, startColumn);
  }

  public String toString()
  {
    // Build the division expression
    String div = new StringBuffer("((")
                 .append(getLhs())
                 .append(") / (")
                 .append(getRhs())
                 .append("))")
                 .toString();

    // Cast the result according to the type of this node
    if (getUserObject() instanceof INT)
    {
      // An INT result is cast to long; operands 7 and 2 give ( (long) ((7) / (2)) ), which Java
      // evaluates as integer division to 3.
      div = new StringBuffer("( (long) ")
                    .append(div)
                    .append(" )")
                    .toString();
    }
    else if (getUserObject() instanceof FLOAT)
    {
      // The cast wraps the whole quotient, not the operands, so the Java types of the operands
      // decide how the division itself is done.
      div = new StringBuffer("( (double) ")
                    .append(div)
                    .append(" )")
                    .toString();
    }
    else if (getUserObject() instanceof DECIMAL)
    {
      // DECIMAL results are rendered as double here rather than BigDecimal, so the generated code
      // uses floating-point arithmetic.
      div = new StringBuffer("( (double) ")
                    .append(div)
                    .append(" )")
                    .toString();
    }

    // Any other user object, including null, leaves the quotient in parentheses with no cast.
    return div;
  }
}
