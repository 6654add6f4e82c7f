package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.CommaSepExprList;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxNotIn;

/**
 * Class OagCNotIn.
 *
 * This class models a <code>NOT IN</code> comparison in the generated
 * object model.
 */
public class OagCNotIn extends SyntaxNotIn
{
    private static final String copyright =
            "Licensed Material - Property of IBM \n" +
            "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
            "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
        	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        	"restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Construct a <code>NOT IN</code> comparison.
     */
    public OagCNotIn (Expression testExpr, CommaSepExprList exprList,
                int line, int column)
    {
        super (testExpr, exprList, line, column);
    }

    /**
     * Get the generated code of this comparison.
     */
    public String toString()
    {
        // Appends the tested expression, then the list, with no separator and no operator code of
        // its own. A null part is skipped, so with both null the result is empty.
        String s = "";
        if ( getTestExpr() != null ) s += getTestExpr().toString();
        if ( getExprList() != null ) s += getExprList().toString();
        return s;
    }
}
