/*
 * Renders each table reference on its own line as its left value followed directly by its
 * correlation text, in entry order.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxTableReferenceList;

public class OagJavaTableReferenceList extends SyntaxTableReferenceList {

  public OagJavaTableReferenceList(int line, int column) {

    super(line, column);
  }


  public String toString() {
    String retval = "";

    // Zero entries give an empty string.
    for (int i = 0; i < this.getEntryCount(); i++) {
      retval += "";
      retval += this.getLeftValue(i).toString();
      retval += "";
      retval += this.getCorrelation(i).toString();
      retval += "\n";
    }

    return retval;
  }
  
}
