/*
 * Renders an ESQL binary literal as its stored hex digits, unchanged.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxBLOB;

public class OagJavaBLOB extends SyntaxBLOB {

  private final static String copyright =
   "Licensed Material - Property of Examplesoft \n" +
   "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
   "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n" +
   "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
   "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

  public OagJavaBLOB(String hexits, int lefts, int rights) {
    super(hexits, lefts, rights);
  }

  public String toString() {
    // Starting from an empty string makes null hex digits render as nothing instead of the word
    // "null"; the digits are emitted verbatim, with no quotes or prefix.
    String outStr = "";
    if ( getHexits() != null )
      outStr += getHexits();
    return outStr;
  }
}
