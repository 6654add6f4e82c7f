/*
 * Marks PASSTHRU as unsupported. The argument list is evaluated only so that its own errors are
 * collected, then an ESQL9999 ParseError for this node is added and null is returned.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.PassThru;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxPassThru extends PassThru
{
  public SyntaxPassThru(CommaSepExprList exprList, int tokenStart, int tokenEnd)
  {
    super(exprList, tokenStart, tokenEnd);
  }

  public SyntaxNode evaluate(Object errors)
  {
    return evaluate((Vector )errors);
  }

  public SyntaxNode evaluate(Vector errors)
  {
    if (getExprList() != null)
    {
      (getExprList()).evaluate(errors);
    }
    errors.addElement(new ParseError(this, "ESQL9999"));
    return null;
  }
}
