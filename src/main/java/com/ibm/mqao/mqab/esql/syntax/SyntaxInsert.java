/*
 * Walks an INSERT node's child parts so that their own errors land in the shared error vector
 * before this node adds its own entry, and hands back null as the node's result. The Object
 * overload only casts the parameter to a Vector and forwards it, so every caller must pass a
 * Vector.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

// Checks the target, the column names and the values, then reports ESQL9999
// for the INSERT itself.
public class SyntaxInsert extends com.ibm.ivm.tools.sql.Insert
{
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
		public SyntaxInsert(
			com.ibm.ivm.tools.sql.LeftValue lval,
			com.ibm.ivm.tools.sql.ColumnNameList names,
			com.ibm.ivm.tools.sql.CommaSepExprList exprList,
			int tokenStart,
			int tokenEnd)
		{
			super(lval, names, exprList, tokenStart, tokenEnd);
		}
    /**
     * A caller that passes anything but a Vector gets a ClassCastException here.
     */
    public SyntaxNode evaluate(Object parameter)
    {
      return evaluate((Vector) parameter);
    }
		public SyntaxNode evaluate(Vector verrors)
		{
      if (getLval() != null)
      {
        getLval().evaluate(verrors);
      }

      if (getNameList() != null)
      {
        getNameList().evaluate(verrors);
      }
      
      if (getExprList() != null)
      {
        getExprList().evaluate(verrors);
      }
				// Added after the children, so their errors come before this one in the vector.
				verrors.addElement(new ParseError(this, "ESQL9999"));
      return null;
    }
	}
