/*
 * Parse-tree node that wraps a single expression, exposed directly through getExpr and
 * reflectively as the one entry returned by getPropertyGetters.
 */
package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

/**
 * <P>
 * This class is a Select Count Grammar representation.
 * </P>
 */
public class SelectCount extends Expression
{
	private static final String copyright = "Licensed Material - Property of Example Corp \nExample MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The contained expression.
	 */
	protected Expression expr;

	/**
	 * Static, so it is shared by every SelectCount instance and filled by the first call to
	 * getPropertyGetters.
	 */
	private static Method[] properties = null;

	public SelectCount(Expression expr, int startPos, int endPos)
	{
		super(startPos, endPos);

		this.expr = expr;
	}

	static Class selectCountClass;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so callers
	 * need no catch.
	 */
	static Class classForName(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	public Expression getExpr()
	{
		return expr;
	}

	public Method[] getPropertyGetters()
	{
		// The lookup runs only while the shared array is null; later calls from any instance
		// return that same array.
		if (properties == null)
		{
			try
			{
				properties = new Method[1];

				// The class is resolved by name only while selectCountClass is null, then cached
				// for later calls.
				properties[0] = (selectCountClass != null ? selectCountClass
						: (selectCountClass = classForName("com.ibm.ivm.tools.sql.SelectCount")))
						.getMethod("getExpr", null);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		return properties;
	}
}
