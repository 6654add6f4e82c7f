package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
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

/**
 * 
 * A MRRefPropertyEditor object returns the elements that the MRElementRef can 
 * refer to.  For Tools, the Get Custom Editor returns the Selector Component.
 * @see com.ibm.mqao.mqab.extensions.MRRefSelectorComponent
 *
 */

public class MRRefPropertyEditor implements PropertyEditor
{
	private static final String copyright = 
		"Licensed Material - Property of Example Corp \n"
		+ "Example Corp MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
		+ "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure \n" 
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	* The current value of the attribute.
	*/
	protected String m_value = null;

	/**
	* The referance name for the value of this attribute.
	*/
	protected String m_mrRefName = null;

	/**
	* The referance attribute which provides access to the current value.
	*/
	protected Element m_mrRefAttrib = null;

	/**
	* The referance titles offered as choices for the value of this attribute.
	*/
	protected String [] m_values = null;

	/**
	* A Vector of nodes that represent the choices for the 
	* value of the attribute.
	*/
	protected ElementVector m_mrRefList = null;

	/**
	* The model connected to this property.
	*/
	protected IBaseModel m_model = null;

	/**
	* A list of listeners.
	*/
	protected Vector m_listeners = new Vector(5, 3);

	/**
	* Constructor.
	*/ 
	public MRRefPropertyEditor()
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
	* Constructor.
	* @param refName - the name of this referance.
	*/ 
	public MRRefPropertyEditor(String refName)
	{
		//
		// get the groups model from the application
		//

		m_model = (IBaseModel)
			((ApplicationModel)Application.getApplication().
					getDefaultModel()).getModel(
						"Development");

		// The no-argument constructor leaves the name and list null, so initialize() and
		// getMRRefList() rely on this constructor having been used.
		m_mrRefName = refName;
		m_mrRefList = new ElementVector();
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
	* Returns the href of the referance attribute as text.
	* @return - the href attribute value.
	*/
	public String getAsText()
	{
		// Unlike getRefAttribHref(), this has no null check, so calling it before setValue()
		// throws NullPointerException.
		return m_mrRefAttrib.getAttribute("href");
	}

	/**
	* Returns a component which may be used to allow the user to edit this
	* properties value.
	* @return - the custom editor component.
	*/
	public Component getCustomEditor()
	{
		//
		// Initialize this objects internals
		//

		initialize();

		//
		// return the referance selector component
		//

		MRRefSelectorComponent selectorComp = new MRRefSelectorComponent(
					this, m_model);
		// initialize() runs before the component is built because the selector constructor reads
		// getMRRefList() and getTags(), which are filled in there.
		selectorComp.setEnabled(true);

		return selectorComp;
	}

	/**
	* Returns a Java initialization string.
	* @return - a java initialization string for the custom editor.
	*/
	public String getJavaInitializationString()
	{
		return null;
	}

	/** 
	* Gets the RefList for the current RefAttrib.
	* @return - the ref list of the ref attrib.
	*/
	public ElementVector getMRRefList()
	{
		return m_mrRefList;
	}

	/** 
	* Get the RefAttrib 'href' attribute value as a String.
	* @return - the href of the ref attrib, or "" if there is none.
	*/
	public String getRefAttribHref()
	{
		if ( m_mrRefAttrib == null ) {
			return "";
		} else {
			return m_mrRefAttrib.getAttribute("href");
		}
	}

	/** 
	* Get the RefAttrib 'title' attribute value as a String.
	* @return - the title of the ref attrib, or "" if there is none.
	*/
	public String getRefAttribTitle()
	{
		if ( m_mrRefAttrib == null ) {
			return "";
		} else {
			return m_mrRefAttrib.getAttribute("title");
		}
	}

	/**
	* Returns an array of possible values for this property.
	* @return - the possible values of the properties.
	*/
	public String[] getTags()
	{
		if ( m_values == null ) {
			return new String[0];
		} else {
			return m_values;
		}
	}

	/** 
	* Get the RefAttrib 'title' attribute value as a String.
	* @return - the title of the ref attrib, or "" if there is none.
	*/
	public String getTitle()
	{
		if ( m_mrRefAttrib == null ) {
			return "";
		} else {
			return m_mrRefAttrib.getAttribute("title");
		}
	}

	/**
	* Returns the refAttrib as a Java Object or primitive type.  
	* @return - the refAttrib as a Java, Object or primitive value.
	*/
	public Object getValue()
	{
		return m_mrRefAttrib;
	}

	/**
	* Initialize the RefPropertyEditor.
	*/
	public void initialize()
	{

		//
		// if we haven't filled in our our list of the list of
		// referances and we have an refAttrib, we need to ...
		//


		if ( m_values == null && m_mrRefAttrib != null ) {

			//
			// get the collection path of the owning document.
			//

			Element docRef = m_mrRefAttrib.getOwnerDocument().
							getDocumentElement();

			// getAttribute returns "" when the attribute is absent, so the empty case below covers
			// a document without a collection path.
			String collectionPath = docRef.getAttribute("collectionPath");

			String path;
			if ( collectionPath != null && 
				 ! collectionPath.equals("") ) {
				// For example, a collection path "a/b" and a name "T" give the server lookup path
				// "a/b/T".
				path = collectionPath + "/" + m_mrRefName;
			} else {
				path = m_mrRefName;
			}

			//
			// Get all the new repository documents referances of this type.
			// These referances are stored in the m_mrRefList Vector.
			//

			ElementVector newDocRefs = m_model.getNewDocReferences(m_mrRefName);

			int n = newDocRefs.getLength();

			Element node;

			for ( int i = 0; i < n; i++ ) {
				node = newDocRefs.item(i);

				String nodePath = node.
							getAttribute("href");

				// A new reference is kept only if its href contains the collection path as a
				// substring anywhere, not just as a prefix; an empty path keeps every reference.
				if ( (nodePath.indexOf(collectionPath) != -1) ||
					collectionPath.equals("") ) {
					m_mrRefList.append(node);
				}
			}

			//
			// append the referances held on the server to the end 
			// of the new doc referances.
			//

			ElementVector onServerRefs;

			// Server references are appended after the new ones without any check for duplicates,
			// so the order stays new-first unless sorting is applied.
			onServerRefs = m_model.getOnServerDocReferences(
									path,  m_mrRefName);

			n = onServerRefs.getLength();

			for ( int i = 0; i < n; i++ ) {

				node = onServerRefs.item(i);

				m_mrRefList.append(node);
			}

			//
			// Now sort the list if we think we should based on its type.
			//

			if ( listShouldBeSorted() ) {
				// Sorting replaces the list object, so m_values must be built after this step to
				// stay aligned index for index with m_mrRefList.
				m_mrRefList = MRModelUtil.
						sortList(m_mrRefName, m_mrRefList);
			}

			//
			// copy these elements to the array of string
			//

			n = m_mrRefList.getLength();
			// With no references m_values stays null, so the guard at the top lets initialize()
			// try again on a later call; getTags() then returns an empty array.
			if ( n > 0 ) {
				m_values = new String[n];

				for ( int i = 0; i < n; i++ ) {

					//
					// get the referance node
					//

					node = m_mrRefList.item(i);

					//
					// put the referance title on the Array of choices
					//

					m_values[i] = node.getAttribute("title");
				}
			}
		}
	}

    /**
	* Sub classes can overide this.
	*/
	protected boolean listShouldBeSorted()
	{
    	// Returning false keeps the new-then-server order; subclasses return true to have
    	// MRModelUtil sort the list.
    	return false;
	}

	/**
	* Returns true if there is a paint method.
	* @return - true if this has a paint method.
	*/
	public boolean isPaintable()
	{
		return false;
	}

	/**
	* Call any registered listeners.
	* @param previous - the previous title of the referance.
	*/
	protected void notifyListeners(String previous)
	{
		for ( int i = 0; i < m_listeners.size(); i++ ) {
			// The property name comes from the element's xmi.label, and the new value is the
			// title, not the href.
			PropertyChangeEvent event = new PropertyChangeEvent(
					this, 
					m_mrRefAttrib.getAttribute("xmi.label"), 
					previous, 
					m_mrRefAttrib.getAttribute("title"))
			;

			((PropertyChangeListener) m_listeners.elementAt(i)).
				propertyChange(event);
		}
	}

	/**
	* Paint the objects value. 
	* @param g - the graphics context.
	* @param r - the bounding rectangle to print into.
	*/
	public void paintValue(Graphics g, Rectangle r)
	{
	}

	/**
	* Remove a registered listener for the PropertyChange event.
	* @param listener - the listener for this event.
	*/
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		m_listeners.removeElement(listener);

	}

	/**
	* Set the property value as text.
	* @param value - the property value as text
	*/
	public void setAsText(String value) throws IllegalArgumentException
	{
		// The null and empty branches store the same empty title; m_mrRefAttrib must already be
		// set or this throws.
		m_value = value;

		if ( value == null || value.equals("") ) {
			m_mrRefAttrib.setAttribute("title", "");
		} else {
			m_mrRefAttrib.setAttribute("title", value);
		}
	}

	/**
	* Set the refAttrib from a Java Object.  
	* @param value - the referance element to take the value from.
	*/
	public void setValue(Object value)
	{
		String previous = null;

		//
		// if this property editor is currently set, keep the previous
		// title for the listeners and copy the new title and href
		// into the current referance attribute.
		//

		if ( m_mrRefAttrib != null ) {
			// Once set, the bound element is never replaced; the chosen element's title and href
			// are copied into it, so the caller's DOM node is edited in place.
			previous = m_mrRefAttrib.getAttribute("title");

			Element temp = (Element)value;
			m_value = temp.getAttribute("title");

			m_mrRefAttrib.setAttribute("title", m_value);
			m_mrRefAttrib.setAttribute("href",
							temp.getAttribute("href"));
		} else {
			// The first call binds the element itself, and previous stays null, so listeners see a
			// change from null.
			m_mrRefAttrib = (Element)value;
			m_value = m_mrRefAttrib.getAttribute("title");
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
