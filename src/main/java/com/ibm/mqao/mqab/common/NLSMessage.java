package com.ibm.mqao.mqab.common;

/**
 * A source of national-language messages of one kind (GUI text, exception messages or trace
 * messages), as made by <code>NLSMessageFactory</code>.
 */
public abstract class NLSMessage {

	/**
	 * Returns the text of the message with that key, or the key when there is none.
	 */
	public abstract String getNLSMessage(String messageKey);

	/**
	 * Returns the text of the message with that key with the arguments put in its {n} places, or
	 * the key when there is none.
	 */
	public abstract String getNLSMessage(String messageKey, Object[] arguments);
}
