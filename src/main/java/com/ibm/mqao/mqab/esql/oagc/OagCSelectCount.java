/*
 * Renders a COUNT node as the text of its one expression, passing the row and column to the parent
 * unchanged.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxSelectCount;

public class OagCSelectCount extends SyntaxSelectCount
{

   private static final String copyright =
      "Licensed Material - Property of IBM \n" +
      "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";

 public OagCSelectCount(Expression expr, int row, int col){
  super(expr, row, col);
 }

 /**
  * Returns an empty string when the expression is null. No COUNT operation text is added here,
  * only the operand's own output.
  */
 public String toString(){
  String ret = "";
  if(getExpr() != null)
   ret += getExpr().toString();

  return ret;
 }

}
