/*
 * Represents parsed character data content in the model. It can be built from a DTD, a usage or a
 * bare name, and its type is always XMLPCDATA.
 */
package com.ibm.mqao.mqab.importers.xml.metamodel;

public class XMLPCData extends XMLType {
	
	private static final String copyright =
	        "Licensed Material - Property of Example Vendor \n" +
		        "Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
		        "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
		        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
		        "restricted by GSA ADP Schedule Contract with Example Vendor.";

/**
 * pType is ignored, and the type passed up is fixed.
 */
public XMLPCData(XMLDTD xmldtd, String name, String pType) {
	super(xmldtd, name,"XMLPCDATA");
}

/**
 * Name and label are both XMLUSAGE here, and the usage is kept on the node.
 */
public XMLPCData(XMLUsage usage) {
	super(usage, "XMLUSAGE","XMLPCDATA");
}

public XMLPCData(String name) {
	super(name,"XMLPCDATA");
}
}
