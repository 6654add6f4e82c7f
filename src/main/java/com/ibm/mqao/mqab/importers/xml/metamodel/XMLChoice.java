/*
 * Represents a choice group in the model. Every constructor passes the type name Choice to
 * XMLType, and getIcon and isChoice recognize it by its class.
 */
package com.ibm.mqao.mqab.importers.xml.metamodel;

public class XMLChoice extends XMLType {
	
	private static final String copyright =
	        "Licensed Material - Property of Example Vendor \n" +
		        "Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		        "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
		        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		        "restricted by GSA ADP Schedule Contract with Example Vendor.";


/**
 * The typeName argument is ignored, and the type is always Choice.
 */
public XMLChoice(XMLDTD dtd, String name, String typeName)
{
	super(dtd,name,"Choice");
}

public XMLChoice(XMLUsage usage) {
	super(usage, "XMLUSAGE","Choice");
}

/**
 * Names the node XMLUSAGE_i, so i equal to 3 gives XMLUSAGE_3.
 */
public XMLChoice(XMLUsage usage,int i)
{
	super(usage, "XMLUSAGE","Choice", i);
}

/**
 * Here the given name replaces XMLUSAGE as both name and label.
 */
public XMLChoice(XMLUsage usage,String name) {
	super(usage,"XMLUSAGE","Choice",name);
}

public XMLChoice(String name) {
	super(name,"Choice");
}
}
