package com.ibm.ivm.tools.common;

import java.io.File;
import java.text.Collator;

/**
 * Compare file's absolute path
 */
public class FileComparer implements IObjectComparer {

	public static final String copyright = "Licensed Material - Property of Acme Software \nAcme Software MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Acme Software 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Acme Software.";

	/** Collator is used to handle internationalization */
	protected Collator m_collator = null;

	/**
	 * Object used to compare file's absolute path. 
	 */
	public FileComparer() {

		super();
		m_collator = Collator.getInstance();
	}

	/**
	 * Compare specified file's absolute path with the collator.
	 *
	 * @param f1 file to be compared with file f2
	 * @param f2 file to be compared with file f1
	 * @return a negative value if f1 is smaller than f2,
	 *         a positive value if f1 is greater than f2,
	 *		   0 if f1 is equal f2
	 */
	public int compare(Object f1, Object f2) {

		// Both arguments must be non-null Files; null gives NullPointerException and other types
		// ClassCastException.
		String p1 = ((File) f1).getAbsolutePath();
		String p2 = ((File) f2).getAbsolutePath();
		// Paths are compared with the locale collator, so order and equality may differ from
		// File.compareTo.
		return m_collator.compare(p1, p2);
	}
}
