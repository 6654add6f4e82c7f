/*
 * Type-checks an AND node: both operands are evaluated against the same error Vector and each must
 * yield a BOOL. When neither side failed, the left operand's result becomes the node's result.
 * Each side is checked separately, so a bad left operand does not stop the right one being checked
 * and reported.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.And;
import com.ibm.ivm.tools.sql.BOOL;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxAnd extends And 
{

  public SyntaxAnd(Expression docleftexpr0,  Expression docrighttree1, int int2, int int3)
  {
    super(docleftexpr0, docrighttree1, int2, int3);
  }

  public SyntaxNode evaluate(Object obj)
  {
    return evaluate((Vector) obj);
  }

  public SyntaxNode evaluate(Vector v)
  {
    SyntaxNode result = null;
    SyntaxNode lhsresult = null;
    SyntaxNode rhsresult = null;
    boolean error = false;
   
    // Evaluate first expression
    if (getLhs() != null) 
    {
      lhsresult = getLhs().evaluate(v);
      // A null child result means the child already reported its own error, so only the flag is
      // set here and no second entry is added.
      if(lhsresult == null)
      {
		// Error already logged
		error = true;
      }
      else if(!(lhsresult instanceof BOOL))
      {
        String errorString = ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL0047");
        v.addElement(new ParseError(getLhs(), errorString));
		error = true;
      }
    }
    
    // Evaluate second expression
    if (getRhs() != null) 
    {
      rhsresult = getRhs().evaluate(v);
      if(rhsresult == null)
      {
		// Error already logged
		error = true;
      }
      else if(!(rhsresult instanceof BOOL))
      {
        String errorString = ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL0047");
        v.addElement(new ParseError(getRhs(), errorString));
		error = true;
      }
    }

     // Example: a left BOOL and a right SyntaxCHAR give one ParseError on the right operand and a
     // null result, while two BOOL results give the left BOOL.
     if(!error)
       result = lhsresult;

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
