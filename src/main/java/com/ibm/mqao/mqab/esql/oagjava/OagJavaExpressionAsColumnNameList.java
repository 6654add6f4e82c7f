/*
 * Renders a list of pairs, one line per entry. Each line is an expression's text followed directly
 * by the text of its column name list.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxExpressionAsColumnNameList;

public class OagJavaExpressionAsColumnNameList extends SyntaxExpressionAsColumnNameList
{
  static private final String copyright =
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" + 
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public OagJavaExpressionAsColumnNameList(int startLine, int startColumn)
  {
    super(startLine, startColumn);
  }

  public String toString()
  {
    String _toString = "";

    for (int i=0; i<getEntryCount(); i++)
    {
      // Entry i reads both getExpression(i) and getColumnNameList(i), so both must exist for every
      // index below getEntryCount(). The "" appends add nothing.
      _toString = new StringBuffer(_toString)
                      .append("")
                      .append(getExpression(i).toString())
                      .append("")
                      .append(getColumnNameList(i).toString())
                      .append("\n")
                      .toString();
    }

    return _toString;
  }
}
