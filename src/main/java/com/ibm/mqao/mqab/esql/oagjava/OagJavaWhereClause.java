/*
 * Renders an ESQL WHERE clause as Java source by emitting the text of its condition expression,
 * with no WHERE keyword added.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxWhereClause;

public class OagJavaWhereClause extends SyntaxWhereClause {
   private static final String 
     copyright = "Licensed Material - Property of Example Corp \n"+
     "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
     "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"+
     "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
     "restricted by GSA ADP Schedule Contract with Example Corp.";
  
public OagJavaWhereClause(Expression expr,
			  int line,
			  int column) {
    super(expr,
	  line,
	  column);
  }

  public String toString() {
    String result = "";
    // A clause without an expression renders as an empty string.
    if (getExpr() != null)
      result += getExpr().toString();
    return result;
  } 
    
}
