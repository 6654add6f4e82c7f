/*
 * Emits C for the concatenation operator in postfix order: the left operand's code, the right
 * operand's code, then a string CONCAT call that combines the two values on top of the stack.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxConcatenate;

/**
Class that extends SyntaxConcatenate. Responsible for overriding SyntaxConcatenate's toString() method in order to output C.
 */

public class OagCConcatenate extends SyntaxConcatenate {

    private static final String copyright = 
      "Licensed Material - Property of Example Corp \n" +
      "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with Example Corp.";

    public OagCConcatenate(Expression  lhs,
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


    // Left code comes before right, so the right value is on top when CONCAT runs. A missing
    // operand contributes empty text.
    out = str1 + str2;
    
     // The CONCAT call is emitted only when this node's own user object is CHAR; for any other
     // type only the operands' code is returned.
     if( ((SyntaxNode) getUserObject()) instanceof CHAR){
      out +=  "stack -> binaryOperation_String(stack, CONCAT);" + System.getProperty("line.separator");
    }

    return( out );
  }

}
