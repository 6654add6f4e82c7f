/*
 * Parses and checks a date string in YYYY-MM-DD form. The public constructor splits the text on
 * "-" and passes each field to setYear, setMonth and setDay, which check length and range and
 * store the number. It then calls checkGregorian to reject day and month combinations the calendar
 * does not have. Any failure is an IllegalArgumentException, and on success toString returns the
 * text unchanged.
 */
package com.ibm.ivm.tools.propertysheet;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

public class ESQLDate {
	private static final String copyright = "Licensed Material - Property of Example Vendor \nExample Message Broker Version 2.0.2 - 5648-C63 \n(C) Copyright Example Vendor Corp. 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Vendor Corp.";
	
	protected String m_date;
	protected int m_year;
	protected int m_month;
	protected int m_day;
	
	
	protected ESQLDate() {
	}

	public ESQLDate(String value) throws IllegalArgumentException {
		
		m_date = value;
			
		// Delimiters are returned as tokens, so "2001-02-28" yields five tokens: "2001", "-",
		// "02", "-", "28". A doubled "-" gives four tokens and is rejected.
		StringTokenizer tokenizer = new StringTokenizer(value, "-", true);
		
		/* the required format of the string is YYYY-MM-DD
		 * the number of tokens in the string is 5
		 */
		 if (tokenizer.countTokens() != 5) {
		 	throw new IllegalArgumentException();
		 } else {
		 
		 	/*
		 	 * check for a valid year
		 	 */
		 	setYear(tokenizer.nextToken());

		 	/*
		 	 * throw away the -
		 	 */
		 	tokenizer.nextToken();

		 	/*
		 	 * check for a valid month
		 	 */
		 	setMonth(tokenizer.nextToken());

		 	/*
		 	 * throw away the -
		 	 */
		 	tokenizer.nextToken();

		 	/*
		 	 * check for a valid day
		 	 */
		 	setDay(tokenizer.nextToken());
		 	
		 	/*
		 	 * Check for a valid Gregorian date
		 	 */
		 	checkGregorian();
		 	 	
		 }
	}

public void checkGregorian() {
	// The calendar is lenient and its months are zero-based, so 2001-02-30 rolls over to 2 March
	// and the MONTH check throws.
	Calendar calendar = new GregorianCalendar(m_year, m_month - 1, m_day);
	
	if (calendar.get(Calendar.YEAR) != m_year)
		throw new IllegalArgumentException();
	
	if (calendar.get(Calendar.MONTH) != m_month - 1)
		throw new IllegalArgumentException();
	
	if (calendar.get(Calendar.DAY_OF_MONTH) != m_day)
		throw new IllegalArgumentException();
}

	private void setDay(String day) throws IllegalArgumentException{
		try {
			if (day.length() != 2)
				throw new IllegalArgumentException();
			Integer value = new Integer(day);
			// Only the general 1 to 31 range is checked here; days past the end of a shorter month
			// are caught by checkGregorian.
			if ((value < 1) || (value > 31)) 
				throw new IllegalArgumentException();
			m_day = value;
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException();
		}
		
	}

	private void setMonth(String month) throws IllegalArgumentException {
		try {
			if (month.length() != 2)
				throw new IllegalArgumentException();
			Integer value = new Integer(month);
			if ((value < 1) || (value > 12))
				throw new IllegalArgumentException();
			m_month = value;
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException();
		}
		
	}

	private void setYear(String year) throws IllegalArgumentException {
		try {
			if (year.length() != 4)
				throw new IllegalArgumentException();
			Integer value = new Integer(year);
			// A four-character token such as "-123" passes the length check and parses, so the
			// negative bound is what rejects it.
			if ((value < 0) || (value > 9999))
				throw new IllegalArgumentException();
			m_year = value;
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException();
		}
		
	}
	public String toString() {
		return m_date;
	}
}
