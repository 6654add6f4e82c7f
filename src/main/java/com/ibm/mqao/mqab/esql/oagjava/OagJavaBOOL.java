/*
 * Renders an ESQL boolean literal as the Java keyword true or false.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxBOOL;

public class OagJavaBOOL extends SyntaxBOOL {

  private final static String copyright =
   "Licensed Material - Property of Examplesoft \n" +
   "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
   "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n" +
   "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
   "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

  public OagJavaBOOL(int val, int lefts, int rights) {
    super(val, lefts, rights);
  }


  public String toString() {  
    // Only a value of exactly 1 gives "true"; 0, 2 or any negative value gives "false".
    return (new Integer(getVal()).intValue() == 1) ? "true" : "false";
  }
}
