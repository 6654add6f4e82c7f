/*
 * Limits a Swing text document to an optionally signed decimal integer within int range.
 * insertString builds the would-be text from the shadow string current, checks the sign and
 * digits, then parses it. On success it updates current and the real document, and remove keeps
 * current in step.
 */
package com.ibm.ivm.mqitool.mgen.common;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class IntegerOnlyDocument extends PlainDocument {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft \n"
			+ "Examplesoft MQSeries Integrator Version 2.0.1 - 5648-C63 \n"
			+ "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
			
	private String current = new String();

	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException{

		boolean insertable = true;
		// The inserted text is trimmed for the check, so surrounding spaces in a paste do not fail
		// it, but the untrimmed str is what gets inserted.
		String temp = current.substring(0, offs) + str.trim() + current.substring(offs);
		// An empty or all-space insert into an empty field does nothing.
		if(temp.length() == 0)
			return;
		char c = temp.charAt(0);
		// Only the first character may be a sign; for example, "+12" passes while "1-2" fails at
		// index 1.
		if(!Character.isDigit(c) && c!='-' && c!='+') 
			insertable = false;
		for(int i = 1;i < temp.length();i++){
			c = temp.charAt(i);
			if(!Character.isDigit(c)){
				insertable = false;
				break;
			}
		}
		
		if(insertable){
			try{
				// Parse check also refuses values beyond int range; a lone sign, e.g. "-", is let
				// through so a signed number can be typed step by step.
				Integer v = new Integer(temp);
			}catch(NumberFormatException e){
				// A length of 1 here can only be a sign, since any single digit parses.
				if(temp.length() > 1)
					return;
			}
			// Rebuilt from the untrimmed str so that current matches what super inserts.
			current = current.substring(0, offs) + str + current.substring(offs);
			super.insertString(offs, str, a);
		}
	}

	public void remove(int offs, int len){
		if (len > 0) {
			current = current.substring(0, offs) + current.substring(offs + len);
		}
		try {
			super.remove(offs, len);
		} catch (BadLocationException ex) {
		}
	}

}
