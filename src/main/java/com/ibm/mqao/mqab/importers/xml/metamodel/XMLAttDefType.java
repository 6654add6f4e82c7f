/*
 * Models one attribute declaration of an attribute list: its type string (CDATA until set), its
 * default declaration such as #REQUIRED or #FIXED, and a Vector of XMLValue entries for enumerated
 * or default values. setEnumerators builds the value list from strings. setDefaultValue then marks
 * a matching entry as default, or, when no list exists yet, creates a one-entry list holding the
 * default.
 */
package com.ibm.mqao.mqab.importers.xml.metamodel;

import java.util.Enumeration;
import java.util.Vector;

public class XMLAttDefType extends XMLType
{
    private static final String copyright =
        "Licensed Material - Property of Example Vendor \n" +
        "Example Vendor MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
        "(C) Copyright Example Vendor 2000 - All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
        "restricted by GSA ADP Schedule Contract with Example Vendor.";

	String attType="CDATA";
	String attDecl=(String)null;
	String attValue=(String)null;
	int attInt=0;
	/**
	 * Null until setEnumerators or setDefaultValue runs. getEnumerators maps null to an empty
	 * enumeration, and has1Val maps it to false.
	 */
	Vector vals=(Vector)null;

	protected String _owner="";

	public XMLAttDefType(String name) {
		super(name,"XMLATTLIST");
	}
	/**
	 * Stores the name returned by getOwner. The one-argument constructor leaves it as the empty
	 * string.
	 */
	public XMLAttDefType(String name, String owner) {
		super(name,"XMLATTLIST");
		_owner=owner;
	}
	public boolean attDeclIsEmply() {
		if (attDecl==null) return true;
		return (attDecl.equals(""));
	}
	public String getAttDecl() {
		return attDecl;
	}
	public String getAttType() {
		return attType;
	}
	/**
	 * Treats a null declaration as neither required nor fixed.
	 */
	public Boolean getDefaultDeclType() {
		boolean b = false;
		// The constants come first, so a null attDecl compares false instead of throwing.
		if ("#REQUIRED".equals(attDecl) || "#FIXED".equals(attDecl)) b=true;
		return new Boolean(b);
	}
	public int getDefaultValue() {
		return attInt;
	}
	public Enumeration getEnumerators() {
		if (vals==null) return new Vector().elements();
		return vals.elements();
	}
	public String getOwner() { return _owner; }
	public boolean has1Val() {
		if (vals==null) return false;
		return (vals.size()==1);
	}
	public boolean isRequired() {
		if (attDecl==null) return false;
		return (attDecl.equals("#REQUIRED"));
	}
	public void setAttType(String value) {
		attType=value;
	}
	public void setDefaultDeclType(String value) {
		attDecl=value;
	}
	public void setDefaultValue(String value) {
		// With an existing list, every entry whose name equals value is flagged, and a value
		// matching none is dropped. For example, list A,B with value B flags only B.
		if (vals!=null) {
			Enumeration e = getEnumerators();
			while (e.hasMoreElements()) {
				XMLValue val = (XMLValue)e.nextElement();
				if (val.getName().equals(value))
					val.setAsDefault();
			}
			return;
		}
		// With no list yet, the default becomes the sole entry, so has1Val then returns true.
		Vector v = new Vector(10);
		XMLValue aVal = new XMLValue(value);aVal.setAsDefault();
		v.addElement(aVal);
		vals=v;
	}
	public void setEnumerators(Enumeration e) {
		Vector v = new Vector(10);
		// The list is replaced before the null check, so a null enumeration still clears any
		// earlier values to an empty list.
		vals=v;
		if (getName().equals("listAttribute"))
			System.out.println("");
		if (e==null) return;
		while (e.hasMoreElements()) {
			// Each element must be a String, or the cast throws ClassCastException.
			String name=(String)e.nextElement();
			XMLValue aV = new XMLValue(name);
			v.addElement(aV);
		}
	}
}
