/*
 * Marks NOT LIKE as unsupported after evaluating the left, right and optional escape expressions,
 * so errors inside them are still collected. Their results are discarded, an ESQL9999 ParseError
 * is added for this node, and null is returned.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.NotLike;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxNotLike extends NotLike
{
  public SyntaxNotLike(Expression lhs, Expression rhs, Expression escExpr,
                       int tokenStart, int tokenEnd)
  {
    super(lhs, rhs, escExpr, tokenStart, tokenEnd);
  }

  public SyntaxNode evaluate(Object errors)
  {
    return evaluate((Vector )errors);
  }

  public SyntaxNode evaluate(Vector errors)
  {
    if (getLhs() != null)
    {
      (getLhs()).evaluate(errors);
    }
    if (getRhs() != null)
    {
      (getRhs()).evaluate(errors);
    }
    if (getEscExpr() != null)
    {
      (getEscExpr()).evaluate(errors);
    }
    errors.addElement(new ParseError(this, "ESQL9999"));
    return null;
  }
}
