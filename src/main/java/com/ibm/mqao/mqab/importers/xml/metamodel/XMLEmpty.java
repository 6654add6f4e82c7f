package com.ibm.mqao.mqab.importers.xml.metamodel;

/**
 * Element declared with EMPTY; typeName is ignored because the type is always "Empty".
 */
public class XMLEmpty extends XMLType {

	/**
	 * Passing null for typeName is harmless, since the constructor never reads it.
	 */
	public XMLEmpty(XMLDTD dtd, String name, String typeName) {
		super(dtd, name, "Empty");
	}
}
