/*
 * Renders an EVAL node as exactly the generated text of its inner expression, adding nothing
 * around it.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxEval;

public class OagJavaEval extends SyntaxEval
{
  static private final String copyright =
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" + 
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public OagJavaEval(Expression _expr, int startLine, int startColumn)
  {
    super(_expr, startLine, startColumn);
  }

  public String toString()
  {
    String _toString = "";

    // A null inner expression yields the empty string. Otherwise the text is appended unchanged,
    // so an expression rendering as f(x) yields f(x).
    if (getExpr() != null)
    {
      _toString = new StringBuffer(_toString)
                      .append(getExpr().toString())
                      .toString();
    }

    return _toString;
  }
}
