/*
 * Marks NOT IN as unsupported while still checking its parts. The test expression and the list are
 * evaluated so that their own errors reach the vector. An ESQL9999 ParseError is then added for
 * the whole node, and null is returned.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.NotIn;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxNotIn extends NotIn
{
  public SyntaxNotIn(Expression testExpr, CommaSepExprList exprList,
                     int tokenStart, int tokenEnd)
  {
    super(testExpr, exprList, tokenStart, tokenEnd);
  }

  public SyntaxNode evaluate(Object errors)
  {
    return evaluate((Vector )errors);
  }

  public SyntaxNode evaluate(Vector errors)
  {
    if (getTestExpr() != null)
    {
      (getTestExpr()).evaluate(errors);
    }
    if (getExprList() != null)
    {
      (getExprList()).evaluate(errors);
    }
    errors.addElement(new ParseError(this, "ESQL9999"));
    return null;
  }
}
