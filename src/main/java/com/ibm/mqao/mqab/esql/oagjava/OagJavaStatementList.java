/*
 * Renders a statement list as each statement's text followed by a newline, in entry order; an
 * empty list gives an empty string.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxStatementList;

public class OagJavaStatementList extends SyntaxStatementList {

  public OagJavaStatementList(int line, int column) {
    super(line, column);
  }


  public String toString() {
    String retval = "";

    for (int i = 0; i < this.getEntryCount(); i++) {
      retval += "";
      retval += this.getStatement(i).toString();
      retval += "\n";
    }

    return retval;
  }
  
}
