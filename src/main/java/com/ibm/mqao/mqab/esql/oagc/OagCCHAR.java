package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxCHAR;

/**
 * Emits a string constant push with the value between double quotes.
 */
public class OagCCHAR extends SyntaxCHAR
{
	private static final String copyright =
"Licensed Material - Property of Northwind \n" +
"Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Northwind Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Northwind Corp.";

	/**
	Accepts three arguments.
	@param val the value as String
	@param start the beginnig position
	@param end the end position
	*/
public OagCCHAR(String val, int start, int end)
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
		// A null value gives an empty string and no push.
		if (getVal() !=null)
		{
			index +="stack -> pushConstant_String(stack, \""
				+ getVal().replace("\\", "\\\\").replace("\"", "\\\"")  + "\");"
				+ System.getProperty("line.separator");
		}
		return index;

	}
}
