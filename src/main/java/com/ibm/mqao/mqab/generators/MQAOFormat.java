package com.ibm.mqao.mqab.generators;

import java.util.Enumeration;
import java.util.Vector;

public class MQAOFormat {

	private static final String copyright = "Licensed Material - Property of Sample Vendor \n" + //$NON-NLS-1$		
	"Sample Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40\n" + //$NON-NLS-1$
	"(C) Copyright Sample Vendor 2000 - All Rights Reserved. \n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	
	private String xPattern = null;
	
	/**
	 * Alternating String literals and Integer input indices, in pattern order. Null means no
	 * pattern is applied.
	 */
	private Vector xParsedPattern = null;
	
	
	/********************************************************************~
	 * Create a MQAOFormat object.
	 *******************************************************************/ 
	public MQAOFormat() {
		
		super();
		
	} // MQAOFormat

	
	/********************************************************************~
	 * Create a MQAOFormat object.
	 *
	 * pPattern A pattern to apply for formatting.
	 *******************************************************************/ 
	public MQAOFormat(String pPattern) {
		
		this();
		applyPattern(pPattern);
		
	} // MQAOFormat

	
	/********************************************************************~
	 * Apply the passed in pattern for formatting.  Formats all the pieces
	 * of the passed in pattern that can be into native objects for speed.  THe
	 * pattern can contain indices of the inputs in the form of <0>,
	 * <1>, <12>, ...
	 *
	 * pPattern Pattern to use
	 *******************************************************************/ 
	public void applyPattern(String pPattern) {
		
		if (pPattern == null) {
			xPattern = null;
			xParsedPattern = null;
			return;
		}
		
		// Reapplying the same pattern keeps the existing parse. Only the pattern text is compared.
		if (pPattern.equals(xPattern))
			return; // The pattern has already been parsed
		
		xPattern = pPattern;
		xParsedPattern = new Vector();
		
		StringBuffer buff = new StringBuffer();
		char nc;
		int len = pPattern.length();
		for (int i = 0; i < len; i++) {
			nc = pPattern.charAt(i);
			
			switch (nc) {
				case '<':
					// Find the index -- if the index is not bracketed,
					// then just append it and keep going
					StringBuffer digits = new StringBuffer(10);
					int j;
					for (j = i + 1; j < len; j++) {
						nc = pPattern.charAt(j);
						if (Character.isDigit(nc))
							digits.append(nc);
						else
							break;
					}
					
					// End of pattern, no closing '>' or no digits?
					if (j >= len ||
						pPattern.charAt(j) != '>' ||
						digits.length() <= 0) {
						// Not an index, keep the '<' as text
						buff.append('<');
						continue;
					}
					
					// We have an index -- first append what has been built up
					// to
					if (buff.length() > 0) {
						xParsedPattern.addElement(buff.toString());
						buff.setLength(0);
					}
					
					// Append an integer representing the index into
					// the vector
					Integer si = new Integer(digits.toString());
					xParsedPattern.addElement(si);
					
					// Set the index past the last character in the pattern
					i = j;
					break;
					
				default:		
					// Just append it to the string buffer
					buff.append(nc);
			}
		}
		
		// Apppend anything before a inserted message key
		if (buff.length() > 0) {
			xParsedPattern.addElement(buff.toString());
		}
		
		return;
		
	} // applyPattern

		
	/***************************************************************************
	 * Format a pattern.  This will substitute the objects in pObjectArray in
	 * place in the applied pattern.  The pattern should contain string like
	 * "<1>", which will be replaced by the element of pObjectArray at index 1.
	 *
	 * pObjectArray The array containing the elements that will substitue
	 *	 into the pattern
	 * returns The formatted string
	 ********************************************************************* ~ */
	public String format(Object[] pObjectArray) { 
			
		// No pattern applied
		if (xParsedPattern == null)
			return "";
		
		int sz = pObjectArray.length;
		StringBuffer retVal = new StringBuffer();
		
		Enumeration elements = xParsedPattern.elements();
		Object curObj;
	
		while (elements.hasMoreElements()) {
			curObj = elements.nextElement();
			
			if (curObj instanceof String) {
				retVal.append((String) curObj);
				continue;
			}
	
			if (curObj instanceof Integer) {
				int idx = ((Integer) curObj).intValue();
				// An index beyond the supplied array is written back as "<idx>" in its normalized
				// form, so "<007>" with too few objects comes out as "<7>".
				if (idx < sz) {  // Is the replacement set large enough?
					curObj = pObjectArray[idx];
					if (curObj != null)
						retVal.append(curObj.toString()); // Insert repl object
				} else
					retVal.append("<" + idx + ">");
			}
			
		} // while (elements.hasMoreElements())
					
		return retVal.toString();
		
	} //format

	
	/*********************************************************************
	 * Static method to quick-format the message.
	 *
	 * pPattern Pattern to obey
	 * pObjectArray Array with objects to insert into pPattern
	 ********************************************************************* ~ */
	public static String format(String pPattern, Object[] pObjectArray) {
		return new MQAOFormat(pPattern).format(pObjectArray);
	}

	
	/*******************************************************************************
	 * Quick test.
	 *
	 * pArgs None needed
	 ***************************************************************** */
	public static void main(String[] pArgs) { 
		
		MQAOFormat test = new MQAOFormat();
		// With obj below this prints "This is a amazing test of (2<4)\n the <12> parsing unamazing
		// ability <1". "<4)" and "<1" stay literal, and "<12>" stays because only two objects are
		// given.
		test.applyPattern("This is a <0> test of (2<4)\n the <12> parsing <1><0> ability <1");
		
		System.out.println("Original pattern: " + test.xPattern);
		System.out.println("Parsed pattern: " + test.xParsedPattern);
		
		Object obj[] = new Object[2];
		obj[0] = "amazing";
		obj[1] = "un";
		
		String ret = test.format(obj);
		
		System.out.println("Formated test: " + ret);
		
	} // main
	
	
} // class MQAOFormat
