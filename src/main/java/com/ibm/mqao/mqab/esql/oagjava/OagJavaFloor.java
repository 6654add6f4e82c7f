/*
 * Translates a FLOOR expression into a Java Math.floor call. When the operand is typed as an
 * integer, it adds casts around the call so the generated value stays integral.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.INT;
import com.ibm.mqao.mqab.esql.syntax.SyntaxFloor;

public class OagJavaFloor extends SyntaxFloor
{

    private static final String copyright = "Licensed Material - Property of IBM \n"+
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public OagJavaFloor(Expression e, int lineNum, int charNum)
	{
		super(e, lineNum, charNum);
	}

	public String toString()
	{
        StringBuffer retVal = new StringBuffer("Math.floor(");

        String leftPar = "";

        // A null expression leaves the call unclosed as "Math.floor(".
        if (this.getExpr() != null)
        {
            // For an INT operand x, the insert turns "Math.floor(" into "((long)Math.floor(", and
            // the append then gives "((long)Math.floor((double)x))", so the floored double is
            // converted back to a long; any other operand gives "Math.floor(x)".
            if (this.getExpr().getUserObject() instanceof INT)
            {
                retVal.insert(0,"((long)");
                retVal.append("(double)" + this.getExpr() + "))");
            }
            else
                retVal.append(this.getExpr() + ")");
        }

		return retVal.toString();
	}
}
