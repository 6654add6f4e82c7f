/*
 * Renders an EXTRACT node as its qualifier string followed directly by the text of its expression,
 * leaving out whichever part is null.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxExtract;

public class OagJavaExtract extends SyntaxExtract
{
  static private final String copyright =
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" + 
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public OagJavaExtract(String _qualifier, Expression _expr, int startLine,
                        int startColumn)
  {
    super(_qualifier, _expr, startLine, startColumn);
  }

  public String toString()
  {
    String _toString = "";

    // No separator is added, so qualifier YEAR and an expression rendering as d give YEARd. A null
    // qualifier leaves only the expression's text, and both null give "".
    if (getQualifier() != null)
    {
      _toString = new StringBuffer(_toString)
                      .append(getQualifier())
                      .toString();
    }

    if (getExpr() != null)
    {
      _toString = new StringBuffer(_toString)
                      .append(getExpr().toString())
                      .toString();
    }

    return _toString;
  }

}
