package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxSecondTerm;

/**
 * Class OagCSecondTerm.
 *
 * This class models a <code>SecondTerm</code> 
 * in the generated object model.
 */
public class OagCSecondTerm extends SyntaxSecondTerm
{
    private static final String copyright =
            "Licensed Material - Property of IBM \n" +
            "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
  			"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  			"restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Construct a <code>SecondTerm</code> predicate.
     */
    public OagCSecondTerm (Expression expr,
                int line, int column)
    {
        super (expr, line, column);
    }

    /**
     * Get the generated code of this term.
     */
    public String toString()
    {
        // The term adds no code of its own. It outputs its expression's code, or an empty string
        // when there is none.
        String s = "";
        if ( getExpr() != null ) s += getExpr().toString();
        return s;
    }
}
