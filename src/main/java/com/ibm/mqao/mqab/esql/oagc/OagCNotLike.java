package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxNotLike;

/**
 * Class OagCNotLike.
 *
 * This class models a <code>NOT LIKE</code> comparison in the generated
 * object model.
 */
public class OagCNotLike extends SyntaxNotLike
{ 
	private static final String copyright = "Licensed Material - Property of IBM \n" +
        		  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
        		  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
        		  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        		  "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Construct a <code>NOT LIKE</code> comparison.
     */
    public OagCNotLike (Expression lhs, Expression rhs, Expression escExpr,
                int line, int column)
    {
    	
    	
        super (lhs, rhs, escExpr, line, column);
    }

    /**
     * Get the generated code of this comparison.
     */
    public String toString()
    {
        // Emits the left side, then the pattern side, then the escape expression when one is
        // given. Nothing separates them and no comparison call is added, so the result is only the
        // operands' code in that order.
        String s = "";
        if ( getLhs() != null ) s += getLhs().toString();
        if ( getRhs() != null ) s += getRhs().toString();
        if (getEscExpr() != null) s += getEscExpr().toString();
        return s;
    }

}
