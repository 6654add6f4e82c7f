package com.ibm.mqao.mqab.importers.xml.metamodel;

/**
 * Element declared with mixed content (#PCDATA|a|b)*; typeName is ignored because the type is always "Mixed".
 */
public class XMLMixed extends XMLType {

	/**
	 * Passing null for typeName is harmless, since the constructor never reads it.
	 */
	public XMLMixed(XMLDTD dtd, String name, String typeName) {
		super(dtd, name, "Mixed");
	}
}
