/*
 * Renders a COALESCE node as the generated text of its comma-separated argument list alone, with
 * no surrounding call, so the list's own toString decides the output.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.mqao.mqab.esql.syntax.SyntaxCoalesce;

public class OagJavaCoalesce extends SyntaxCoalesce
{
  static private final String copyright =
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" + 
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public OagJavaCoalesce(CommaSepExprList arglist, int startLine,
                         int startColumn)
  {
    super(arglist, startLine, startColumn);
  }

  public String toString()
  {
    String _toString = "";

    // A missing argument list yields the empty string. Otherwise the list's text is appended to
    // the empty start unchanged.
    if (getArgList() != null)
    {
      _toString = new StringBuffer(_toString)
                      .append(getArgList().toString())
                      .toString();
    }

    return _toString;
  }
}
