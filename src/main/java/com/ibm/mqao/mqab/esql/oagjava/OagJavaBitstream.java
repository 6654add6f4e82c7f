/*
 * Renders an ESQL BITSTREAM node as the text of its left-value argument alone.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.LeftValue;
import com.ibm.mqao.mqab.esql.syntax.SyntaxBitstream;

public class OagJavaBitstream extends SyntaxBitstream {

    private final static String copyright =
   "Licensed Material - Property of Examplesoft \n" +
   "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
   "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n" +
   "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
   "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";


  public OagJavaBitstream(LeftValue lval, int lefts, int rights) {
    super(lval, lefts, rights);
  }


  public String toString() {
    // The left value is the only part emitted; when it is null the result is an empty string
    // rather than "null".
    String outStr = "";
    if ( getLval() != null )
      outStr += getLval().toString();

    return outStr;
  }
}
