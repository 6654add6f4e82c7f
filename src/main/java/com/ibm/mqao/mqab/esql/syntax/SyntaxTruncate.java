/*
 * Type-checks TRUNCATE. The value and the decimal places are each evaluated, and each must be
 * Numeric when it yields a type; a wrong operand adds one error. The result is a new INT node with
 * value 0 that spans this call, or null after any type error.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.Truncate;

import java.util.Vector;

public class SyntaxTruncate
    extends Truncate
{

    public SyntaxTruncate(Expression trunc, Expression decimalPlaces,int tokenStart, int tokenEnd)
    {
        super(trunc,decimalPlaces,tokenStart,tokenEnd);
    }

     
    public SyntaxNode evaluate(Object arg)
    {
        return evaluate((Vector) arg);
    }

    
    public SyntaxNode evaluate(Vector parseErrorVector)
    {
        // Set only by a wrong non-null type; a null child result leaves it false.
        boolean problem = false;
        SyntaxNode retSyntax = null;
        
        // trunc must be NUMERIC
        if (getTrunc() != null)
        {
            retSyntax = getTrunc().evaluate(parseErrorVector);
            if ((retSyntax != null) && (retSyntax instanceof Numeric) == false)
            {
                problem = true;
                String msg1 = ToolsModelUtil.getTranslatedString("ESQLMessages","ESQL0047");
                parseErrorVector.addElement(new ParseError(getTrunc(),msg1));
            }
        }

        // decimal places must be NUMERIC
        
        if (getDecimalPlaces() != null)
        {
            // This overwrites the value's type. Only the problem flag carries forward, so neither
            // child result is returned.
            retSyntax = getDecimalPlaces().evaluate(parseErrorVector);
            if ((retSyntax != null) && (retSyntax instanceof Numeric) == false)
            {
                problem = true;
                String msg1 = ToolsModelUtil.getTranslatedString("ESQLMessages","ESQL0047");
                parseErrorVector.addElement(new ParseError(getDecimalPlaces(),msg1));
            }
        }
        
        // Example: a CHAR value adds one error and yields null, while a FLOAT value with INT
        // places yields the INT node; a null child result still leads to the INT node.
        if (problem == false)
          retSyntax = new SyntaxINT(0L,getTokenStart(),getTokenEnd());
        else
          retSyntax = null;

        setUserObject(retSyntax);
        return retSyntax;
    }

 
private static final String copyright =
"Licensed Material - Property of Example Vendor \n" +
"Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Example Vendor.";

}
