/*
 * Holds two ordered lists of names, header files and libraries, which callers fill through the add
 * and remove methods or replace through the setters. The getters hand back the live Vectors, so
 * changes made through them show up here and the other way round. toString lists both using the
 * indent level kept by the shared Elle instance, raising and lowering it in pairs so the level is
 * the same afterwards.
 */
package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Users can create sets of header files and system archive
 * files (i.e. library files) that may be used together
 * to form compilation units.
 */
public class Environment
{
	private static final String copyright =  
	 	 "Licensed Material - Property of Example " + "\n" +  
		 "Example MQSeries Adapter Builder Version 1.0 - 5639-L40 " + "\n" +  
		 "(C) Copyright Example Corp. 2000 - All Rights Reserved. " + "\n" +  
		 "US Government Users Restricted Rights - Use, duplication or disclosure " + "\n" +  
		 "restricted by GSA ADP Schedule Contract with Example Corp.";  

	/**
	 * Both lists start with capacity 1 and accept the same name more than once.
	 */
	private Vector _headerFiles = new Vector(1);
	private Vector _libraries = new Vector(1);

	public void addHeader(String headerFile) { _headerFiles.addElement(headerFile); }
	public void addLibrary(String library) { _libraries.addElement(library); }

	public Vector getHeaders() { return _headerFiles; }
	public Vector getLibraries() { return _libraries; }

	public static void main(String args[])
	{
		Environment env = new Environment();
		env.addHeader("Header1");
		env.addHeader("Header2");
		env.addLibrary("Library1");
		env.addLibrary("Library2");
		System.out.println("main: " + env.toString());
		env.removeHeader("Header1");
		env.removeLibrary("Library1");
		System.out.println("main: " + env.toString());
	}

	/**
	 * Vector.removeElement drops only the first entry equal to the argument, so a name added twice
	 * is still listed once afterwards; a name not in the list is ignored.
	 */
	public void removeHeader(String headerFile) { _headerFiles.removeElement(headerFile); }
	public void removeLibrary(String library) { _libraries.removeElement(library); }

	/**
	 * The passed Vector becomes the stored list itself, so the caller and this object share it
	 * afterwards.
	 */
	public void setHeaders(Vector headers) { _headerFiles = headers; }
	public void setLibraries(Vector libraries) { _libraries = libraries; }

	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		String indent = Elle.getInstance().getIndent();
		buffer.append(indent + super.toString());
		indent = Elle.getInstance().incrementIndent();
    	buffer.append(indent + "Header Files <");
		indent = Elle.getInstance().incrementIndent();

		for(Enumeration e = _headerFiles.elements(); e.hasMoreElements(); )
			buffer.append(indent + e.nextElement());

		// Header entries sit one level deeper than their label; the level drops back before the
		// closing bracket, so the Libraries label lines up with the Header Files label.
		indent = Elle.getInstance().decrementIndent();

		buffer.append(indent + ">");

    	buffer.append(indent + "Libraries <");

		indent = Elle.getInstance().incrementIndent();

		for(Enumeration e = _libraries.elements(); e.hasMoreElements(); )
			buffer.append(indent + e.nextElement());

		indent = Elle.getInstance().decrementIndent();

		buffer.append(indent + ">");

		// This third decrement matches the first increment, bringing the shared level back to the
		// one read at the start.
		indent = Elle.getInstance().decrementIndent();

		return buffer.toString();
	}
}
