package com.ibm.mqao.mqab.appextensions;

/**
 * Thrown when a progress operation is cancelled
 */
public class ProgressCancel extends Exception
{
	public ProgressCancel()
	{
		super();
	}

	public ProgressCancel(String message)
	{
		super(message);
	}

}
