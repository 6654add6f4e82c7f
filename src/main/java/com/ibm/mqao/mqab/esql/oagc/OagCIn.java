/*
 * Produces the text for an IN node by joining the generated text of the test expression and then
 * of the expression list. Each part comes from that child's own toString, and no IN operator
 * instruction is appended.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxIn;

/*
   Class:       OagCIn

   Description: Statement to generate C code for a
                In node in the Parser Tree

*/

public class OagCIn extends SyntaxIn
{
  private static final String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Exampleco 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";
  public OagCIn( Expression testExpr, CommaSepExprList  exprList, int begin, int end )
  {
    super( testExpr, exprList, begin, end );
  }

  /**
   * A null test expression or list adds nothing, and with both null the result is an empty string.
   * No separator goes between the two parts.
   */
  public String toString()
  {
    String buffer = "";

    if ( getTestExpr() != null )
    {
      buffer += getTestExpr().toString();
    }

    if ( getExprList() != null )
    {
      buffer += getExprList().toString();
    }

    return buffer;
  }
}
