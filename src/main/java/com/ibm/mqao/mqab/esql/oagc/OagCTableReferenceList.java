/*
 * Renders a table reference list as text, one line per entry, built from each entry's left value
 * and its correlation.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxTableReferenceList;

public class OagCTableReferenceList extends SyntaxTableReferenceList
{

   private static final String copyright =
      "Licensed Material - Property of IBM \n" +
      "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with IBM Corp.";

 public OagCTableReferenceList(int row, int col){
  super(row, col);
 }

 public String toString(){
  String ret = "";
  // Entries go in index order and each ends in a newline. Left value and correlation are joined
  // directly, so an empty list returns an empty string.
  for(int j = 0; j < getEntryCount(); j++){
   ret += getLeftValue(j).toString();
   ret += "";
   ret += getCorrelation(j).toString();
   ret += "\n";
  }
  return ret;
 }

}
