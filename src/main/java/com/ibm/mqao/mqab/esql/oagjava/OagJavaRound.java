/*
 * Emits a Java call to ESQLJavaMathMgr.round for an ESQL ROUND expression and casts the
 * decimal-places operand to int.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.model.ToolsModelException;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.NULL;
import com.ibm.mqao.mqab.esql.syntax.SyntaxRound;

public class OagJavaRound extends SyntaxRound {

  public OagJavaRound(Expression round,
		      Expression decimalPlaces,
		      int line, int column) {
    super(round, decimalPlaces, line, column);
  }


  /**
   * A NULL literal in either operand throws ToolsModelException, which must be unchecked because
   * toString declares nothing; value x with places 2 yields ESQLJavaMathMgr.round(x, (int) 2).
   */
  public String toString() {
    if ((getRound() instanceof NULL) ||
	(getDecimalPlaces() instanceof NULL) )

      throw new ToolsModelException("One of the arguments of a round operator is null!!");
    else {
      String retval = "";
      
      retval += "ESQLJavaMathMgr.round(";
      retval += getRound();
      retval += ", (int) ";
      retval += getDecimalPlaces();
      retval += ")";
    
      return retval;
    }
  }

}
