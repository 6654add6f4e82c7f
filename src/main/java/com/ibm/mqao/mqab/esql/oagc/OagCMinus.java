/*
 * Generates stack code for subtraction: the left operand's code, then the right operand's code,
 * then one binary MINUS operation. The integer or float variant of MINUS depends on the user
 * object attached to this node.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxMinus;

/*
   Class:       OagCMinus

   Description: Statement to generate C code for a
                Minus node in the Parser Tree

*/

public class OagCMinus extends SyntaxMinus
{
  private static final String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Exampleco 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";
  public OagCMinus( Expression lhs, Expression rhs, int begin, int end )
  {
    super( lhs, rhs, begin, end );
  }

  public String toString()
  {
    String result    = "";
    String lhsResult = "";
    String rhsResult = "";
    String opResult  = "";

    if ( getLhs() != null )
    {
      lhsResult = getLhs().toString();
    }

    if ( getRhs() != null )
    {
      rhsResult = getRhs().toString();
    }
   // The left operand's code always comes before the right's. Swapping them would change the order
   // in which the values reach the MINUS operation.
   result = lhsResult + rhsResult;

    // The type is taken from this node's own user object, not from the operands' objects as the
    // comparison classes do. Anything other than INT or FLOAT, including null, leaves only the
    // operand code with no MINUS operation.
    if ( (SyntaxNode)getUserObject() instanceof INT)
    {
    result += "stack -> binaryOperation_Int(stack, MINUS);" + System.getProperty("line.separator"); 
    }
    else if ((SyntaxNode)getUserObject() instanceof FLOAT)
    {
    result += "stack -> binaryOperation_Float(stack, MINUS);" + System.getProperty("line.separator"); 
    }

    return result;
  }
}
