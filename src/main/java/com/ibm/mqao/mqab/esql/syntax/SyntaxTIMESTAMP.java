/*
 * Represents a TIMESTAMP literal during type checking. Evaluating it adds no errors and returns
 * the node itself as its own result type, which parents can test with instanceof.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.TIMESTAMP;

import java.util.Vector;

public class SyntaxTIMESTAMP
    extends TIMESTAMP
{
    public SyntaxTIMESTAMP(int year, int month, int day,
                           int hour, int minute, int second,
                           double fraction,
                           int tokenStart, int tokenEnd)
    {
        // The date fields, time fields, fraction and token span go to TIMESTAMP as given; nothing
        // is validated here.
        super(year,month,day,hour,minute,second,fraction,tokenStart,tokenEnd);
    }

    
    /**
     * Casts the argument to the error Vector; a non-Vector argument throws ClassCastException.
     */
    public SyntaxNode evaluate(Object arg)
    {
        return evaluate((Vector) arg);
    }
    

    public SyntaxNode evaluate(Vector parseErrorVector)
    {
        // The user object is the node itself, matching the returned type.
        setUserObject(this);
        return this;
    }

    private static final String copyright = "Licensed Material - Property of Example Vendor \n" +
                                            "Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
                                            "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
                                              "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                                "restricted by GSA ADP Schedule Contract with Example Vendor.";
}
