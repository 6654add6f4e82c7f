/*
 * Renders each symbolic constant's identifier on its own line, in entry order, and an empty list
 * gives an empty string.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxSymbolicConstantList;

public class OagJavaSymbolicConstantList extends SyntaxSymbolicConstantList {

  public OagJavaSymbolicConstantList(int line, int column) {
    super(line, column);
  }


  public String toString() {
    String retval = "";

    for (int i = 0; i < this.getEntryCount(); i++) {
      retval += "";
      retval += this.getIdentifier(i).toString();
      retval += "\n";
    }

    return retval;
  }
  
}
