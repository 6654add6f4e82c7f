/*
 * Renders a THE node as the text that getExpr() returns. The Select passed to the constructor goes
 * to the parent together with the row and column.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Select;
import com.ibm.mqao.mqab.esql.syntax.SyntaxTheSelect;

public class OagCTheSelect extends SyntaxTheSelect
{

   private static final String copyright =
      "Licensed Material - Property of IBM \n" +
      "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";

 public OagCTheSelect(Select sel, int row, int col){
  super(sel, row, col);
 }

 /**
  * Returns an empty string when getExpr() is null. Nothing is added around the inner text.
  */
 public String toString(){
  String ret = "";
  if(getExpr() != null)
   ret += getExpr().toString();

  return ret;
 }

}
