package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxBOOL;

/**
 * Emits a push of a boolean constant.
 */
public class OagCBOOL extends SyntaxBOOL
{
	private static final String copyright =
"Licensed Material - Property of Northwind \n" +
"Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Northwind Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Northwind Corp.";

	/**
	Accepts three arguments.
	@param val the boolean value, 1 for true
	@param start the beginning position
	@param end the end position
	*/
public OagCBOOL(int val, int start, int end)
	{
		super(val, start, end);
	}

	/**
	Create the generated code text for this class.
	@return the generated code
	*/
public String toString()
	{
	String index = "";

		// Only 1 counts as true; every other value, 0 or otherwise, pushes False.
		if(new Integer(getVal()).intValue()==1)
			index += "stack -> pushConstant_Boolean(stack, True);"
				+ System.getProperty("line.separator");

		else
			index += "stack -> pushConstant_Boolean(stack, False);"
				+ System.getProperty("line.separator");

		return index;
	}

}
