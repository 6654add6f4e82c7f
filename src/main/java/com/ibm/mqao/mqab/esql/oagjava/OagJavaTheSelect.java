/*
 * Renders THE(SELECT ...) as the text of the stored expression alone, or an empty string when that
 * expression is null.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Select;
import com.ibm.mqao.mqab.esql.syntax.SyntaxTheSelect;

public class OagJavaTheSelect extends SyntaxTheSelect {

  public OagJavaTheSelect( Select select, int line, int column ) {
    super(select, line, column);
  }


  public String toString() {
    String retval = "";

    if (this.getExpr() != null)
      retval += this.getExpr().toString();

    return retval;
  }
  
}
