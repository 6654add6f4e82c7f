/*
 * Type-checks an addition node. Both operands are evaluated, and each must come back as a Numeric
 * node, or it is reported with a translated ESQL0047 error. When both succeed, the more precise
 * operand's own node becomes the result: DECIMAL first, then FLOAT, otherwise the right side. A
 * failed or non-numeric operand makes the result null.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.DECIMAL;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.Plus;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxPlus extends Plus
{
  public SyntaxPlus(Expression lhs, Expression rhs, int tokenStart, int tokenEnd)
  {
    super(lhs, rhs, tokenStart, tokenEnd);
  }

  /**
   * The cast to Vector throws ClassCastException for any other argument type.
   */
  public SyntaxNode evaluate(Object errors)
  {
    return evaluate((Vector )errors);
  }

  public SyntaxNode evaluate(Vector errors)
  {
    SyntaxNode result = null;
    SyntaxNode lhsValue = null;
    SyntaxNode rhsValue = null;
    boolean hasError = false;
    String msg;

    if (getLhs() != null)
    {
      // The right side is evaluated even if the left failed, so both operands contribute errors in
      // one pass.
      lhsValue = (getLhs()).evaluate(errors);
      if (lhsValue == null)
      {
        hasError = true;
      }
      else if (!(lhsValue instanceof Numeric))
      {
        msg = ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL0047");
        errors.addElement(new ParseError(getLhs(), msg));
        hasError = true;
      }
    }
    if (getRhs() != null)
    {
      rhsValue = (getRhs()).evaluate(errors);
      if (rhsValue == null)
      {
        hasError = true;
      }
      else if (!(rhsValue instanceof Numeric))
      {
        msg = ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL0047");
        errors.addElement(new ParseError(getRhs(), msg));
        hasError = true;
      }
    }
    if (!hasError)
    {
      // if either of the operands are of a more precise numeric data type
      // then use that data type as the result type
      if (lhsValue instanceof DECIMAL)
      {
        result = lhsValue;
      }
      else if (rhsValue instanceof DECIMAL)
      {
        result = rhsValue;
      }
      else if (lhsValue instanceof FLOAT)
      {
        result = lhsValue;
      }
      else
      {
        result = rhsValue;
      }
    }
    setUserObject(result);
    return result;
  }
}
