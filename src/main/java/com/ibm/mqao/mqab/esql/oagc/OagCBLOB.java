package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxBLOB;

/**
 * Emits the hexit string itself as text, not a stack push.
 */
public class OagCBLOB extends SyntaxBLOB
{
	private static final String copyright =
"Licensed Material - Property of Northwind \n" +
"Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Northwind Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Northwind Corp.";

	/**
	Accepts three arguments.
	@param hexits the hexit string
	@param start the beginnig position
	@param end the end position
	*/
public OagCBLOB(String hexits, int start, int end)
	{
		super(hexits, start, end);
	}

	/**
	Create the generated code text for this class.
	@return the generated code
	*/
public String toString()
	{
	String index = "";
		// A null hexit string gives an empty string.
		if (getHexits()!=null)
		{
			index +=getHexits();
		}
		return index;

	}

}
