/*
 * Application type that adds only a copy operation and a command-line driver to CApplication.
 * clone builds a fresh instance and copies the identity, owner, codename, compilers, types,
 * operations and environment lists across.
 */
package com.ibm.mqao.mqab.importers.c.metamodel;

import java.util.Vector;

/**
 * Application
 */
public class FAIMEApplication extends CApplication
{
	private static final String copyright =
		"Licensed Material - Property of Example " + "\n" +
		"Example MQSeries Adapter Builder Version 1.0 - 5639-L40 " + "\n" +
		"(C) Copyright Example Corp. 2000 - All Rights Reserved. " + "\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure " + "\n" +
		"restricted by GSA ADP Schedule Contract with Example Corp.";

	public FAIMEApplication(Elle o) { super(o); }

	public FAIMEApplication(Elle o, String name) { super(o, name); }

	public FAIMEApplication(
		Elle o,
		String name,
		String description)
	{
		super(o, name, description);
	}

	/*******************************************
	 * Create a copy of the application with its types,
	 * operations, compilers and environment.
	 */
	public Object clone() {
		// The owner is passed as null and assigned to the field directly afterwards, while the
		// name and description go through the constructor.
		FAIMEApplication cloneITM = new FAIMEApplication (null, _name, _description);
		cloneITM._owner = _owner;
		cloneITM.setOID(_oid);

		// Vector.clone is shallow: the clone gets its own lists, but their elements are the same
		// objects as here.
		if (_types != null)
			cloneITM._types =  (Vector)_types.clone();
	
		if (_cOperations != null)
			cloneITM._cOperations =  (Vector)_cOperations.clone();
	
		cloneITM.setCodename(_codename);

		/*
		** Pick up the compiler types...
		*/
		if (_OSCompilers != null)
			cloneITM.setOSCompilers((Vector)_OSCompilers.clone());

		// Header and library lists are copied into whatever Environment the clone's getEnvironment
		// returns, rather than this Environment being shared.
		if (_environment != null) {
			if (_environment.getHeaders() != null)
				cloneITM.getEnvironment().setHeaders ((Vector)_environment.getHeaders().clone());

			if (_environment.getLibraries() != null)
				cloneITM.getEnvironment().setLibraries ((Vector)_environment.getLibraries().clone());
		} /* endif */

		return cloneITM;
	}

	public static void main(String args[]) {
		FAIMEApplication a;

		// Usage is printed only when "?" is the sole argument; for example args {"?", "x"} builds
		// an application named ?, and arguments past the second are ignored.
		if (args.length == 1) {
			if (args[0].equals("?")) {
				System.out.println("USAGE: java FAIMEApplication [name] [\"description\"]");
				return;

			} 

			a = new FAIMEApplication(Elle.getInstance(), args[0]);
		} else
		if (args.length > 1) {
			a = new FAIMEApplication(Elle.getInstance(), args[0], args[1]);
		} else
			a = new FAIMEApplication(Elle.getInstance());

		System.out.println("main: " + a.toString());

	}
}
