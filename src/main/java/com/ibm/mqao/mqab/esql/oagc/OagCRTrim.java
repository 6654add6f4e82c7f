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
        // The TRAILING mode 1 and a blank as the characters to trim are pushed before the
        // operand, then the ternary TRIM, as OagCTrim does for TRIM(TRAILING FROM operand). A
        // null operand yields an empty string.
        String s = "";
        if ( getExpr() != null )
        {
            s += "stack -> pushConstant_Int(stack, 1);" + System.getProperty("line.separator");
            s += "stack -> pushConstant_String(stack, \" \");" + System.getProperty("line.separator");
            s += getExpr().toString();
            s += "stack -> ternaryOperation_String(stack, TRIM);" + System.getProperty("line.separator");
        }

        return s;
    }

}
