/*
 * Type-checks a MOD node, requiring both numerator and divisor to evaluate to INT nodes. Each
 * non-INT operand gets its own translated ESQL0047 error. The numerator node becomes the result
 * only when both sides are INT.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.Mod;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxMod extends Mod
{
  public SyntaxMod(Expression numerator, Expression divisor, int tokenStart, int tokenEnd)
  {
    super(numerator, divisor, tokenStart, tokenEnd);
  }

  public SyntaxNode evaluate(Object errors)
  {
    return evaluate((Vector )errors);
  }

  public SyntaxNode evaluate(Vector errors)
  {
    SyntaxNode result = null;
    SyntaxNode numeratorNode = null;
    SyntaxNode divisorNode = null;
    String msg;

    if (getNumerator() != null)
    {
      numeratorNode = (getNumerator()).evaluate(errors);
      // A null operand value adds no message, but it still leaves the result null because the
      // final test needs both sides to be INT.
      if (numeratorNode != null)
      {
        if (!(numeratorNode instanceof INT))
        {
          msg = ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL0047");
          errors.addElement(new ParseError(getNumerator(), msg));
        }
      }
    }
    if (getDivisor() != null)
    {
      divisorNode = (getDivisor()).evaluate(errors);
      if (divisorNode != null)
      {
        if (!(divisorNode instanceof INT))
        {
          msg = ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL0047");
          errors.addElement(new ParseError(getDivisor(), msg));
        }
      }
    }
    // No error flag is kept, so this instanceof test alone decides the result. For example, an INT
    // numerator with a FLOAT divisor reports one error and returns null.
    if ((numeratorNode instanceof INT) && (divisorNode instanceof INT))
    {
      // both operands are integers, therefore result is an integer
      result = numeratorNode;
    }
    setUserObject(result);
    return result;
  }
}
