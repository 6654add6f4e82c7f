package com.ibm.ivm.tools.propertysheet;

import com.ibm.ivm.tools.model.IBaseModel;

import javax.swing.tree.DefaultMutableTreeNode;

import org.w3c.dom.Element;

/**
 * This class represents a node displayed in the Attribute selector
 *
 **/
public class AttributeItem extends DefaultMutableTreeNode
{
    
    private static final String copyright =
       "Licensed Material - Property of Example Corp \n" +
       "Example Corp MQSeries Integrator Version 2.0.2 - 5648-C63 \n" +
       "(C) Copyright Example Corp. 2001 - All Rights Reserved. \n" +
       "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
       "restricted by GSA ADP Schedule Contract with Example Corp.";             

	/**
	* The title to display in the list
	*/
	protected String m_title = null;
	
	/**
	* The model to which this attributes belongs
	*/
	protected IBaseModel m_model = null;
	
	/**
	* This constructor takes a C3ML element and wraps it in a AttributeItem
	* @param element A C3ML element
	*/
	public AttributeItem(IBaseModel model, Object element)
	{
		super(element);
		m_model = model;
	}
	
	/**
	* This constructor takes a C3ML element and other parameters (see DefaultMutableTreeNode) and wraps it in a AttributeItem
	* @param element A C3ML element
	* @param allowsChildren Wether this node can have children
	*/
	public AttributeItem(IBaseModel model, Object element, boolean allowsChildren)
	{

		super(element, allowsChildren);	
		m_model = model;		
	}
	
	/**
	* This constructor takes a string specifying a title and wraps it in a AttributeItem
	* @param title A C3ML string
	*/
	public AttributeItem(IBaseModel model, String title)
	{
		// Only this constructor sets m_title; the other constructors leave it null. The title also
		// becomes the user object, so toString returns it unchanged.
		super(title);	
		m_title = title;
		m_model = model;		
	}	
	
	/**
	* Returns the contained element item
	*/	
	public String toString()
	{
		Object element = getUserObject();
		if (element instanceof Element)
		{
			Element e = (Element) element;
			element.toString();
			// DOM elements are labelled through the model using their "xmi.label" attribute.
			// getAttribute returns an empty string, not null, when that attribute is absent.
			return(m_model.getTranslatedString(e, e.getAttribute("xmi.label")));
		}
		else
		{
			// Throws NullPointerException if the node was built with a null user object.
			return(element.toString());	
		}
	}
}
