/*
 * Produces the text for an item by joining the generated text of its expression and then of its
 * correlation, each from that child's own toString.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Correlation;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxItem;

public class OagCItem extends SyntaxItem
{
  private static final String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Exampleco 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";
  public OagCItem( Expression expression, Correlation correlation, int begin, int end )
  {
    super( expression, correlation, begin, end );
  }
    
  /**
   * Null parts are skipped, and if both are null the result is an empty string. No separator goes
   * between the two parts.
   */
  public String toString() 
  {
    String   buffer = "";
    
    if ( getExpr() != null )
      buffer += getExpr().toString();
    
    if ( getCorrelation() != null )
      buffer += getCorrelation().toString();

    return buffer;
  }
}
