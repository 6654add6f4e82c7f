/*
 * Type-checks an OR node, requiring each operand that evaluates to a value to be a BOOL node. Each
 * non-BOOL side gets a translated ESQL0047 error and makes the result null. Otherwise the right
 * operand's node is returned as the result type.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.BOOL;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.Or;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxOr extends Or
{
  public SyntaxOr(Expression lhs, Expression rhs, int tokenStart, int tokenEnd)
  {
    super(lhs, rhs, tokenStart, tokenEnd);
  }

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
      lhsValue = (getLhs()).evaluate(errors);
      // Unlike the arithmetic nodes, a null operand value here does not set hasError.
      if (lhsValue != null)
      {
        if (!(lhsValue instanceof BOOL))
        {
          msg = ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL0047");
          errors.addElement(new ParseError(getLhs(), msg));
          hasError = true;
        }
      }
    }
    if (getRhs() != null)
    {
      rhsValue = (getRhs()).evaluate(errors);
      if (rhsValue != null)
      {
        if (!(rhsValue instanceof BOOL))
        {
          msg = ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL0047");
          errors.addElement(new ParseError(getRhs(), msg));
          hasError = true;
        }
      }
    }
    if (!hasError)
    {
      // Only the right value is returned, so a null right side gives a null result even when the
      // left side is a valid BOOL.
      result = rhsValue;
    }
    setUserObject(result);
    return result;
  }
}
