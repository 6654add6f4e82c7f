/*
 * Type-checks CAST by taking the target data type as the result. The cast expression is evaluated
 * only so that its own errors reach the shared Vector. The DataType node's result is then returned
 * and stored with setUserObject, and no source-to-target compatibility check is made here.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Cast;
import com.ibm.ivm.tools.sql.DataType;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxCast extends Cast
{

  public SyntaxCast(Expression docexpr0, DataType docdatatype1, int int2, int int3)
  {
    super(docexpr0, docdatatype1, int2, int3);
  }

  public SyntaxNode evaluate(Object obj)
  {
    return evaluate((Vector) obj);
  }

  public SyntaxNode evaluate(Vector v)
  {
    SyntaxNode result = null;
    SyntaxNode dtresult = null;

    // Evaluate expression
    if (getCastExpr() != null)
      getCastExpr().evaluate(v);

    // Evaluate datatype
    if(getDt() != null)
      dtresult = getDt().evaluate(v);

    // Example: for a cast of x to some type, the result is whatever that type node evaluates to,
    // regardless of x's result, so an enclosing assignment compares against the target type.
    result = dtresult;
    
    setUserObject(result);
    return result;
  }
  
  private static final String copyright =
      "Licensed Material - Property of Examplesoft \n"+
      "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
      "(C) Copyright Examplesoft Ltd. 2000 - All Rights Reserved. \n"+
      "US Government Users Restricted Rights - Use, duplication or disclosure \n"+ 
      "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
  
}
