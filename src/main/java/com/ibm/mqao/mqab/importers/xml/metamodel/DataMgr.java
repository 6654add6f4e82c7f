/*
 * Provides one lazily created DataMgr through getInstance, plus a set of createObject overloads.
 * Each overload hands back the object passed in, so callers get their argument back unchanged.
 */
package com.ibm.mqao.mqab.importers.xml.metamodel;

public class DataMgr {
	
	private static final String copyright =
	        "Licensed Material - Property of Example Vendor \n" +
		        "Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		        "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
		        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		        "restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Holds the shared instance. It stays null until the first call to getInstance.
	 */
	static DataMgr dm = null;

	public DataMgr() {
		super();
	}

	/**
	 * Each createObject overload returns its own argument as is, with no copy made and nothing
	 * recorded.
	 */
	public XMLAny createObject(XMLAny anyObject) {
		return anyObject;
	}

	public XMLAttDefType createObject(XMLAttDefType settingObject) {
		return settingObject;
	}

	public XMLChoice createObject(XMLChoice clientObject) {
		return clientObject;
	}

	public XMLEmpty createObject(XMLEmpty element) {
		return element;
	}

	public XMLMixed createObject(XMLMixed object) {
		return object;
	}

	public XMLPCData createObject(XMLPCData object) {
		return object;
	}

	public XMLSeq createObject(XMLSeq object) {
		return object;
	}

	public XMLUsage createObject(XMLUsage usage) {
		return usage;
	}

/**
 * Returns the shared instance, creating it on first use.
 */
	public static DataMgr getInstance() {
		if (dm == null)
			dm = new DataMgr();

		return dm;
	}

	public void updateObject(XMLUsage usage) {

	}
}
