/*
 * Checks a WHERE clause. Its condition is evaluated for errors, but its type is not tested. Then
 * one ParseError with the key ESQL9999 is always added for the clause, and null is returned.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.WhereClause;

import java.util.Vector;

public class SyntaxWhereClause
    extends WhereClause
{
    public SyntaxWhereClause(Expression expr,int tokenStart, int tokenEnd)
    {
        super(expr,tokenStart,tokenEnd);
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
        if (getExpr() != null)
          getExpr().evaluate(parseErrorVector);
        // This entry is added whether or not the condition had errors, and after any such errors.
        parseErrorVector.addElement(new ParseError(this,"ESQL9999"));
        return null;
    }
 
 
private static final String copyright =
"Licensed Material - Property of Example Vendor \n" +
"Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";

}
