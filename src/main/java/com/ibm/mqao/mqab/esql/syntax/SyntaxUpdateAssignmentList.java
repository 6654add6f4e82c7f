/*
 * Checks each assignment of an update by evaluating its left value and then its expression. The
 * two types are not compared, so only the children's errors count, and null is returned.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.UpdateAssignmentList;

import java.util.Vector;

public class SyntaxUpdateAssignmentList
    extends UpdateAssignmentList
{
    public SyntaxUpdateAssignmentList(int tokenStart, int tokenEnd)
    {
      super(tokenStart,tokenEnd);
    }
    
    public SyntaxNode evaluate(Object arg)
    {
        return evaluate((Vector) arg);
    }

    public com.ibm.ivm.tools.sql.Expression evaluate(Vector parseErrorVector)
    {
        // Each entry needs a non-null left value and expression, since neither is null-checked; an
        // empty list adds nothing.
        for (int i=0; i < getEntryCount(); i++)
        {
            getLeftValue(i).evaluate(parseErrorVector);
            getExpression(i).evaluate(parseErrorVector);
        }
        return null;
    }

 
private static final String copyright =
"Licensed Material - Property of Example Vendor \n" +
"Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";

}
