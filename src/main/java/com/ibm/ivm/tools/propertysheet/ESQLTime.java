package com.ibm.ivm.tools.propertysheet;

import java.util.StringTokenizer;

/**
 * Checks an HH:MM:SS time string with an optional .ffffff fraction, and keeps the text unchanged.
 */
public class ESQLTime {
	private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Message Broker Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	protected String m_time;
	
	
	public ESQLTime() {
	}
	
	public ESQLTime(String value) throws IllegalArgumentException {
		
		m_time = value;
			
		StringTokenizer tokenizer = new StringTokenizer(value, ":", true);
		
		/* the required format of the string is HH:MM:SS with an optional
		 * fraction of up to six digits after the seconds (SS.ffffff)
		 * the number of tokens in the string is 5
		 */
		 if (tokenizer.countTokens() != 5) {
		 	throw new IllegalArgumentException();
		 } else {
		 
		 	/*
		 	 * check for a valid hour
		 	 */
		 	checkInput(tokenizer.nextToken(), 2, 2, 0, 23);

		 	/*
		 	 * throw away the :
		 	 */
		 	tokenizer.nextToken();

		 	/*
		 	 * check for a valid minute
		 	 */
		 	checkInput(tokenizer.nextToken(), 2, 2, 0, 59);

		 	/*
		 	 * throw away the :
		 	 */
		 	tokenizer.nextToken();

		 	/*
		 	 * check for a valid second
		 	 */
		 	String second;
		 	second = tokenizer.nextToken();
		 	
		 	StringTokenizer tokenizer1 = new StringTokenizer(second, ".", true);
		 	int count = tokenizer1.countTokens();
		 	// With "." returned as a token, "05" gives 1 token and "05.123" gives 3; "05." gives 2
		 	// and is rejected.
		 	if ((count != 1) && (count !=3))
		 		throw new IllegalArgumentException();
		 	checkInput(tokenizer1.nextToken(), 2, 2, 0, 59);
		 	if (count == 3) {
		 		tokenizer1.nextToken();
		 		// The fraction may have 1 to 6 digits, so "05.5" and "05.123456" pass and
		 		// "05.1234567" fails.
		 		checkInput(tokenizer1.nextToken(), 1, 6, 0, 999999);
		 	}
		 }
	}	

	private void checkInput(String value, int minLength, int maxLength, int minValue, int maxValue) throws IllegalArgumentException{
			try {
				int length = value.length();
				// Length is checked before parsing, so "+1" fits a 2-character field yet still
				// fails the range check.
				if ((length < minLength) || (length > maxLength))
					throw new IllegalArgumentException();
				Integer actualValue = new Integer(value);
				if ((actualValue < minValue) || (actualValue > maxValue)) 
					throw new IllegalArgumentException();
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException();
			}
			
		}

	public String toString() {
		return m_time;
	}
}
