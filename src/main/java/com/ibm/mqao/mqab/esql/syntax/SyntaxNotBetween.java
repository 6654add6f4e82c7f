/*
 * Marks NOT BETWEEN as unsupported: evaluation records a ParseError with the untranslated key
 * ESQL9999 against the whole node and returns null. Unlike the NOT IN and NOT LIKE nodes, its
 * test, low and high operands are never evaluated here.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.NotBetween;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxNotBetween extends NotBetween
{
  public SyntaxNotBetween(String text, Expression testExpr, Expression lowExpr,
                          Expression highExpr, int tokenStart, int tokenEnd)
  {
    super(text, testExpr, lowExpr, highExpr, tokenStart, tokenEnd);
  }

  public SyntaxNode evaluate(Object errors)
  {
    return evaluate((Vector )errors);
  }

  public SyntaxNode evaluate(Vector errors)
  {
    errors.addElement(new ParseError(this, "ESQL9999"));
    return null;
  }
}
