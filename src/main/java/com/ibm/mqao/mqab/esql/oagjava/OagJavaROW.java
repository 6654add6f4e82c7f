/*
 * Renders a ROW constructor as the text of its row list alone, or an empty string when that list
 * is null.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.RowList;
import com.ibm.mqao.mqab.esql.syntax.SyntaxROW;

public class OagJavaROW extends SyntaxROW {

  public OagJavaROW(RowList rowExpr,
		       int line, int column) {
    super(rowExpr, line, column);
  }


  public String toString() {
    String retval = "";

    if (this.getRowExpr() != null) 
      retval += this.getRowExpr().toString();

    return retval;
  }
  
}
