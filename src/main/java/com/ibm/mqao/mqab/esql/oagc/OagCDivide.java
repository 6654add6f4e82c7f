/*
 * Emits C for division in postfix order: the left operand's code, the right operand's code, then a
 * DIV call that acts on the two values on top of the stack.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxDivide;

/**
Class that extends SyntaxDivide. Responsible for overriding SyntaxDivide's toString() method in order to output C.
 */

public class OagCDivide extends SyntaxDivide {

    private static final String copyright = 
      "Licensed Material - Property of Example Corp \n" + 
      "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with Example Corp.";


   public OagCDivide( Expression  lhs,
		     Expression  rhs,
		     int         startPos,
                        int         endPos )
  {

    super(lhs, rhs, startPos, endPos);

  }


  /**
     calls the toString on lhs & rhs values
  */

  public String toString() {
    String out = "";
    String str1 = "";
    String str2 = "";
    String ownDT = "";

    if (getLhs() != null) {
	str1 = getLhs().toString();  
    }

    if (getRhs() != null) {
	str2 = getRhs().toString();  
    }
 
    // Operand order is kept so that the divisor, from the right side, is the value on top of the
    // stack when DIV runs.
    out = str1 + str2;

    // This node's own user object picks the variant, not the operands' types: INT gives the
    // integer DIV and FLOAT the float DIV. Any other type emits only the operand code, with no DIV
    // step.
    if( ((SyntaxNode) getUserObject()) instanceof INT)
    {
    	out +=  "stack -> binaryOperation_Int(stack, DIV);" + System.getProperty("line.separator");
    }
    else if( ((SyntaxNode) getUserObject()) instanceof FLOAT)
    {
    	out += "stack -> binaryOperation_Float(stack,DIV);" + System.getProperty("line.separator");
    }
    
   
    return( out );
  }


}
