package com.ibm.xml.parser;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Node;

/**
 * A class that holds an Attlist.
 */
public class Attlist extends Child {

	static final long serialVersionUID = -8168631922182992992L;

	/** 
	 * Holds the Element name
	 */
	String name;

	/**
	 * Starts with an empty definition list. The name is the element the attributes belong to.
	 */
	public Attlist(String name) {
		attDefs = new Vector();
		this.name = name;
	}

	/**
	 * Performs a deep copy of this node and its entire subtree.<br>
	 * @return The duplicate of this node.
	 */
	public synchronized Object clone() {
		// The factory must be set before it creates the copy. Each AttDef is cloned and added in
		// order. Since the source holds no duplicate names, all of them are kept.
		checkFactory();
		Attlist attlist = factory.createAttlist(name);
		attlist.setFactory(getFactory());
		attlist.attDefs.ensureCapacity(size());
		for (int i=0; i < size(); i++)
			attlist.addElement((AttDef)elementAt(i).clone());
		return attlist;
	}
	/**
	 * Checks if a passed node is the same as the current node
	 * @param node The node to be tested
	 * @param deep Is not used.
	 * @return Returns true if both lists have the same name and attribute definitions.
	 * Otherwise it returns false.
	 */
	public synchronized boolean equals(Node node, boolean deep) {

		// The type is checked before the cast, so a node of another type returns false instead of
		// throwing. The deep flag is ignored. Definitions are compared deeply and position by
		// position, so the same definitions in another order are not equal.
		if (node.getNodeType() != getNodeType())
			return false;
		Attlist attlist = (Attlist)node;
		if (!attlist.getName().equals(getName()))
			return false;
		if (attlist.size() != size())
			return false;
		for (int i=0; i < attlist.size(); i++)
			if (!attlist.elementAt(i).equals(elementAt(i), true))
				return false;
		return true;
	}
	/**** Node ****/

	/**
	 * Returns the NodeType of this node.
	 * @return The NodeType of this node
	 */
	public short getNodeType() {
		// equals relies on this value to tell attribute lists from other nodes.
		return 21;
	}

	/**
	 * Returns the node name of an attribute definition list.
	 * @return The name of this node
	 */
	public String getNodeName() {
		return "#attribute-definition-list";
	}

	/**
	 * Returns the element name for which the attribute list belongs.
	 * @return The element name for which the attribute list belongs
	 */
	public String getName() {
		return name;
	}

	/**
	 * Adds an AttDef to the attribute list as long as the attName is not duplicated.
	 * @param attDef The attribute definition to be added
	 * @return true if the attDef is added and false if it isn't
	 */
	public boolean addElement(AttDef attDef) {
		// A definition whose name is already present is rejected, so the first one added wins.
		// Only accepted definitions get this list as parent.
		if (contains(attDef.getName()))
			return false;
		attDefs.addElement(attDef);
		attDef.setParentNode(this);
		return true;
	}

	/**
	 * Returns the attribute definition at the position specified by this index.
	 * @param index The indexed location in the list to get
	 * @return The AttDef in the list at position index
	 */
	public AttDef elementAt(int index) {
		return (AttDef)attDefs.elementAt(index);
	}

	/**
	 * Returns the attribute with the name attName as a attDef object
	 * @param attName the attribute name
	 * @return Returns the attribute definition object with the specified attribute name
	 */
	public AttDef getAttDef(String attName) {
    AttDef attDef;
		// This is a linear scan by name that returns null when the name is absent. A null attName
		// throws once the list is non-empty.
		for (int i = 0; i < size(); i++) {
			if (attName.equals((attDef = elementAt(i)).getName()))
				return attDef;
    }
 		return null;
	}	

	/**
	 * Returns true if and only if this list has an attribute with the name specified.
	 * @param attName The attribute name
	 * @return True if the attribute name exists and false if it does not
	 */
	public boolean contains(String attName) {
		if (getAttDef(attName) == null)
      return false;
     return true;
	}

	/**
	 * Returns the number of attributes in this list
	 * @return The number of attributes in this list
	 */
	public int size() {
		return attDefs.size();
	}

	/**
	 * Returns an enumeration of the AttDefs in the list
	 * @return Returns an enumeration   
	 */
	public Enumeration elements() {
		return attDefs.elements();
	}

	/**
	 * The acceptPre method of the Attlist calls
	 * the visitAttlistPre of the Visitor.
	 * @param v The visitor
	 * @exception Exception Thrown if thrown in visitAttlistPre
	 */
	public void acceptPre(Visitor v) throws Exception {
		v.visitAttlistPre(this);
	}

	/**
	 * The acceptPost method of the Attlist calls
	 * the visitAttlistPost of the Visitor.
	 * @param v The visitor
	 * @exception Exception Thrown if thrown in visitAttlistPost
	 */
	public void acceptPost(Visitor v) throws Exception {
		v.visitAttlistPost(this);
	}

	Vector attDefs;
}
