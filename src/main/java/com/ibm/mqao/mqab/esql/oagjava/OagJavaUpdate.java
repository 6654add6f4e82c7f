/*
 * Renders an ESQL UPDATE statement as text by concatenating the rendered target, correlation name,
 * assignment list and where clause in that order. Each part is optional: a null part contributes
 * nothing, and no separator is placed between the parts.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Correlation;
import com.ibm.ivm.tools.sql.LeftValue;
import com.ibm.ivm.tools.sql.UpdateAssignmentList;
import com.ibm.ivm.tools.sql.WhereClause;
import com.ibm.mqao.mqab.esql.syntax.SyntaxUpdate;

public class OagJavaUpdate extends SyntaxUpdate {
    private static final String 
    copyright = "Licensed Material - Property of Example Corp \n"+
    "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
    "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
    "restricted by GSA ADP Schedule Contract with Example Corp.";

public OagJavaUpdate(LeftValue lval, Correlation correlation, 
			UpdateAssignmentList assignList, 
			WhereClause where, 
			int line, int column) {
    super(lval, correlation, assignList, where, line, column);
  }
 
  public String toString() {
    // Starts empty, so an update whose parts are all null renders as an empty string.
    String result = "";
    if (getLval() != null)
      result += getLval().toString();
    if (getCorrelation() != null)
      result += getCorrelation().toString();
    if (getAssignList() != null)
      result += getAssignList().toString();
    if (getWhere() != null)
      result += getWhere().toString();
    return result;
  }

}
