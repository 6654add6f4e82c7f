/*
 * Checks every entry of a table reference list by evaluating its left value and then its
 * correlation against the shared error Vector. The list has no type of its own, so evaluation
 * always returns null, and only the errors that the children add matter.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.TableReferenceList;

import java.util.Vector;

public class SyntaxTableReferenceList
    extends TableReferenceList
{
    public SyntaxTableReferenceList(int tokenStart, int tokenEnd)
    {
      super(tokenStart,tokenEnd);
    }
    
    public SyntaxNode evaluate(Object arg)
    {
        return evaluate((Vector) arg);
    }

        
    /**
     * The declared result is Expression, and evaluate(Object) returns it as a SyntaxNode, so
     * Expression must be a SyntaxNode subtype.
     */
    public com.ibm.ivm.tools.sql.Expression evaluate(Vector parseErrorVector)
    {
        // Neither part is null-checked, so each entry needs a non-null left value and correlation;
        // an empty list adds nothing.
        for (int i=0; i < getEntryCount(); i++)
        {
             getLeftValue(i).evaluate(parseErrorVector);
             getCorrelation(i).evaluate(parseErrorVector);
        }
        return null;
    }

    private static final String copyright = "Licensed Material - Property of Example Vendor \n" +
                                            "Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
                                            "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
                                              "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                                "restricted by GSA ADP Schedule Contract with Example Vendor.";
}
