/*
 * Emits C for an equality test: both operands' code, then one comparison call. The call's variant
 * comes from the higher-precedence type of the two operands, as returned by
 * OagCUtility.determinePrecedence for their user objects.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.BOOL;
import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxEqual;

/**
Class that extends SyntaxEqual. Responsible for overriding SyntaxEqual's toString() method in order to output C.
 */

public class OagCEqual extends SyntaxEqual {

    private static final String copyright = 
      "Licensed Material - Property of Example Corp \n" + 
      "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with Example Corp.";

   public OagCEqual(Expression  lhs,
                    Expression  rhs,
			  int          startPos,
			  int          endPos )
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
    SyntaxNode highPrecedenceDT = null;

    if (getLhs() != null) {
	str1 = getLhs().toString();
    }

    if (getRhs() != null) {
	str2 = getRhs().toString();
    }
 
    // The comparison type comes from the operands, not from this node. For example, if
    // determinePrecedence returns a FLOAT node for an INT and a FLOAT operand, the float
    // comparison is emitted.
    highPrecedenceDT = OagCUtility.determinePrecedence((SyntaxNode)(getLhs().getUserObject()),(SyntaxNode)(getRhs().getUserObject()));
    // Left code comes before right, so the right value is on top of the stack when the comparison
    // runs.
    out = str1 + str2;
    
    // INT, FLOAT, CHAR and BOOL each map to their own EQ call. Any other result, including null,
    // adds no comparison and leaves only the operand code.
    if(highPrecedenceDT instanceof INT) 
    {
    	out += "stack -> binaryComparison_Int(stack, EQ);" + System.getProperty("line.separator");
    }
    else if(highPrecedenceDT instanceof FLOAT) 
    {
    	out += "stack -> binaryComparison_Float(stack, EQ);" + System.getProperty("line.separator");
    }	
    else if(highPrecedenceDT instanceof CHAR) 
    {
    	out += "stack -> binaryComparison_String(stack, EQ);" + System.getProperty("line.separator"); 	
    }
    else if(highPrecedenceDT instanceof BOOL) 
    {
    	out += "stack -> binaryComparison_Boolean(stack, EQ);" + System.getProperty("line.separator"); 	
    }	
    
   return( out );
  }


  } //end of class
