/*
 * Passes type checking straight through a type constant. The wrapped expression is evaluated, and
 * its result type, or null, becomes both this node's result and its user object.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.TypeConstant;

import java.util.Vector;

public class SyntaxTypeConstant
    extends TypeConstant
{

    public SyntaxTypeConstant(Expression expr,int tokenStart, int tokenEnd)
    {
        super(expr,tokenStart,tokenEnd);
    }

          
    public SyntaxNode evaluate(Object arg)
    {
        return evaluate((Vector) arg);
    }


    public SyntaxNode evaluate(Vector parseErrorVector)
    {
        SyntaxNode retItem = null;
        // With no wrapped expression the result is null and no error is added.
        if (getExpr() != null)
          retItem = getExpr().evaluate(parseErrorVector);
        setUserObject(retItem);
        return retItem;
    }

 
private static final String copyright =
"Licensed Material - Property of Example Vendor \n" +
"Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";

}
