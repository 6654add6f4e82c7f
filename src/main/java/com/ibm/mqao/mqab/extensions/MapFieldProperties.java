/*
 * Wraps a MAP_MappingOperationProperties element whose first MAP_MappingOperationType descendant
 * carries the operation type and, in its value attribute, a serialized XML element. setProperties
 * serializes an element into that attribute as UTF8 text, and getProperties parses it back into a
 * new element. m_propName mirrors the type for toString.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.xml.parser.Child;
import com.ibm.xml.parser.Parser;
import com.ibm.xml.parser.TXElement;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MapFieldProperties
{
private static final String copyright =
	"Licensed Material - Property of Example Corp \n"
		+ "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
		+ "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";
	protected Element m_properties = null;
	protected String m_propName = null;
	protected Document m_metadataDoc = null;

	/**
	 * MapFieldProperties constructor
	 */
	public MapFieldProperties()
	{
		m_propName = "";
	}

	/**
	 * MapFieldProperties constructor
	 */
	public MapFieldProperties(Document metadataDoc, String type)
	{
		m_metadataDoc = metadataDoc;
		m_properties =
			m_metadataDoc.createElement("MAP_MappingOperationProperties");
		// setType creates the MAP_MappingOperationType child here, because the newly created
		// properties element is still empty.
		setType(type);
	}

	/**
	 * MapFieldProperties constructor
	 */
	public MapFieldProperties(Element properties)
	{
		m_properties = properties;	
		// getElementsByTagName searches all descendants in document order, so a nested operation
		// type can be found; when there is none, m_propName stays null.
		NodeList properList = m_properties.getElementsByTagName("MAP_MappingOperationType");
		
		if (properList.getLength() > 0)
		{
			Element mapProperty = (Element)properList.item(0);
			m_propName = mapProperty.getAttribute("type");
		}
	}

	public Element getMapProperties()
	{
		return m_properties;
	}

	public Element getProperties()
	{
		ByteArrayInputStream xmlStream = null;
		Element node = null;

		//Get only the first node in the property
		NodeList properList = m_properties.getElementsByTagName("MAP_MappingOperationType");
		Element mapProperty = null;
		if (properList.getLength() > 0)
				mapProperty = (Element)properList.item(0);
		
		// Any failure while encoding or parsing is swallowed, and null is returned.
		try {
			xmlStream =
				new ByteArrayInputStream(
					mapProperty.getAttribute("value").getBytes("UTF8"));
			Parser parse = (Parser) new MQAOParser("MapParse");
			node = parse.readStream(xmlStream).getDocumentElement();
		} catch (Exception e) {
		}
		return node;
	}

	public void setProperties(Element properties)
	{
		// Update the first operation type element
		NodeList properList =
			m_properties.getElementsByTagName("MAP_MappingOperationType");
		Element mapProperty = null;
		if (properList.getLength() > 0)
		{
			mapProperty = (Element) properList.item(0);
			// Storing new properties always switches the operation type to Expression and marks
			// the value as encoded.
			mapProperty.setAttribute("type", "Expression");
			mapProperty.setAttribute("encoded", "true");
			m_propName = mapProperty.getAttribute("type");
		}

		// Serialize the properties
		StringWriter wr = new StringWriter();
		// The argument must be a TXElement from the XML parser, or the cast throws
		// ClassCastException.
		Child node = (TXElement) properties;
		try
		{
			// If serialization fails, whatever text reached the writer, possibly none, is still
			// stored as the value.
			node.toXMLString(wr, "UTF8");
		} catch (Exception e)
		{

		}
		mapProperty.setAttribute("value", wr.toString());
	}

	/**
	 * setType method: sets the type of the mapping operation
	 */
	public void setType(String type)
	{
		NodeList properList = m_properties.getElementsByTagName("MAP_MappingOperationType");
		Element mapProperty = null;
		if (properList.getLength() > 0)
			mapProperty = (Element)properList.item(0);		
		else 
		{
			// When no operation type exists, one is created in m_metadataDoc and appended, so
			// later lookups find it first.
			mapProperty = m_metadataDoc.createElement("MAP_MappingOperationType");
			m_properties.appendChild (mapProperty);
		}

		mapProperty.setAttribute("type", type);
		m_propName = type;
	}

	/* 
	 * toString method
	 */
	public String toString()
	{
		return m_propName;
	}
}
