/*
 * Type-checks LENGTH by evaluating the source expression. A character-typed result becomes a new
 * integer marker spanning this call, whereas any other type adds ESQL0047 against the source and
 * produces null. The outcome is both set as the user object and returned.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.CHAR;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

public class SyntaxLength extends com.ibm.ivm.tools.sql.Length
{
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
	public SyntaxLength(Expression source, int tokenStart, int tokenEnd)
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
    
    if (getSourceString() != null)
    {
      snodeSrcStr = getSourceString().evaluate(verrors);
    }
    
    // A missing source, or one whose evaluation failed, arrives here as null and skips both the
    // check and the error.
    if (snodeSrcStr != null)
    { 
      if ((snodeSrcStr instanceof CHAR) == false)
      {
        szErrMsg = ToolsModelUtil.getTranslatedString
          ("ESQLMessages", "ESQL0047");
        verrors.addElement(new ParseError(getSourceString(), szErrMsg));
        // Null marks the failure for the parent expression.
        snodeSrcStr = null;
      }
      else 
      {
        // the result of LENGTH is an integer
        snodeSrcStr = new SyntaxINT(0L, getTokenStart(), getTokenEnd());
      }
    }

    setUserObject(snodeSrcStr);
    return snodeSrcStr;
        }
	}
