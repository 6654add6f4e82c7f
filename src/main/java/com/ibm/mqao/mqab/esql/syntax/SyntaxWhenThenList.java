/*
 * Checks a list of WHEN and THEN pairs by evaluating each match expression and then its action.
 * Their types are not checked against each other, and null is returned.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.WhenThenList;

import java.util.Vector;

public class SyntaxWhenThenList
    extends WhenThenList
{
    public SyntaxWhenThenList(int tokenStart, int tokenEnd)
    {
      super(tokenStart,tokenEnd);
    }
    
    public SyntaxNode evaluate(Object arg)
    {
        return evaluate((Vector) arg);
    }

        
    public SyntaxNode evaluate(Vector parseErrorVector)
    {
        // Pairs are visited in list order, so their errors land in the Vector in that order. Every
        // pair needs non-null parts.
        for (int i=0; i < getEntryCount(); i++)
        {
             getMatchExpr(i).evaluate(parseErrorVector);
             getMatchAction(i).evaluate(parseErrorVector);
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
