/*
 * Renders a list of symbolic constants as the text of each identifier, one per line, in index
 * order.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxSymbolicConstantList;

public class OagCSymbolicConstantList extends SyntaxSymbolicConstantList
{

   private static final String copyright =
      "Licensed Material - Property of IBM \n" +
      "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";

 public OagCSymbolicConstantList(int row, int col) {
  super(row, col);
 }

 public String toString(){
  String ret = "";
  // Every identifier is followed by a newline, and an empty list returns an empty string.
  for(int j = 0; j < getEntryCount(); j++){
   ret += getIdentifier(j).toString();
   ret += "\n";
  }
  return ret;
 }

}
