package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxLower;

/**
* Create a <B>SyntaxLower</B> object from an Expression so
* that you can generate a Java statement.
*/
public class OagJavaLower extends SyntaxLower {
  private static final String copyright =
"Licensed Material - Property of Examplesoft \n"
+"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
+"(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \n"
+"US Government Users Restricted Rights - Use, duplication or disclosure \n"
+"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

  /**
  * Construct an <B>OagJavaLower</B>.
  * @param source - The expression on which to apply this operator.
  * @param start - The first char in the input that led to this object.
  * @param end - The last char in the input that led to this object.
  */
  public OagJavaLower(Expression source, int start, int end) {
    super(source,start,end);
  }

  /**
   * The parentheses keep the call bound to the whole source expression. A null source is not
   * checked, so it would print as "null.toLowerCase()".
   */
  public String toString() {
    return "(" + this.getSource() + ".toLowerCase())";
  }
}
