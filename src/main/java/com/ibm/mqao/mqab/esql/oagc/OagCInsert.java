/*
 * Produces the text for an INSERT node by joining, in order, the generated text of the target left
 * value, the column name list and the value expression list. Each part comes from that child's own
 * toString, and no insert instruction of its own is added.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.ColumnNameList;
import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.ivm.tools.sql.LeftValue;
import com.ibm.mqao.mqab.esql.syntax.SyntaxInsert;

/*
   Class:       OagCInsert

   Description: Statement to generate C code for a
                Insert node in the Parser Tree

*/

public class OagCInsert extends SyntaxInsert
{
  private static final String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Exampleco 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";
  public OagCInsert( LeftValue      lval,
                     ColumnNameList nameList,
                     CommaSepExprList exprList,
                     int            begin,
                     int            end )
  {
    super(lval, nameList, exprList, begin, end );
  }

  /**
   * The order is fixed: left value first, then names, then values. Any null child is skipped, and
   * if all three are null the result is an empty string.
   */
  public String toString()
  {
    String   buffer = "";

    if ( getLval() != null )
    {
      buffer += getLval().toString();
    }
    
    if ( getNameList() != null )
    {
      buffer += getNameList().toString();
    }
    
    if ( getExprList() != null )
    {
      buffer += getExprList().toString();
    }

    return buffer;
  }
}
