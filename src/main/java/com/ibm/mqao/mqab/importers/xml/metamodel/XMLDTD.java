/*
 * Holds a DTD's name and its markup declarations as a raw Vector that callers read and replace
 * through the getter and setter.
 */
package com.ibm.mqao.mqab.importers.xml.metamodel;

import java.util.Vector;

public class XMLDTD {
	private static final String copyright =
		"Licensed Material - Property of Example Vendor \n" +
		"Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		"(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		"restricted by GSA ADP Schedule Contract with Example Vendor.";

	
	String name=null;
	private Vector _children=null;

	/**
	 * Leaves _children null, so getMarkupDecls returns null until setMarkupDecls is called. The
	 * named constructor starts with an empty Vector instead.
	 */
	public XMLDTD() {
	}

	public XMLDTD(String n) 
	{ 
		name=n; 
		_children=new Vector();
	}

	/**
	 * Returns the field itself, so changes the caller makes to it alter this DTD's list.
	 */
	public Vector getMarkupDecls() { return _children; }
	public void save() { }
	public void setMarkupDecls(Vector v) { _children=v; }

}
