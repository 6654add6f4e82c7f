/*
 * Renders an ESQL bitwise OR node by joining the text of its left expression and its
 * comma-separated right-hand list, with no operator between them.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxBitOr;

public class OagJavaBitOr extends SyntaxBitOr {

  private final static String copyright =
   "Licensed Material - Property of Examplesoft \n" +
   "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
   "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n" +
   "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
   "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";


  public OagJavaBitOr(Expression lhs, CommaSepExprList rhs, int lefts, int rights) {
    super(lhs, rhs, lefts, rights);
  }


  public String toString() {
    // Either part may be null and is then skipped; left "a" and list "b" give "ab", and if both
    // are null the result is an empty string.
    String outStr = "";
    if ( getLhs() != null )
      outStr += getLhs().toString();

    if ( getRhs() != null )
      outStr += getRhs().toString();

    return outStr;
  }
}
