package com.ibm.mqao.mqab.esql;

/**
 * The exception class for invalid identifiers of the ESQL domain.
 */

public class InvalidIdentifierException extends IllegalArgumentException
{
	private static final String copyright =
"Licensed Material - Property of Northwind \n" +
"Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Northwind Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Northwind Corp.";

	/**
	 * With the no-argument or message-only constructors, the identifier stays null.
	 */
	String error_identifier=null;
	/**
	 * -1 means no position was given, since only the three-argument constructor sets a position.
	 */
	int error_position=-1;
	
	/**
	 * Constructs an <code>InvalidIdentifierException</code> with no detail message.
	 */  
	public InvalidIdentifierException()
	{ 
		super(); 
	}

	/**
	 * Constructs an  <code>InvalidIdentifierException</code> with specified detail message.
	 *
	 * @param msg detail message
	 */ 
	public InvalidIdentifierException(String msg)
	{ 
		super(msg); 
	}

	/**
	 * Constructs an  <code>InvalidIdentifierException</code> with specified detail message.
	 *
	 * @param msg detail message
	 * @param identifier the invalid identifier
	 * @param pos the position where the error occurs
	 */ 
	public InvalidIdentifierException(String msg,String identifier,int pos)
	{
		super(msg);
		this.error_identifier=identifier;
		this.error_position=pos;
	}

	/**
	 * Gets the invalid identifier.
	 * @return the invalid identifier.
	 */
	public String getErrorIdentifier() 
	{
		return this.error_identifier;
	}

	/**
	 * Gets the position where the error occurs.
	 * @return the position where the error occurs.
	 */
	public int getErrorPosition() 
	{
		// Returns -1 when the exception was built without a position.
		return this.error_position;
	}


}
