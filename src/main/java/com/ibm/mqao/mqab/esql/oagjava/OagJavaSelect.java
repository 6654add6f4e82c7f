/*
 * Renders a SELECT by joining the text of its select clause, FROM list and WHERE clause in that
 * order and skipping any part that is null.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.SelectFromList;
import com.ibm.ivm.tools.sql.WhereClause;
import com.ibm.mqao.mqab.esql.syntax.SyntaxSelect;

public class OagJavaSelect extends SyntaxSelect {

  public OagJavaSelect(Expression selClause, SelectFromList selFromList, WhereClause where, int line, int column) {
    super(selClause, selFromList, where, line, column );
  }


  /**
   * No spaces or keywords are inserted, so the clause texts abut directly.
   */
  public String toString() {
    String retval = "";

    if (this.getSelClause() != null)
      retval += this.getSelClause().toString();

    if (this.getFrom() != null)
      retval += this.getFrom().toString();

    if (this.getWhere() != null)
      retval += this.getWhere().toString();

    return retval;
  }
  
}
