package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This is the main class called for type importing. It will call the 
 * preprocessor (JPre), parser (JParser), and create and populate the 
 * CApplication with the CTypes.    
 */
public class CHeaderScantool
{
	private static final String copyright =
        "Licensed Material - Property of Exemplar \n" +
		"Exemplar MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Exemplar Corp. 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Exemplar Corp.";


	JPre _jpre;

	JParser _jparser;

	boolean _pre_mod = false;

	boolean _scan_mod = false;

	CApplication _capp;


	/**
	 * The preprocessor writes its output to this fixed file name, and scan() reads the same name,
	 * so preprocess must run before scan.
	 */
	final String PP_OUTFILE = "__outfile.pp";
	final String PP_INFILE = "__infile.c_";


	/*  
	 * CHeaderScantool constructor.
	 */
	public CHeaderScantool()
	{
	}


	/**
	 * Get the CApplication object.
	 *
	 * @return The CApplicaiton, or null if it doesnt exist yet.
	 */
	public CApplication getCApplication()
	{
		return _capp;
	}


	/**
	 * Get the COperations (for the services).
	 *
	 * @return The Vector of COperations.
	 */
	public Vector getCOperations()
	{    
		// Before scan() has run there is no parser, so callers get an empty Vector rather than
		// null.
		if (_jparser == null)
		{
			return new Vector();
		}
		else
			return _jparser.getCOperations();
	}


	/**
	 * Get the errors.
	 *
	 * @return The Vector of Errors.
	 */
	public Vector getErrors()
	{    
		if (_jparser == null)
		{
			return new Vector();
		}
		else
			return _jparser.getErrors();
	}


	/**
	 * Get the HeaderFiles in the given directory.
	 *
	 * @return The Vector Strings of header files in the given directory.
	 */
	public Vector getHeaderFilesInDirectory(String dir)
	{    
		// This replaces any preprocessor left over from an earlier preprocess call.
		_jpre = new JPre();
		Vector files = new Vector();
		_jpre.getFilesForDirectory(dir, files);
		return files;
	}    


	/**
	 * Get the warnings.
	 *
	 * @return The Vector of Warnings.
	 */
	public Vector getWarnings()
	{    
		if (_jparser == null)
		{
			return new Vector();
		}
		else
			return _jparser.getWarnings();
	}


	/**
	 * Initialize the CHeaderScantool and the Scantool.
	 */
	static public void initialize()
	{
		new CHeaderScantool();
	}


	/**
	 * Main routine.
	 *
	 * @param   args The main arguments which the user supplies. 
	 */
	public static void main(String[] args)
	{
		if (args.length < 3)
		{
			System.out.println("Usage: requires arguments: <source directory> <filename to preprocess. <include directories by semicolon>");
			return;
		}

		String sourcedir = args[0];
		String filename = args[1];
		String includes = args[2];

		Vector includedirs = new Vector();
		// The whole semicolon-separated include argument goes in as one element and is not split
		// here.
		includedirs.addElement(includes);

		Hashtable preprocessordirectives = new Hashtable();
		// WIN32 is defined with no value, so preprocess passes it as a bare name.
		preprocessordirectives.put("WIN32", "");

		Vector filenames = new Vector();
		filenames.addElement(filename);

		CHeaderScantool scantool = new CHeaderScantool();
		CApplication app = new CApplication(Elle.getInstance());
		// Preprocessing must come first, because scan reads the file that preprocess writes.
		scantool.preprocess(sourcedir, includedirs, preprocessordirectives, filenames);
		try
		{
			scantool.scan(app);
		}
		catch (Exception e)
		{
			System.out.println("Could not scan" + e);
		}
	}
    
    
	/*  
	 * Preprocess the given files in the specified directory.
	 *
	 * @param dir     the directory which contains the files to be processed.
	 * @param vinc    the vector of include directories for this preprocessor.
	 * @param macros  the preprocessor macros, mapped from name to value.
	 * @param list    the files to preprocess.
	 */
	public void preprocess(String dir, Vector vinc, Hashtable macros, Vector list)
	{
		_jpre = new JPre();

		Vector vmac = new Vector();

		Enumeration keys = macros.keys();
		while (keys.hasMoreElements())
		{
			String key = (String) keys.nextElement();
			String value = (String) macros.get(key);
			// A macro with an empty value is passed as just its name; any other value becomes
			// "name=value", e.g. DEBUG mapped to 1 gives "DEBUG=1". A null value would throw here.
			if (value.equals("") == false)
				vmac.addElement(key + "=" + value);
			else
				vmac.addElement(key);
		}

		System.out.println("Scantool calling preprocess with: ");
		System.out.println("dir : " + dir);
		System.out.println("incl#: " + vinc.size());
		System.out.println("vmac#: " + vmac.size());
		System.out.println("list#: " + list.size());
			
		_jpre.Preprocess( 
			dir,
			PP_INFILE, 
			PP_OUTFILE,
			vinc,
			vmac, 
			list);
		return;
	}
    

	/**
	 * Scan the library.
   	 *
	 * @param   capp    The CApplication to use.
	 * @return  The scanned CApplication.
	 */
 	public CApplication scan(CApplication capp)
	{
		// A new parser is made on each call, so the operations, errors and warnings returned by
		// the getters come only from the latest scan.
		_jparser = new JParser();
		// Both the stored application from setCApplication (possibly null) and the argument are
		// handed to the parser.
		return _jparser.scan(PP_OUTFILE, _capp, capp);
	}
    
    
	/**
	 * Set the CApplication object.
	 *
	 * @param   capp    The CApplication.
	 */
	public void setCApplication(CApplication capp)
	{
		_capp = capp;
		return;
	}

}
