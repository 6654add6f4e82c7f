/*
 * Renders an ESQL truncate operation as a call to ESQLJavaMathMgr.truncate in generated Java
 * source, with the number of decimal places cast to int.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.NULL;
import com.ibm.mqao.mqab.esql.syntax.SyntaxTruncate;

public class OagJavaTruncate extends SyntaxTruncate {
   private static final String 
     copyright = "Licensed Material - Property of Example Corp \n"+
     "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
     "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"+
     "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
     "restricted by GSA ADP Schedule Contract with Example Corp.";
  
public OagJavaTruncate(Expression trunc,
			  Expression decimalPlaces,
			  int line,
			  int column) {
    super(trunc,
          decimalPlaces,
	  line,
	  column);
  }

  public String toString() {
    // A literal NULL in either argument cannot be rendered, so generation stops with a
    // ToolsModelException instead of emitting code; otherwise x with 2 renders as
    // ESQLJavaMathMgr.truncate(x, (int) 2).
    if (getTrunc() instanceof NULL || getDecimalPlaces() instanceof NULL)
       throw new ToolsModelException("One of the arguments of a truncate operator is null!!");
    return "ESQLJavaMathMgr.truncate(" + getTrunc() + ", (int) " + getDecimalPlaces() + ")";
  }
}
