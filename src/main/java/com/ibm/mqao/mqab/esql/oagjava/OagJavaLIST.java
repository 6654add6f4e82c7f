/*
 * Emits a LIST constructor as the text of its comma-separated argument list only, adding no
 * brackets or constructor call; a null list gives an empty string.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.mqao.mqab.esql.syntax.SyntaxLIST;

public class OagJavaLIST extends SyntaxLIST
{

    private static final String copyright = "Licensed Material - Property of IBM \n"+
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public OagJavaLIST(CommaSepExprList argList, int lineNum, int charNum)
	{
		super(argList, lineNum, charNum);
	}

	public String toString()
	{
        String retVal = "";

        if (this.getArgList() != null)
            retVal+= this.getArgList().toString();

		return retVal;
	}

}
