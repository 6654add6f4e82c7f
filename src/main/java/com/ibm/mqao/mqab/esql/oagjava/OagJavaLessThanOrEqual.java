package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxLessThanOrEqual;

/**
* Create a <B>SyntaxLessThanOrEqual</B> object from its constituent parts so
* that you can generate a Java statement.
*/
public class OagJavaLessThanOrEqual extends SyntaxLessThanOrEqual {
  private static final String copyright =
"Licensed Material - Property of Examplesoft \n"
+"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
+"(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \n"
+"US Government Users Restricted Rights - Use, duplication or disclosure \n"
+"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

  /**
  * Construct an <B>OagJavaLessThanOrEqual</B>.
  * @param lhs - Expression on the left of the operator.
  * @param rhs - Expression on the right of the operator.
  * @param start - The first char in the input that led to this object.
  * @param end - The last char in the input that led to this object.
  */
  public OagJavaLessThanOrEqual(
    Expression lhs,Expression rhs,int start,int end) {
    super(lhs,rhs,start,end);
  }

  public String toString() {
    // The operand types decide the form. A dominant CHAR type becomes a compareTo call, because
    // "<=" does not apply to Java strings, while other types keep the native operator.
    SyntaxNode t = OagJavaUtility.determinePrecedence(
      (SyntaxNode) this.getLhs().getUserObject(),
      (SyntaxNode) this.getRhs().getUserObject());
    if (t instanceof CHAR) {
      // Example: operands a and b give "(a.compareTo(b) <= 0)". This is true when a sorts before b
      // or equals it.
      return "(" + this.getLhs() + ".compareTo(" + this.getRhs() + ") <= 0)";
    } else {
      return "(" + this.getLhs() + " <= " + this.getRhs() + ")";
    }
  }
}
