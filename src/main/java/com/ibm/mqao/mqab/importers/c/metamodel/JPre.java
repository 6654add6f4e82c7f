/*
 * Exposes the native Preprocess and getFilesForDirectory methods of the cpredll library, which is
 * loaded when the class is initialised.
 */
package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.Vector;

public class JPre
{
	private static final String copyright = 
	"Licensed Material - Property of Exampleco \n" +
	"Exampleco MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Exampleco Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" + 
	"restricted by GSA ADP Schedule Contract with Exampleco Corp.";

	static
	{
		System.loadLibrary("cpredll");
	}
	
	public JPre()
	{
		System.out.println("Loading library cpredll.");
		
		// The static block has already loaded this library, and a repeated System.loadLibrary of
		// the same library in the same class loader has no further effect.
		System.loadLibrary("cpredll");
	}
	
	public native void Preprocess(final String theFile,final String outFile, final String theDir,final Vector theDefs,final Vector theIncs,final Vector theErrors);
	
	public native Vector getFilesForDirectory(final String theDirectory,final Vector theFiles);
	public Vector getHeaderFilesInDirectory(final String theDirectory)
	{
		final Vector files = getFilesForDirectory(theDirectory,new Vector());
		// Each entry is cast to String, which throws ClassCastException for any other element; the
		// vector is returned as the native call produced it.
		for (int i = 0;i < files.size();i++)
		{
			final String file = (String)files.elementAt(i);
		}		
		return files;
	}
	
	public static void main(String args[])
	{
		// Lists one fixed directory into an empty vector and discards the result.
		new JPre().getFilesForDirectory("d:\\temp",new Vector());
	}

}
