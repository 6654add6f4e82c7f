/*
 * Represents a TIME literal while an ESQL syntax tree is type-checked. Evaluating it adds no
 * errors and returns the node itself, so a parent operator can test the literal's type with
 * instanceof on the returned node.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.TIME;

import java.util.Vector;

public class SyntaxTIME
    extends TIME
{
    public SyntaxTIME(int hour, int minute, int second, double fraction,
                      int tokenStart, int tokenEnd)
    {
            // Passes the time fields and the token span to TIME unchanged; no range checks are
            // made here.
            super(hour,minute,second,fraction,tokenStart,tokenEnd);
    }

    
    /**
     * The argument must be the Vector that collects ParseError entries; any other type fails the
     * cast with ClassCastException.
     */
    public SyntaxNode evaluate(Object arg)
    {
        return evaluate((Vector) arg);
    }

    
    public com.ibm.ivm.tools.sql.Expression evaluate(Vector parseErrorVector)
    {
        // The user object is set to the node itself, so it always matches what is returned.
        setUserObject(this);
        return this;
    }

    private static final String copyright = "Licensed Material - Property of Example Vendor \n" +
                                            "Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
                                            "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
                                              "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                                "restricted by GSA ADP Schedule Contract with Example Vendor.";
}
