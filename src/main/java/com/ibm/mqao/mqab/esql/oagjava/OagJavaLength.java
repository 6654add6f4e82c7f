package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxLength;

/**
* Create a <B>SyntaxLength</B> object from an Expression so
* that you can generate a Java statement.
*/
public class OagJavaLength extends SyntaxLength {
  private static final String copyright =
"Licensed Material - Property of Examplesoft \n"
+"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
+"(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \n"
+"US Government Users Restricted Rights - Use, duplication or disclosure \n"
+"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

  /**
  * Construct an <B>OagJavaLength</B>.
  * @param source - The expression on which to apply this operator.
  * @param start - The first char in the input that led to this object.
  * @param end - The last char in the input that led to this object.
  */
  public OagJavaLength(Expression source, int start, int end) {
    super(source,start,end);
  }

  /**
   * A null source string yields the literal "0" rather than a call on a missing operand. Otherwise
   * the operand is wrapped so the call binds to the whole expression, e.g. "(name.length())".
   */
  public String toString() {
    return (this.getSourceString() == null)
      ? "0"
      : "("+this.getSourceString()+".length())";
  }
}
