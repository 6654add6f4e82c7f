package com.ibm.ivm.mqitool.messageflowtype;

import java.util.Vector;

import org.w3c.dom.Element;

/**
 * The elements a graph view drilled down from, the last one on top. An empty stack gives null.
 */
public class DrillStack
{
	/**
	 * The end of the vector is the top of the stack: push appends and pop removes the last
	 * element.
	 */
	private Vector m_elements = new Vector();

	public DrillStack()
	{
		super();
	}

	public void push(Element element)
	{
		// Null can be pushed, and pop then returns it just as it does for an empty stack.
		m_elements.addElement(element);
	}

	/**
	 * Removes and returns the element on top, or null when the stack is empty.
	 */
	public Element pop()
	{
		if (m_elements.isEmpty())
			return null;
		Element top = (Element) m_elements.lastElement();
		m_elements.removeElementAt(m_elements.size() - 1);
		return top;
	}

	/**
	 * The element pop would return, or null when the stack is empty.
	 */
	public Element peekNextElement()
	{
		return m_elements.isEmpty() ? null : (Element) m_elements.lastElement();
	}
}
