package com.ibm.ivm.tools.propertysheet;

import java.util.StringTokenizer;

/**
 * Checks a "date time" string by passing each half to the date and time checks; any error is
 * thrown on to the caller.
 */
public class ESQLTimestamp {
	private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Message Broker Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	protected String m_timestamp;
	
	public ESQLTimestamp() {
	}

	public ESQLTimestamp(String value) throws IllegalArgumentException {
		
		m_timestamp = value;
			
		// Exactly one space is allowed: "2001-01-01 10:00:00" gives 3 tokens, and two spaces give
		// 5.
		StringTokenizer tokenizer = new StringTokenizer(value, " ", true);
		
		/* the required format of the string is YYYY-MM-DD HH:MM:SS
		 * the number of tokens in the string is 3
		 */
		 if (tokenizer.countTokens() != 3) {
		 	throw new IllegalArgumentException();
		 } else {
		 
		 	new ESQLDate(tokenizer.nextToken());
		 				
		 	/*
		 	 * throw away the space
		 	 */
		 	tokenizer.nextToken();
		 	
		 	new ESQLTime(tokenizer.nextToken());
		 	
		 }
	}
	
		public String toString() {
		return m_timestamp;
	}	
}
