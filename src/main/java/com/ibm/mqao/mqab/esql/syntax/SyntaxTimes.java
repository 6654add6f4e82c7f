/*
 * Type-checks a multiplication. Both operands are evaluated into the shared error Vector, and each
 * non-null result must be Numeric. The result type is then picked from the two operand types. Any
 * failure makes the result null.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.DECIMAL;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.FLOAT;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.Times;

import java.util.Vector;

/**
 *      The grammar for the Times expression is<p>
 *<li>      expr Times expr
 */
public class SyntaxTimes
    extends Times
{

    public SyntaxTimes(Expression lhs, Expression rhs,int tokenStart, int tokenEnd)
    {
        super(lhs,rhs,tokenStart,tokenEnd);
    }
    
    public SyntaxNode evaluate(Object arg)
    {
        return evaluate((Vector) arg);
    }

    public SyntaxNode evaluate(Vector parseErrorVector)
    {
        // retItem stays null unless neither operand failed.
        SyntaxNode retItem = null;
        SyntaxNode left = null;
        SyntaxNode right = null;
        
        // Set by a null operand result or by a non-Numeric one; when true, the product's type is
        // null.
        boolean justAdded = false;
    
        // LHS must be NUMERIC
        if (getLhs() != null)
        {
            // Both sides are always evaluated, even after the left one fails, so errors from both
            // operands are gathered in one pass.
            left = getLhs().evaluate(parseErrorVector);
            if (left == null)
            {
                // A null result adds no second error here; it only marks the product as failed.
                justAdded = true;
            }    
            else 
            if ((left instanceof Numeric) == false)
            {
                String msg1 = ToolsModelUtil.getTranslatedString("ESQLMessages","ESQL0047");
                parseErrorVector.addElement(new ParseError(getLhs(),msg1));
                justAdded = true;
            }  
        }    
    
        // RHS must be NUMERIC
        if (getRhs() != null)
        {
            // The right side gets the same check as the left, with the error placed at the right
            // operand's tokens.
            right = getRhs().evaluate(parseErrorVector);
            if (right == null)
                justAdded = true;
            else if ((right instanceof Numeric) == false)
            {
                String msg1 = ToolsModelUtil.getTranslatedString("ESQLMessages","ESQL0047");
                justAdded = true;
                parseErrorVector.addElement(new ParseError(getRhs(),msg1));
            }    
        }     
        
        // for now, return null if there was a problem with lhs or rhs
        if (justAdded == false)
        {
            // return left if left is DECIMAL, or if right is not DECIMAL
            // and left is FLOAT; otherwise return right
            
            if (left instanceof DECIMAL)
                retItem = left;
            else if (right instanceof DECIMAL)
                retItem = right;
            else if (left instanceof FLOAT)
                retItem = left;
            else 
                retItem = right;
        }

        // Example of the choice above: DECIMAL times FLOAT gives the left DECIMAL, FLOAT times
        // DECIMAL gives the right DECIMAL, FLOAT times another Numeric gives the left FLOAT, and
        // another Numeric times FLOAT gives the right FLOAT. With no left operand the right result
        // is used, and with neither operand the result is null.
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
