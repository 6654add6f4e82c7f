/*
 * Type-checks an UPPER call. The source is evaluated and must yield CHAR. That CHAR node is
 * returned as the result type; any other type adds an error and gives null.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.Upper;

import java.util.Vector;

public class SyntaxUpper
    extends Upper
{
   public SyntaxUpper(Expression source,int tokenStart, int tokenEnd)
     {
        super(source,tokenStart,tokenEnd);
     }
        
    public SyntaxNode evaluate(Object arg)
    {
        return evaluate((Vector) arg);
    }

    
    public SyntaxNode evaluate(Vector parseErrorVector)
    {
        // This stays null when there is no source, and no error is added in that case.
        SyntaxNode retItem = null;
    
            // must be CHARACTER
            if (getSource() != null)
            {
                retItem = getSource().evaluate(parseErrorVector);
                // A null source result adds no second error. An INT source, for example, adds one
                // error at the source's tokens and yields null.
                if ((retItem != null) && (retItem instanceof CHAR) == false)
                {
                    String msg1 = ToolsModelUtil.getTranslatedString("ESQLMessages","ESQL0047");
                    parseErrorVector.addElement(new ParseError(getSource(),msg1));
                    retItem = null;
                }
            }        
        // The user object mirrors the returned type.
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
