package com.ibm.ivm.mqitool.mgen.common;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class FloatOnlyDocument extends PlainDocument {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft \n"
			+ "Examplesoft MQSeries Integrator Version 2.0.1 - 5648-C63 \n"
			+ "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
			
	private String current = new String();

	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException{

		boolean insertable = true;
		int numPoints = 0;
		String temp = current.substring(0, offs) + str + current.substring(offs);
		if(temp.length() == 0)
			return;
		// The first character may be a sign, digit or decimal point; later signs are only allowed
		// right after E.
		char c = temp.charAt(0);
		if(!Character.isDigit(c) && c!='-' && c!='+' && c!='.') 
			insertable = false;
		if(c == '.'){
			numPoints++;
		}
		boolean reachedE = false;
		for(int i = 1;i < temp.length();i++){
			c = temp.charAt(i);
			if(!reachedE){
				if(!Character.isDigit(c) && c != '.' && c != 'E'){
					insertable = false;
					break;
				}
			}else{
				if(!Character.isDigit(c)){
					insertable = false;
					break;
				}
			}
			if(c == '.')
				numPoints++;
			// Skips past the character after E, so "1E-5" passes: the '-' is consumed here rather
			// than by the digit check.
			if(c == 'E'){
				i++;
				// an exponent marker must be followed by a sign or digit, or end the text while
				// the exponent is still to be typed
				if(i >= temp.length())
					break;
				c = temp.charAt(i);
				if(c != '-' && !Character.isDigit(c)){
					insertable = false;
					break;
				}
			}
		}
		// At most one decimal point, counting the leading character too.
		if(numPoints > 1)
			insertable = false;
		
		if(insertable){
			try{
				// Final check by parsing with a digit added, so a partial entry on the way to a
				// number, like "-", "." or "1E-", can be typed step by step.
				Float v = new Float(temp + "0");
			}catch(NumberFormatException e){
				return;
			}
			// current mirrors the document text.
			current = temp;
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
