/*
 * Renders an ESQL bitwise AND node from the text of its left expression and its comma-separated
 * right-hand expression list.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxBitAnd;

public class OagJavaBitAnd extends SyntaxBitAnd {

  private final static String copyright =
   "Licensed Material - Property of Examplesoft \n" +
   "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
   "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n" +
   "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
   "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

  /**
   * The right-hand side is a CommaSepExprList rather than a single Expression, and its own
   * toString renders it.
   */
  public OagJavaBitAnd(Expression lhs, CommaSepExprList rhs, int lefts, int rights) {
    super(lhs, rhs, lefts, rights);
  }

  /**
   * Joins the left expression and the right-hand list with no operator between them; a null part
   * is skipped.
   */
  public String toString() {
    // Starting empty keeps a null part from appearing as "null"; operands "a" and "b" give "ab".
    String outStr = "";
    if ( getLhs() != null )
      outStr += getLhs().toString();

    if ( getRhs() != null )
      outStr += getRhs().toString();

    return outStr;
  }
}
