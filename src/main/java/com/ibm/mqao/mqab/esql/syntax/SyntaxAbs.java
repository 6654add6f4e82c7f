/*
 * Type-checks an ABS node: the operand is evaluated against the shared error Vector and a
 * ParseError is added when its result is not Numeric. The operand's result is passed through as
 * this node's result and stored with setUserObject.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.Abs;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxAbs extends Abs
{

  public SyntaxAbs(Expression docvar0, int int1, int int2)
  {
    super(docvar0, int1, int2);
  }

  /**
   * The Object overload only casts and delegates, so its argument must be the error Vector or the
   * cast throws ClassCastException.
   */
  public SyntaxNode evaluate(Object obj)
  {
    return evaluate((Vector) obj);
  }

  public SyntaxNode evaluate(Vector v) 
  {
    SyntaxNode result = null;

    // Evaluate expression
    if (getExpr() != null) 
      result = getExpr().evaluate(v);
    
    // A null operand result adds no error here, and a non-Numeric result is still returned and
    // stored, so only the Vector records the mismatch.
    if (result != null)
      if (!(result instanceof Numeric))
      {
	String errorString = ToolsModelUtil.getTranslatedString(
                                            "ESQLMessages", "ESQL0047");
        v.addElement(new ParseError(getExpr(), errorString));
      }
      
    setUserObject(result);
    return result;
  }
  
  private static final String copyright =
    "Licensed Material - Property of Examplesoft \n" +
    "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Examplesoft Ltd. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+ 
    "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
  
}
