/*
 * Renders each FROM-list entry on its own line as its left value followed directly by its
 * correlation text.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxSelectFromList;

public class OagJavaSelectFromList extends SyntaxSelectFromList {

  public OagJavaSelectFromList(int line, int column) {
    super(line, column);
  }


  public String toString() {
    String retval = "";

    // An empty list yields an empty string.
    for (int i = 0; i < this.getEntryCount(); i++) {
      retval += this.getLeftValue(i).toString();
      retval += "";
      retval += this.getCorrelation(i).toString();
      retval += "\n";
    }

    return retval;
  }
  
}
