package com.ibm.ivm.tools.sql;

/**
 * Root of the tree that SqlParser builds for a bare expression, such as a filter expression,
 * where a text of statements gives a StatementList. It is made by the parser itself, as no
 * factory method builds it, and stands for its expression when evaluated or printed. It is a list
 * of that one statement, for callers that check a parse result statement by statement.
 */
public class Return extends StatementList
{
  protected Expression expr;

  public Return(Expression expr, int tokenStart, int tokenEnd)
  {
    super(tokenStart, tokenEnd);
    this.expr = expr;
    // The expression becomes the only element, so statement-by-statement callers see a
    // one-statement list.
    addElement(expr);
  }

  /**
   * Evaluates the expression with the visitor and gives back its result.
   */
  public SyntaxNode evaluate(Object visitor)
  {
    return expr.evaluate(visitor);
  }

  public Expression getExpr()
    {
      return expr;
    }

  public String toString()
  {
    // Prints as the bare expression, with nothing added for the statement.
    return expr.toString();
  }

}
