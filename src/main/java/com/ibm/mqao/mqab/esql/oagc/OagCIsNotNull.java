/*
 * Generates stack code for IS NOT NULL: the operand's code comes first, then the unary boolean
 * ISNOTNULL operation.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxIsNotNull;

public class OagCIsNotNull extends SyntaxIsNotNull {

  private static final String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Exampleco 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";
  public OagCIsNotNull( Expression expression, int begin, int end )
  {
    super( expression, begin, end );
  }
    
  public String toString() {
      String   buffer = "";

      // With a null operand the method emits nothing, not even the ISNOTNULL operation, so the
      // result is an empty string. Each emitted line ends with the platform line separator.
      if ( getExpr() != null )
      {
	  buffer += getExpr().toString();

	  // the result of the expression is tested for not-null on the runtime stack
	  buffer += "stack -> unaryOperation_Boolean( stack, ISNOTNULL );"+System.getProperty("line.separator");
      }
    
      return buffer;
  }

}
