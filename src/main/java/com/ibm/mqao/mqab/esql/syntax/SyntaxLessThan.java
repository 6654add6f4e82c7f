/*
 * Type-checks a < comparison. Both operands are evaluated, and an operand that yields null marks
 * the check as failed; only when neither has failed are the two types compared. Two numeric
 * operands produce a boolean marker for this node, and any other pairing adds ESQL0047 against the
 * whole comparison. The result, a boolean or null, is set as the user object and returned.
 */
package com.ibm.mqao.mqab.esql.syntax;

import com.ibm.ivm.tools.model.ToolsModelUtil;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.ivm.tools.sql.ParseError;
import com.ibm.ivm.tools.sql.SyntaxNode;

import java.util.Vector;

//###############################################################
//
//	<comparison-predicate>
//		<expression> < <expression>
///
public class SyntaxLessThan extends com.ibm.ivm.tools.sql.LessThan
{
  private static final String copyright =
    "Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";
		public SyntaxLessThan(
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
			// An absent operand is skipped rather than marked as failed, so its node stays null
			// and later fails the numeric test with ESQL0047.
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
      
			// Skipping here avoids piling a type error on top of an operand's own failure. For
			// example, LENGTH of a non-character value returns null, and only its ESQL0047 is
			// reported.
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
					String szErrMsg =  ToolsModelUtil.getTranslatedString
						("ESQLMessages", "ESQL0047");
					verrors.addElement(new ParseError(this, szErrMsg));
				}
			}
			setUserObject(bool);
			return bool;
		}
	}
