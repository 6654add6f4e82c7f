package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.propertysheet.EnumEditorComponent;
import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.messages.MRPluginUtil;

import java.awt.Component;

import org.w3c.dom.Element;

/**
 * The property editor used to set the length attribute value
 * of an MRLengthCnt element.
 */
public class MRLengthCntIntegerPropertyEditor extends MRLengthCntPropertyEditor {


  private static final String copyright = 
  	"Licensed Material - Property of IBM \n" +
    "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.";

    
  /**
   * Returns an enum editor which allows selection of internal
   * integer lengths in the case of binary lengths, otherwise
   * a text editor component.
   *
   * @return Component - an editor component
   */
  public Component getCustomEditor() {

    // The parent is cast to Element before its node type is checked, so a non-element parent fails
    // with ClassCastException here rather than falling through to the text editor.
    Element myparent = (Element)m_value.getParentNode();
    if(myparent.getNodeType() == Element.ELEMENT_NODE){
      // we need to check if this is a binary integer
      String atVal = 
          MRPluginUtil.getAttributeValue(myparent, "Physical Type");

      // Physical type "1" gets a fixed list of lengths instead of free text.
      if(atVal.equals("1")){

        // binary, we need to change the value to one of the allowed values
        if(!m_initial){
          // change the value 
          setAsText("4");
        }else{
          m_initial = false;
        }
      
        EnumEditorComponent enumEdit = new 
            MRLenEnumEditorComponent(m_model, this);

        // External or imported elements show the list but cannot change it.
        if(m_internal){
          enumEdit.setEnabled(true);
        }else{
          enumEdit.setEnabled(false);
        }

        return enumEdit;

      // changed physical type from 'binary integer' to 'string' or 'integer'
      } else if(atVal.equals("4") ||
                atVal.equals("2")){     
        try{
          // Re-applying the stored value checks it against the limit of the new physical type; a
          // value valid for binary may fail here.
          setAsText(m_value.getAttribute("value"));
        }catch(IllegalArgumentException e){
          // was there a problem with the current value, clear to blank
          setAsText("");
          // Cleared here because the blank setAsText just set it, so a fresh text editor is built
          // below instead of resetting an old one.
          m_requireFocus = false;
        }
      }
    }


    if(m_initial){
      m_initial = false;
    }

    // After a value change the existing editor is reset and kept, so it keeps focus; otherwise a
    // new editor is built each time.
    if(m_requireFocus && m_editor != null){
      m_editor.reset();
      m_requireFocus = false;
    }else{
      m_editor = new MRLenTextEditorComponent(this);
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
   * Return the list of valid length values.
   *
   * @return String values which represent the valid lengths
   */
  public String [] getTags(){

    return IMRPropertyConstants.MR_VALID_INTEGER_LENGTHS;
  }


  /**
   * Return the String indicating units used in interpreting 
   * the length value.  In this case it is will be 'bytes' 
   * unless we are dealing with a 'number in a string' and then
   * it will be 'characters'.
   *
   * @return String containing 'bytes' or 'characters' depending on context.
   */
  public String getUnits(){


    if(m_value != null){  

      Element myparent = (Element)m_value.getParentNode();
      if(myparent.getNodeType() == Element.ELEMENT_NODE){
        String parentAttrib = 
          MRPluginUtil.getAttributeValue(myparent, "Physical Type");

        // Only physical type "2" is measured in characters; every other type, and a null value,
        // reports bytes.
        if(parentAttrib.equals("2")){
          return CHARS; 
        }

      }   
    } 

    return BYTES; 
  }


  /**
   * Set the new text value of the property.
   *
   * @param text String containing new property value
   * @exception IllegalArgumentException
   */
  public void setAsText(String text) throws IllegalArgumentException{

    // Captured before any change so listeners get both the old and the new value.
    String prevValue = m_value.getAttribute("value");

    // Null and empty both clear the length without validation and still notify listeners.
    if(text == null || text.equals("")){
      m_value.setAttribute("value", "");
      m_requireFocus = true;
     
      // notify listener of value change
      notifyListeners(prevValue);
      return;  
    }
    
    Element myparent = (Element)m_value.getParentNode();
    // check myparent type
    if(myparent.getNodeType() == myparent.ELEMENT_NODE){
      String atVal = 
        MRPluginUtil.getAttributeValue(myparent, "Physical Type");

      // if this is a string, verify it against the string limit
      if(atVal.equals("2")){
       
        // For physical type "2" the text is checked with a limit of 11; for "4" the limit is 6;
        // other types are stored without a check.
        if(!MRPluginUtil.isValidIntegerWithMax(text, 11)){
          throw new IllegalArgumentException();
        }
      }
        
      // if this is an integer, we need to verify it
      else if(atVal.equals("4")){
        if(!MRPluginUtil.isValidIntegerWithMax(text, 6)){
          throw new IllegalArgumentException();
        }
      }

      // set the value in the model 
      m_value.setAttribute("value", text);

      // binary physical type: treat the next editor request as initial
      if(atVal.equals("1")){
        // Makes the next getCustomEditor keep this value rather than forcing "4".
        m_initial = true;
      }

      // require focus
      m_requireFocus = true;

      // notify listener of value change
      notifyListeners(prevValue);
    }


  }
}
