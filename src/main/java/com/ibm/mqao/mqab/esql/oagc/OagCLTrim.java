package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxLTrim;

public class OagCLTrim extends SyntaxLTrim {

  private static final String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Exampleco 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";
  
  public OagCLTrim( Expression expr, int begin, int end )
  {
    super( expr, begin, end );
  }
    
  /**
   * Pushes the LEADING mode 2 and a blank as the characters to trim, then the operand, then the
   * ternary TRIM, as OagCTrim does for TRIM(LEADING FROM operand).
   */
  public String toString()
  {
    String   buffer = "";

    // A missing operand gives an empty string.
    if ( getExpr() != null )
    {
      buffer += "stack -> pushConstant_Int(stack, 2);" + System.getProperty("line.separator");
      buffer += "stack -> pushConstant_String(stack, \" \");" + System.getProperty("line.separator");
      buffer += getExpr().toString();
      buffer += "stack -> ternaryOperation_String(stack, TRIM);" + System.getProperty("line.separator");
    }
    return buffer;
  }
}
