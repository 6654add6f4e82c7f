package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.mqao.mqab.esql.syntax.SyntaxPassThru;

/**
* Extend the <b>SyntaxPassThru</b> object so that it can generate the
* Java fragment associated with a PASSTHRU expression.
*/
public class OagJavaPassThru extends SyntaxPassThru {
  private static final String copyright =
"Licensed Material - Property of Examplesoft \n"
+"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
+"(C) Copyright Examplesoft Inc. 2000 - All Rights Reserved. \n"
+"US Government Users Restricted Rights - Use, duplication or disclosure \n"
+"restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

  /**
  * Construct a <b>OagJavaPassThru</b> of an variable with its associated
  * expression to pass through to the database.
  * @param exprList - The ESQL text to pass through to the database.
  * @param start - The first character position in the original ESQL document.
  * @param end - The final character position in the original ESQL document.
  */
  public OagJavaPassThru(CommaSepExprList exprList,int start,int end) {
    super(exprList,start,end);
  }

  /**
   * Returns the list's own text unchanged, or an empty string when there is no list.
   */
  public String toString() {
    String result = "";
    if (this.getExprList() != null) {
      result = result+ this.getExprList().toString();
    }
    return result;
  }
}
