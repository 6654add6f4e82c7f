/*
 * Renders a DELETE node by joining, in order, the text of its target left value, its correlation
 * name and its where clause, each only when present.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Correlation;
import com.ibm.ivm.tools.sql.LeftValue;
import com.ibm.ivm.tools.sql.WhereClause;
import com.ibm.mqao.mqab.esql.syntax.SyntaxDelete;

public class OagJavaDelete extends SyntaxDelete
{
  static private final String copyright =
  "Licensed Material - Property of IBM \n" +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" + 
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with IBM Corp.";

  public OagJavaDelete(LeftValue lval, Correlation corr, WhereClause wc,
                       int startLine, int startColumn)
  {
    super(lval, corr, wc, startLine, startColumn);
  }

  public String toString()
  {
    String del = "";

    // The parts are joined without spaces in a fixed order, so left value a, correlation T and no
    // where clause give aT. All three null gives "".
    if (getLval() != null)
    {
      del = new StringBuffer(del).append(getLval().toString()).toString();
    }

    if (getCorrelation() != null)
    {
      del = new StringBuffer(del).append(getCorrelation().toString()).toString();
    }

    if (getWhere() != null)
    {
      del = new StringBuffer(del).append(getWhere().toString()).toString();
    }

    return del;
  }

}
