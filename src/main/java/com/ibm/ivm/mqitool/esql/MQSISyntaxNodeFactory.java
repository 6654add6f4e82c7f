package com.ibm.ivm.mqitool.esql;

import com.ibm.ivm.tools.sql.DefaultSyntaxNodeFactory;

import java.util.Hashtable;

/**
 * Syntax node factory for the ESQL of message flow nodes. The kind of node whose code is parsed
 * sets the correlation names the code starts with, so a declaration that reuses one of them is
 * reported.
 */
public class MQSISyntaxNodeFactory extends DefaultSyntaxNodeFactory
{
	/**
	 * The node kinds whose ESQL is parsed: a compute node's statements, a database node's
	 * statements and a filter node's expression.
	 */
	public enum ParserType
	{
		computeParser(new String[] { "InputRoot", "InputBody", "InputProperties", "InputDestinationList",
			"InputExceptionList", "OutputRoot", "OutputDestinationList", "OutputExceptionList" }),
		/**
		 * The database and filter parsers start from the same names. Only the compute parser keeps
		 * separate input and output trees.
		 */
		databaseParser(new String[] { "Root", "Body", "Properties", "DestinationList", "ExceptionList" }),
		filterParser(new String[] { "Root", "Body", "Properties", "DestinationList", "ExceptionList" });

		private final String[] correlationNames;

		ParserType(String[] correlationNames)
		{
			this.correlationNames = correlationNames;
		}
	}

	/**
	 * A factory is bound to one node kind. Its correlation names are set only here.
	 */
	public MQSISyntaxNodeFactory(ParserType parserType)
	{
		super();
		// Each name is stored as both key and value.
		Hashtable names = new Hashtable();
		for (int i = 0; i < parserType.correlationNames.length; i++)
			names.put(parserType.correlationNames[i], parserType.correlationNames[i]);
		setInitialCorrelationNames(names);
	}
}
