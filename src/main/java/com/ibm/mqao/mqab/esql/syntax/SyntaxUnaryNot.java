/*
 * Type-checks logical NOT. The operand is evaluated and must yield BOOL. That BOOL node is
 * returned as the result type; any other type adds an error and gives null.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.BOOL;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.UnaryNot;

import java.util.Vector;

public class SyntaxUnaryNot
    extends UnaryNot
{
    public SyntaxUnaryNot(Expression operand,int tokenStart, int tokenEnd)
    {
            super(operand,tokenStart,tokenEnd);
    }
    
    public SyntaxNode evaluate(Object arg)
    {
        return evaluate((Vector) arg);
    }

    /**
     * Unlike the arithmetic operators, this one checks for BOOL rather than Numeric.
     */
    public SyntaxNode evaluate(Vector parseErrorVector)
    {
        SyntaxNode retItem = null;
    
            
        if (getOperand() != null)
        {
            retItem = getOperand().evaluate(parseErrorVector);
            // A null operand result is passed on without a second error. An INT operand, for
            // example, adds one error at the operand and yields null.
            if ((retItem != null) && (retItem instanceof BOOL) == false)
            {
                String msg1 = ToolsModelUtil.getTranslatedString("ESQLMessages","ESQL0047");
                parseErrorVector.addElement(new ParseError(getOperand(),msg1));
                retItem = null;
            }    
        }
        // The user object is kept equal to the returned type, including null.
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
