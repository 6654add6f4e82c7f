/*
 * Type-checks LOWER by evaluating the source expression. If its result is character-typed, that
 * same result is returned as the call's type, and any other type adds ESQL0047 against the source
 * and gives null. A missing source or a failed evaluation gives null with no extra error, and no
 * user object is set.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

//###############################################################################
// <value-function> ::= LOWER ( <expression>)
// 
public class SyntaxLower extends com.ibm.ivm.tools.sql.Lower
{
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

		public SyntaxLower(
			com.ibm.ivm.tools.sql.Expression expr,
			int tokenStart, int tokenEnd)
		{
			super(expr, tokenStart, tokenEnd);
		}
    public SyntaxNode evaluate(Object parameter)
    {
      return evaluate((Vector) parameter);
    }
			
		public SyntaxNode evaluate(Vector verrors)
		{
      SyntaxNode snodeSrcStr = null;
      String szErrMsg;
      com.ibm.ivm.tools.sql.Expression src = 
      getSource();
        
      if (src != null)
      {
        snodeSrcStr = src.evaluate(verrors);
        
        if (snodeSrcStr != null)
        { 
          // Only a CHAR result passes, and any other result type triggers the message.
          if ((snodeSrcStr instanceof CHAR) == false)
          {
            szErrMsg = ToolsModelUtil.getTranslatedString
              ("ESQLMessages", "ESQL0047");
            verrors.addElement(new ParseError(src, szErrMsg));
            // Set to null so that a parent comparison sees a failed operand and reports nothing
            // further.
            snodeSrcStr = null;
          }
        }
      }
      return snodeSrcStr;
    }
	}
