package com.ibm.mqao.mqab.importers.xml.metamodel;

/**
 * Simple (built-in) type; id is the identifier returned by getNameOID, name the label.
 */
public class XMLSimple extends XMLType {

	public XMLSimple(String id, String name) {
		super(name, "Simple");
		// After construction the name field holds id, whatever the superclass stored there.
		this.name = id;
	}
}
