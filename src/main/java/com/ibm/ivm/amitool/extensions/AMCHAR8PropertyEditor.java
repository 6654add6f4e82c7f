package com.ibm.ivm.amitool.extensions;

import com.ibm.ivm.tools.propertysheet.TextEditorComponent;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Property editor for a value of at most 8 ASCII letters or digits, stored in the "value"
 * attribute of an XML element rather than as a Java object.
 */
public class AMCHAR8PropertyEditor implements PropertyEditor 
{
  private static final String copyright_notice = 
    "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor " +
    "1998, 1999   All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";

  protected Element m_value;
  protected Vector  m_listeners = new Vector(5,3);     // store all property change listeners
  protected boolean requireFocus = false;
  TextEditorComponent m_propertyEditorComponent;

  // add alistener to the list.
  public void addPropertyChangeListener(PropertyChangeListener listener) 
  {
    m_listeners.addElement(listener);
  }


  // return the current value as a string.
  public String getAsText() 
  {
    return( m_value.getAttribute("value") );  
  }

 
  // return a reference to a component where the property data may be edited.
  public java.awt.Component getCustomEditor() 
  {
      // The component built in the last getCustomEditor call is handed back once after a text
      // change, so the editor that set the text stays the same one; any later call builds a new
      // component.
      if(requireFocus == false)
          m_propertyEditorComponent = new TextEditorComponent(this);
      else
          requireFocus = false;
      return (m_propertyEditorComponent);
  }


  // return valid Java code to regenerate the current property value.
  public String getJavaInitializationString() 
    { return(null); }

  
  // get the list of possible string values for the property.
  public String[] getTags() 
    { return(null); }


  // the value is not exposed as a Java Object.
  public Object getValue() 
    { return(null); }


  // return true if this property editor has a paint method.
  public boolean isPaintable() 
  	{ return(false); }


  // notify all listeners that this property value has changed.
  protected void notifyListeners(String oldValue) 
  {
    for( int i = 0 ; i < m_listeners.size() ; i++ ) 
    {
      // A new event is built for each listener, each carrying the element's "label" as the
      // property name and the value it holds after the change.
      PropertyChangeEvent e = new PropertyChangeEvent(this,
                                                      m_value.getAttribute("label"),
                                                      oldValue,
                                                      m_value.getAttribute("value"));
      ((PropertyChangeListener) m_listeners.elementAt(i)).propertyChange(e);
    } 
  }


  // paint a representation of the value into a given area of screen real estate.
  public void paintValue(Graphics gfx, Rectangle box) 
    {  }


  public void removePropertyChangeListener(PropertyChangeListener listener) 
  {
    m_listeners.removeElement(listener);
  }


  // set the current value of the property
  public void setAsText(String value) throws IllegalArgumentException 
  {
    // Read before checks, so m_value must already be set through setValue or this throws before
    // any validation.
    String oldValue = m_value.getAttribute("value");
    // A null value throws here on length(), before the null check further down; an empty string
    // passes every check.
    if(value.length() > 8)
        throw new IllegalArgumentException();

    for(int i=0; i < value.length(); i++)
    {
        char c = value.charAt(i);
        // Only ASCII letters and digits are accepted; spaces, punctuation and non-ASCII letters
        // all throw, for example "ab_1".
        if( ((c >= 'A') && (c <= 'Z')) ||
            ((c >= 'a') && (c <= 'z')) ||
            ((c >= '0') && (c <= '9')) )
        {
            continue;
        }
        else
        {
            throw new IllegalArgumentException();
        }
    }
    // Only the empty string reaches the else branch, since null has already thrown above.
    if( (value != null) && !value.equals("")) 
    {
      m_value.setAttribute("value", value);
      requireFocus = true;
      notifyListeners(oldValue);
    } 
    else 
    {
      m_value.setAttribute("value", "");
      notifyListeners(oldValue);
      requireFocus = true;
    }
 
  }


  // set the current value of the property
  public void setValue(Object value) 
  {
    // On the first call there is no previous element, so listeners receive null as the old value.
    String oldValue = null;
    if(m_value != null)
      oldValue = m_value.getAttribute("value");
    m_value = (Element) value;
    notifyListeners(oldValue);
  }
  
  
  // returns true if this property editor supports a custom editor.
  public boolean supportsCustomEditor() 
    { return true; }
}
