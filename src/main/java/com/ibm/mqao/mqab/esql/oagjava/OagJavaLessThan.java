package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxLessThan;

/**
* Create a <B>SyntaxLessThan</B> object from its constituent parts so
* that you can generate a Java statement.
*/
public class OagJavaLessThan extends SyntaxLessThan {
  private static final String copyright =
"Licensed Material - Property of Examplesoft \n"
+"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
+"(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \n"
+"US Government Users Restricted Rights - Use, duplication or disclosure \n"
+"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

  /**
  * Construct an <B>OagJavaLessThan</B>.
  * @param lhs - Expression on the left of the operator.
  * @param rhs - Expression on the right of the operator.
  * @param start - The first char in the input that led to this object.
  * @param end - The last char in the input that led to this object.
  */
  public OagJavaLessThan(Expression lhs, Expression rhs, int start, int end) {
    super(lhs,rhs,start,end);
  }

  public String toString() {
    // The operand types decide the Java form. When the dominant type is CHAR, the relational
    // operator is rewritten through compareTo, because Java strings cannot use "<".
    SyntaxNode t = OagJavaUtility.determinePrecedence(
      (SyntaxNode) this.getLhs().getUserObject(),
      (SyntaxNode) this.getRhs().getUserObject());
    if (t instanceof CHAR) {
      // Wrapping the whole comparison in parentheses keeps it intact when it is embedded in a
      // larger generated expression, e.g. "(a.compareTo(b) < 0)".
      return "(" + this.getLhs() + ".compareTo(" + this.getRhs() + ") < 0)";
    } else {
      return "(" + this.getLhs() + " < " + this.getRhs() + ")";
    }
  }
}
