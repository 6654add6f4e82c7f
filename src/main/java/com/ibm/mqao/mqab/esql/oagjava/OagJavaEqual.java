/*
 * Renders an equality test as Java source. It chooses between String.equals and == by the type
 * that OagJavaUtility.determinePrecedence picks from the two operands' user objects.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxEqual;

public class OagJavaEqual extends SyntaxEqual
{
  static private final String copyright =
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" + 
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public OagJavaEqual(Expression lhs, Expression rhs, int startLine,
                      int startColumn)
  {
    super(lhs, rhs, startLine, startColumn);
  }

  public String toString()
  {
    // Both operands must be non-null. Each user object must be a SyntaxNode or null, or the casts
    // below throw ClassCastException.
    Object type;

    // Determine which type of node the syntax tree evaluates to for comparisons
    type = OagJavaUtility.determinePrecedence((SyntaxNode)getLhs().getUserObject(), (SyntaxNode)getRhs().getUserObject());

    // Do String comparision if the type is a String type:
    if (type instanceof CHAR)
    {
      // For a CHAR type, operands a and b give (a.equals(b)), which compares content; a must
      // render as a non-null object expression.
      return new StringBuffer("(").append(getLhs())
                      .append(".equals(")
                      .append(getRhs())
                      .append("))")
                      .toString();
    }
    // Else do numeric comparison:
    else
    {
      // Any other type, including null, uses ==, as in (a == b). On object operands Java's ==
      // compares references, not contents.
      return new StringBuffer("(").append(getLhs())
                      .append(" == ")
                      .append(getRhs())
                      .append(")")
                      .toString();
    }
  }
}
