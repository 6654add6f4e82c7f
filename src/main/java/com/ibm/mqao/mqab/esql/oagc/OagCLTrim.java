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
   * Emits only the operand's generated code; no separate stack call is appended here.
   */
  public String toString()
  {
    String   buffer = "";

    // A missing operand gives an empty string.
    if ( getExpr() != null )
      buffer += getExpr().toString();
    return buffer;
  }
}
