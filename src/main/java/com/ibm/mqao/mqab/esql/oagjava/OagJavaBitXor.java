/*
 * Renders an ESQL bitwise XOR node by joining the text of its two operand expressions directly,
 * with no operator between them.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxBitXor;

public class OagJavaBitXor extends SyntaxBitXor {

    private final static String copyright =
   "Licensed Material - Property of Examplesoft \n" +
   "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
   "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n" +
   "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
   "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

  public OagJavaBitXor(Expression lhs, Expression rhs, int lefts, int rights) {
    super(lhs, rhs, lefts, rights);
  }


  public String toString() {
    // A null operand is skipped, so a left operand of "a" with a null right operand yields just
    // "a".
    String outStr = "";
    if ( getLhs() != null )
      outStr += getLhs().toString();

    if ( getRhs() != null )
      outStr += getRhs().toString();

   
    return outStr;
  }
}
