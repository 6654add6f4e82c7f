/*
 * Type-checks unary minus. The operand is evaluated and must be Numeric. The operand's own result
 * node then serves as the type of the negated value. A wrong type adds an error and gives a null
 * result.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.UnaryMinus;

import java.util.Vector;

public class SyntaxUnaryMinus
    extends UnaryMinus
{

    public SyntaxUnaryMinus(Expression operand,int tokenStart, int tokenEnd)
    {
        super(operand,tokenStart,tokenEnd);
    }

              
    public SyntaxNode evaluate(Object arg)
    {
        return evaluate((Vector) arg);
    }

       
    public SyntaxNode evaluate(Vector parseErrorVector)
    {
           SyntaxNode retItem = null;
         
        // must be NUMERIC
        if (getOperand() != null)
        {
            retItem = getOperand().evaluate(parseErrorVector);
            // A null operand result passes on as null without a new error. A CHAR operand, for
            // example, adds one error at the operand's tokens and yields null.
            if ((retItem != null) && (retItem instanceof Numeric) == false)
            {
                String msg1 = ToolsModelUtil.getTranslatedString("ESQLMessages","ESQL0047");
                parseErrorVector.addElement(new ParseError(getOperand(),msg1));
                retItem = null;
            }
        }
        // The user object records the outcome, null included, so it always matches the return
        // value.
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
