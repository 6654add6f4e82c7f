/*
 * Emits an interval qualifier node as its qualifier string, or as an empty string when none is
 * set; no formatting or validation is applied.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxIntervalQualifier;

public class OagJavaIntervalQualifier extends SyntaxIntervalQualifier
{

    private static final String copyright = "Licensed Material - Property of IBM \n"+
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public OagJavaIntervalQualifier(String q, int lineNum, int charNum)
	{
		super(q, lineNum, charNum);
	}

	public String toString()
	{
        String retVal = "";

        if (this.getQualifier() != null)
            retVal+= this.getQualifier();
		return retVal;
	}

}
