/*
 * Evaluates every statement of a list in order against one error list. Only a single-statement
 * list passes its statement's result on; lists with zero or several statements return null.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.StatementList;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxStatementList extends StatementList
{
    private static final String copyright =
			"Licensed Material - Property of Examplesoft \n" +
			"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
			"(C) Copyright Examplesoft 2000 - All Rights Reserved. \n" +
			"US Government Users Restricted Rights - Use, duplication " + 
			"or disclosure \n" + "restricted by GSA ADP Schedule Contract with "
			+ "Examplesoft.";

     public SyntaxStatementList(int tokenStart,int tokenEnd)
    {
      super(tokenStart,tokenEnd);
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
	SyntaxNode endNode = null;
	for (int i=0; i<getEntryCount(); i++ )
	{
	  // endNode is overwritten on each pass, so only the last statement's result is kept.
	  endNode = getStatement (i).evaluate (errorList);
	}
	// For example, with three statements all three are checked but null is returned; with one,
	// that statement's node is returned.
	if (getEntryCount() == 1)
	  return endNode;
	else
	  return null;
      }
}
