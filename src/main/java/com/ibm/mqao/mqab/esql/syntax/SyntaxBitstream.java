/*
 * Rejects BITSTREAM during type checking: the lvalue argument is evaluated so that errors in the
 * referenced path are still reported, then an ESQL9999 ParseError is added for this node. Null is
 * returned without calling setUserObject.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Bitstream;
import com.ibm.ivm.tools.sql.LeftValue;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxBitstream extends Bitstream
{

  public SyntaxBitstream(LeftValue docLval0, int int1, int int2)
  {
    super(docLval0, int1, int2);
  }

  public SyntaxNode evaluate(Object obj)
  {
    return evaluate((Vector) obj);
  }

  public SyntaxNode evaluate(Vector v)
  {
    // Evaluate lvalue
    if (getLval() != null)
      getLval().evaluate(v);
 
    //Currently unsupported    
    v.addElement(new ParseError(this, "ESQL9999"));
    
    // Null signals to enclosing nodes that the error has already been recorded here.
    return null;
  }
  
  private static final String copyright =
    "Licensed Material - Property of Examplesoft \n"+
    "Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+ 
    "(C) Copyright Examplesoft Ltd. 2000 - All Rights Reserved. \n"+ 
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+ 
    "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
  
}
