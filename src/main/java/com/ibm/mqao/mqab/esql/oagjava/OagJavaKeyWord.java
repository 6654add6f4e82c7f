/*
 * Emits a keyword node as its keyword string unchanged, or as an empty string when no keyword is
 * held.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.mqao.mqab.esql.syntax.SyntaxKeyWord;

public class OagJavaKeyWord extends SyntaxKeyWord
{

    private static final String copyright = "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

    public OagJavaKeyWord(String keyWord, int lineNum, int charNum)
	{
		super(keyWord, lineNum, charNum);
	}

	public String toString()
	{
        String retVal = "";
        if (this.getKeyword() != null)
            retVal+= this.getKeyword();
		return retVal;
	}
}
