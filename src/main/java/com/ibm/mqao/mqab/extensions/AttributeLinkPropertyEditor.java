package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Attribute link property editor.
 *
 */
public class AttributeLinkPropertyEditor implements PropertyEditor, PropertyChangeListener {

    private static final String copyright =
	"Licensed Material - Property of Example Corp \n" +
	"Example Corp. MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
	"(C) Copyright Example Corp. 2000 - All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" +
	"restricted by GSA ADP Schedule Contract with Example Corp.";

    
protected MRCompoundSelectPropertyEditor m_delegateEditor; // aggregate instance
protected Vector m_listeners = new Vector(5,3); // property change listeners
protected Element m_attribute = null; // Attribute DOM
protected IBaseModel m_model = null; // Touch to the model.

// Default constructor.
public AttributeLinkPropertyEditor()
{
	// The model is always the one named "Development" from the application's default model.
	ApplicationModel appModel = (ApplicationModel)Application.getApplication().getDefaultModel();
	m_model = (IBaseModel)appModel.getModel("Development");
	m_delegateEditor = new MRCompoundSelectPropertyEditor();
	m_delegateEditor.addPropertyChangeListener(this);	
}

// Add a property change listener
public void addPropertyChangeListener(PropertyChangeListener listener) 
{
	m_listeners.addElement(listener);
}

// Helper method to create and return a reference element from an attribute. Resolve
// the link and populate the display object info
protected Element createReference(Element attribute)
{
	Element reference = null;	
	// getLink reads m_attribute, not its argument, so the link found belongs to the current
	// attribute even when another element is passed.
	NodeList links = attribute.getElementsByTagName("AttributeLink");
	Element link = getLink(attribute);
	if(link != null)
	{
		String id = link.getAttribute("xmi.uuidRef");
		String title = attribute.getAttribute("value");
		String refTag = link.getAttribute("attribute_labelRef");
			
		// Create a reference, instead of browsing for a node and 
		// looking up the value.
		Document document = attribute.getOwnerDocument();
		// The reference element is named after the link's attribute_labelRef, with href holding
		// the linked UUID and title the attribute's current value; with no link, null is returned.
		reference = document.createElement(refTag);
		reference.setAttribute("href", id);
		reference.setAttribute("title", title);
	}
	return reference;
}

// Return the text for the property.
public String getAsText()
{
	return m_delegateEditor.getAsText();
}

// Return the custom editor component
public Component getCustomEditor()
{
    return m_delegateEditor.getCustomEditor();
}

// Return the java initialization string.
public String getJavaInitializationString()
{
    return m_delegateEditor.getJavaInitializationString();
}

// Return the DOM link element of the current attribute if it exists.
protected Element getLink(Element attribute)
{
	Element link = null;
	NodeList nodeList = m_attribute.getElementsByTagName("AttributeLink");		
	if (nodeList.getLength()>0) 
	{
		link = (Element)nodeList.item(0);
	}	
	return link;
}

// Return the set of tags
public String[]	getTags()
{
	return m_delegateEditor.getTags();
}

// Return the attribute as an object, we support custom attributes
public Object getValue()
{
	return m_attribute;	
}

// Return true if the custom editor is paintable.
public boolean isPaintable() 
{
    return m_delegateEditor.isPaintable();
}

// Notify the property change listeners
protected void notifyListeners(String oldId)
{
	PropertyChangeEvent e = null;
	String linkId = "";
	Element link = getLink(m_attribute);
	if(link != null)
	{
		linkId = link.getAttribute("xmi.uuidRef");
	}	
	for(int i = 0; i < m_listeners.size(); i++) 
    {
		// A fresh event goes to each listener, named by the attribute's xmi.label, with the link
		// UUID before and after the change; with no link the new value is the empty string.
		e = new PropertyChangeEvent(this,m_attribute.getAttribute("xmi.label"),oldId,linkId);
		((PropertyChangeListener)m_listeners.elementAt(i)).propertyChange(e);
    }
}

// Paint the value
public void paintValue(Graphics gfx, Rectangle box)
{
    m_delegateEditor.paintValue(gfx, box);
}

// Respond to property change events
public void propertyChange(PropertyChangeEvent e)
{
	// Only changes from the delegate are handled; the delegate's value is taken to be a reference
	// element with href and title.
	if(e.getSource() == m_delegateEditor)
	{
		// We expect a value back that looks like a REF. Reset the value
		// and update the link.
		Element referenceElement = (Element)m_delegateEditor.getValue();

		// Set the attribute value
		m_attribute.setAttribute("value",referenceElement.getAttribute("title"));

		// Set the link
		String oldLink = "";
		Element link = getLink(m_attribute);
		if(link != null)
		{
			oldLink = link.getAttribute("xmi.uuidRef");
			// The attribute's value is always rewritten, but the UUID is updated only when the
			// attribute already has a link.
			link.setAttribute("xmi.uuidRef",referenceElement.getAttribute("href"));
		}
		notifyListeners(oldLink);
	}
}

// Remove a property change listener
public void removePropertyChangeListener(PropertyChangeListener listener) 
{
    m_listeners.removeElement(listener);
}

// Pass the text to the delegate editor
public void setAsText(String text) 
    throws IllegalArgumentException 
{
	m_delegateEditor.setAsText(text);
}

// Set the object as a DOM element
public void setValue(Object value) 
{
	String oldId = null;
	// The first call adopts the given element as the attribute; later calls read the previous
	// attribute's link first and then adopt the new element.
	if(m_attribute != null)
	{
		Element link = getLink(m_attribute);	
		if(link != null)
		{
			// oldId here is the label reference, while propertyChange passes the old UUID to
			// notifyListeners.
			oldId = link.getAttribute("attribute_labelRef"); 
			if(getLink((Element)value) != null)
			{
				link.setAttribute("attribute_labelRef", link.getAttribute("attribute_labelRef"));
			}
		}				
	}
	else
	{
		m_attribute = (Element)value;
	}	
	m_attribute = (Element)value;
	Element refElement = createReference(m_attribute);
	m_delegateEditor.setValue(refElement);

	notifyListeners(oldId);
}

// Return true if we support a custom editor
public boolean supportsCustomEditor()
{
    return true;
}
}
