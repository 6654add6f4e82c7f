/*
 * Type-checks unary plus in the same way as unary minus. A Numeric operand's result node is
 * returned as the type, and anything else adds an error and yields null.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.UnaryPlus;

import java.util.Vector;

public class SyntaxUnaryPlus
    extends UnaryPlus
{

    public SyntaxUnaryPlus(Expression operand,int tokenStart, int tokenEnd)
    {
        super(operand,tokenStart,tokenEnd);
    }

              
    public SyntaxNode evaluate(Object arg)
    {
        return evaluate((Vector) arg);
    }

       
    /**
     * With no operand, nothing is evaluated and the result is null.
     */
    public SyntaxNode evaluate(Vector parseErrorVector)
    {
           SyntaxNode retItem = null;
         
        // must be NUMERIC
        if (getOperand() != null)
        {
            retItem = getOperand().evaluate(parseErrorVector);
            // A null result from the operand adds no error. For example, a CHAR operand adds one
            // error at the operand's span and the result becomes null.
            if ((retItem != null) && (retItem instanceof Numeric) == false)
            {
                String msg1 = ToolsModelUtil.getTranslatedString("ESQLMessages","ESQL0047");
                parseErrorVector.addElement(new ParseError(getOperand(),msg1));
                retItem = null;
            }
        }
        // Storing the result as the user object keeps node and return value in step.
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
