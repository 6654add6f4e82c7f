/*
 * Marks a quantified predicate as not accepted by the checker. Evaluating it adds a ParseError
 * keyed ESQL9999 for this node to the error list and yields null. Unlike most neighbouring node
 * types, its qualifier, tables and expression are not evaluated here.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.Quantified;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.TableReferenceList;

import java.util.Vector;

public class SyntaxQuantified extends Quantified
{
    private static final String copyright =
			"Licensed Material - Property of Examplesoft \n" +
			"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
			"(C) Copyright Examplesoft 2000 - All Rights Reserved. \n" +
			"US Government Users Restricted Rights - Use, duplication " + 
			"or disclosure \n" + "restricted by GSA ADP Schedule Contract with "
			+ "Examplesoft.";

     public SyntaxQuantified(String qualifier,
			      TableReferenceList tables,
			      Expression expr,
			      int tokenStart,int tokenEnd)
    {
      super(qualifier,tables,expr,tokenStart,tokenEnd);
    }

    /**
     * The context must be the error Vector; any other type raises ClassCastException in the cast.
     */
    public SyntaxNode evaluate(Object context)
    {
      return evaluate ((Vector) context);
    }

    public SyntaxNode evaluate (Vector errorList)
    {
      // The raw key is passed as the message, not a string translated through the message bundle
      // as in the type checks.
      errorList.addElement (new ParseError (this,"ESQL9999"));
      return null;
    }
}
