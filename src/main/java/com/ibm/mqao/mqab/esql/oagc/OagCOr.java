package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxOr;

/**
 * Class OagCOr.
 *
 * This class models a <code>OR</code> in the generated
 * object model.
 */
public class OagCOr extends SyntaxOr
{ 
	private static final String copyright = "Licensed Material - Property of IBM \n" +
        		  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
        		  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
        		  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        		  "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
     * Construct an <code>OR</code> operation.
     */
    public OagCOr (Expression lhs, Expression rhs, int line, int column)
    {
        super (lhs, rhs, line, column);
    }

    /**
     * Get the generated code of this operation.
     */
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

		// The left and then the right operand code come first, so both values are on the stack
		// before the OR call.
		s += lhs + rhs;

		// The call is emitted only when this node's own user object is BOOL. For any other type
		// the output holds just the operand code, with no OR applied.
		if ( ((SyntaxNode)getUserObject()) instanceof com.ibm.ivm.tools.sql.BOOL )
		{
			s += "stack -> binaryOperation_Boolean(stack, OR);" + System.getProperty("line.separator") ;
		}
	
        return s;
    }

}
