package com.ibm.mqao.mqab.messages;

import java.text.StringCharacterIterator;

public class MRPluginTokenizer 
{
	private static final String copyright = 
		"Licensed Material - Property of Example Corp. \n" +
		"Example Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

	private char m_tokens[];
	private String m_input;
	private boolean firstToken = true;
	private StringCharacterIterator m_iterator;
        /**
         * Same value as CharacterIterator.DONE, returned once the input is used up.
         */
        static char DONE = '\uffff';

	public MRPluginTokenizer(String input, char[] tokens)
	{
		m_iterator = new StringCharacterIterator(input);
		m_input = input;
		m_tokens = tokens;
	}

	public boolean isToken(char c)
	{
		for (int i=0; i<(m_tokens.length); i++)
		{
			if (c == m_tokens[i])
				return true;
		}
		return false;
	}

	/**
	 * The first call checks index 0; later calls advance first. With input a.b/c and tokens '.'
	 * and '/', calls return '.', then '/', then DONE. Empty input gives DONE at once, and every
	 * call after the end returns DONE.
	 */
	public char nextToken()
	{
		char c;
		while (true)
		{
			if (firstToken)
			{
				c = m_iterator.current();
				firstToken=false;
			} else
			c = m_iterator.next();

			if (isToken(c) || (c == DONE))
				return c;
		}
	}
}
