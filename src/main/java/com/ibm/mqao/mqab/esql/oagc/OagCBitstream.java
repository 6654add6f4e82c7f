package com.ibm.mqao.mqab.esql.oagc;

import com.ibm.ivm.tools.sql.LeftValue;
import com.ibm.mqao.mqab.esql.syntax.SyntaxBitstream;

/**
 * Emits only the text of the left value.
 */
public class OagCBitstream extends SyntaxBitstream
{

	private static final String copyright =
"Licensed Material - Property of Northwind \n" +
"Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Northwind Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Northwind Corp.";

	/**
	Accepts three arguments.
	@param lval  the LeftValue
	@param start the beginning position
	@param end the end position
	*/
public OagCBitstream(LeftValue lval, int start, int end)
	{
		super(lval,  start, end);
	}

	/**
	Create the generated code text for this class.
	@return the generated code
	*/
public String toString()
	{
	String index = "";
		// A null left value gives an empty string.
		if (getLval()!=null)
		{
			index +=getLval().toString();
		}
		return index;

	}
}
