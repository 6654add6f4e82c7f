/*
 * Generates code for ROUND. It emits the value expression and the decimal-places expression, then
 * one ROUND instruction chosen by this node's user-object type.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.mqao.mqab.esql.syntax.SyntaxRound;

/**
 * Class OagCRound.
 *
 * This class models an <code>ROUND</code> in the generated
 * object model.
 */
public class OagCRound extends SyntaxRound
{ 
	private static final String copyright = "Licensed Material - Property of IBM \n" +
        		  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
        		  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
        		  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        		  "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
     * Construct a <code>ROUND</code> comparison.
     */
    public OagCRound (Expression round, Expression decimalPlaces, int line, int column)
    {
        super (round, decimalPlaces, line, column);
    }

    /**
     * Get the generated code of this expression.
     */
    public String toString()
    {
    	String s = "";
		String temp = "";
		
        // The value is pushed before the decimal places, so the ROUND instruction finds the places
        // on top of the stack. A null part is skipped.
        if ( getRound() != null ) s += getRound().toString();
        if ( getDecimalPlaces() != null ) s += getDecimalPlaces().toString();


		// INT selects binaryOperation_Int and FLOAT selects binaryOperation_Float. Any other
		// user-object type appends nothing, and the result is only the operand code.
		if( ((SyntaxNode)getUserObject()) instanceof com.ibm.ivm.tools.sql.INT )
		{
			s += "stack -> binaryOperation_Int(stack, ROUND);" + System.getProperty("line.separator") ;
		}
		else if (  ((SyntaxNode)getUserObject()) instanceof com.ibm.ivm.tools.sql.FLOAT )
		{
			s += "stack -> binaryOperation_Float(stack,ROUND);" + System.getProperty("line.separator") ;
		}
		
		return s;
    }

}
