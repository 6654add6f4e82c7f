/*
 * Installs a document filter at construction so the field's document takes digits only: typed or
 * pasted text with any non-digit is dropped whole, while deletions pass.
 */
package com.ibm.ivm.tools.common;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A text field that accepts digits only, such as a port number.
 */
public class NumericJTextField extends TextFieldWithoutEnterKeymap
{
public NumericJTextField()
{
	super();
	((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
		public void insertString(FilterBypass fb, int offset, String text, AttributeSet attr) throws BadLocationException {
			if (isNumeric(text))
				super.insertString(fb, offset, text, attr);
		}
		// Null text is a plain removal and passes; a paste such as "80a" is refused entirely, not
		// trimmed to "80".
		public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
			if (text == null || isNumeric(text))
				super.replace(fb, offset, length, text, attrs);
		}
	});
}

/**
 * Empty text counts as numeric; Character.isDigit also accepts digits of non-Latin scripts.
 */
private static boolean isNumeric(String text)
{
	for (int i = 0; i < text.length(); i++)
		if (!Character.isDigit(text.charAt(i)))
			return false;
	return true;
}
}
