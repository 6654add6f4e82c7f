/*
 * Passes the tested expression, boolean value, begin and end straight to SyntaxIsNotBoolean,
 * adding no behaviour.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.BOOL;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxIsNotBoolean;

public class OagCIsNotBoolean extends SyntaxIsNotBoolean
{
	public OagCIsNotBoolean( Expression booleanExp, BOOL boolVal, int begin, int end )
	{
		super(booleanExp, boolVal, begin, end);
	}
}
