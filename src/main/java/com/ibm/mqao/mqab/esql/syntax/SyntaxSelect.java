/*
 * Rejects a SELECT expression while still checking its parts. The select clause, FROM list and
 * WHERE clause are each evaluated when present, in that order, adding their errors to the list.
 * Then a ParseError keyed ESQL9999 is added for the whole select and null is returned.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.Select;
import com.ibm.ivm.tools.sql.SelectFromList;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.WhereClause;

import java.util.Vector;

public class SyntaxSelect extends Select
{
    private static final String copyright =
			"Licensed Material - Property of Examplesoft \n" +
			"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
			"(C) Copyright Examplesoft 2000 - All Rights Reserved. \n" +
			"US Government Users Restricted Rights - Use, duplication " + 
			"or disclosure \n" + "restricted by GSA ADP Schedule Contract with "
			+ "Examplesoft.";

     public SyntaxSelect(SyntaxNode selClause,SelectFromList fromClause,
			      WhereClause where,
			      int tokenStart,int tokenEnd)
    {
      super(selClause,fromClause,where,tokenStart,tokenEnd);
    }

    /**
     * There is no Vector overload here: the context is passed unchanged to the child clauses and
     * cast only to add this node's error, so it must still be a Vector.
     */
    public SyntaxNode evaluate(Object context)
    {
      Vector errorList = (Vector) context;

      if (getSelClause() != null)
	getSelClause().evaluate (context);

      if (getFrom () != null)
	getFrom ().evaluate (context);
      if (getWhere () != null)
	getWhere ().evaluate (context);

      errorList.addElement (new ParseError (this,"ESQL9999"));
      return null;
    }
}
