/*
 * Produces the text for a LIKE node by joining the generated text of the left operand, the right
 * operand and the escape expression, in that order. No LIKE instruction is appended.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxLike;

public class OagCLike extends SyntaxLike {

  private static final String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Exampleco 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";
  
  public OagCLike( Expression lhs, Expression rhs, Expression escExpr,
	       int begin, int end )
  {
    super( lhs, rhs, escExpr, begin, end);
  }
    
  /**
   * Any null part is skipped, so a LIKE without an escape expression yields only the two operands'
   * text.
   */
  public String toString() {
      String buffer = "";
      
      if (getLhs() != null)
	  buffer += getLhs().toString();
      
      if (getRhs() != null)
	  buffer += getRhs().toString();
      
      if (getEscExpr() != null)
	  buffer += getEscExpr().toString();
      
      return buffer;
  }

}
