package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.IPropertyEditorWithDependents;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.EnumEditorComponent;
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
import org.w3c.dom.Node;

/**
 *  The property editor used to set the lengthType attribute value
 *  of an MRLengthDef/MRLength element.
 */
public class MRLengthTypePropertyEditor implements PropertyEditor, 
                                                   IPropertyEditorWithDependents{

  
  private static final String copyright = 
  	"Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  
  // current model being used to get attribute value
  protected IBaseModel m_model = null;

  // pointer to the Length string attribute of the element
  protected Element m_lengthStringAttrib = null;

  // set the default to Count
  protected String m_value = "Count"; 

  /**
   * Index 0 is Count and index 1 is Value Of; setValue picks by index, so the order matters.
   */
  protected String [] m_lengthValues = {"Count", "Value Of"};

  // used on enumeration type editor if only a count is allowed
  protected String [] m_lengthValuesCountOnly = {"Count"};

  // registered property change listeners
  protected Vector m_listeners = new Vector(5, 3);

  // used to disable/enable editor
  protected boolean m_internal = true;

  // pointer to enum editor component
  EnumEditorComponent m_enumEditor = null;

  // indicate if we are just dealing with count data, this 
  // will occur with date/time data types
  boolean m_useCountOnly = false;

  // indicates whether the element has prior peer type members
  boolean m_hasPeerMembers = false;

  /**
   *  Default Constructor
   */
  public MRLengthTypePropertyEditor(){

    // get the model reference
    m_model = (IBaseModel)( ( ApplicationModel )Application.getApplication().
                       getDefaultModel() ).getModel( "Development" );

  }


  /**
   * Register a listener for the PropertyChange event.  The class
   * will fire a PropertyChange value whenever the value is updated.
   *
   * @param l The PropertyChangeListener to be added
   */
  public void addPropertyChangeListener(java.beans.PropertyChangeListener l){

    m_listeners.addElement((Object)l);  
  }


  /**
   * Returns the value of the property as a String.
   *
   * @return String value of property or null
   */
  public String getAsText(){

    return m_value;
  }


  /**
   * Returns an enum editor component which allows selection of 
   * lengthType values.
   *
   * @return Component - an MRLengthType editor component
   */
  public Component getCustomEditor() {

    // determine if we should enable this choice or not
    boolean enabled = false;
    // always reset this to be safe
    m_useCountOnly = false;

    // Depends on setValue having been called; a null attribute element throws
    // NullPointerException.
    Element myparent = (Element)m_lengthStringAttrib.getParentNode();
    if(myparent.getNodeType() == Element.ELEMENT_NODE){
      // get grandparent
      Node myGrandparent = myparent.getParentNode();

      boolean isTemporal = false; 
      if(myGrandparent != null && 
        myGrandparent.getNodeType() == Element.ELEMENT_NODE){  
        // Date/time members follow separate rules: disabled for physical types 5, 6 and 7, and
        // enabled for the rest.
        isTemporal = 
                MRPluginUtil.isTypeMemberDateTime(m_model, 
                (Element)myGrandparent);
      }

      // we need to enable/disable based on physical type
      // get attribute value from myparent
      String physicalType = 
          MRPluginUtil.getAttributeValue(myparent, "Physical Type");

      // dealing with a date of some type
      if(isTemporal == true){

        // date/time case, disabled for physical types 5, 6 and 7
        
        if(physicalType.equals("5") || 
           physicalType.equals("6") || 
           physicalType.equals("7")){
          // With physical type 8 or 10, Value Of is offered only when prior peer members exist;
          // other temporal types allow only Count.
          enabled = false;

        }else{

          // using string or byte
          if(physicalType.equals("10") || 
          physicalType.equals("8")){ 
            enabled = true;
            // 'Value Of' is only offered if there are prior
            // peer members
            if(m_hasPeerMembers == true){
              // we can place value of in
              m_useCountOnly = false;
            }else{
              m_useCountOnly = true;
            }

          }else{
            // other physical types only allow a count
            m_useCountOnly = true;
            enabled = true;
          }
        }
      }else{
       
        // not a date/time type
        if(physicalType.equals("8") || 
           physicalType.equals("10")){
          // we are dealing with a string or byte, enable
          // the editor
          if(m_internal == true){
            // For non-temporal types the editor is enabled only for an internal string or byte
            // element that has prior peers; m_useCountOnly stays false there.
            if(m_hasPeerMembers == true){
              // we can place value of in
              enabled = true;
            }
          }
        }
      }
    }
    
    // create an EnumEditorComponent which allows selection of either
    // 'Count' or 'Value Of' for the length attibute value 
    m_enumEditor = new EnumEditorComponent(m_model, this);
    
    m_enumEditor.setEnabled(enabled);
   
    return m_enumEditor;
  }


  /**
   * Return the names of the classes which depend on this class.
   *
   * @return a vector of strings containing the names of the dependent
   *              classes.
   */
  public java.util.Vector getDependents(){

    // Fully qualified names of editors that must refresh when the length type changes.
    Vector dependents = new Vector();

    dependents.addElement("com.ibm.mqao.mqab.extensions.MRLengthValueOfPropertyEditor");
    dependents.addElement("com.ibm.mqao.mqab.extensions.MRLengthCntBinaryPropertyEditor");
    dependents.addElement("com.ibm.mqao.mqab.extensions.MRLengthCntStringPropertyEditor");
    return dependents;
  }


  /**
   * Returns the java initialization string for this property.
   * It returns null.
   *
   * @return String to initialize property
   */
  public String getJavaInitializationString(){

    return null;
  }


  /**
   * Gets the strings which indicate valid values
   * for the property: 'Count' and, unless only a count
   * is allowed, 'Value Of'.
   *
   * @return String containing valid length type values
   */
  public String [] getTags(){

    // Set during getCustomEditor, so the tags reflect the most recent editor request.
    if(m_useCountOnly == true){
      return m_lengthValuesCountOnly;
    }else{
      return m_lengthValues;
    }
  }


  /**
   * Gets the value of the property.
   *
   * @return Object value of property
   */
  public Object getValue() {

    return m_lengthStringAttrib;
  }


  /**
   * Indicates if this PropertyEditor supports a paintable
   * representation of the value.  In this case, we are going
   * to use a combo box representation.
   *
   * return boolean false
   */
  public boolean isPaintable(){

    return false;
  }


  /**
   * Notify listeners of change to property model.
   *
   * @param prevValue String representation of MRLengthDef elem attribute
   */
  protected void notifyListeners(String prevValue){

    for(int i  = 0; i < m_listeners.size(); i++){

      // this property will be accessed by the label 'lengthType'
      // on the model
      PropertyChangeEvent e = new PropertyChangeEvent(this,
              "lengthType", prevValue, m_value);

      // broadcast update information to listeners
      ((PropertyChangeListener)m_listeners.elementAt(i)).
              propertyChange(e);

    }

  }


  /**
   * Paints a representation of the value.  Nothing will be 
   * done here since will be using a combo box editor for
   * this property. 
   */
  public void paintValue(Graphics gp, Rectangle rect){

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
   * @exception IllegalArgumentException
   */
  public void setAsText(String text) throws IllegalArgumentException{

    // Any text is accepted, including null; nothing checks it against Count or Value Of.
    String prevValue = m_value;

    // set value of temp field
    m_value = text;

    // notify listeners
    notifyListeners(prevValue);
  }


  /**
   * Sets the value as an Object.
   *
   * @param value Sets value of the property 
   */
  public void setValue(Object value){

    // we need to notify listeners of a change
    String prevValue = null;

    // m_lengthStringAttrib is not null 
    if(m_lengthStringAttrib != null){

      // if attrib value is blank, Count is displayed,
      // otherwise we have 'Value Of'
      if(m_lengthStringAttrib.getAttribute("value").equals("")){
        // The previous value is worked out from the old element's length: blank means Count,
        // anything else means Value Of.
        prevValue = m_lengthValues[0];
      }else{
        prevValue = m_lengthValues[1];
      }
    }else{
      // this is new, we need to go check if there are peer members of this
      // length element
      m_hasPeerMembers = MRModelUtil.
              getPriorPeerTypeMemberElements(m_model, (Element)value).size() > 0;
    }

    m_lengthStringAttrib = (Element)value;

    // Now, let's check the attribute value, if it's blank, we leave it
    // alone, if it isn't, we set m_value to value of
    if(m_lengthStringAttrib.getAttribute("value").equals("")){
      m_value = m_lengthValues[0];
    }else{
      m_value = m_lengthValues[1];
    }

    // get the parent of the length string attribute
    Node myparent = (Element)m_lengthStringAttrib.getParentNode();

    // check myparent type
    if(myparent != null && myparent.getNodeType() == Node.ELEMENT_NODE){

      // let's check to see if this MRLength element is in an
      // Imported Type
      Element myGrandparent = (Element)myparent.getParentNode();
     
      if(myGrandparent != null && 
          myGrandparent.getNodeType() == myGrandparent.ELEMENT_NODE){
         
        if(MRModelUtil.isExternalElement(m_model, myGrandparent) ||
           MRModelUtil.isExtModelElement(m_model, myGrandparent)){
          // Once false, m_internal is never reset for later values.
          m_internal = false;
        } 
      } 
    }

    // notify all listeners of a change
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
