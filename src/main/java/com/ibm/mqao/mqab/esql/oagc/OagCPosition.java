/*
 * Generates code for a POSITION expression. It emits the search string, then the source string,
 * then a string POSITION instruction that works on those two stack values.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxPosition;

/**
 * Class OagCPosition.
 *
 * This class models an <code>POSITION</code> in the generated
 * object model.
 */
public class OagCPosition extends SyntaxPosition
{ 
	private static final String copyright = "Licensed Material - Property of IBM \n" +
        		  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
        		  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
        		  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        		  "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Construct a <code>POSITION</code> comparison.
     */
    public OagCPosition (Expression searchString, Expression sourceString,	int line, int column)
    {
        super (searchString, sourceString, line, column);
    }

    /**
     * Get the generated code of this expression.
     */
    public String toString()
    {
        String s = "";
        // The search string is pushed before the source string. That order sets which operand the
        // POSITION instruction sees as first. A null part is skipped.
        if ( getSearchString() != null ) s += getSearchString().toString();
        if ( getSourceString() != null ) s += getSourceString().toString();

        // Unlike the type-checked operators, this instruction is always appended, even when one or
        // both operands are null.
        s += "stack -> binaryOperation_String(stack, POSITION);" + System.getProperty("line.separator") ;

        return s;
    }

}
