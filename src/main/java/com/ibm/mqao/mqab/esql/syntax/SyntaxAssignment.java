/*
 * Type-checks an assignment: the target lvalue and the source expression are each evaluated
 * against the shared error Vector, and their result nodes are compared for a compatible type. On a
 * match the lvalue's result is returned and stored, and on a mismatch one ParseError is raised
 * against the whole assignment node.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.Assignment;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.LeftValue;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxAssignment extends Assignment 
{

  public SyntaxAssignment(LeftValue docVal0, Expression docexpr1, int int2, int int3)
  {
    super(docVal0, docexpr1, int2, int3);
  }

  public SyntaxNode evaluate(Object obj)
  {
    return evaluate((Vector) obj);
  }

  public SyntaxNode evaluate(Vector v)
  {
    SyntaxNode result = null;
    SyntaxNode tempresult = null;
    SyntaxNode temp2w = null;
		  
    // Evaluate lvalue
    if (getLval() != null)
      tempresult = getLval().evaluate(v);
 
    // Evaluate expression
    if (getExpr() != null)
      temp2w = getExpr().evaluate(v);

	// If either side returned null, its own evaluation already reported the problem, so no further
	// error is added and the result stays null.
	if((tempresult == null) || (temp2w == null))
	{
	   // Errors already logged
	}
	else if((tempresult.getClass().isInstance(temp2w)) ||
		// Allow ints to be assigned to decimals 
		((tempresult instanceof Numeric) & (temp2w instanceof Numeric)) ||
		// Allow CURRENT_TIMESTAMP to be assigned to a datetime
		((tempresult instanceof SyntaxTIMESTAMP) & (temp2w instanceof SyntaxCurrentTimestamp)))
		// Both have matching output datatype
	{    	    
		result = tempresult;
	}
	else
	{
	   // Output of two operands don't match
	   String errorString = ToolsModelUtil.getTranslatedString("ESQLMessages", "ESQL0047");
	   v.addElement(new ParseError(this, errorString));
	}

   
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
