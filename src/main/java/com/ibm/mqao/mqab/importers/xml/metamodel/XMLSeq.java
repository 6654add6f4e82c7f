/*
 * Represents a sequence group. Each constructor forwards to XMLType with the type name Sequence,
 * and getIcon chooses a separate image for this class.
 */
package com.ibm.mqao.mqab.importers.xml.metamodel;

public class XMLSeq extends XMLType {
	private static final String copyright = "Licensed Material - Property of Example Vendor \n" + "Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
			+ "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
			+ "restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * typeName is ignored in favor of the fixed Sequence type.
	 */
	public XMLSeq(XMLDTD dtd, String seqName, String typeName) {
		super(dtd, seqName, "Sequence");
	}

	public XMLSeq(XMLUsage usage) {
		super(usage, "XMLUSAGE", "Sequence");
	}

	public XMLSeq(String seqName) {
		super(seqName, "Sequence");
	}

	/**
	 * Produces name and label XMLUSAGE_i, so i equal to 2 gives XMLUSAGE_2.
	 */
	public XMLSeq(XMLUsage usage, int i) {
		super(usage, "XMLUSAGE", "Sequence", i);
	}

	/**
	 * The supplied name, not XMLUSAGE, becomes both name and label.
	 */
	public XMLSeq(XMLUsage usage, String name) {
		super(usage, "XMLUSAGE", "Sequence", name);
	}
}
