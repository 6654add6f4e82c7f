/*
 * Renders ESQL logical NOT as a Java ! applied to the operand's rendered text.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxUnaryNot;

public class OagJavaUnaryNot extends SyntaxUnaryNot {
   private static final String 
     copyright = "Licensed Material - Property of Example Corp \n"+
     "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
     "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"+
     "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
     "restricted by GSA ADP Schedule Contract with Example Corp.";
  
  public OagJavaUnaryNot(Expression operand, int line, int column) {
    super(operand,
          line,
          column);
  }
  public String toString() {
    // The operand text follows ! directly, with only the outer pair of parentheses added; e.g.
    // operand flag gives (!flag).
    return "(!" + getOperand() + ")";
  }
}
