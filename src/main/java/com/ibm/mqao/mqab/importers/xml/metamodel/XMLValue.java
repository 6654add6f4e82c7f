/*
 * Represents one allowed value of an enumerated attribute, with a flag telling whether it is the
 * default.
 */
package com.ibm.mqao.mqab.importers.xml.metamodel;

public class XMLValue extends XMLType
{
    private static final String copyright =
        "Licensed Material - Property of Example Vendor \n" +
        "Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
        "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Starts false. setAsDefault only sets it, and nothing here clears it.
	 */
	boolean defValue=false;
    public XMLValue(String name) {
		super(name,"Value");
    }
	/**
	 * Wraps the flag in a new Boolean object on each call.
	 */
	public Boolean isDefault() {
		return new Boolean(defValue);
	}
	public void setAsDefault() {
		defValue=true;
	}
}
