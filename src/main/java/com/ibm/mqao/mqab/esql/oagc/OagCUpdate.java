/*
 * Generates code for an UPDATE statement by joining the generated code of its target, correlation,
 * assignment list and where clause, in that order, with no separators between them.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Correlation;
import com.ibm.ivm.tools.sql.LeftValue;
import com.ibm.ivm.tools.sql.UpdateAssignmentList;
import com.ibm.ivm.tools.sql.WhereClause;
import com.ibm.mqao.mqab.esql.syntax.SyntaxUpdate;

public class OagCUpdate extends SyntaxUpdate {
private static final java.lang.String copyright = "Licensed Material - Property of Example Corp \n" +
"Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Example Corp.";


public OagCUpdate(LeftValue lval, Correlation correlation, UpdateAssignmentList updateAssignList, WhereClause where, int line, int offset)
{
  super(lval, correlation, updateAssignList, where, line, offset);
}

public String toString() {

  // Each part is optional and a null part is skipped, so an update with none of them produces an
  // empty string. Each part's code is appended after the one before it, so reordering these steps
  // changes the emitted order.
  String result = "";
  if (getLval() != null)
  	result += getLval().toString();

  if(getCorrelation() != null)
  	result += getCorrelation().toString();

  if(getAssignList() != null)
  	result += getAssignList().toString();

  if (getWhere() != null)
  	result += getWhere().toString();

  return result;
}
}
