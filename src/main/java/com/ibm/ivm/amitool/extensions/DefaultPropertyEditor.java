package com.ibm.ivm.amitool.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.amitool.model.ApplicationModel;
import com.ibm.ivm.tools.model.ElementVector;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.DefaultAttributeRefPropertyEditor;
import com.ibm.xml.parser.DTD;
import com.ibm.xml.parser.TXDocument;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.w3c.dom.Element;

/**
 * Property editor whose value is a serviceRef element; the user picks from local and server
 * serviceRefs by title, and "title" and "href" are copied onto the element being edited.
 */
public class DefaultPropertyEditor extends DefaultAttributeRefPropertyEditor
{
  private static final String copyright_notice = 
    "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor " +
    "1998, 1999   All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";

  protected String m_value;                           // current title value
  protected String m_svRefName;                       // name of the serviceRef
  protected Element m_svRefAttrib;                    // serviceRef attribute
  protected String[] m_values;                        // titles of all the serviceRefs of this type
  protected ElementVector m_svRefList;
  protected IBaseModel     m_model;
  protected boolean      finished = false;

  // Constructor for a "ServicePoint" type of objects.
  public DefaultPropertyEditor() 
  {
    super();
    m_svRefName = "ServicePoint";
    m_svRefList = new ElementVector();
  }

  // Constructor for any other type of objects.
  public DefaultPropertyEditor(String svRefName) 
  {
    super();
    m_svRefName = svRefName;
    m_svRefList = new ElementVector();
  }

  // return the current value as a string, in this case the "href" attribute.
  public String getAsText() 
       { return(m_svRefAttrib.getAttribute("href")); }

  // return a reference to a component where the property data may be edited
  public java.awt.Component getCustomEditor() 
  {
    initialize();
    DefaultSelectorComponent selectorComponent = new DefaultSelectorComponent(this);
    selectorComponent.setEnabled(true);    
    return(selectorComponent);
  }

  // return valid Java code to regenerate the current property value
  public String getJavaInitializationString() 
       { return(null); }

  // return the serviceRef attribute "Href" value.
  public String getRefAttribHref()
  {
    if(m_svRefAttrib == null )
      return("");
    return( m_svRefAttrib.getAttribute("href"));
  }

  // return the serviceRef attribute "Title" value.
  public String getRefAttribTitle()
  {
    if(m_svRefAttrib == null )
      return("");
    return( m_svRefAttrib.getAttribute("title"));
  }

   public ElementVector getServiceRefList()
   { return m_svRefList; } 

  // get the list of possible string values for the property 
  public String[] getTags() 
  {
    if( m_values == null ) 
      return(new String[0]);
    else
      return(m_values);
  }
  
  // return the serviceRef attribute "Title" value
  public String getTitle() 
  {
    if(m_svRefAttrib == null )
      return("");
    return( m_svRefAttrib.getAttribute("title"));
  }
  
  // return the serviceRef element
  public Object getValue() 
  { return( m_svRefAttrib );  }

  // update the list of serviceRefs that are available for this editor. 
  public void initialize()
  {
      // Runs only once, and only after setValue has given it an element; later calls keep the
      // lists built the first time.
      if( m_values != null || m_svRefAttrib == null ) 
          return;

      Application application = Application.getApplication();
      TXDocument domDoc = (TXDocument)m_svRefAttrib.getOwnerDocument();
      DTD theDTD = domDoc.getDTD();
      // The model is looked up by the name "Development"; setValue copies a picked ref only once
      // m_model is set here.
      m_model = (IBaseModel)(((ApplicationModel)application.getDefaultModel()).
                                                 getModel("Development"));
      ElementVector localSPs = m_model.getNewDocReferences(m_svRefName);

      for( int i=0; i < localSPs.getLength(); i++) 
      {
          Element serviceRefElement = localSPs.item(i);
          m_svRefList.addElement(serviceRefElement);
      }

      ElementVector remoteList = m_model.getOnServerDocReferences(m_svRefName,m_svRefName);
      // add remote serviceRefs in model to the vector
      for(int i = 0; i < remoteList.getLength();i++)
      {
          Element serviceRefElement = remoteList.item(i);
          m_svRefList.addElement(serviceRefElement);
      }

      // When no refs are found m_values stays null, getTags returns an empty array, and the next
      // call builds the list again.
      if( m_svRefList.getLength() > 0 ) 
      {
          m_values = new String[m_svRefList.getLength()];
          for( int i=0; i < m_svRefList.getLength(); i++) 
          {
              Element serviceRefElement = m_svRefList.item(i);
              m_values[i] = serviceRefElement.getAttribute("title");
          }
      }
      return;
  }

  // return true if this property editor has a paint method. 
  public boolean isPaintable() 
       { return(false); }


  // notify all listeners that this property value has changedwith given event e. 
  protected void notifyListeners(PropertyChangeEvent e)
  {
    // After each forwarded event the same listener also gets a "stateChanged" event, so every
    // listener receives two events per call.
    for(int i = 0 ; i < m_listeners.size() ; i++){
     ((PropertyChangeListener) m_listeners.elementAt(i)).propertyChange(e);
     PropertyChangeEvent temp = new PropertyChangeEvent(this,"stateChanged","true","true");
     ((PropertyChangeListener) m_listeners.elementAt(i)).propertyChange(temp);
    }
  }

  public void paintValue(Graphics gfx, Rectangle box) {  }

  // set the current Title value of the property
  public void setAsText(String newValue) throws IllegalArgumentException 
  {
    
    // Changes only the title on the element; href is left as it was and no listeners are notified.
    m_value = newValue;
   
    if((newValue != null) && !newValue.equals(""))
    {
      m_svRefAttrib.setAttribute("title", newValue);
     
    }
    else {
       m_svRefAttrib.setAttribute("title", "");
    }
   
  }

  // set the value of the serviceRef attribute.
  // value: serviceRef XML element
  public void setValue(Object value)
  {
  Element newRefAttr;
  
     
    // The first call binds the element being edited; later calls copy title and href from the
    // picked element onto it rather than replacing it.
    if(m_svRefAttrib != null)
    {  
      newRefAttr = (Element)value;  
      if(m_model != null){
        m_value = newRefAttr.getAttribute("title");
        m_svRefAttrib.setAttribute("title", m_value);
        m_svRefAttrib.setAttribute("href",newRefAttr.getAttribute("href"));
      }
   }	 		  
    else 
    {
      m_svRefAttrib = (Element)value;
      m_value = m_svRefAttrib.getAttribute("title");
    }
       
 }
  
  // returns true if this property editor supports a custom editor. 
  public boolean supportsCustomEditor() 
       { return(true); }

}
