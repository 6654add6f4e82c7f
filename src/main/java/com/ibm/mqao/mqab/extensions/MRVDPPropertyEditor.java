package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.messages.MRPluginUtil;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * This PropertyEditor is used by Modeler to display
 * a property that has a String value.
 * <br>
 * This PropertyEditor does support a custom editor for the property value.
 *
 */

public class MRVDPPropertyEditor
	implements PropertyEditor
{

	private static final String copyright = 
		"Licensed Material - Property of IBM \n"+
  		"IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"+
  		"(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"+
  		"US Government Users Restricted Rights - Use, duplication or disclosure \n"+
  		"restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected Element               m_value      = null;
    protected boolean				m_internal	 = true;  
	protected Vector				m_listeners  = new Vector(5,3);
	protected boolean				m_requireFocus = false;
	protected MRTextEditorComponent	m_editor = null;
	
	
	/** Constructor.
	 */
	public MRVDPPropertyEditor()
	{
		super();
	}
	
	/** Adds a 'PropertyChangeListener' that is notified when this
	 *  PropertyEditor property changes.
	 *
	 *  @param listener The 'PropertyChangeListener' to be added.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		m_listeners.addElement(listener);
	}
	
	/** Returns the PropertyEditor value as a String.
	 *
	 *  @return A String containing the PropertyEditor value.
	 */
	public String getAsText() 
	{
		// Requires setValue to have been called first; m_value starts null, so calling this
		// earlier throws a NullPointerException.
		return m_value.getAttribute("value");
	}
	
	/** Returns a Custom GUI Component used to graphically display
	 *  the property value.
	 *
	 *  @return A Component which can display and update the property value.
	 */
	public Component getCustomEditor() 
	{
		// The editor reads the enclosing element of the value node, so the value Element must
		// already have a parent.
		Element parentNode = (Element)m_value.getParentNode();
		// A new editor component is built unless a setAsText call has set m_requireFocus; after
		// that the existing component is reset and reused. That reuse relies on an earlier call
		// having already created m_editor.
		if (!m_requireFocus)		
			m_editor = new MRTextEditorComponent(this);
		else
			m_editor.reset();

		if (parentNode.getNodeType() == Element.ELEMENT_NODE)
		{		
			String physicalType = MRPluginUtil.getAttributeValue(parentNode, "Physical Type");
			// Editing is enabled only when the parent's "Physical Type" is "1", "2" or "4" and the
			// value does not belong to an external or external-model member. In every other case
			// the component is returned disabled.
			if((physicalType.equals("2") || physicalType.equals("4") || physicalType.equals("1")) && m_internal)
			{
				m_editor.setEnabled(true);			
				return m_editor;  
			}
		}
		m_editor.setEnabled(false);
		return m_editor;
	}
	
	/** Returns a fragment of Java code that can be used
     *  to initialize the property value.
     *
	 *  @return The Java code fragement used to instantiate a value.
	 */
	public String getJavaInitializationString()
	{
		return null;
	}
	
	/** Returns a set of tag names to be used for this property.
	 *  Currently, this feature is not used and the method 
     *  returns null.
	 *
	 *  @return The set of tag names to be used for this property.
	 */
	public String[] getTags() 
	{
		return null;
	}
	
	/** Returns the value of the property being edited.
	 *
	 *  @return Always returns null.
	 */
	public Object getValue() 
	{
		return null;
	}
	
	/** Returns a boolean indicating whether a text representation
	 *  of the property can be drawn directly in a FeatureDescriptor,
	 *  or whether a custom paint method of the 'paintValue' method
	 *  is needed.
	 *
	 *  @return Always returns false.
	 */
	public boolean isPaintable() 
	{
		return false;
	}
	
	/** Notifies all of the registered listeners of changes in properties.
	 *
	 *  @param oldValue The value of the property before changing.
	 */
	protected void notifyListeners(String oldValue)
	{
		PropertyChangeEvent myEvent = null;
		PropertyChangeListener myListener;
		
		for (int i = 0; i < m_listeners.size(); i ++)
		{
			// The event is rebuilt for each listener, so every listener sees the current "value"
			// attribute as the new value and "xmi.label" as the property name.
			myEvent = new PropertyChangeEvent(this, m_value.getAttribute("xmi.label"), 
						oldValue, m_value.getAttribute("value"));
			myListener = (PropertyChangeListener) m_listeners.elementAt(i);
			myListener.propertyChange(myEvent);
			
		}
	}
	
	/** Paints a representation of the property in the List and
	 *  Table areas of the Modeler property browser.
	 *
	 *  For this implementation, it has not been implemented because
	 *  the property is not 'paintable'.
	 *
	 *  @param gfx A graphics context in which to paint the property.
	 *  @param box A rectangle bounding the area in which to draw the property.
	 */
	public void paintValue(Graphics gfx, Rectangle box)
	{
	}
	
	/** Removes a 'PropertyChangeListener' that is no longer
	 *  to be notified when this PropertyEditor property changes.
	 *
	 *  @param listener The 'PropertyChangeListener' to be removed.
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		m_listeners.removeElement(listener);
	}
	
	/** Sets the PropertyEditor value using a String.
	 *
	 *  @param text A String containing the PropertyEditor value.
	 *  @exception IllegalArgumentException if the text is not valid.
	 */
	public void setAsText(String text) 
		throws IllegalArgumentException
	{
		String oldValue = m_value.getAttribute("value");
		// Null or empty text clears the attribute to "" and skips the isValidVDP check.
		if (text == null || text.equals(""))
		{
			m_value.setAttribute("value", "");
			m_requireFocus = true;
			notifyListeners(oldValue);
		}
		else	
		{
			// Invalid text throws without changing the attribute or notifying listeners.
			// m_requireFocus is still set, so the next getCustomEditor call reuses the existing
			// component.
			if (!MRPluginUtil.isValidVDP(text))
			{
				m_requireFocus = true;
				throw new IllegalArgumentException();
			}
			else
			{
				m_value.setAttribute("value", text);
				m_requireFocus = true;
				notifyListeners(oldValue);
			}
		}
	}
	
	/** Sets the PropertyEditor value using an Element.
	 *
	 *  @param value An Element containing the PropertyEditor value.
	 */
	public void setValue(Object value) 
	{
		// The model is looked up before the null check on value, so the application must already
		// have a "Development" model.
		IBaseModel model = (IBaseModel)((ApplicationModel)Application.getApplication().getDefaultModel()).getModel("Development");
		m_value = (Element) value;
		String oldValue = null;
		if (m_value != null)
			oldValue = m_value.getAttribute("value");
		
		// A null value gets past the guard above but then fails here, so callers must pass a
		// non-null Element.
		m_internal = true;
		Element parent = (Element)m_value.getParentNode();
		if (parent != null && parent.getNodeType() == Element.ELEMENT_NODE)
		{
			Element member = (Element)parent.getParentNode();
			// The grandparent of the value node is the member. m_internal is reset to true on
			// every call and cleared here only when this member is external or external-model.
			if (member != null && member.getNodeType() == Element.ELEMENT_NODE &&
				(MRModelUtil.isExternalElement(model, member) ||
				MRModelUtil.isExtModelElement(model, member)))
				m_internal = false;	
		}
		
		// Listeners are notified even when the value is unchanged, with the new element's own
		// prior "value" as the old value.
		notifyListeners(oldValue);
	}
	
	/** Returns a boolean indicating whether a custom GUI component
	 *  is provided to edit and display the property value.
	 *
	 *  @return Always returns true.
	 */
	public boolean supportsCustomEditor()
	{
		return true;
	}
}
