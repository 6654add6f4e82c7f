/*
 * Rejects BETWEEN during type checking: evaluate adds one ParseError carrying the key ESQL9999 for
 * this node and returns null, without evaluating any of the three operand expressions.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Between;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxBetween extends Between
{

  public SyntaxBetween(String str, Expression expr0, Expression expr1, Expression expr2, int int0, int int1)
  {
    super(str, expr0, expr1, expr2, int0, int1);
  }


  public SyntaxNode evaluate(Object obj)
  {
    return evaluate((Vector) obj);
  }

  public SyntaxNode evaluate(Vector v) 
  {
    // The null return tells enclosing nodes such as SyntaxAnd or SyntaxAssignment that an error
    // was already logged, so they add none of their own.
    v.addElement(new ParseError(this, "ESQL9999")); 
    return null;
  }
  
  private static final String copyright =
    "Licensed Material - Property of Examplesoft \n" +
    "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright Examplesoft Ltd. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+ 
    "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

  
}
