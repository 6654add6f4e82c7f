package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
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
import org.w3c.dom.Node;

/**
 * The property editor used to set the length attribute value
 * of an MRLengthCnt element.
 */
public class MRLengthCntPropertyEditor implements PropertyEditor{

  
  private static final String copyright = 
  	"Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  
  /**
   * Shared model used to translate units and to test whether the element is external.
   */
  protected IBaseModel m_model = null;

  // value is an MR element 
  protected Element m_value = null; 
  
  // indicates whether a listener has been notified
  protected boolean m_notified = true;

  // indicates whether the editor is being used initially
  protected boolean m_initial = true;
 
  // resource bundle file and keys for strings
  protected final String BUNDLE = "TagNamesBundle";

  /**
   * Replaced in setValue with translated text padded by two spaces on each side.
   */
  protected String BYTES = "Bytes";
  protected String CHARS = "Chars";
  protected final String BLANK = "  ";

  // used to disable editor components if inside external 
  // or external model element
  protected boolean m_internal = true; 

  // collection of property change listeners
  protected Vector m_listeners = new Vector(5, 3);

  // indicates whether editor component requires the focus
  protected boolean m_requireFocus = false;

  // editor used with lengthType and length fields
  protected MRLenTextEditorComponent m_editor = null;


  /**
   *  Default Constructor
   */
  public MRLengthCntPropertyEditor(){ 
 
    // get the model reference
    m_model = (IBaseModel)((ApplicationModel)Application.getApplication().
      getDefaultModel()).getModel( "Development" );

  }


  /**
   * Register a listener for the PropertyChange event.  The class
   * will fire a PropertyChange value whenever the value is updated.
   *
   * @param l The PropertyChangeListener to be added
   */
  public void addPropertyChangeListener(java.beans.PropertyChangeListener l){

    // Duplicates are not filtered; a listener added twice is notified twice per change.
    m_listeners.addElement((Object)l);
  }


  /**
   * Returns the value of the property as a String.
   *
   * @return String value of property or null
   */
  public String getAsText(){

    // Throws NullPointerException if setValue has not been called yet.
    return m_value.getAttribute("value");
  }


  /**
   * Returns a text editor component which allows entry of 
   * length values.
   *
   * @return Component - an MRLenTextEditorComponent
   */
  public Component getCustomEditor() {

    // A value change sets m_requireFocus, so the next request reuses the current editor instead of
    // replacing it; the flag is then cleared.
    if(!m_requireFocus){
      m_editor = new MRLenTextEditorComponent(this);
    }else{
      m_requireFocus = false;
    }

    // We need to disable the editor and drop down button
    // if we are dealing with an external type or elements
    if(!m_internal){
      m_editor.setEnabled(false);
    }else{
      m_editor.setEnabled(true);
    }

    return m_editor;
  }

  
  /**
   * Default implementation which returns null.
   *
   * @return String of java code to generate property
   */
  public String getJavaInitializationString(){


    return null;
  }


  /**
   * Gets the string tags which indicate valid 
   * values for the length field.  In this case, we want
   * this to be null.
   *
   * @return String containing valid length tags
   */
  public String [] getTags(){

    return null;
  }


  /**
   * Return a string indicating the units used in interpreting
   * the length.  In this case it will return an empty string.
   * This should be overridden by subclasses of this 
   * class.
   *
   * @return String empty string
   */
  public String getUnits(){

    return "";
  }


  /**
   * Gets the value of the property.
   *
   * @return Object value (MRLengthCnt elements)
   */
  public Object getValue() {

    return m_value; 
  }


  /**
   * Indicates if this PropertyEditor supports a paintable
   * representation of the value.  In this case, return false
   * since we are going to use a text field representation.
   *
   * return boolean false
   */
  public boolean isPaintable(){

    return false;
  }


  /**
   * Notify listeners of change to property model.
   *
   * @param prevValue String representation of MRLengthCnt element 
   */
  protected void notifyListeners(String prevValue){
    
    // fire an event to all listeners of the property editor
    // data changes

    for(int i = 0; i < m_listeners.size(); i++){
      // One event is built per listener; the property name comes from the element's xmi.label
      // attribute.
      PropertyChangeEvent e = new PropertyChangeEvent(this,
              m_value.getAttribute("xmi.label"), prevValue, 
              m_value.getAttribute("value"));
             

      ((PropertyChangeListener)m_listeners.elementAt(i)).
              propertyChange(e);
    }

  }

  /**
   * Paints a representation of the value.
   * This will not be done in this case.
   *
   * @param gp The graphics used for painting
   * @param rect The rectangle in which to paint
   */
  public void paintValue(Graphics gp, Rectangle rect){

    // true is never returned by isPaintable so there is nothing
    // to paint 
    return;
  }


  
  /**
   * Removes the current listener from the list of listening classes.
   *
   * @param l The PropertyChangeListener to be removed
   */
  public void removePropertyChangeListener(PropertyChangeListener l){

    m_listeners.removeElement((Object)l);
  }


  /**
   * Sets the value as text (String representation).
   *
   * @param text Sets the value from the text representation
   * @exception IllegalArgumentException thrown when text is invalid 
   */
  public void setAsText(String text) throws IllegalArgumentException{

    String prevValue = m_value.getAttribute("value");

    if(text == null || text.equals("")){
      m_value.setAttribute("value", "");
      m_requireFocus = true;
     
      // notify listener of value change
      notifyListeners(prevValue);
      return;  
    }

    // set the value
    m_value.setAttribute("value", text);

    // require focus
    m_requireFocus = true;

    // notify listener of value change
    notifyListeners(prevValue);
    return;  

  }


  /**
   * Sets the value as an Object.
   * Since the value being passed in will be a reference to an
   * MRLengthCnt element, we need to set the BYTES and CHARS 
   * values to ensure they are translated.
   *
   * @param value Sets value of the property be of an MRLengthCnt 
   */
  public void setValue(Object value){

    // A null value passes the null check below but then fails on getParentNode.
    m_value = (Element)value;

    String prevValue = null;
    
    // save previous value
    if(m_value != null){
      prevValue = m_value.getAttribute("value");
    }

    // Only the grandparent's external status is tested; m_internal starts true for each value
    // and is set false here if the grandparent is external.
    m_internal = true;
    Node myparent = (Element)m_value.getParentNode();
    // check myparent type
    if(myparent != null && myparent.getNodeType() == Node.ELEMENT_NODE){

      // let's check to see if this MRLength element is in an
      // Imported Type
      Element myGrandparent = (Element)myparent.getParentNode();
     
      if(myGrandparent != null && 
          myGrandparent.getNodeType() == myGrandparent.ELEMENT_NODE){
         
        if(MRModelUtil.isExternalElement(m_model, myGrandparent) ||
           MRModelUtil.isExtModelElement(m_model, myGrandparent)){
          m_internal = false;
        } 
      }
    }

    // get translated strings
    BYTES = m_model.getTranslatedString(m_value, "Bytes");
    // Two spaces on each side pad the unit label, e.g. "Bytes" becomes "  Bytes  ".
    BYTES = "  " + BYTES + "  ";
    CHARS = m_model.getTranslatedString(m_value, "Chars");
    CHARS = "  " + CHARS + "  ";
    
    // notify listeners of change
    notifyListeners(prevValue);

  }


  /**
   * Indicates whether the PropertyEditor can provide a custom editor
   * (returns true in this case) for a property.
   *
   * @return boolean return true indicating a custom editor supported
   */
  public boolean supportsCustomEditor(){

    return true;
  }

}
