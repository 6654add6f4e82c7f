package com.ibm.ivm.tools.sql;

import java.lang.reflect.Method;

/**
 * <P>
 * This class is a Select Grammar representation.
 * </P>
 */
public class Select extends Expression
{
	private static final String copyright = "Licensed Material - Property of Example Corp \nExample MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Example Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The Select Clause of a Select statement.
	 */
	protected SyntaxNode selClause;

	/**
	 * The From Clause of a Select statement.
	 */
	protected SelectFromList from;

	/**
	 * The Where Clause of a Select statement.
	 */
	protected WhereClause where;

	private static Method[] properties = null;

	public Select(SyntaxNode selClause, SelectFromList from,
			WhereClause where, int startPos, int endPos)
	{
		super(startPos, endPos);

		this.selClause = selClause;
		this.from = from;
		this.where = where;
	}

	static Class selectClass;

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

	public SelectFromList getFrom()
	{
		return from;
	}

	/**
	 * The three getters are built in a fixed order: select clause, from list, then where clause.
	 * If one lookup fails, the array is kept with the remaining entries null.
	 */
	public Method[] getPropertyGetters()
	{
		if (properties == null)
		{
			try
			{
				properties = new Method[3];

				properties[0] = (selectClass != null ? selectClass
						: (selectClass = classForName("com.ibm.ivm.tools.sql.Select")))
						.getMethod("getSelClause", null);
				properties[1] = (selectClass != null ? selectClass
						: (selectClass = classForName("com.ibm.ivm.tools.sql.Select")))
						.getMethod("getFrom", null);
				properties[2] = (selectClass != null ? selectClass
						: (selectClass = classForName("com.ibm.ivm.tools.sql.Select")))
						.getMethod("getWhere", null);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		return properties;
	}

	/**
	 * Returns the select clause of the Select statement.
	 * 
	 * @return the select clause.
	 */
	public SyntaxNode getSelClause()
	{
		return selClause;
	}

	/**
	 * Returns the where clause of the Select statement.
	 * 
	 * @return the where clause.
	 */
	public WhereClause getWhere()
	{
		return where;
	}
}
