package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.mqao.mqab.esql.syntax.SyntaxBIT;

/**
 * Emits the bit string itself as text, not a stack push.
 */
public class OagCBIT extends SyntaxBIT
{
	private static final String copyright =
"Licensed Material - Property of Northwind \n" +
"Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Northwind Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Northwind Corp.";

	/**
	Accepts three arguments.
	@param bits the bit string
	@param start the beginnig position
	@param end the end position
	*/
public OagCBIT(String bits, int start, int end)
	{
		super(bits, start, end);
	}

	/**
	Create the generated code text for this class.
	@return the generated code
	*/
public String toString()
	{
		String index = "";
		// A null bit string gives an empty string.
		if (getBits()!=null)
		{
			index +=getBits();
		}
		return index;

	}
}
