package com.ibm.mqao.mqab.esql;

import com.ibm.ivm.tools.propertysheet.PropertySheet;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Holds one dictionary element together with its parent message, its display path and its uuid
 * path, plus the reference, valid value and uuid parent state that callers set later.
 */
public class DctElementType
{
	private static final String copyright =
"Licensed Material - Property of Northwind \n" +
"Northwind MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
"(C) Copyright Northwind Corp. 2000 - All Rights Reserved. \n" +
"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
"restricted by GSA ADP Schedule Contract with Northwind Corp.";

	protected Element m_element=null;
	protected String m_name=null;
	protected Element m_msg=null;
	protected String m_path=null;
	protected String m_uuidPath=null;
	protected Element m_validValue=null;
	protected boolean m_referenced=false;
	protected String m_uuidParent=null;
public DctElementType(Element element, String name, Element msg, String path, String uuidPath)
	{
		m_element=element;
		m_name=name;
		m_msg=msg;
		m_path=path;
		m_uuidPath=uuidPath;
	}

	/**
	 * Gets the element with a specific name.
	 * @param element the <code>Element</code> object.
	 * @param namAttr the name of the specific element.
	 * @return the <code>Element</code> object with the specific name.
	 */
public static Element getAttributeGroup(Element element, String namAttr)
	{
		// A null element yields null instead of a search; getAttributeValue has no such guard.
		if(element==null)
			return null;

		Element attrGroup = null;
		// getElementsByTagName searches all descendants, not just direct children, and the first
		// match wins in document order.
		NodeList list = element.getElementsByTagName("AttributeGroup");
		for (int i = 0; i < list.getLength(); i++)
		{
			Element elemAttrGroup = (Element) list.item(i);
			String curAttr = elemAttrGroup.getAttribute("xmi.label");
			// namAttr must be non-null, or this throws NullPointerException.
			if(namAttr.equals(curAttr))
			{
				attrGroup = elemAttrGroup;
				break;
			}
		};
		return attrGroup;
	}

	/**
	 * Gets the attribute value of an element.
	 * @param element the <code>Element</code> object.
	 * @param namAttr the name of the specific element.
	 * @return the value of the attribute.
	 */
public static String getAttributeValue(Element element, String namAttr)
	{
		// If no attribute has the given label, the result is the empty string, never null, so
		// callers can call equals on it directly.
		String strValue = "";
		// Like getAttributeGroup, this scans every descendant "Attribute", so a nested group's
		// attribute with the same label may be found first.
		NodeList list = element.getElementsByTagName("Attribute");
		for (int i = 0; i < list.getLength(); i++)
		{
			Element attr = (Element) list.item(i);
			String curAttr = attr.getAttribute("xmi.label");
			if(namAttr.equals(curAttr))
			{
				strValue = PropertySheet.getNodeAttributeValue(attr);
				break;
			}
		};
		return strValue;
	}

	/**
	 * Gets the element.
	 * @return the <code>Element</code> object.
	 */
public Element getElement()
	{
		return m_element;
	}

	/**
	 * Gets the parent message.
	 * @return the <code>Element</code> object.
	 */
public Element getMessage()
	{
		return m_msg;
	}

	/**
	 * Gets the full xml path in the tree that this type represents.
	 * @return the xml path representation of the element.
	 */
public String getPath()
	{
		return m_path;
	}

	/**
	 * Gets the state of reference.
	 * @return the state of reference.
	 */
public boolean getReference()
	{
		return m_referenced;
	}

	/**
	 * Gets the parent of this element as a String.
	 * @return the xmi.label of the parent element.
	 */
public String getUUIDParent()
	{
		return m_uuidParent;
	}

	/**
	 * Gets the path to this element using unique id's for each element.
	 * @return the string representation of the xml path to this element.
	 */
public String getUuidPath()
	{
		return m_uuidPath;
	}

	/**
	 * Gets the valid value.
	 * @return the <code>Element</code> object of the element that is a valid value.
	 */
public Element getValidValue()
	{
		return m_validValue;
		}

	/**
	* Get whether or not this element is of type <code>com.ibm.datatypes.oag.DATETIME</code>.
	* @param element the element we want to verfiy.
	* @return whether or not the Element is a datetime element.
	*/
public boolean isDatetimeType(Element element)
	{
		// Both groups are looked up in the passed element, not in m_element.
		Element histGroup = getAttributeGroup(element, "History");
		if(histGroup!=null)
		{
			String strValue = getAttributeValue(histGroup, "Source Language");
			// Both the source language ("oag") and the wire name ("DATETIME") must match exactly,
			// case included.
			if(strValue.equals("oag"))
			{
				Element xmlGroup = getAttributeGroup(element, "XML Wire Format");
				if(xmlGroup!=null)
				{
					strValue = getAttributeValue(xmlGroup, "XML Name");
					if(strValue.equals("DATETIME"))
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * Sets the full xml path in the tree that this type represents.
	 * @param path the xml path representation of the element.
	 */
public void setPath(String path)
	{
		m_path=path;
		// After setPath, toString returns the path and getElement returns null, so callers cannot
		// reach the old element.
		m_name=m_path;
		m_element=null;
	}

	/**
	 * Sets the state of reference.
	 * @param reference the state of reference.
	 */
public void setReference(boolean reference)
	{
		m_referenced=reference;
	}

	/**
	 * Sets the parent of this element as a String.
	 * @param uuidParent the xmi.label of the parent element.
	 */
public void setUUIDParent(String uuidParent)
	{
		m_uuidParent=uuidParent;
	}

	/**
	 * Sets the valid value.
	 * @param dry the <code>Element</code> object that gives the valid value of the member.
	 */
public void setValidValue(Element dry)
	{
		m_validValue=dry;
	}

	/**
	 * Gets the simple string representation of this <code>DctElementType</code> object.
	 * @return the name of the element
	 */
public String toString()
	{
		return m_name;
	}

}
