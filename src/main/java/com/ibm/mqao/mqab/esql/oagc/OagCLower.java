/*
 * Generates stack code for LOWER: the source expression's code comes first, then a unary string
 * LOWER operation.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxLower;

public class OagCLower extends SyntaxLower {

  private static final String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Exampleco 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";
  public OagCLower( Expression source, int begin, int end )
  {
    super( source, begin, end );
  }
    
  /**
   * The LOWER operation is appended even when the source is null, in which case it is the only
   * line produced.
   */
  public String toString() {
      String buffer = "";
      
      if ( getSource() != null )
	  buffer += getSource().toString();

      buffer += "stack -> unaryOperation_String(stack, LOWER);"+System.getProperty("line.separator");
      
      return buffer;
  }
}
