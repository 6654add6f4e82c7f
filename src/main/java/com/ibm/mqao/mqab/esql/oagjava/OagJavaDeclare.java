/*
 * Renders a DECLARE node as the identifier's text followed directly by the type keyword's text,
 * skipping either part that is null.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Identifier;
import com.ibm.ivm.tools.sql.KeyWord;
import com.ibm.mqao.mqab.esql.syntax.SyntaxDeclare;

public class OagJavaDeclare extends SyntaxDeclare
{
  static private final String copyright =
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" + 
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public OagJavaDeclare(Identifier id, KeyWord typeName, int startLine,
                        int startColumn)
  {
    super(id, typeName, startLine, startColumn);
  }

  public String toString()
  {
    String str = "";

    // No separator is added, so identifier x and keyword INTEGER give xINTEGER. If both are null
    // the result is "".
    if (getId() != null)
    {
      str = new StringBuffer(str).append(getId().toString()).toString();
    }

    if (getTypeName() != null)
    {
      str = new StringBuffer(str).append(getTypeName().toString()).toString();
    }

    return str;
  }
}
