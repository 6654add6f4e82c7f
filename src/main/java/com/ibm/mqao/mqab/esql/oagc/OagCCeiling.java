/*
 * Emits C for CEILING: the argument's code, then a unary CEILING call whose variant is chosen by
 * the argument's type.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxCeiling;

/**
Class that extends SyntaxCeiling. Responsible for overriding SyntaxCeiling's toString() method in order to output C.
 */

public class OagCCeiling extends SyntaxCeiling {


    private static final String copyright ="Licensed Material - Property of Example Corp \n" + 
"Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";

  public OagCCeiling( Expression  expr,
			    		  int		    startPos,
							  int	        endPos )
  {

    super(expr, startPos, endPos);

  }

  /**
     calls the toString on the components
  */

  public String toString() 
  {
    String out = "";
    
    if (getExpr() != null) {
        out += getExpr().toString() ;
    }
    
    // The argument's user object, not this node's, selects the variant: INT gives the integer call
    // and FLOAT the float call. Any other type emits only the argument's code, with no CEILING
    // step.
    if (((SyntaxNode) getExpr().getUserObject() instanceof INT)) 
    {
    	// Each emitted call ends with the platform line separator, so consecutive instructions
    	// land on separate lines.
    	out +=  "stack -> unaryOperation_Int(stack, CEILING);" + System.getProperty("line.separator");
    }
    else if (((SyntaxNode) getExpr().getUserObject() instanceof FLOAT))
    {
    	out += "stack -> unaryOperation_Float(stack,CEILING);" + System.getProperty("line.separator");
    }

  	return(out); 

  }

}
