/*
 * Checks a THE (SELECT ...) expression. The inner select is evaluated so that its errors are
 * collected. Then one ParseError with the key ESQL9999 is always added for this node, and null is
 * returned as its type.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.Select;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.TheSelect;

import java.util.Vector;

public class SyntaxTheSelect
    extends TheSelect
{
    public SyntaxTheSelect(Select expr, int tokenStart, int tokenEnd)
    {
        super(expr,tokenStart,tokenEnd);
    }

    
    public SyntaxNode evaluate(Object arg)
    {
        return evaluate((Vector) arg);
    }
 
    
    public SyntaxNode evaluate(Vector parseErrorVector)
    {
        if (getExpr() != null)
          getExpr().evaluate(parseErrorVector);
        // This entry is added even when the inner select reported nothing, and it comes after the
        // inner errors in the Vector.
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
