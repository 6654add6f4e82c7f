/*
 * Generates stack code for a less-than test: the left operand's code, then the right operand's
 * code, then one comparison instruction. The variant of that instruction comes from
 * OagCUtility.determinePrecedence applied to the user objects of both operands. The instanceof
 * chain then maps INT, FLOAT, CHAR and BOOL to the matching binaryComparison call with LT.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.BOOL;
import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxLessThan;

/*
   Class:       OagCLessThan

   Description: Statement to generate C code for a
                LessThan node in the Parser Tree

*/

public class OagCLessThan extends SyntaxLessThan
{
  private static final String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Exampleco 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";
  public OagCLessThan( Expression lhs, Expression rhs, int begin, int end )
  {
    super( lhs, rhs, begin, end );
  }

  public String toString()
  {
    String result = "";
    String lhsResult = "";
    String rhsResult = "";
    SyntaxNode type = null;

    if ( getLhs() != null )
    {
      lhsResult = getLhs().toString();
    }

    if ( getRhs() != null )
    {
      rhsResult = getRhs().toString();
    }
   // The operand type is taken from the user objects of both operands, not from this node's own
   // user object.
   type = OagCUtility.determinePrecedence((SyntaxNode)getLhs().getUserObject(),(SyntaxNode)getRhs().getUserObject());
  

  // The left operand's code always comes before the right's, so the operand values reach the LT
  // comparison in source order.
  result = lhsResult + rhsResult;
  
  // If the chosen type is none of the four kinds, or is null, only the operand code is returned,
  // with no comparison instruction.
  if ( type instanceof INT)
  {
    result += "stack -> binaryComparison_Int(stack, LT);" + System.getProperty("line.separator"); 
  }
  else if ( type instanceof FLOAT)
  {
    result += "stack -> binaryComparison_Float(stack, LT);" + System.getProperty("line.separator"); 
  }
  else if ( type instanceof CHAR)
  {
    result += "stack -> binaryComparison_String(stack, LT);" + System.getProperty("line.separator"); 
  }
  else if ( type instanceof BOOL)
  {
    result += "stack -> binaryComparison_Boolean(stack, LT);" + System.getProperty("line.separator"); 
  }

  return result;
  }
}
