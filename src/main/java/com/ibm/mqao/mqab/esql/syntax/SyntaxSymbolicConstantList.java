/*
 * Evaluates each identifier in a symbolic constant list in order so any errors land in the shared
 * list. The list gives no type and returns null.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.SymbolicConstantList;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxSymbolicConstantList extends SymbolicConstantList
{
    private static final String copyright =
			"Licensed Material - Property of Examplesoft \n" +
			"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
			"(C) Copyright Examplesoft 2000 - All Rights Reserved. \n" +
			"US Government Users Restricted Rights - Use, duplication " + 
			"or disclosure \n" + "restricted by GSA ADP Schedule Contract with "
			+ "Examplesoft.";

     public SyntaxSymbolicConstantList(int tokenStart,int tokenEnd)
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
	// Identifiers are read without a null check, so each entry must be set; an empty list does
	// nothing.
	for (int i=0; i<getEntryCount(); i++ )
	{
	  getIdentifier (i).evaluate (errorList);
	}
      return null;
      }
}
