/*
 * Represents the NULL literal, whose evaluation always yields null without adding any error, so
 * parent operators treat it as an operand with no type.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxNULL extends com.ibm.ivm.tools.sql.NULL
{
  public SyntaxNULL(int tokenStart, int tokenEnd)
  {
    super(tokenStart, tokenEnd);
  }

  public SyntaxNode evaluate(Object errors)
  {
    return evaluate((Vector )errors);
  }

  public SyntaxNode evaluate(Vector errors)
  {
    return null;
  }
}
