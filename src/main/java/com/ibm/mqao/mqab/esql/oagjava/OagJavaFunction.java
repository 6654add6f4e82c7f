/*
 * Emits a function node as its bare function name, adding no call syntax; a null name yields an
 * empty string.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxFunction;

public class OagJavaFunction extends SyntaxFunction
{

    private static final String copyright = "Licensed Material - Property of IBM \n"+
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public OagJavaFunction(String f, int lineNum, int charNum)
	{
		super(f, lineNum, charNum);
	}

	public String toString()
	{
        String retVal = "";

        if (this.getFunction() != null)
            retVal+= this.getFunction();
		return retVal;
	}

}
