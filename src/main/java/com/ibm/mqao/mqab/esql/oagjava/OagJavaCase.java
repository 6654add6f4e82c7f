/*
 * Renders an ESQL CASE node by concatenating the text of its case expression, its when-then list
 * and its else expression, in that order.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.WhenThenList;
import com.ibm.mqao.mqab.esql.syntax.SyntaxCase;

public class OagJavaCase extends SyntaxCase {

  private final static String copyright =
   "Licensed Material - Property of Examplesoft \n" +
   "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
   "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n" +
   "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
   "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";


  public OagJavaCase(Expression cexpr, WhenThenList when, Expression elexpr,
                     int lefts, int rights) {
    super(cexpr, when, elexpr, lefts, rights);
  }


  public String toString() {
    // Any of the three parts may be null and is then left out; no keywords or separators are
    // added, so case "c", list "w" and else "e" give "cwe".
    String outStr = "";
    if ( getCaseExpr() != null )
      outStr += getCaseExpr().toString();

    if ( getWhen() != null )
      outStr += getWhen().toString();

    if ( getElseExpr() != null )
      outStr += getElseExpr().toString();

    return outStr;
  }
}
