/*
 * Runs one external command line and collects its standard output, standard error and exit status.
 * Construct it with the command line, call exec, then read getStdout, getStderr and getStatus. The
 * output getters need exec to have finished, because both buffers stay null until then. exec reads
 * both pipes to end of stream before it waits for the exit code.
 */
package com.ibm.ivm.tools.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ShellCommand
{
	public final static String copyright =
		"Licensed Material - Property of Northwind Systems \n" +
		"Northwind Systems MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
		"(C) Copyright Northwind Systems 2001 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Northwind Systems.";

	protected String m_cmdLine;
	protected StringBuffer m_stdout;
	protected StringBuffer m_stderr;
	protected int m_status;

	/**
	 * Private, so every instance is built with a command line.
	 */
	private ShellCommand()
	{
	}

	public ShellCommand( String cmdLine )
	{
		m_cmdLine = cmdLine;
	}

	public void exec() throws IOException
	{
    	Process p;
		// Runtime.exec(String) splits the line at whitespace, with no quote handling.
		p = Runtime.getRuntime().exec( m_cmdLine );
		// Stderr is read on a separate thread while stdout is read here, so neither pipe can
		// fill up and block the child.
		final InputStream errStream = p.getErrorStream();
		// One-element arrays let the anonymous reader thread hand back its result or its failure,
		// since the locals it captures must be final.
		final StringBuffer[] errResult = new StringBuffer[1];
		final IOException[] errFailure = new IOException[1];
		Thread errReader = new Thread()
		{
			public void run()
			{
				try
				{
					errResult[0] = readStream( errStream );
				}
				catch (IOException e)
				{
					errFailure[0] = e;
				}
			}
		};
		errReader.start();
		m_stdout = readStream( p.getInputStream() );
		boolean interrupted = false;
		// The join is retried after an interrupt, so stderr is always fully read before m_stderr
		// is set, and the interrupt flag is restored afterwards.
		while (errReader.isAlive())
		{
			try
			{
				errReader.join();
			}
			catch (InterruptedException e)
			{
				interrupted = true;
			}
		}
		if (interrupted)
		{
			Thread.currentThread().interrupt();
		}
		if (errFailure[0] != null)
		{
			// A failure to read stderr is thrown before waitFor runs, so m_stderr and m_status
			// keep their earlier values.
			throw errFailure[0];
		}
		m_stderr = errResult[0];

		// -1 marks a wait that was interrupted.
		m_status = -1;
		try
		{
			m_status = p.waitFor();
		}
		catch (InterruptedException e)
		{
			m_status = -1;
		}
	}

	public int getStatus()
	{
		return m_status;
	}

	public String getStderr()
	{
		return m_stderr.toString();
	}

	public String getStdout()
	{
		return m_stdout.toString();
	}

	/**
	 * Decodes as UTF-8 and appends "\n" after every line, last line included, so "a\r\nb" becomes
	 * "a\nb\n". Closing the reader also closes the stream.
	 */
	protected StringBuffer readStream( InputStream inputStream ) throws IOException
	{
		StringBuffer result = new StringBuffer();

		BufferedReader bufferedReader =
			new BufferedReader( new InputStreamReader( inputStream, "UTF8" ) );

		String line;
		while ((line = bufferedReader.readLine()) != null)
		{
			result.append( line + "\n" );
		}

		bufferedReader.close();
		return result;
	}

}
