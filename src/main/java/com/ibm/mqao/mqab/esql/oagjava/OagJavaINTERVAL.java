/*
 * Emits an INTERVAL node as its qualifier text alone; when no qualifier is set, the result is an
 * empty string.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxINTERVAL;

public class OagJavaINTERVAL extends SyntaxINTERVAL
{

    private static final String copyright = "Licensed Material - Property of IBM \n"+
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public OagJavaINTERVAL(String qualifier, int lineNum, int charNum)
	{
		super(qualifier, lineNum, charNum);
	}

	public String toString()
	{
        String retVal = "";

        if (this.getQualifier()!= null)
            retVal+= this.getQualifier();
		return retVal;
	}

}
