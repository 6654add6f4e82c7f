package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxRTrim;

/**
 * Class OagCRTrim.
 *
 * This class models an <code>RTrim</code> in the generated
 * object model.
 */
public class OagCRTrim extends SyntaxRTrim
{ 
	private static final String copyright = "Licensed Material - Property of IBM \n" +
        		  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
        		  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
        		  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        		  "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
     * Construct a <code>RTrim</code> comparison.
     */
    public OagCRTrim (Expression expr, int line, int column)
    {
        super (expr, line, column);
    }

    /**
     * Get the generated code of this expression.
     */
    public String toString()
    {
        // Only the operand's code is emitted and no trim call is appended here. A null operand
        // yields an empty string.
        String s = "";
        if ( getExpr() != null ) s += getExpr().toString();

        return s;
    }

}
