/*
 * Marks NULLIF as unsupported. Both arguments are evaluated only for the errors they report, and
 * their values are dropped. An ESQL9999 ParseError for the whole node is added before null is
 * returned.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.NullIf;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxNullIf extends NullIf
{
  public SyntaxNullIf(Expression lhs, Expression rhs, int tokenStart, int tokenEnd)
  {
    super(lhs, rhs, tokenStart, tokenEnd);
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
    errors.addElement(new ParseError(this, "ESQL9999"));
    return null;
  }
}
