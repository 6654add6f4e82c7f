/*
 * Rejects a ROW constructor during checking. The inner row list is evaluated first so its own
 * errors are collected, then a ParseError keyed ESQL9999 is added for this node and null is
 * returned.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.ROW;
import com.ibm.ivm.tools.sql.RowList;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxROW extends ROW
{
    private static final String copyright =
			"Licensed Material - Property of Examplesoft \n" +
			"Examplesoft MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
			"(C) Copyright Examplesoft 2000 - All Rights Reserved. \n" +
			"US Government Users Restricted Rights - Use, duplication " + 
			"or disclosure \n" + "restricted by GSA ADP Schedule Contract with "
			+ "Examplesoft.";

     public SyntaxROW(RowList rows,int tokenStart,int tokenEnd)
    {
      super(rows,tokenStart,tokenEnd);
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
      // Evaluating the rows before adding this node's error places nested errors ahead of the ROW
      // error in the list.
      if (getRowExpr () != null)
	 getRowExpr ().evaluate (errorList);

      errorList.addElement (new ParseError (this,"ESQL9999"));
      return null;
    }
}
