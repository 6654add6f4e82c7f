/*
 * Type-checks a substring-position expression. Both operand expressions are evaluated into a
 * shared error list, and any operand whose result is not a CHAR node is reported with message
 * ESQL0047. An integer node spanning this expression's tokens is produced only when both operands
 * yield CHAR. That result is also stored as the node's user object so later passes can read it.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.Position;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxPosition extends Position
{
    private static final String copyright =
			"Licensed Material - Property of Examplesoft \n" +
			"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
			"(C) Copyright Examplesoft 2000 - All Rights Reserved. \n" +
			"US Government Users Restricted Rights - Use, duplication " + 
			"or disclosure \n" + "restricted by GSA ADP Schedule Contract with "
			+ "Examplesoft.";

     public SyntaxPosition(Expression searchString,Expression sourceString,
			      int tokenStart,int tokenEnd)
    {
      super(searchString,sourceString,tokenStart,tokenEnd);
    }

     /**
      * The generic context is cast to a Vector, so callers must pass the error list here; any
      * other type raises ClassCastException.
      */
     public SyntaxNode evaluate(Object context)
    {
      return evaluate ((Vector) context);
    }

    public SyntaxNode evaluate (Vector errorList)
    {
      SyntaxINT intNode = null;
      SyntaxNode searchNode = null;
      SyntaxNode sourceNode = null;

      if (getSearchString () != null)
      {
	searchNode = getSearchString ().evaluate (errorList);
	// A null evaluation also fails this instanceof test, so an operand that yields no node is
	// reported as well.
	if (!(searchNode instanceof CHAR))
	{
	  String msg =
	  ToolsModelUtil.getTranslatedString (
		    "ESQLMessages",// NLS-1
		    "ESQL0047"); // NLS-1
	  errorList.addElement (
		    new ParseError (
		      getSearchString (),msg));
	}
      }
      if (getSourceString () != null)
      {
	sourceNode = getSourceString ().evaluate (errorList);
	if (!(sourceNode instanceof CHAR))
	{
	  String msg =
	  ToolsModelUtil.getTranslatedString (
		    "ESQLMessages",// NLS-1
		    "ESQL0047"); // NLS-1
	  errorList.addElement (
		    new ParseError (
		      getSourceString (),msg));
	}
      }
      // If either operand is absent, its node stays null and this test fails, so the result is
      // null.
      if (sourceNode instanceof CHAR && 
	  searchNode instanceof CHAR)
      {
	// The integer node covers the same token range as this expression, so errors raised against it
	// point at the same source text.
	intNode = new SyntaxINT (1,getTokenStart (),getTokenEnd ());
      }
      setUserObject (intNode);
      return intNode;
    }
}
