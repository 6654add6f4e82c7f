/*
 * Translates IS NULL into a Java test chosen by operand type, in the same way as OagJavaIsNotNull.
 * CHAR, DECIMAL and TIMESTAMP get an == null comparison, and INT, FLOAT and BOOL get an isNull()
 * call.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.BOOL;
import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.DECIMAL;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.ivm.tools.sql.TIMESTAMP;
import com.ibm.mqao.mqab.esql.syntax.SyntaxIsNull;

public class OagJavaIsNull extends SyntaxIsNull
{

    private static final String copyright = "Licensed Material - Property of IBM \n"+
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public OagJavaIsNull(Expression e, int lineNum, int charNum)
	{
		super(e, lineNum, charNum);
	}

	public String toString()
	{
        String retVal = "";

        // The expression is read with no null check, so one must be set; an operand of any type
        // not listed here yields an empty string.
        if ((this.getExpr().getUserObject() instanceof CHAR) || (this.getExpr().getUserObject() instanceof DECIMAL))
           retVal = "(" + this.getExpr().toString() + " == null)";

        if (this.getExpr().getUserObject() instanceof TIMESTAMP)
        {
            // Strips the getFormattedDate suffix so the field itself is compared, giving "(d ==
            // null)" for d.getFormattedDate(...).
            String exprStr = this.getExpr().toString();
            if (exprStr.indexOf(".getFormattedDate") != -1)
                exprStr = exprStr.substring(0, exprStr.indexOf(".getFormattedDate"));
            retVal = "(" + exprStr + " == null)";
        }

        if ((this.getExpr().getUserObject() instanceof INT) || (this.getExpr().getUserObject() instanceof FLOAT)
            || (this.getExpr().getUserObject() instanceof BOOL))
        {
            // Strips a trailing getValue(), so x.getValue() becomes "(x.isNull())"; text without
            // that suffix is used whole.
            String exprStr = this.getExpr().toString();
            if (exprStr.endsWith(".getValue()"))
                exprStr = exprStr.substring(0, exprStr.indexOf(".getValue()"));
            retVal = "(" + exprStr + ".isNull())";
        }
		return retVal;
	}


}
