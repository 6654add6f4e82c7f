/*
 * Type-checks CEILING: the operand is evaluated against the shared error Vector, and if it
 * produced a result that is not Numeric, a translated ESQL0047 ParseError is attached to the
 * operand expression. The operand's result is returned unchanged as this node's result.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.Ceiling;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxCeiling extends Ceiling
{

  public SyntaxCeiling(Expression docexpr0, int int1, int int2)
  {
    super(docexpr0, int1, int2);
  }

 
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
    
    // A null result means the operand already reported its problem, so no second error is added; a
    // non-Numeric result is still returned after its error is logged.
    if (result != null)
      if (!(result instanceof Numeric))
      {
	String errorString = ToolsModelUtil.getTranslatedString(
                                            "ESQLMessages", "ESQL0047");
        v.addElement(new ParseError(getExpr(), errorString));
      }
    return result;
  }
  
  private static final String copyright =
    "Licensed Material - Property of Examplesoft \n"+
    "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
    "(C) Copyright Examplesoft Ltd. 2000 - All Rights Reserved. \n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+ 
    "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

  
}
