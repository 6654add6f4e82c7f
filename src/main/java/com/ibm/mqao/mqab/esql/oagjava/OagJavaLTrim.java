package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxLTrim;

/**
 * Emits the operand inside a trimLeading call that trims blanks, as OagJavaTrim does for
 * TRIM(LEADING FROM operand); a null operand gives an empty string.
 */
public class OagJavaLTrim extends SyntaxLTrim
{

    private static final String copyright = "Licensed Material - Property of IBM \n"+
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public OagJavaLTrim(Expression e1, int lineNum, int charNum)
	{
		super(e1, lineNum, charNum);
	}

	public String toString()
	{
        String retVal = "";
        if (this.getExpr() != null)
            retVal+= "ESQLJavaStringMgr.trimLeading(" + this.getExpr().toString() + ",\" \")";
		return retVal;
	}

}
