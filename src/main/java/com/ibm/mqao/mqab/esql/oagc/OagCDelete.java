/*
 * Renders a DELETE as the concatenated output of its target value, its correlation and its WHERE
 * clause, in that order, adding no instructions between them.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Correlation;
import com.ibm.ivm.tools.sql.LeftValue;
import com.ibm.ivm.tools.sql.WhereClause;
import com.ibm.mqao.mqab.esql.syntax.SyntaxDelete;

/**
Class that extends SyntaxDelete. Responsible for overriding SyntaxDelete's toString() method in order to output C. 
 */

public class OagCDelete extends SyntaxDelete {

    private static final String copyright = 
      "Licensed Material - Property of Example Corp \n" + 
      "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
      "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
      "restricted by GSA ADP Schedule Contract with Example Corp.";


  public OagCDelete(     LeftValue      lval,
			     Correlation    correlation,
			     WhereClause    where,
			     int            startPos,
			     int            endPos )
  {
    super(lval, correlation, where, startPos, endPos);
  }

  /**
     calls the toString on the components
  */

  public String toString() {

      // The target's code comes first and the WHERE clause's code last. Each null part is skipped,
      // so a DELETE with only a target yields that target's output alone.
      String out = "";

      if (getLval() != null) {
         out = out + getLval().toString();
      }

      if (getCorrelation() != null) {
         out = out + getCorrelation().toString();
      }

      if (getWhere() != null) {
         out = out + getWhere().toString();
      }

      return( out );
  }


}
