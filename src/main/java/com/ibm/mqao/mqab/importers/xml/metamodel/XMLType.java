/*
 * Base node of the XML metamodel. It holds a name, a display label, a type string, an optional
 * owning DTD or usage, attribute usages, two DOM elements and a cardinality. Subclasses pick the
 * type string through the constructor they call, and getIcon and isChoice branch on the runtime
 * class. Bounds come from the XMLCardinality field, which starts at 1..1 and is replaced whole by
 * setCardinality.
 */
package com.ibm.mqao.mqab.importers.xml.metamodel;

import java.util.Vector;

public class XMLType {
	private static final String copyright =
		"Licensed Material - Property of Example Vendor \n" +
			"Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
			"(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
			"restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Set to true by setXMLAttUsages or setIsParent.
	 */
	boolean isParent = false;

	/**
	 * label is what getName returns, while name is what getNameOID returns. setName changes only
	 * name, so getName still reports the old label after a rename.
	 */
	String label = null;
	String name = null;
	String type = null;
	String icon = null;
	XMLDTD xDTD = null;
	Vector atts = null;
	org.w3c.dom.Element mrElem = null;
	org.w3c.dom.Element mrComp = null;
	/**
	 * Each node gets its own XMLdir, though the paths it reports live in static fields shared by
	 * all nodes.
	 */
	XMLdir dir = new XMLdir();
	XMLUsage usage = null;
	XMLCardinality _card = new XMLCardinality();
	protected static int USAGE_COUNT = 1;

	public XMLType(XMLDTD xmldtd, String elementName, String typeName) {
		name = elementName;
		label = name;
		type = typeName;
		xDTD = xmldtd;
	}

	public XMLType(XMLUsage usage, String prefix, String typeName) {
		this.usage = usage;
		name = prefix;
		System.out.println("Usage =" + name);
		label = prefix;
		type = typeName;
	}

	public XMLType(XMLUsage usage, String prefix, String typeName, int i) {
		this.usage = usage;
		// Builds prefix_i for both name and label, so prefix XMLUSAGE with i equal to 4 gives
		// XMLUSAGE_4.
		name = prefix + "_" + i;
		System.out.println("Usage =" + name);
		label = prefix + "_" + i;
		type = typeName;
	}

	/** The prefix is ignored; the suffix becomes both name and label. */
	public XMLType(XMLUsage usage, String prefix, String typeName, String suffix) {
		this.usage = usage;
		name = suffix;
		System.out.println("Usage =" + name);
		label = suffix;
		type = typeName;
	}

	public XMLType(String el, String pType) {
		name = el;
		label = name;
		type = pType;
	}

	public void addXMLUsage(XMLUsage usage) {
		this.usage = usage;
	}

	public Vector getAtts() {
		return atts;
	}

	public int getHiBound() {
		return _card.getUpperBounds();
	}

	public String getIcon() {
		// Checks run in this order and the first match wins. Types not listed fall back to
		// Element.gif.
		if (this instanceof XMLMixed)
			return new String("images/m.gif");
		else if (this instanceof XMLSimple)
			return new String("images/MRSimple.gif");
		else if (this instanceof XMLChoice)
			return new String("images/Check.gif");
		else if (this instanceof XMLSeq)
			return new String("images/ChoiceGroup.gif");
		else if (this instanceof XMLAttDefType)
			return new String("images/Attribute.gif");
		else if (this instanceof XMLValue)
			return new String("images/Check.gif");
		else
			return new String("images/Element.gif");
	}

	public int getLoBound() {
		return _card.getLowerBounds();
	}

	public org.w3c.dom.Element getMRComp() {
		return mrComp;
	}

	public org.w3c.dom.Element getMRElem() {
		return mrElem;
	}

	public String getMRMPath() {
		return dir.getMRMDir();
	}

	public String getName() {
		return label;
	}

	public String getNameOID() {
		return name;
	}

	/**
	 * Ignores this node and delegates to XMLdir, which builds a new XMLSimple with the id as both
	 * arguments.
	 */
	public XMLSimple getSimple(String name) {
		return XMLdir.getSimple(name);
	}

	public String getType() {
		return type;
	}

	public XMLUsage getXMLUsage() {
		return usage;
	}

	public Boolean isChoice() {
		if (this instanceof XMLChoice)
			return new Boolean(true);

		return new Boolean(false);
	}

	public boolean isParent() {
		return isParent;
	}

	public void setCardinality(int upper, int lower) {
		// Upper comes before lower here, matching the argument order of XMLCardinality's two-int
		// constructor.
		_card = new XMLCardinality(upper, lower);
	}

	public void setIsParent(boolean b) {
		isParent = b;
	}

	public void setMRComp(org.w3c.dom.Element elem) {
		mrComp = elem;
	}

	public void setMRElem(org.w3c.dom.Element elem) {
		mrElem = elem;
	}

	public void setName(String value) {
		name = value;
	}

	public void setXMLAttUsages(Vector v) {
		// Passing attribute usages marks the node as a parent even when the Vector is empty or
		// null.
		isParent = true;
		atts = v;
	}
}
