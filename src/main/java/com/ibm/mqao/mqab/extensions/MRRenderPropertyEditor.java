package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.EnumEditorComponent;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 
 * A MRRenderPropertyEditor object returns the value for the XML Render
 * attributes. 
 *
 */

public class MRRenderPropertyEditor implements PropertyEditor
{
	private static final String copyright = 
		"Licensed Material - Property of Example Corp \n"
		+ "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
		+ "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure \n" 
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	* The model connected to this property.
	*/
	protected IBaseModel m_model = null;

	/**
	* The MRRender node attached to us.
	*/
	protected Element m_value = null;

	/**
	* The possible values for the render attribute.
	*/
	protected String [] m_values = null;

	/**
	* A list of listeners.
	*/
	protected Vector m_listeners = new Vector(5, 3);

	/**
	* State of the property sheet.
	*/
	protected boolean m_internal = true;

	/**
	* Constructor.
	*/ 
	public MRRenderPropertyEditor() 
	{
		//
		// get the groups model from the application
		//
	
		m_model = (IBaseModel)
			((ApplicationModel)Application.getApplication().
					getDefaultModel()).getModel(
						"Development");

		// This shares the constant array itself, so a caller that changes the result of getTags()
		// changes it for every editor.
		m_values = IMRPropertyConstants.MR_XML_VALUES;

	}

	/**
	* Register a listener for the PropertyChange event.  The class
	* will fire a PropertyChange value whenever the value is updated.
	* @param listener - the listener for this event.
	*/
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		m_listeners.addElement(listener);

	}

	/**
	* Returns the value attribute of the render node as text.
	* @return - the value as a String.
	*/
	public String getAsText()
	{
		return m_value.getAttribute("value");
	}

	/**
	* Returns a component which may be used to allow the user to edit this
	* properties value.
	* @return - the cusotm editor for this object.
	*/
	public Component getCustomEditor()
	{
		//
		// return the enum editor, disabled for external nodes
		//
		
		EnumEditorComponent comp = new EnumEditorComponent(m_model, this);
		// m_internal is only set in setValue(), so the editor must receive its value before this
		// is called to be disabled for external nodes.
		comp.setEnabled(m_internal);

		return comp;
	}

	/**
	* Returns a Java initialization string.
	* @return - returns the java initialization string.
	*/
	public String getJavaInitializationString()
	{
		return null;
	}

	/**
	* Returns an array of possible values for this property.
	* @return - the possible render values.
	*/
	public String[] getTags()
	{
		return m_values;
	}

	/**
	* Returns the render node as a Java Object.  
	* @return - the object stored in this property.
	*/
	public Object getValue()
	{
		return m_value;
	}

	/**
	* Returns false since this has no paint method.
	* @return - true if this property editor has a paint method.
	*/
	public boolean isPaintable()
	{
		return false;
	}

	/**
	* Call any registered listeners.
	* @param previous - the previous value for this property editor.
	*/
	protected void notifyListeners(String previous)
	{
		for ( int i = 0; i < m_listeners.size(); i++ ) {
			PropertyChangeEvent event = new PropertyChangeEvent(
					this, 
					m_value.getAttribute("xmi.label"),
					previous,
					m_value.getAttribute("value")
				);

			((PropertyChangeListener) m_listeners.elementAt(i)).
				propertyChange(event)
			;
		}
	}

	/**
	* Paint the objects value. Does nothing in this case.
	*/
	public void paintValue(Graphics g, Rectangle r)
	{
	}

	/**
	* Remove a registered listener for the PropertyChange event.
	* @param listener - the listener for changes to this property editor.
	*/
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		m_listeners.removeElement(listener);

	}

	/**
	* Set the render text.
	* @param value - the value for the render text.
	*/
	public void setAsText(String value) throws IllegalArgumentException
	{
		// This throws if setValue() has not been called yet.
		String previous = m_value.getAttribute("value");

		//
		// no value set, clear the attribute.
		//

		if ( value == null || value.equals("") ) {
			// Both branches notify listeners, even when the value has not changed.
			m_value.setAttribute("value", "");
			notifyListeners(previous);
		} else {
			m_value.setAttribute("value", value);
			notifyListeners(previous);
		}
	}

	/**
	* Set the render property sheet attribute.
	* @param value - the value for the attribute.
	*/
	public void setValue(Object value)
	{
		String previous = null;

		if ( m_value != null ) {
			previous = m_value.getAttribute("value");
		}

		m_value = (Element)value;
		m_internal = true;

		//
		// Need the grandMother to get the state
		//

		Node parentNode = (Element)m_value.getParentNode();
		// The grandparent of the render node decides whether it lies in an external or extended
		// model; the editor then becomes read-only.
		if ( parentNode != null && parentNode.getNodeType() == Node.ELEMENT_NODE ) {
			Element grandNode =
				(Element)((Element)parentNode).getParentNode();

			if ( grandNode != null && grandNode.getNodeType() == Node.ELEMENT_NODE ) {
				Element temp = grandNode;
				String name = temp.getNodeName();

				//
				// if this is a dereferanced renderNode
				//

				if ( MRModelUtil.isExternalElement(m_model, temp)  ||
					 MRModelUtil.isExtModelElement(m_model, temp) ) {
					// m_internal is reset to true on each setValue() and cleared here for
					// external or extended model nodes.
					m_internal = false;
				}
			}
		}

		notifyListeners(previous);
	}

	/**
	* Returns true if this property editor supports a custom editor.  This
	* always returns true.
	* @return supported - true if this property editor supports a custom
	*		   editor.
	*/
	public boolean supportsCustomEditor()
	{
		return true;
	}
}
