/*
 * Renders a field-type node as the generated text of its symbolic constant list, or as the empty
 * string when the list is null.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.SymbolicConstantList;
import com.ibm.mqao.mqab.esql.syntax.SyntaxFieldType;

public class OagJavaFieldType extends SyntaxFieldType
{
  static private final String copyright =
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" + 
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public OagJavaFieldType(SymbolicConstantList _sc, int startLine,
                          int startColumn)
  {
    super(_sc, startLine, startColumn);
  }

  public String toString()
  {
    String _toString = "";

    // Appending to the empty start keeps the list's text exactly as rendered, so any separators
    // between constants come only from the list's own toString.
    if (getSc() != null)
    {
      _toString = new StringBuffer(_toString)
                      .append(getSc().toString())
                      .toString();
    }

    return _toString;
  }
}
