/*
 * Stands for a BLOB literal during type checking: it has no children to visit and never adds to
 * the error Vector, so evaluate returns the node itself and stores it via setUserObject, which
 * lets its class serve as the operand type seen by parent nodes.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.BLOB;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxBLOB extends BLOB
{

  public SyntaxBLOB(String docvalstr0, int int1, int int2)
  {
    super(docvalstr0, int1, int2);
  }

 
  public SyntaxNode evaluate(Object obj)
  {
    return evaluate((Vector) obj);
  }

  public SyntaxNode evaluate(Vector v)
  {
    setUserObject(this);
    return this;
  }
  
  private static final String copyright = 
    "Licensed Material - Property of Examplesoft \n"+
    "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
    "(C) Copyright Examplesoft Ltd. 2000 - All Rights Reserved. \n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
    "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
  
}
