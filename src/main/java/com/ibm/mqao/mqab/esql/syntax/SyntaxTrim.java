/*
 * Type-checks a TRIM call. The trim keyword and the characters to trim are evaluated only for
 * their errors. The source must yield CHAR. The call's result type is always a new CHAR node that
 * spans this call's tokens.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.KeyWord;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;
import com.ibm.ivm.tools.sql.Trim;

import java.util.Vector;

public class SyntaxTrim
    extends Trim
{

    public SyntaxTrim(KeyWord trimSpec,Expression toTrim,Expression from,int tokenStart, int tokenEnd)
    {
        super(trimSpec,toTrim,from,tokenStart,tokenEnd);
    }

    
    public SyntaxNode evaluate(Object arg)
    {
        return evaluate((Vector) arg);
    }

    
    public SyntaxNode evaluate(Vector parseErrorVector)
    {
        // Reused: it first holds the source's type, then it is replaced by the CHAR result.
        SyntaxNode retSyntax = null;
        if (getTrimSpec() != null)
          getTrimSpec().evaluate(parseErrorVector);
        if (getToTrim() != null)
          getToTrim().evaluate(parseErrorVector);
        if (getFrom() != null)
        {
            // Only the source's type is tested; a null result is passed over without another
            // error.
            retSyntax = getFrom().evaluate(parseErrorVector);
            if (retSyntax != null)
            {
                if ((retSyntax instanceof CHAR) == false)
                {
                    String msg1 = ToolsModelUtil.getTranslatedString("ESQLMessages","ESQL0047");
                    parseErrorVector.addElement(new ParseError(getFrom(),msg1));
                }    
            }    
        }    
         // This node is built even after a wrong source type, so parents always see a CHAR result
         // from TRIM, unlike the unary operators, which return null on error.
         retSyntax = new SyntaxCHAR("CHAR" , getTokenStart(), getTokenEnd());
    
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
