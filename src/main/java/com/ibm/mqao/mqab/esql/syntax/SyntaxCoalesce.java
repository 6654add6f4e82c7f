/*
 * Rejects COALESCE during type checking after evaluating its comma-separated argument list, so
 * errors inside the arguments are appended to the shared Vector before this node's own ESQL9999
 * ParseError. Null is returned and the list's result is discarded.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Coalesce;
import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxCoalesce extends Coalesce
{

  public SyntaxCoalesce(CommaSepExprList docarglist0, int int1, int int2)
  {
    super(docarglist0, int1, int2);
  }

 
  public SyntaxNode evaluate(Object obj)
  {
    return evaluate((Vector) obj);
  }

  public SyntaxNode evaluate(Vector v)
  {
    // Evaluate arglist
    if(getArgList() != null)
      getArgList().evaluate(v);
    
    // The error is added even when the argument list is absent.
    v.addElement(new ParseError(this, "ESQL9999"));
    
    return null;
  }
  
  private static final String copyright =
    "Licensed Material - Property of Examplesoft \n"+
    "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+ 
    "(C) Copyright Examplesoft Ltd. 2000 - All Rights Reserved. \n"+ 
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+ 
    "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
  
}
