/*
 * Type-checks a <> comparison by evaluating both sides. If both yield Numeric nodes, a new
 * SyntaxBOOL spanning this node's tokens is the result. A non-numeric operand is reported once
 * against the whole comparison rather than against the side that failed.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.NotEqual;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxNotEqual extends NotEqual
{
  public SyntaxNotEqual(Expression lhs, Expression rhs, int tokenStart, int tokenEnd)
  {
    super(lhs, rhs, tokenStart, tokenEnd);
  }

  public SyntaxNode evaluate(Object errors)
  {
    return evaluate((Vector )errors);
  }

  public SyntaxNode evaluate(Vector errors)
  {
    SyntaxBOOL result = null;
    SyntaxNode lhsValue = null;
    SyntaxNode rhsValue = null;
    boolean hasError = false;
    String msg;

    if (getLhs() != null)
    {
      lhsValue = (getLhs()).evaluate(errors);
      // Null from either side skips the type check and leaves the result null without adding a
      // message here.
      if (lhsValue == null)
      {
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
    }
    if (!hasError)
    {
      boolean lhsNumeric = (lhsValue instanceof Numeric);
      boolean rhsNumeric = (rhsValue instanceof Numeric);
      // currently only numeric operands can be used
      if (lhsNumeric && rhsNumeric)
      {
        result = new SyntaxBOOL(-1, this.getTokenStart(), this.getTokenEnd());
      }
      else
      {
        msg = ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL0047");
        errors.addElement(new ParseError(this, msg));
      }
    }
    setUserObject(result);
    return result;
  }
}
