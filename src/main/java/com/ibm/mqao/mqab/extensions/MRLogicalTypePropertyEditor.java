package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.EnumEditorComponent;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 *
 * This class is a custom PropertyEditor for the logical type attribute
 *
 */

public class MRLogicalTypePropertyEditor implements PropertyEditor   {

  private static final String copyright =  "Licensed Material - Property of IBM \n"+
                                             "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
                                             "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
                                             "US Government Users Restricted Rights - Use, duplication or disclosure " +
                                             "\nrestricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * The underlying model
   */
  protected IBaseModel  m_model = null;

  /**
   * reference to the element to which this property editor is made for
   */
  protected Element   m_value = null;

  protected Element   m_parent = null;

  /**
   * Attribute values.
   */
  protected String[] m_values = {"String", "Integer","Float", "Binary", "Boolean", "DateTime", "Date","Time" };
  /**
   * Internal codes pair by position with m_values, so both arrays must keep the same length and
   * order.
   */
  protected String[] m_internals = {"2", "4", "6", "10", "12", "15", "13","14" };

  protected     Vector   m_listeners = new Vector (5,3);
  protected    Hashtable m_internalValues = new Hashtable(10);
  protected Hashtable m_displayValues = new Hashtable(10);

  /**
   * default Constructor
   */
  public  MRLogicalTypePropertyEditor(){
      m_model = (IBaseModel)
      ((ApplicationModel)Application.getApplication().getDefaultModel()).
      getModel("Development");

      // Two maps give both directions: stored code to display name, and display name back to code.
      for (int i=0; i< m_internals.length; i++) {
          m_internalValues.put(m_internals[i], m_values[i]);
          m_displayValues.put(m_values[i], m_internals[i]);
      }
  }


  /**
   * This method adds the property change listener to the listener vector
   *
   * @param l the PropertyChangeListener object
   */
  public void addPropertyChangeListener( PropertyChangeListener l ) {
      m_listeners.addElement( l );
  }




  /**
   * This method returns the logical type attribute value
   *
   * @return the display name of the attribute value
   */
  public String getAsText() {
      String attribValue = m_value.getAttribute("value");
      // An unknown stored code yields null, which the property sheet shows as no text.
      return (String) m_internalValues.get(attribValue);
  }



  /**
   * This method returns the Component which is defined for
   * this property editor
   *
   * @return the Component in which the property editor is defined
   */
  public Component getCustomEditor() {
      boolean enabled= true;
      EnumEditorComponent refEditor = new EnumEditorComponent(m_model, this);
      // A "type" attribute of "Uneditable" makes the editor read-only; any other value leaves it
      // enabled.
      if(m_value.getAttribute("type").equals("Uneditable")) {
    	  enabled=false;
      }
      refEditor.setEnabled(enabled);
      return refEditor;

  }

  /**
   * This method returns null as PEs with custom editors dont need this
   *
   * @return null
   */
  public String getJavaInitializationString() {
      return null;
  }



  /**
   * This method returns the String array of tags to be shown
   * in the combo-box
   */
  public String[] getTags() {
      return m_values;
  }



  /**
   * This method returns the element this property editor is made for
   *
   * @return Object value, which is the attribute element
   */
  public Object getValue() {
      return m_value;
  }



  /**
   * This method returns true if the PE is paintable, else returns false
   *
   * @return false
   */
  public boolean isPaintable()
  {
      return false;
  }


  /**
   * This method notifies the listeners when a change occurs in the property editor
   *
   * @param oldValue the old value that is being changed
   */
  protected void notifyListeners( String oldValue ) {
      for (int count = 0; count < m_listeners.size(); count++) {
          PropertyChangeEvent pce = new PropertyChangeEvent(this,
                                       m_value.getAttribute("xmi.label"),
                                       oldValue,
                     m_value.getAttribute("value"));
          ((PropertyChangeListener) m_listeners.elementAt(count)).propertyChange( pce );
      }
  }


  /**
   * Does nothing, as this PE is not paintable
   */
  public void paintValue( Graphics g, Rectangle r ){
      // null method
  }



  /**
   * This method removes the property change listener from the listener vector
   *
   * @param l the PropertyChangeListener object
   */
  public void removePropertyChangeListener( PropertyChangeListener l ) {
      m_listeners.removeElement( l );
  }


  public void setAsText(String val) throws IllegalArgumentException {
      // m_value must have been set by setValue first, or this throws NullPointerException.
      String oldValue = m_value.getAttribute("value");

      if ( val == null || val.equals("") ) {
          m_value.setAttribute("value", "");
          notifyListeners( oldValue );
      }
      else {
          // A name that is not in m_values maps to null, which is passed to setAttribute as the
          // new value.
          String newVal = (String)m_displayValues.get(val);
          m_value.setAttribute("value",newVal);
          notifyListeners( oldValue );
      }
  }



  /**
   * This method is used to set the value in the property sheet
   */
  public void setValue( Object obj ) {
      String oldValue = null;

      // The first setValue has no previous element, so listeners get a null old value.
      if (m_value != null)
          oldValue = m_value.getAttribute("value");

      m_value = (Element) obj;
      notifyListeners( oldValue );
  }


  public boolean supportsCustomEditor() {
      return true;
  }



}
