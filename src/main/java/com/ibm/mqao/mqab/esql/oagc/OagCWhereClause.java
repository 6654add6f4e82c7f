/*
 * Generates code for a where clause as just its condition expression's code. The clause adds no
 * code of its own.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxWhereClause;

public class OagCWhereClause extends SyntaxWhereClause {
private static final java.lang.String copyright = "Licensed Material - Property of Example Corp \n" +
"Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";

public OagCWhereClause(Expression expr, int line, int offset)
{
  super(expr, line, offset);
}

public String toString() {

  String result = "";
  // A null condition yields an empty string, so a caller appending this result adds nothing.
  if (getExpr() != null)
  	result += getExpr().toString();

  return result;
}
}
