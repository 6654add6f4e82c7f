/*
 * Walks each entry of a row list, evaluating the entry's row expression, identifier and field type
 * in that order so their errors accumulate in the shared list. The list itself yields no type and
 * returns null.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.RowList;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxRowList extends RowList
{
    private static final String copyright =
			"Licensed Material - Property of Examplesoft \n" +
			"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
			"(C) Copyright Examplesoft 2000 - All Rights Reserved. \n" +
			"US Government Users Restricted Rights - Use, duplication " + 
			"or disclosure \n" + "restricted by GSA ADP Schedule Contract with "
			+ "Examplesoft.";

     public SyntaxRowList(int tokenStart,int tokenEnd)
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

    public Expression evaluate (Vector errorList)
    {
	// The three getters are used without null checks, so every entry must have all three parts
	// set. With zero entries, nothing is evaluated.
	for (int i=0; i<getEntryCount(); i++ )
	{
	  getRowExpression (i).evaluate (errorList);
	  getIdentifier (i).evaluate (errorList);
	  getFieldType (i).evaluate (errorList);
	}
      return null;
    }
}
