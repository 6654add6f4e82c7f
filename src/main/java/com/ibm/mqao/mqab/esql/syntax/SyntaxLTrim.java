/*
 * Type-checks LTRIM by evaluating its operand. A character-typed result is passed straight through
 * as the function's result, while any other type adds the translated ESQL0047 message against the
 * operand and yields null. A missing operand, or one whose evaluation already returned null, also
 * yields null without any further error.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

//############################################################################
//
//	<trimmer-function> ::= <trimmer-operator> ( <expression> )
//
//  <trimmer-operator> ::= LTRIM | RTRIM | TRIM
//
public class SyntaxLTrim extends com.ibm.ivm.tools.sql.LTrim
{
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
		public SyntaxLTrim(
			com.ibm.ivm.tools.sql.Expression source, int tokenStart, int tokenEnd)
		{
			super(source, tokenStart, tokenEnd);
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
			getExpr();
					
			if (src != null)
			{
				snodeSrcStr = src.evaluate(verrors);
          
				if (snodeSrcStr != null)
				{ 
					if ((snodeSrcStr instanceof CHAR) == false)
					{
						// The message text is looked up in the ESQLMessages bundle rather than
						// stored as a bare code.
						szErrMsg = ToolsModelUtil.getTranslatedString
							("ESQLMessages", "ESQL0047");
						verrors.addElement(new ParseError(src, szErrMsg));
						// Cleared so that a comparison parent treats the operand as failed and
						// skips its own type check.
						snodeSrcStr = null;
					}
				}
			}
			return snodeSrcStr;
		}
	}
