/*
 * Renders an ESQL bit-string literal as its stored bit text, unchanged.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxBIT;

public class OagJavaBIT extends SyntaxBIT {

 private final static String copyright =
   "Licensed Material - Property of Examplesoft \n" +
   "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
   "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n" +
   "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
   "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

  public OagJavaBIT(String bits, int lefts, int rights) {
    super(bits, lefts, rights);
  }

  public String toString() {
    // Starting from an empty string makes a null bit string render as nothing instead of the word
    // "null"; no quotes or conversion are added.
    String outStr = "";
    if ( getBits() != null )
      outStr += getBits();
    return outStr;
  }
}
