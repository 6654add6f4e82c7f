/*
 * Generates stack code for MOD: the numerator's code, then the divisor's code, then an integer
 * binary MOD operation.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxMod;

/*
   Class:       OagCMod

   Description: Statement to generate C code for a
                Mod node in the Parser Tree

*/

public class OagCMod extends SyntaxMod
{
  private static final String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Exampleco 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";
  public OagCMod( Expression numerator, Expression divisor, int begin, int end )
  {
    super( numerator, divisor, begin, end );
  }

  public String toString()
  {
    String buffer = "";

    if ( getNumerator() != null )
    {
      buffer += getNumerator().toString();
    }

    if ( getDivisor() != null )
    {
      buffer += getDivisor().toString();
    }

    // The integer variant is used whatever the operand types are. It is emitted even when the
    // numerator or divisor is null, so the output can contain the MOD operation with one or both
    // operands' code missing.
    buffer += "stack -> binaryOperation_Int(stack, MOD);"+System.getProperty("line.separator");

    return buffer;
  }
}
