/*
 * Emits an IN test as the test expression's text followed directly by the expression list's text,
 * adding no IN operator or separator. Either part that is null is skipped.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxIn;

public class OagJavaIn extends SyntaxIn
{

    private static final String copyright = "Licensed Material - Property of IBM \n"+
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public OagJavaIn(Expression testexpr, CommaSepExprList exprlist, int lineNum, int charNum)
	{
		super(testexpr, exprlist, lineNum, charNum);
	}

	public String toString()
	{
        String retVal = "";

        if (this.getTestExpr() != null)
            retVal+= this.getTestExpr().toString();
        if (this.getExprList() != null)
            retVal+= this.getExprList().toString();
		return retVal;
	}

}
