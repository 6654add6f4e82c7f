package com.ibm.mqao.mqab.importers.xml.metamodel;

/**
 * Parent-to-child link in the DTD content model: the owner type uses a child under the given name,
 * and the operand type is the child's type once it is known.
 */
public class XMLUsage {

	XMLType owner = null;
	String name = null;
	/**
	 * Stays null until setOprandType is called.
	 */
	XMLType oprandType = null;

	public XMLUsage(XMLType owner, String name) {
		this.owner = owner;
		this.name = name;
	}

	/**
	 * Can be called more than once; the last type set wins.
	 */
	public void setOprandType(XMLType type) {
		oprandType = type;
	}
}
