/*
 * Renders a list of update assignments, one per line, each as the left value's text directly
 * followed by its expression's text.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxUpdateAssignmentList;

public class OagJavaUpdateAssignmentList extends SyntaxUpdateAssignmentList {
    private static final String 
    copyright = "Licensed Material - Property of Example Corp \n"+
    "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
    "restricted by GSA ADP Schedule Contract with Example Corp.";


  public OagJavaUpdateAssignmentList(int line, int column) {
    super(line, column);
  }

  public String toString() {
    String result = "";
    // Walk through the array
    for ( int i=0; i < getEntryCount(); i ++) {
      result += "";
      // Entries are read by index from 0 to getEntryCount() - 1, so the left value and the
      // expression at the same index form one pair; the empty-string appends add nothing between
      // them.
      result += getLeftValue(i).toString();
      result += "";
      result += getExpression(i).toString();
      result += "\n";
    }
    return result;
  }
}
