/*
 * Renders a data type as its name followed directly by the text of up to two optional argument
 * expressions, with no separators.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxDataType;

public class OagJavaDataType extends SyntaxDataType
{
  static private final String copyright =
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" + 
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public OagJavaDataType(String _name, Expression _arg1, Expression _arg2,
                         int startLine, int startColumn)
  {
    super(_name, _arg1, _arg2, startLine, startColumn);
  }

  public String toString()
  {
    String dt = "";

    // Each part is skipped when null, so name CHAR with one argument rendering as 10 gives CHAR10.
    // OagJavaCast compares this text with names such as "CHAR", so only types without arguments
    // match there.
    if (getName() != null)
    {
      dt = new StringBuffer(dt).append(getName()).toString();
    }

    if (getArg1() != null)
    {
      dt = new StringBuffer(dt).append(getArg1().toString()).toString();
    }

    if (getArg2() != null)
    {
      dt = new StringBuffer(dt).append(getArg2().toString()).toString();
    }

    return dt;
  }

}
