/*
 * Visits each FROM-list entry, evaluating its left value and then its correlation so both report
 * into the shared error list. The list has no type of its own and returns null.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.SelectFromList;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxSelectFromList extends SelectFromList
{
    private static final String copyright =
			"Licensed Material - Property of Examplesoft \n" +
			"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
			"(C) Copyright Examplesoft 2000 - All Rights Reserved. \n" +
			"US Government Users Restricted Rights - Use, duplication " + 
			"or disclosure \n" + "restricted by GSA ADP Schedule Contract with "
			+ "Examplesoft.";

     public SyntaxSelectFromList(int tokenStart,int tokenEnd)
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
	// Entries are read without null checks, so each must have both parts set; zero entries means
	// no work.
	for (int i=0; i<getEntryCount(); i++ )
	{
	  getLeftValue (i).evaluate (errorList);
	  getCorrelation (i).evaluate (errorList);
	}
      return null;
    }
}
