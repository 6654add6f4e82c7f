/*
 * Renders an ESQL CARDINALITY node as the text of its argument expression alone.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxCardinality;

public class OagJavaCardinality extends SyntaxCardinality {

  private final static String copyright =
   "Licensed Material - Property of Examplesoft \n" +
   "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
   "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n" +
   "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
   "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";


  public OagJavaCardinality(Expression expr, int lefts, int rights) {
    super(expr, lefts, rights);
  }


  public String toString() {
    // No function call is wrapped around the argument, and a null argument gives an empty string.
    String outStr = "";
    if ( getExpr() != null )
      outStr += getExpr().toString();
    return outStr;
  }
}
