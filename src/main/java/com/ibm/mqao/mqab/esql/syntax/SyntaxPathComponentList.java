/*
 * Walks each path component, evaluating its first term and, when present, its second term, so that
 * their errors reach the shared vector.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.PathComponentList;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxPathComponentList extends PathComponentList
{
  public SyntaxPathComponentList(int tokenStart, int tokenEnd)
  {
    super(tokenStart, tokenEnd);
  }

  public SyntaxNode evaluate(Object errors)
  {
    return evaluate((Vector )errors);
  }

  public Expression evaluate(Vector errors)
  {
    // loop thru the path components to evaluate their syntax
    for (int i = 0; i < this.getEntryCount(); i++)
    {
      ((Expression )this.getFirstTerm(i)).evaluate(errors);
      if (this.getSecondTerm(i) != null)
      {
        ((Expression )this.getSecondTerm(i)).evaluate(errors);
      }
    }
    return null;
  }
}
