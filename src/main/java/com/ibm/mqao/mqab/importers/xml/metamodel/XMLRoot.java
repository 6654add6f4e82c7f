/*
 * Keeps a static reference to the most recently built XMLRoot and hands out XMLApplication
 * objects.
 */
package com.ibm.mqao.mqab.importers.xml.metamodel;

public class XMLRoot {
	private static final String copyright =
		"Licensed Material - Property of Example Vendor \n" +
			"Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
			"(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
			"restricted by GSA ADP Schedule Contract with Example Vendor.";

	
	static XMLRoot root=null;
public XMLRoot()
	{
		// Every construction overwrites the static reference, so getInstance returns the newest
		// root, not the first one.
		root=this;
}

/**
 * name and loc are not used. Each call returns a new XMLApplication from its no-argument
 * constructor.
 */
public XMLApplication createXMLApplication(String name, String loc) {
	return new XMLApplication();
}
/**
 * @return the most recently constructed XMLRoot, or null if none exists
 */
public static XMLRoot getInstance() { return root; }
}
