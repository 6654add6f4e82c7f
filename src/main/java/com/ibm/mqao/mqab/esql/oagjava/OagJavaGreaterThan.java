/*
 * Translates a greater-than comparison into parenthesised Java, choosing between string comparison
 * and the native operator according to the operand types.
 */
package com.ibm.mqao.mqab.esql.oagjava;

import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxGreaterThan;

public class OagJavaGreaterThan extends SyntaxGreaterThan
{

    private static final String copyright = "Licensed Material - Property of IBM \n"+
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
    "US Government Users Restricted Rights - Use, duplication or disclosure \n"+
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

	public OagJavaGreaterThan(Expression lhs, Expression rhs, int lineNum, int charNum)
	{
		super(lhs, rhs, lineNum, charNum);
	}

    public String toString()
	{
        // OagJavaUtility.determinePrecedence picks the governing type from the two operand user
        // objects; both operands must be present, since each is dereferenced. When that type is
        // CHAR, a and b give "(a.compareTo(b) > 0)", otherwise "(a > b)".
        SyntaxNode opType = OagJavaUtility.determinePrecedence((SyntaxNode)this.getLhs().getUserObject(),
                                                          (SyntaxNode)this.getRhs().getUserObject());
        if (opType instanceof CHAR)
		    return "(" + this.getLhs() + ".compareTo(" + this.getRhs() + ") > 0)";
		else
		    return "(" + this.getLhs() + " > " + this.getRhs() + ")";
	}

}
