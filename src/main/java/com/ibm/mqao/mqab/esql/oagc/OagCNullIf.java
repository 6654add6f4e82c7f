package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxNullIf;

/**
 * Class OagCNullIf.
 *
 * This class models a <code>NULL IF</code> comparison in the generated
 * object model.
 */
public class OagCNullIf extends SyntaxNullIf
{ 
	private static final String copyright = "Licensed Material - Property of IBM \n" +
        		  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
        		  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
        		  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        		  "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Construct a <code>NULL IF</code> comparison.
     */
    public OagCNullIf (Expression lhs, Expression rhs,	int line, int column)
    {
        super (lhs, rhs, line, column);
    }

    /**
     * Get the generated code of this comparison.
     */
    public String toString()
    {
        // Only the two operands' code is emitted, left first. No call is appended, and a null
        // operand contributes nothing, so two nulls give an empty string.
        String s = "";
        if ( getLhs() != null ) s += getLhs().toString();
        if ( getRhs() != null ) s += getRhs().toString();

        return s;
    }

}
