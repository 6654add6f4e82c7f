/*
 * Generates stack code for LENGTH: the source string's code is emitted first, then a unary string
 * LENGTH operation.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxLength;

public class OagCLength extends SyntaxLength {

  private static final String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Exampleco 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";
  public OagCLength( Expression expression, int begin, int end )
  {
    super( expression, begin, end );
  }
    
  /**
   * The operand is read through getSourceString. If it is null, the LENGTH operation is still
   * emitted, with no operand code before it.
   */
  public String toString() {
      String buffer = "";
      
      if ( getSourceString() != null )
	  buffer += getSourceString().toString();
      
      buffer += "stack -> unaryOperation_String(stack, LENGTH);"+System.getProperty("line.separator");

      return buffer;
  }

}
