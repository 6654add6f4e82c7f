/*
 * Type-checks a <= comparison by evaluating each operand in turn. If either evaluation returns
 * null, no further check or error is made and the result is null. Otherwise both results must be
 * numeric to yield a boolean marker over this node's tokens, and a mixed pair such as a character
 * value and a number adds ESQL0047 for the node.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

//###############################################################
//
// 	<comparison-predicate>
//		<expression> <= <expression>
// 
///
public class SyntaxLessThanOrEqual extends com.ibm.ivm.tools.sql.LessThanOrEqual
{
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
		public SyntaxLessThanOrEqual(
			Expression Lhs,
			Expression Rhs,
			int tokenStart,
			int tokenEnd)
		{
			super(Lhs, Rhs, tokenStart, tokenEnd);
		}
		public SyntaxNode evaluate(Object parameter)
    {
      return evaluate((Vector) parameter);
    }
  
		public SyntaxNode evaluate(Vector verrors)
		{
			SyntaxBOOL bool = null;
			SyntaxNode snodeLhs = null;
			SyntaxNode snodeRhs = null;
			// Set only when a present operand evaluates to null. An absent operand leaves it false
			// and later fails the numeric test.
			boolean bFailed = false;
			if ((getLhs()) != null)
			{
				snodeLhs = getLhs().evaluate(verrors);
				if (snodeLhs == null) bFailed = true;
			}
			
			if ((getRhs()) != null)
			{
				snodeRhs = getRhs().evaluate(verrors);
				if (snodeRhs == null) bFailed = true;
			}
			
			if (bFailed == false)
			{
				boolean bLhs = (snodeLhs instanceof Numeric);
				boolean bRhs = (snodeRhs instanceof Numeric);
				if ((bLhs == true) && (bRhs == true))
				{
					bool = new SyntaxBOOL(-1, getTokenStart(), getTokenEnd());
				}
				else
				{
					String szErrMsg = ToolsModelUtil.getTranslatedString("ESQLMessages",
						"ESQL0047");
					verrors.addElement(new ParseError(this, szErrMsg));
				}
			}
			// Null here covers both failure paths, so a parent cannot tell which one occurred.
			setUserObject(bool);
			return bool;
		}
	}
