/*
 * Renders an ESQL bitwise NOT node as the text of its single operand alone, with no operator in
 * front.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxBitNot;

public class OagJavaBitNot extends SyntaxBitNot {

    private final static String copyright =
   "Licensed Material - Property of Examplesoft \n" +
   "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
   "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n" +
   "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
   "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";


  public OagJavaBitNot(Expression rhs, int lefts, int rights) {
    super(rhs, lefts, rights);
  }


  public String toString() {
    // A null operand yields an empty string; starting empty keeps it from rendering as "null".
    String outStr = "";

    if ( getRhs() != null )
      outStr += getRhs().toString();
    return outStr;
  }
}
