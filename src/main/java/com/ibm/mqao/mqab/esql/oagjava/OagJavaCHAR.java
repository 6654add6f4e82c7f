/*
 * Renders an ESQL character literal as a Java expression that constructs a String from an escaped
 * string literal.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxCHAR;

public class OagJavaCHAR extends SyntaxCHAR {

  private final static String copyright =
   "Licensed Material - Property of Examplesoft \n" +
   "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
   "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n" +
   "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
   "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

  public OagJavaCHAR(String val, int lefts, int rights) {
    super(val, lefts, rights);
  }


  public String toString() {
    // Wraps the value in a new String literal; quotes and backslashes in the value are
    // escaped.
    StringBuffer outStr = new StringBuffer( "(new String(\"" );
    // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes are
    // not doubled again; the value a"b becomes (new String("a\"b")).
    outStr.append( String.valueOf( getVal() ).replace( "\\", "\\\\" ).replace( "\"", "\\\"" ) ).append("\"))");
    return outStr.toString();
  }
}
