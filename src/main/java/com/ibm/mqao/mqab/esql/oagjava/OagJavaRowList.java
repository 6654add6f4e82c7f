/*
 * Renders each row-list entry on its own line, with its row expression, identifier and field type
 * run together and no separator.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxRowList;

public class OagJavaRowList extends SyntaxRowList {

  public OagJavaRowList(int line, int column) {
    super(line, column);
  }


  public String toString() {
    String retval = "";

    // Zero entries give an empty string.
    for (int i = 0; i < this.getEntryCount(); i++) {
      retval += "";
      retval += this.getRowExpression(i).toString();
      retval += "";
      retval += this.getIdentifier(i).toString();
      retval += "";
      retval += this.getFieldType(i).toString();
      retval += "\n";
    }

    return retval;
  }
  
}
