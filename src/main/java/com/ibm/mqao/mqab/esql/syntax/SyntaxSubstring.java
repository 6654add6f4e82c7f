/*
 * Type-checks a substring call with three operands. The result of getValue must be CHAR, and the
 * results of getSource and getLength must be INT. Each present operand is evaluated into the
 * shared error list; a wrong type adds an ESQL0047 error, and a null result sets the error flag
 * without a message. A CHAR node spanning this expression is returned and stored as the user
 * object only when no operand failed. Absent operands are skipped and do not block the result.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.Substring;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxSubstring extends Substring
{
    private static final String copyright =
			"Licensed Material - Property of Examplesoft \n" +
			"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
			"(C) Copyright Examplesoft 2000 - All Rights Reserved. \n" +
			"US Government Users Restricted Rights - Use, duplication " + 
			"or disclosure \n" + "restricted by GSA ADP Schedule Contract with "
			+ "Examplesoft.";

     public SyntaxSubstring(Expression source,Expression value,
			      Expression length,int tokenStart,int tokenEnd)
    {
      super(source,value,length,tokenStart,tokenEnd);
    }

    /**
     * The context must be the error Vector, or the cast throws.
     */
    public SyntaxNode evaluate(Object context)
    {
      return evaluate ((Vector) context);
    }

    public SyntaxNode evaluate (Vector errorList)
    {
      boolean errorThrown = false;
      SyntaxNode resultNode = null;
      SyntaxCHAR charNode = null;

      if (getValue() != null)
      {
	resultNode = getValue().evaluate(errorList);
	// Unlike the rounding check, a null result here blocks the CHAR result, although no message is
	// added for it.
	if (resultNode == null)
	{
	  errorThrown = true;
	}
	else
	{
	  if (!(resultNode instanceof CHAR))
	  {
	    String msg =
	    ToolsModelUtil.getTranslatedString (
		    "ESQLMessages",// NLS-1
		    "ESQL0047"); // NLS-1
	    errorList.addElement (
		    new ParseError (
		      getValue()  ,msg));
	      errorThrown = true;
	  }
	}
      }

      if (getSource() != null)
      {
	// resultNode is reused for each operand, so only errorThrown remembers earlier failures.
	resultNode = getSource().evaluate(errorList);
	if (resultNode == null)
	{
	  errorThrown = true;
	}
	else
	{
	  if (!(resultNode instanceof INT))
	  {
	    String msg =
	    ToolsModelUtil.getTranslatedString (
		    "ESQLMessages",// NLS-1
		    "ESQL0047"); // NLS-1
	    errorList.addElement (
		    new ParseError (
		      getSource()  ,msg));
	      errorThrown = true;
	  }
	}
      }

      if (getLength() != null)
      {
	resultNode = getLength().evaluate(errorList);
	if (resultNode == null)
	{
	  errorThrown = true;
	}
	else
	{
	  if (!(resultNode instanceof INT))
	  {
	    String msg =
	    ToolsModelUtil.getTranslatedString (
		    "ESQLMessages",// NLS-1
		    "ESQL0047"); // NLS-1
	    errorList.addElement (
		    new ParseError (
		      getLength()  ,msg));
	      errorThrown = true;
	  }
	}
      }

      // For example, a CHAR value, an INT source and an absent length leave the flag false, so a
      // SyntaxCHAR is returned.
      if (!errorThrown)
      {
	charNode = new SyntaxCHAR ("CHAR",getTokenStart (),getTokenEnd ());
      }
      setUserObject (charNode);
      return charNode;
    }
}
