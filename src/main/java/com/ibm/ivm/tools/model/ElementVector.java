package com.ibm.ivm.tools.model;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The ElemnetVector class - A vector of element objects useful for working
 * with entities in the model
 *
 */

public class ElementVector extends Vector {

	private static final String copyright = Copyright.notice;


	public ElementVector() {
		super();
	}
	
	
	public ElementVector(int initialCapacity) {
		super(initialCapacity);
	}
	
	
	public ElementVector(int initialCapacity, int capacityIncrement) {
		super(initialCapacity, capacityIncrement);
	}

	
	/**
	 * Create an ElementVector from a NodeList, keeping only the element nodes
	 * @param elements - The node list
	 */
	public ElementVector(NodeList elements) {
		// The capacity and its increment both start at the node list length; non-element nodes
		// such as text are skipped, so the size may be smaller.
		super(elements.getLength(), elements.getLength());
		for (int i=0; i<elements.getLength(); i++) {
			if (elements.item(i).getNodeType() == Node.ELEMENT_NODE)
				addElement(elements.item(i));
		}
	}
	


	/**
	 * Append an element
	 *
	 * @param Element - The element to appended
	 */
	public void  append(Element element) {
		addElement(element);
	}


	/**
	 * Return the length of the vector.
	 *
	 * @return length int
	 */
	public int getLength() {
		return size();
	}


	/**
	 * Item
	 *
	 * @param index int
	 */
	public Element item(int index) {
		// Throws ArrayIndexOutOfBoundsException for a bad index and ClassCastException if a
		// non-Element was added through the Vector methods.
		return (Element) elementAt(index);
	}
	
	
	/**
	 * Return the entire element vector as an array of elements
	 *
	 * @return Element []
	 */
	public Element[] toElementArray() {
		// The array length is the current size; for 3 elements it holds items 0 to 2 in vector
		// order.
		Element[] listItems = new Element[getLength()];
		for (int i = 0; i < getLength(); i++) {
			listItems[i] = item(i);
		}
		return listItems;
	}
}
