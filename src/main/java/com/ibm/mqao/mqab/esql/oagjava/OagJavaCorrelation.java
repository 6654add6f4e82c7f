/*
 * Renders a correlation name as its identifier's generated text, or as the empty string when no
 * name is set.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Identifier;
import com.ibm.mqao.mqab.esql.syntax.SyntaxCorrelation;

public class OagJavaCorrelation extends SyntaxCorrelation
{
  static private final String copyright =
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" + 
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public OagJavaCorrelation(Identifier name, int startLine, int startColumn)
  {
    super(name, startLine, startColumn);
  }

  public String toString()
  {
    String _toString = "";

    // Appending to the empty start leaves the name's text unchanged, so a name rendering as T
    // yields T.
    if (getName() != null)
    {
      _toString = new StringBuffer(_toString)
                      .append(getName().toString())
                      .toString();
    }

    return _toString;
  }
}
