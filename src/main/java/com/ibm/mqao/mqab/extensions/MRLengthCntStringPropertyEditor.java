package com.ibm.mqao.mqab.extensions;

import com.ibm.mqao.mqab.messages.MRPluginUtil;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

import org.w3c.dom.Element;

/**
 * The property editor used to set the length attribute value
 * of an MRLengthCnt element when the type being used is a
 * String.
 */
public class MRLengthCntStringPropertyEditor extends MRLengthCntPropertyEditor 
        implements PropertyChangeListener{


  private static final String copyright = 
  	"Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

  
  // indicate the type of lengthType being used
  // will be either 'Count' or 'Value Of'
  protected String m_lengthType = "Count";


  /**
   * Returns a text editor component which allows entry of 
   * length values.
   *
   * @return Component - an MRLenTextEditorComponent
   */
  public Component getCustomEditor() {
    
    boolean enable = false;

    Element myparent = (Element)m_value.getParentNode();
    if(myparent.getNodeType() == Element.ELEMENT_NODE){

      // check the current lengthType 
      if(m_lengthType.equals("Count")){
        // we need to enable/disable based on physical type
        String attrib = 
            MRPluginUtil.getAttributeValue(myparent, "Physical Type");
        // With length type Count, only physical type "8" allows entry; any other type clears the
        // stored length.
        if(attrib.equals("8")){
          enable = true;
        } else {
          // make sure the value is set blank
          m_value.setAttribute("value", "");
        }
      }
    }



    // We need to disable the editor and drop down button
    // if we are dealing with an external type or elements
    if(!m_internal){
      // External elements always stay disabled, whatever the physical type.
      enable = false;
    }
   
    // Unlike the base class, m_requireFocus is not cleared here, so the editor is reused on every
    // request after the first change.
    if(m_requireFocus && m_editor != null){
      m_editor.reset();
    }else{
      m_editor = new MRLenTextEditorComponent(this);
    }

    m_editor.setEnabled(enable);

    return m_editor;
  }

  
  /**
   * Return the String indicates 'chars' when using String type.
   *
   * @return String containing 'chars'.
   */
  public String getUnits(){

    return CHARS;
  }


  /**
   * Capture lengthType property change event.
   *
   * @param evt containing update information
   */
  public void propertyChange(PropertyChangeEvent evt){

    String newValue = (String)evt.getNewValue();

    // Any value other than "Count" is treated as "Value Of" and clears the length; a null new
    // value throws NullPointerException.
    if(newValue.equals("Count")){
      m_lengthType = newValue;
    }else{
      m_lengthType = "Value Of";
      // set length value blank
      m_value.setAttribute("value", "");
    }

  }


  /**
   * Set the new text value of the property.
   *
   * @param text containing new property value
   * @exception IllegalArgumentException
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

    // Only digits are accepted, with no length limit, so "12" passes and "-1" or "1.5" is
    // rejected.
    StringCharacterIterator iter = new StringCharacterIterator(text);
    for(char c = iter.current(); 
            c != CharacterIterator.DONE; 
            c = iter.next()){
      if(!Character.isDigit(c)){
        // throw exception, value is invalid 
        m_requireFocus = true;
        throw new IllegalArgumentException();
      }
    }
    
    // set the value in the model 
    m_value.setAttribute("value", text);
     
    // require focus
    m_requireFocus = true;

    // notify listener of value change
    notifyListeners(prevValue);
  }


}
