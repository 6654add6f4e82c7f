/*
 * Passes the tested expression, boolean value, begin and end straight to SyntaxIsBoolean, adding
 * no behaviour.
 */
package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.BOOL;
import com.ibm.ivm.tools.sql.Expression;
import com.ibm.mqao.mqab.esql.syntax.SyntaxIsBoolean;

public class OagCIsBoolean extends SyntaxIsBoolean
{
	public OagCIsBoolean( Expression booleanExp, BOOL boolVal, int begin, int end )
	{
		super(booleanExp, boolVal, begin, end);
	}
}
