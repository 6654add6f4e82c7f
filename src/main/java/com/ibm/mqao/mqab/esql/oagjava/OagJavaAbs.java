/*
 * Renders an ESQL absolute-value node as a Java Math.abs call around the text of its single
 * operand.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxAbs;

public class OagJavaAbs extends SyntaxAbs {

   private final static String copyright = 
   "Licensed Material - Property of Examplesoft \n" +
   "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
   "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n" +
   "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
   "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

   public OagJavaAbs(Expression expr, int leftn, int rightn) {
      super( expr, leftn, rightn);
   }

   public String toString() {
      // The spaces inside the parentheses are part of the output, so an operand that renders as
      // "x" yields "Math.abs( x )".
      String outStr = new String( "Math.abs( " );
      outStr += getExpr().toString();
      return outStr + " )";
   }
}
