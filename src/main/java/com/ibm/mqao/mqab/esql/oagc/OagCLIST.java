/*
 * Produces the text for a LIST node as just the generated text of its comma-separated argument
 * list, adding no instruction of its own.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.mqao.mqab.esql.syntax.SyntaxLIST;

public class OagCLIST extends SyntaxLIST {
  private static final String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Exampleco 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";
  public OagCLIST( CommaSepExprList argList, int begin, int end )
  {
    super( argList, begin, end );
  }
    
  /**
   * When the argument list is null the result is an empty string.
   */
  public String toString()
  {
    String buffer = "";

    if ( getArgList() != null )
      buffer += getArgList().toString();

    return buffer;
  }
}
