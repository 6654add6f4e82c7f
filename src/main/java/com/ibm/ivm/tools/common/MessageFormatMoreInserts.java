package com.ibm.ivm.tools.common;

import java.text.MessageFormat;

/**
 * A MessageFormat for messages with more than ten inserts ({0} to {n}).
 * A bad pattern throws IllegalArgumentException.
 */
public class MessageFormatMoreInserts extends MessageFormat {

	/**
	 * Adds no behaviour of its own; parsing and formatting are MessageFormat's.
	 */
	public MessageFormatMoreInserts(String pattern) {
		super(pattern);
	}
}
