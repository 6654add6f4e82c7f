/*
 * Edits a byte count stored in the "value" attribute, accepting digits only. As a
 * PropertyChangeListener it follows the length type. A change to "Count" enables editing, and any
 * other value switches to "Value Of" and clears the stored count. getCustomEditor reuses the
 * existing text component once setAsText has set m_requireFocus; otherwise it creates a new one.
 */
package com.ibm.mqao.mqab.extensions;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <b>Summary</b> MRLengthCntBinaryPropertyEditor is the length property editor that
 * accepts a count of bytes, editable only while the length type is "Count".
 * 
 */

public class MRLengthCntBinaryPropertyEditor extends MRLengthCntPropertyEditor 
	implements PropertyChangeListener
{
  
  private static final String copyright = "Licensed Material - Property of Sample Vendor \nSample Message Toolkit Version 1.0 - 0000-X00 \n(C) Copyright Sample Vendor 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Sample Vendor.";
  
  /**
   * Holds either "Count" or "Value Of"; only "Count" lets getCustomEditor enable the component.
   */
  protected String m_lengthType = "Count"; 

  public MRLengthCntBinaryPropertyEditor() {
    super();
  } // constructor MRLengthCntBinaryPropertyEditor()

  public Component getCustomEditor() {
    boolean enabled = false;
    // The value's parent must be an Element, or the cast fails; a null parent throws at the
    // node-type check below.
    Element parentElement = (Element) m_value.getParentNode();
    // A new component is built only while m_requireFocus is false. Otherwise the existing one is
    // refreshed through reset so it shows the current units and text.
    if (m_requireFocus == false) {
      m_editor = new MRLenTextEditorComponent(this);
	} else {
	  m_editor.reset();
	}
	// All three conditions must hold. For example, an internal element whose length type is "Value
	// Of" gets a disabled component.
	if ((parentElement.getNodeType() == Node.ELEMENT_NODE) &&
	    (m_lengthType.equals("Count")) && m_internal) {
	  enabled = true;
	}
	m_editor.setEnabled(enabled);
	return m_editor;
  } // method getCustomEditor()
	
  public String getUnits() {
    return BYTES;
  } // method getUnits()
	
  public void propertyChange( PropertyChangeEvent event){
  	
	String newValue = (String) event.getNewValue();
	// The event's new value must be a non-null String. Any value other than "Count", such as
	// "Fixed", becomes "Value Of" and clears the attribute without calling notifyListeners.
	if ( newValue.equals("Count")) {
	  m_lengthType = newValue;
	} else {
	  m_lengthType = "Value Of";
	  m_value.setAttribute("value", "");  
	}
  } // method propertyChange(PropertyChangeEvent)
	  
  public void setAsText(String str) throws IllegalArgumentException {
    String oldValue = m_value.getAttribute("value");
    
    if ( str != null && !str.equals(""))  {
	  // For an empty iterator, current() is DONE, but empty input never reaches here. "12" passes,
	  // while "1a" or "-5" is rejected; Character.isDigit also accepts non-ASCII digits.
	  StringCharacterIterator iter = new StringCharacterIterator(str);
	  char ch = iter.current();
	    
	  // Check that each character is numeric
	  while ( ch != CharacterIterator.DONE ) {
	    if ( !Character.isDigit(ch)) {
		  // The flag is set even on rejection, so the next getCustomEditor reuses the component
		  // that holds the bad text instead of building a fresh one.
		  m_requireFocus = true;
		  throw new IllegalArgumentException();
	    }
	    ch = iter.next();
	  }
	  m_value.setAttribute("value", str);
	  m_requireFocus = true;
	  notifyListeners( oldValue );
	} else {
	  // Null or empty input clears the count, and listeners still get the old value.
	  m_value.setAttribute("value", "");
	  m_requireFocus = true;
	  notifyListeners( oldValue );
	}
  } // method setAsText(String)	  
}
