/*
 * Restricts a Swing text document to prefixes of "true" or "false". insertString builds the
 * would-be text from the shadow string current and accepts it only if it is a prefix of the right
 * length, then updates current and the real document together. remove trims current the same way
 * so the two stay equal.
 */
package com.ibm.ivm.mqitool.mgen.common;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class BooleanOnlyDocument extends PlainDocument {

	public static final String copyright =
		"Licensed Material - Property of Examplesoft \n"
			+ "Examplesoft MQSeries Integrator Version 2.0.1 - 5648-C63 \n"
			+ "(C) Copyright Examplesoft Corp. 2000 - All Rights Reserved. \n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	private String current = new String();

	public void insertString(int offs, String str, AttributeSet a)
		throws BadLocationException {

		boolean insertable = true;
		// Example: with current "tr", typing "u" at offset 2 gives "tru", which is accepted, while
		// "x" gives "trx", which is dropped without error.
		String temp = current.substring(0, offs) + str + current.substring(offs);
		// An empty result matches no length check and is accepted.
		if (temp.length() == 1) {
			if (!temp.equals("t") && !temp.equals("f"))
				insertable = false;
		}
		if (temp.length() == 2) {
			if (!temp.equals("tr") && !temp.equals("fa"))
				insertable = false;
		}
		if (temp.length() == 3) {
			if (!temp.equals("tru") && !temp.equals("fal"))
				insertable = false;
		}
		if (temp.length() == 4) {
			if (!temp.equals("true") && !temp.equals("fals"))
				insertable = false;
		}
		if (temp.length() == 5) {
			if (!temp.equals("false"))
				insertable = false;
		}
		if (temp.length() > 5)
			insertable = false;

		if (insertable) {
			// current mirrors the document text so the next insert can check the full prefix.
			current = temp;
			super.insertString(offs, str, a);
		}
	}

	public void remove(int offs, int len){
		if (len > 0) {
			// A zero-length remove leaves current unchanged.
			current = current.substring(0, offs) + current.substring(offs + len);
		}
		try {
			super.remove(offs, len);
		} catch (BadLocationException ex) {
		}
	}

}
