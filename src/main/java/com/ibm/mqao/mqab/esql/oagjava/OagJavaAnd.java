/*
 * Renders an ESQL AND node as a Java && expression built from the text of its two operands.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxAnd;

public class OagJavaAnd extends SyntaxAnd {

   private final static String copyright = 
   "Licensed Material - Property of Examplesoft \n" +
   "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
   "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n" +
   "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
   "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

   public OagJavaAnd(Expression lhs, Expression rhs, int lefts, int rights) {
      super( lhs, rhs, lefts, rights);
   }

   public String toString() {
      // The whole conjunction is parenthesized so it keeps its grouping when nested in a larger
      // expression; operands "a" and "b" give "(a && b)".
      StringBuffer outStr = new StringBuffer( "(" );
      outStr.append( getLhs().toString() );
      outStr.append( " && " );
      outStr.append( getRhs().toString() );
      return outStr.append( ")" ).toString();
   }
}
