/*
 * Renders a list of statements as the text of each statement in index order, one statement per
 * line.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxStatementList;

public class OagCStatementList extends SyntaxStatementList
{

   private static final String copyright =
      "Licensed Material - Property of IBM \n" +
      "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";

 public OagCStatementList(int row, int col) {
  super(row, col);
 }

 public String toString(){
  String ret = "";
  // Each statement's output is followed by a newline, so three statements yield three lines and
  // zero entries give an empty string.
  for(int j = 0; j < getEntryCount(); j++){
   ret += getStatement(j).toString();
   ret += "\n";
  }
  return ret;
 }

}
