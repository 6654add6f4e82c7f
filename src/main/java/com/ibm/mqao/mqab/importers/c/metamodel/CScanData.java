package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.Hashtable;
import java.util.Vector;

/**
 * This object holds the preprocessor information needed by the header
 * scanner (Scantool).
 */
public class CScanData
{
	private final static String copyright =
        "Licensed Material - Property of Exemplar \n" +
		"Exemplar MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Exemplar Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Exemplar Corp.";

	/**
	 * All three fields start out non-null, but the setters accept any value, including null.
	 */
	private Hashtable _macros;
	private String _sourceDirectory;
	private Vector _includeDirectories;


	/*
 	 * Constructor
	 */
	public CScanData()
	{
		_macros = new Hashtable();
		// The source directory starts as an empty string, not null.
		_sourceDirectory = new String();
		_includeDirectories = new Vector();
	}


	/**
	 * Get the Vector of Include Directories
	 * @return Vector of the Include Directories
   	 */
	public Vector getIncludeDirectories()
	{
		return _includeDirectories;
	}


	/**
	 * Get the Macro Hashtable.
	 *
	 * @return Hashtable of macros for the current preprocessor.
	 */
	public Hashtable getMacros()
	{
		return _macros;
	}
    
    
	/**
	 * Get the Source Directory.
	 *
	 * @return String holding the Source directory pathname.
	 */
	public String getSourceDirectory()
	{
		return _sourceDirectory;
	}
    
    
	/**
	 * Set the Vector of Include Directories
	 * @param   idirs   The Include Directories vector.
   	 */
	public void setIncludeDirectories(Vector idirs)
	{
		// The caller's Vector is stored as-is and not copied.
		_includeDirectories = idirs;
	}


	/**
	 * Set the Macros this Scandata will use.
	 *
	 * @param   macros  The hashtable of macros.
	 */
	public void setMacros(Hashtable macros)
	{
		_macros = macros;
	}
    

	public void setSourceDirectory(String sdir)
	{
		_sourceDirectory = sdir;
	}
    
}
