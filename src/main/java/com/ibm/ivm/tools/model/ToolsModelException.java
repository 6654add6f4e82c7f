package com.ibm.ivm.tools.model;

/**
 * Runtime exception thrown by the tools model.
 */
public class ToolsModelException extends RuntimeException
{
	/**
	 * Protected so that subclasses can be created without a message.
	 */
	protected ToolsModelException()
	{
	}
	
	public ToolsModelException(String message)
	{
		super(message);
	}
}
