/*
 * Generates code for a while loop by appending the statement list's code after the condition's
 * code, skipping either part when it is null.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.StatementList;
import com.ibm.mqao.mqab.esql.syntax.SyntaxWhile;

public class OagCWhile extends SyntaxWhile {
private static final java.lang.String copyright = "Licensed Material - Property of Example Corp \n" +
"Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";

public OagCWhile(Expression expr, StatementList stmtList, int line, int offset)
{
  super(expr, stmtList, line, offset);
}

/**
 * No jump or loop-control lines are added here, so the output is only the two parts' code placed
 * one after the other.
 */
public String toString() {

  String result = "";
  if (getExpr() != null)
  	result += getExpr().toString();

  if (getStatementList() != null)
  	result += getStatementList().toString();

  return result;
}
}
