/*
 * Renders ESQL UPPER as a Java toUpperCase call on the source expression.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxUpper;

public class OagJavaUpper extends SyntaxUpper {
    private static final String 
    copyright = "Licensed Material - Property of Example Corp \n"+
    "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
    "restricted by GSA ADP Schedule Contract with Example Corp.";

  public OagJavaUpper(Expression source, int line, int column) {
    super(source,line,column);
  }

  public String toString() {
    // The source text becomes the receiver of the call, so it must render as a Java String
    // expression; e.g. name renders as (name.toUpperCase()).
    return "(" + getSource() + ".toUpperCase())";
  }
}
