/*
 * Generates code for a PLUS node. It emits the left and right operand code, then one
 * binaryOperation instruction with PLUS, picked from the type held in this node's own user object.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxPlus;

public class OagCPlus extends SyntaxPlus
{
    private static final String copyright =
	   	"Licensed Material - Property of IBM \n" +
    	"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    	"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    	"restricted by GSA ADP Schedule Contract with IBM Corp.";

    public OagCPlus (Expression lhs, Expression rhs, int line, int column)
    {
        super (lhs, rhs, line, column);
    }

    public String toString()
    {
		String s = "";
		String lhs = "";
		String rhs = "";
		String temp = "";

		// get the string version of lhs and rhs
		if ( getLhs() != null )
		{
			lhs = getLhs().toString();
		}

		if ( getRhs() != null )
		{
			rhs = getRhs().toString();
		}

		// Left then right operand code is placed before the PLUS instruction, so both values are
		// on the stack when it runs.
		s +=lhs + rhs;

		// The type comes from this node's user object, not from its operands. INT gives
		// binaryOperation_Int and FLOAT gives binaryOperation_Float. Any other type appends
		// nothing, leaving only the operand code.
		if( ((SyntaxNode)getUserObject()) instanceof com.ibm.ivm.tools.sql.INT )
		{
			s += "stack -> binaryOperation_Int(stack, PLUS);" + System.getProperty("line.separator") ;
		}
		else if (  ((SyntaxNode)getUserObject()) instanceof com.ibm.ivm.tools.sql.FLOAT )
		{
			s += "stack -> binaryOperation_Float(stack, PLUS);" + System.getProperty("line.separator") ;
		}
		

       return s;
    }
}
