package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import javax.swing.JComboBox;

import org.w3c.dom.Element;

/**
 * Generic PropertyEditor to be used on a combo box to represent
 * either the attribute value or title for the corresponding
 * model element. 
 */

public class MRTypeSelectorWithNullPropertyEditor implements PropertyEditor,
	                                                          ItemListener
{
	/**********************************************************************************
    *
    * Copyright notice
    *
    **********************************************************************************/
   private final static String copyright = "Licensed Material - Property of IBM \n" +
                                           "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
                                           "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
                                           "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
                                           "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * -1 means nothing is selected, matching what JComboBox returns.
	 */
	protected int m_selectedIndex = -1;

    /*
    * The model object types whose references are listed.
    */
   	protected String[] m_types = null;

	/*
	* The list of internal values represented by the names
	* of the corresponding modelled object.
	*/
	protected Vector m_internalValues = null;

   /*
    * The list of display values for the corresponding
    * represented by the names of the modelled object.
    */
   	protected Vector m_displayValues = null;

   /*
    * The available values for the referenced model objects.
    */
    protected String [] m_values = null;

   /*
    * The attribute value of the corresponding type referenced by this property editor.
    */
    protected String m_attribute = null;

   /**********************************************************************************
    * 
    * A drop down list showing available references in the resource set.
    * 
    **********************************************************************************/
    protected JComboBox m_selector = null;

   /**********************************************************************************
    * 
    * The model node representing the property on which this property editor
    * is being used.
    * 
    **********************************************************************************/
    protected Element m_property = null;

   /**********************************************************************************
    * 
    * The Application Builder model containing references to the managed objects.
    * 
    **********************************************************************************/
    protected IBaseModel m_model = null;

   /**********************************************************************************
    * 
    * The lists PropertyChangeListeners notified when the value of the property changes.
    * 
    **********************************************************************************/
    protected Vector m_listeners = new Vector(5, 3);

	/**********************************************************************************
    * 
    * Constructor.
    *
    **********************************************************************************/
	public MRTypeSelectorWithNullPropertyEditor() 
	{
		super();
	    // The model is fetched when the object is built, so an application default model must
	    // already exist.
	    m_model = (IBaseModel) ((ApplicationModel)Application.getApplication().getDefaultModel()).getModel("Development");
		m_internalValues = new Vector() ;
		// Index 0 in both lists is a blank entry, so the two lists stay index-aligned and an empty
		// value can be chosen.
		m_internalValues.add("");
      	m_displayValues = new Vector() ;
      	m_displayValues.add("");
   }

   /**********************************************************************************
    *
    * Adds a listener to notify when the value of this property changes. 
    *
    **********************************************************************************/
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
       m_listeners.addElement(listener);
    }

   /**********************************************************************************
    *
    * The textual representation of this property.
    *
    **********************************************************************************/
    public String getAsText()
    {
       if (m_property != null)
       {
          return m_property.getAttribute("value");
       }
       return "";
    }

   /**********************************************************************************
    *
    * This property editor supports custom editing.
    *
    **********************************************************************************/
    public java.awt.Component getCustomEditor()
    {
       // initialize must fill the lists before the combo box is built, because the box takes the
       // display list only when it is first created.
       initialize();
       return getSelector();
    }

   /**********************************************************************************
    *
    * Java code string.
    *
    **********************************************************************************/
    public String getJavaInitializationString()
    {
       return null;
    }

   /**********************************************************************************
    *
    * Returns the drop down list.
    *
    **********************************************************************************/
    public JComboBox getSelector()
    {
       if (m_selector == null)
       {
          // The combo box uses m_displayValues directly, so the box is built once and kept.
          m_selector = new JComboBox(m_displayValues);

		  if (m_property!=null)
		  {
			  // If the value is not in the list the index is -1, which clears the selection.
			  m_selectedIndex=m_internalValues.indexOf(m_property.getAttribute("value"));
			  m_selector.setSelectedIndex(m_selectedIndex);
		  }

          m_selector.addItemListener(this);
          m_selector.setEnabled(true);
       }
       return m_selector;
    }

    /**********************************************************************************
     * 
     * Returns the list of tags displayed in the drop down list.
     *
     **********************************************************************************/
     public String[] getTags()
     {
		// Cached on first call; entries added to the lists later are not reflected.
		if (m_values==null)
		{
			int numberOfValues=m_displayValues.size();
			m_values= new String[numberOfValues];
			for (int i=0;i<numberOfValues;i++)
			{
				m_values[i]=(String)m_displayValues.get(i);
			}
		}
		return m_values;
     }

   /**********************************************************************************
    *
    * Value - in this case an Element or Node.
    *
    **********************************************************************************/
    public Object getValue()
    {
		return m_property;
    }

   /**********************************************************************************
    * 
    * Sets the value of the drop down list.
    * 
    **********************************************************************************/
    public void initialize()
    {
       // m_types and m_attribute must be set first, or the loop and getAttribute calls will fail.
       if ((m_values == null) && (m_property != null) && (m_internalValues.size() == 1))
       {
           String collectionPath = m_property.getOwnerDocument().getDocumentElement()
              .getAttribute("collectionPath");

		   for (int i=0;i<m_types.length;i++)
           {
			   String type=m_types[i];
               String docPath;
			   if (collectionPath == null || collectionPath.equals(""))
			   {
				  docPath = type;
			   }
			   else
			   {
				  docPath = new StringBuffer(collectionPath)
								.append("/")
								.append(type).toString();
			   }
			
			   ElementVector newDocRefs = m_model.getNewDocReferences(type);
			   int docLength=newDocRefs.getLength();
			   for (int z=0; z< docLength; ++z) 
			   {
				  Element mrRef = newDocRefs.item(z);
				  // Unsaved references are kept only if their href contains the collection path;
				  // with an empty path every reference matches.
				  if (mrRef.getAttribute("href").indexOf(collectionPath) != -1 || collectionPath.equals(""))
				  {
					  m_internalValues.add(mrRef.getAttribute(m_attribute));
					  m_displayValues.add(mrRef.getAttribute("title"));
				  }
			   }

			   // Unlike the other editors, unsaved references come before server ones here and
			   // nothing is sorted.
			   ElementVector docRefs = m_model.getOnServerDocReferences(docPath, type);
			   // Add them to the list
			   for ( int z=0; z< docRefs.getLength(); ++z ) 
			   {
				  Element mrRef = docRefs.item(z);
				  m_internalValues.add(mrRef.getAttribute(m_attribute));
				  m_displayValues.add(mrRef.getAttribute("title"));
			   }
           }
		}
   }

   /**********************************************************************************
    * 
    * This property editor is not paintable (i.e. we can't paint the value of our
    * property in the Property Sheet below the property name.
    * 
    **********************************************************************************/
    public boolean isPaintable()
    {
       return false;
    }

   /**********************************************************************************
    *
    * Listener notification from JComboBox.
    *
    * @see java.awt.event.ItemListener#itemStateChanged
    *
    **********************************************************************************/
	public void itemStateChanged(ItemEvent e) 
	{
	    m_selectedIndex=m_selector.getSelectedIndex();
		// Deselect events that leave no selection are ignored.
		if (m_selectedIndex!=-1) { 
			setValue((String)m_internalValues.get(m_selectedIndex));
		}
	}

   /**********************************************************************************
    * 
    * Returns true if the list created for this PropertyEditor should be sorted.
    *
    **********************************************************************************/
   protected boolean listShouldBeSorted()
   {
      return false;
   }

   /**********************************************************************************
    * 
    * Notifies all listeners of a change of value.
    *
    **********************************************************************************/
    protected void notifyListeners(String oldValue)
    {
       // Each listener gets its own event, built from the DOM after the change.
       for (int i = 0; i < m_listeners.size(); ++i)
       {
          PropertyChangeEvent e = new PropertyChangeEvent(
             this, 
             m_property.getAttribute("xmi.label"), 
             oldValue, 
             (Object) m_property.getAttribute("value"));
          ((PropertyChangeListener) m_listeners.elementAt(i)).propertyChange(e);
       }
    }

   /**********************************************************************************
    * 
    * Paint the representation of the value of this property on the property sheet.
    * 
    **********************************************************************************/
    public void paintValue(Graphics g, Rectangle r)
    {
	   return;
    }

   /**********************************************************************************
    * 
    * Removes a listener from the notification list.
    * 
    **********************************************************************************/
   public void removePropertyChangeListener(PropertyChangeListener listener)
    {
       m_listeners.removeElement(listener);
    }

   /**********************************************************************************
    * 
    * Sets the textual representation of this property.
    * 
    **********************************************************************************/
    public void setAsText(String s) throws IllegalArgumentException
    {
       // Set the property on the DOM
       if ((s == null) || (s.equals("")))
       {
          m_property.setAttribute("value", "");
       }
       else
       {
          m_property.setAttribute("value", s);
       }
	   if (s!=null) {
		   // The title is looked up by position in the internal values; an unknown value gets an
		   // empty title.
		   m_selectedIndex=m_internalValues.indexOf(s);
		} else {
			m_selectedIndex=-1;
		}
		if (m_selectedIndex!=-1) {
		   String title=(String)m_displayValues.get(m_selectedIndex);
	       // Set the property on the DOM
		   m_property.setAttribute("title", title);
		} else {
			m_property.setAttribute("title","");
	    }
    }

   /**********************************************************************************
    *
    * Sets the value of this property.
    *
    **********************************************************************************/
    public void setValue(Object value) 
    {
       String oldValue = null;
       if (m_property != null)
       {
          // Update object
          oldValue = m_property.getAttribute("value");
          String val = (String) value;
          // Set the property on the DOM
          m_property.setAttribute("value",val);
	      // Depends on m_selectedIndex having been set by itemStateChanged; -1 here would throw.
	      m_property.setAttribute("title", (String)m_displayValues.get(m_selectedIndex));
       }
       else
       {
          // The first call binds the element. Any non-Element value is quietly ignored, leaving
          // m_property null, and notifyListeners would then fail if there are listeners.
          try
          {
             m_property = (Element) value;
          }
          catch (ClassCastException cce)
          {
          }
       }
       notifyListeners(oldValue);
    }
   /**********************************************************************************
    *
    * This property editor supports custom editing.
    *
    **********************************************************************************/
    public boolean supportsCustomEditor()
    {
       return true;
    }
}
