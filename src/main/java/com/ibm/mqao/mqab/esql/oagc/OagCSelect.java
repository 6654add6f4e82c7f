/*
 * Renders a SELECT node as text by joining the text of its select clause, FROM list and WHERE
 * clause, in that order, with nothing placed between the parts.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.SelectFromList;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.WhereClause;
import com.ibm.mqao.mqab.esql.syntax.SyntaxSelect;

public class OagCSelect extends SyntaxSelect
{

   private static final String copyright =
      "Licensed Material - Property of IBM \n" +
      "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";

 public OagCSelect(SyntaxNode sn, SelectFromList sfl, WhereClause wc, int row, int col) {
  super(sn, sfl, wc, row, col);
 }

 /**
  * Each part that is null is skipped. A SELECT with no WHERE yields just the select and FROM text,
  * and with all three parts null the result is an empty string.
  */
 public String toString(){
  String ret = "";
  if(getSelClause() != null)
   ret += getSelClause().toString();
  if(getFrom() != null)
   ret += getFrom().toString();
  if(getWhere() != null)
   ret += getWhere().toString();
  return ret;
 }

}
