/*
 * Renders a quantified expression as text by joining its quantifier, table list and expression in
 * that order, with no separators between them.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.TableReferenceList;
import com.ibm.mqao.mqab.esql.syntax.SyntaxQuantified;

public class OagJavaQuantified extends SyntaxQuantified {

  public OagJavaQuantified(String quantify, TableReferenceList tableList,
			   Expression expr,
			   int line, int column) {
    super(quantify, tableList, expr, line, column);
  }


  /**
   * Each part is skipped when null, so all three null gives an empty string, and quantifier ANY,
   * table text T and expression text X give ANYTX.
   */
  public String toString() {
    String retval = "";

    if (this.getQuantify() != null)
      retval += this.getQuantify();
    
    if (this.getTableList() != null) 
      retval += this.getTableList().toString();

    if (this.getExpr() != null)
      retval += this.getExpr().toString();

    return retval;
  }
  
}
