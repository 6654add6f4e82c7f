/*
 * Renders an ESQL BETWEEN node as the concatenated text of its symmetry keyword, test expression,
 * lower bound and upper bound, in that order.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxBetween;

public class OagJavaBetween extends SyntaxBetween {

  private final static String copyright =
   "Licensed Material - Property of Examplesoft \n" +
   "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
   "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n" +
   "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
   "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";


  public OagJavaBetween(String symmetry, Expression texpr, Expression lower,
                        Expression upper, int lefts, int rights) {
    super(symmetry, texpr, lower, upper, lefts, rights);
  }

  public String toString() {
    // Each null part is skipped and no separators are inserted, so symmetry "S", test "x", lower
    // "1" and upper "9" produce "Sx19".
    String outStr = "";
    if ( getSymmetry() != null )
      outStr += getSymmetry();

    if ( getTestExpr() != null )
      outStr += getTestExpr().toString();

    if ( getLower() != null )
      outStr += getLower().toString();

    if ( getUpper() != null )
      outStr += getUpper().toString();

    return outStr;
  } 
}
