package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.IPropertyEditorWithDependents;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.EnumEditorComponent;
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
import org.w3c.dom.NodeList;

/**
 * 
 * A MRRepCntTypePropertyEditor object allows the user to specify what 
 * type of RepeatElement they want.  The first type is a RepeatElement
 * that will design time have a fixed size and the second is a RepeatElement
 * that will have a dynamic size.  This is a IPropertyEditorWithDependents 
 * object because the value attribute of the different count choices are 
 * maintained by the three different property editors.
 *
 */

public class MRRepCntTypePropertyEditor implements PropertyEditor
					, IPropertyEditorWithDependents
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
	* The MRRepeatCntNodeAttribute attached to us.
	*/
	protected Element m_repeatCntAttrib = null;

	/**
	* The current value of the repeat cnt attribute.
	*/
	protected String m_value = null;

	/**
	* The possible values for the repeat cnt attrib.
	*/
	protected String [] m_repCntValues = {"Count", "Value Of"};

	/**
	* A vector of listeners.
	*/
	protected Vector m_listeners = new Vector(5, 3);

	/**
	* State of the property sheet.
	*/
	protected boolean m_internal = true;

	/**
	* Constructor.
	*/ 
	public MRRepCntTypePropertyEditor() 
	{

		//
		// get the groups model from the application
		//

		m_model = (IBaseModel)
				((ApplicationModel)Application.getApplication().
						getDefaultModel()).getModel(
							"Development");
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
	* Returns the current repeat count type as text.
	* @return - the value as a String.
	*/
	public String getAsText()
	{
		return m_value;
	}

	/**
	* Returns a component which may be used to allow the user to edit this
	* properties value.
	* @return - the custom property editor.
	*/
	public Component getCustomEditor()
	{
		boolean state=true;

		// Unlike setValue(), no null checks are made here, so the node must sit at least two
		// element levels deep.
		Element repeatElem = 
			(Element)m_repeatCntAttrib.getParentNode();

		//
		// Need the grandMother to get the state
		//

		if ( repeatElem.getNodeType() == Node.ELEMENT_NODE ) {
			Element repeatMember = 
				(Element)repeatElem.getParentNode();

			if ( repeatMember.getNodeType() == Node.ELEMENT_NODE ) {
				NodeList nl = 
					repeatMember.getElementsByTagName(
						"MRTypeMember_repeatInd");

				//
				// set the repeat count to be none for this field.
				//
		
				if ( nl.getLength() > 0 ) {
					// The repeat flag is taken from the first MRTypeMember_repeatInd descendant of
					// the grandparent.
					Element temp = (Element)nl.item(0);
					String repeatVal = 
						temp.getAttribute("value");

					//
					// if the field is no longer repeated 
					// or does not have a peer we can set 
					// the property sheet to the repeated
					// by element count and to be 
					// uneditable
					//

					if ( repeatVal.equals("false") || ! hasPeer() ) {
						// This forces the shown value to "Count" without changing the attribute or
						// notifying listeners.
						m_value = m_repCntValues[0];
						state = false;
					}
				}
			}
		}

		//
		// if this is a dereferanced renderNode
		//

		if ( ! m_internal ) {
			state = false;
		}

		EnumEditorComponent comp = 
			new EnumEditorComponent(m_model, this);
		comp.setEnabled(state);

		return comp;
	}

	/**
	* This objects dependents.
	* @return - list of objects this property editor depends on.
	*/
	public Vector getDependents(){

		// These are the two editors that keep the value attributes this type selects between.
		Vector dependents = new Vector();

		dependents.addElement(
			"com.ibm.mqao.mqab.extensions.MRFixedRepCntPropertyEditor");
		dependents.addElement(
			"com.ibm.mqao.mqab.extensions.MRRepCntValueOfPropertyEditor");

		return dependents;
	}

	/**
	* Returns a Java initialization string.
	* @return - the java initialization string.
	*/
	public String getJavaInitializationString()
	{
		return null;
	}

	/**
	* Returns an array of possible values for this property.
	* @return - the possible repeat count types.
	*/
	public String[] getTags()
	{
		return m_repCntValues;
	}

	/**
	* Returns the repeat count attribute as a Java Object.  
	* @return - the Java object associated with this property.
	*/
	public Object getValue()
	{
		return m_repeatCntAttrib;
	}

	/**
	* Find out if this RepeatOnNode has a peer.  A peer being a RepeatElement 
	* that precedes this RepeatOnNode, in the XML file, in the type
	* referenced by the parent node of this field.
	* @return - true if this has a peer.
	*/
	public boolean hasPeer()
	{

		// Only emptiness is tested, so the collection only serves as a found flag.
		Vector vector = new ElementVector();

		//
		// first attribute
		//

		Node parentNode = m_repeatCntAttrib.getParentNode();

		if ( parentNode.getNodeType() == Node.ELEMENT_NODE ) {
			//
			// second attribute
			//
	
			Element memberRef = 
						(Element)parentNode.getParentNode();
	
			if ( memberRef.getNodeType() == Node.ELEMENT_NODE ) {
				//
				// If this is a dereferanced member
				//

				if ( MRModelUtil.isExternalElement(m_model, memberRef) ||
					 MRModelUtil.isExtModelElement(m_model, memberRef) ) {
					// As a side effect this can clear m_internal, and getCustomEditor() calls it
					// before checking that flag.
					m_internal = false;
				}

				Node origMember = MRModelUtil.findOrigMemberNode(
								memberRef);

				if ( origMember != null ) {

					Node sibling = origMember;

					int cnt = 0;

					// Only siblings before the original member count, walking backwards through
					// the document order.
					while ( (sibling = sibling.getPreviousSibling()) != null ) {

						if ( sibling.getNodeType() == Node.ELEMENT_NODE &&
							 sibling.getNodeName().
								equals("MRTypeMember") ) {

							//
							// we have a member but it might not be of the 
							// correct logical type.
							//

							String logicalType = 
								MRModelUtil.getMemberLogicalType(
										m_model, 
										(Element)sibling);

							//
							// only count members of the simple logical
							// type (4) which have an MRElementRef in them.
							//

							if ( logicalType != null && 
								 logicalType.equals("4")) {

								//
								// MRElementRef
								//
			
								NodeList children = 
									((Element)sibling).getElementsByTagName(
											"MRElementRef");
	
								if ( children.getLength() > 0 ) {
									Element temp = 
										(Element)children.item(0);
	
									// Stale references are ignored, so a peer that only points at
									// a removed target does not count.
									if ( ! m_model.isReferenceStale(temp) ) 
										vector.addElement(temp);
								}
							}
						} 
					} // while
				} // if
			}
		}

		return ! vector.isEmpty();
	}

	/**
	* Returns false since this has no paint method.
	* @return - true if this has a paint method.
	*/
	public boolean isPaintable()
	{
		return false;
	}

	/**
	* Call any registered listeners.
	* @param previous - the previous value of the property.
	*/
	protected void notifyListeners(String previous)
	{
		for ( int i = 0; i < m_listeners.size(); i++ ) {

			//
			// Create and fire our own property change event.
			//

			PropertyChangeEvent event = new PropertyChangeEvent(
					this, 
					"repCntType", 
					previous,
					m_value
				);
			((PropertyChangeListener) m_listeners.elementAt(i)).
				propertyChange(event)
			;
		}
	}

	/**
	* Paint the objects value. 
	*Does nothing in this case.  
	* @param g - graphics context.
	* @param r - the bounding rectangle.
	*/ 
	public void paintValue(Graphics g, Rectangle r)
	{
	}

	/**
	* Remove a registered listener for the PropertyChange event.
	* @param listener - the listener to be removed.
	*/
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		m_listeners.removeElement(listener);
	}

	/**
	* Set the property sheet text.
	* @param value - the value for the attribute.
	*/
	public void setAsText(String value) throws IllegalArgumentException
	{
		String previous = m_value;

		// Only the text is stored; the attribute is not changed here, and its value is kept by the
		// dependent editors.
		m_value = value;
		notifyListeners(previous);
	}

	/**
	* Set the property sheet attribute.
	* @param value - the value for the attribute.
	*/
	public void setValue(Object value)
	{
		String previous = null;

		if ( m_repeatCntAttrib != null ) {
			// An empty value attribute means "Count", anything else "Value Of"; the same rule sets
			// the previous and the new value.
			if ( m_repeatCntAttrib.getAttribute("value").
					equals("") ) {
				previous = m_repCntValues[0];
			} else {
				previous = m_repCntValues[1];
			}
		}

		m_repeatCntAttrib = (Element)value;
		m_internal = true;

		if ( m_repeatCntAttrib.getAttribute("value").
				equals("") ) {
			m_value = m_repCntValues[0];
		} else {
			m_value = m_repCntValues[1];
		}

		Node parentNode;

		parentNode = (Element)m_repeatCntAttrib.getParentNode();
		if ( parentNode != null && parentNode.getNodeType() == Node.ELEMENT_NODE ) {

			Element grandNode = (Element)((Element)parentNode).getParentNode();

			if ( grandNode != null && grandNode.getNodeType() == Node.ELEMENT_NODE ) {
				Element temp = grandNode;

				//
				// if the contains node for this repeatNode is an
				// external model
				//

				if ( MRModelUtil.isExternalElement(m_model, temp)  ||
					 MRModelUtil.isExtModelElement(m_model, temp) ) {
					// m_internal is reset for each new value and cleared here for an external
					// container.
					m_internal = false;
				}
			}
		}

		notifyListeners(previous);
	}

	/**
	* Returns true if this provides a custom editor.
	* @return - true if this provides a custom editor.
	*/
	public boolean supportsCustomEditor()
	{
		return true;
	}
}
