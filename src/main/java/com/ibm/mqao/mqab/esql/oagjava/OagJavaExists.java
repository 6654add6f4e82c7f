/*
 * Renders an EXISTS node by joining, in order, its spec string, the select-from list's text and
 * the where clause's text, skipping each null part.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.SelectFromList;
import com.ibm.ivm.tools.sql.WhereClause;
import com.ibm.mqao.mqab.esql.syntax.SyntaxExists;

public class OagJavaExists extends SyntaxExists
{
  static private final String copyright =
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" + 
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public OagJavaExists(String spec, SelectFromList sfl, WhereClause where,
                       int startLine, int startColumn)
  {
    super(spec, sfl, where, startLine, startColumn);
  }

  public String toString()
  {
    String _toString = "";

    // No separators are added between the parts, so spec S, list L and where clause W give SLW.
    // All parts null gives "".
    if (getSpec() != null)
    {
      _toString = new StringBuffer(_toString).append(getSpec()).toString();
    }

    if (getSelFromList() != null)
    {
      _toString = new StringBuffer(_toString)
                      .append(getSelFromList().toString())
                      .toString();
    }

    if (getWhere() != null)
    {
      _toString = new StringBuffer(_toString)
                      .append(getWhere().toString())
                      .toString();
    }

    return _toString;
  }
}
