/*
 * Renders an ESQL type constant as Java source by emitting the text of its wrapped expression
 * unchanged.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxTypeConstant;

public class OagJavaTypeConstant extends SyntaxTypeConstant {
   private static final String 
     copyright = "Licensed Material - Property of Example Corp \n"+
     "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
     "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"+
     "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
     "restricted by GSA ADP Schedule Contract with Example Corp.";
  
public OagJavaTypeConstant(Expression expr,
			  int line,
			  int column) {
    super(expr,
	  line,
	  column);
  }

public String toString() {
  String result = "";
  // A missing expression renders as an empty string rather than failing.
  if (getExpr() != null)
    result += getExpr().toString();
  return result;		
}
}
