package com.ibm.mqao.mqab.importers.xml.metamodel;

/**
 * Element declared with ANY; typeName is ignored because the type is always "Any".
 */
public class XMLAny extends XMLType {

	public XMLAny(XMLDTD dtd, String name, String typeName) {
		// The DTD and name are stored; only the type name is fixed.
		super(dtd, name, "Any");
	}
}
