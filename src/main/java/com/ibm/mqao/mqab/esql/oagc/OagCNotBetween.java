/*
 * Turns a NOT BETWEEN node into generated text by joining the text of its parts. It extends
 * SyntaxNotBetween and reads its symmetry, test expression and two bounds through the inherited
 * getters.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxNotBetween;

/**
 * Class OagCNotBetween.
 *
 * This class models a <code>NOT BETWEEN</code> comparison in the generated
 * object model.
 */
public class OagCNotBetween extends SyntaxNotBetween
{
    private static final String copyright =
            "Licensed Material - Property of IBM \n" +
            "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
  			"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  			"restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Construct an <code>OagCNotBetween</code> comparison
     */
    public OagCNotBetween (String symmetry, Expression testExpr,
                Expression lower, Expression upper,
                int line, int column)
    {
        super (symmetry, testExpr, lower, upper, line, column);
    }

    /**
     * Get the generated code of this comparison.
     */
    public String toString()
    {

        // Builds the result in a fixed order: symmetry, test expression, lower bound, then upper
        // bound. Any part that is null is skipped. No comparison instruction is added, so with all
        // four parts null the result is "".
        String s = "";

        if ( getSymmetry() != null ) s += getSymmetry();
        if ( getTestExpr() != null ) s += getTestExpr().toString();
        if ( getLower() != null ) s += getLower().toString();
        if ( getUpper() != null ) s += getUpper().toString();
        return s;
    }

}
