/*
 * Edits a length, always reported in bytes, whose component and accepted values depend on the
 * parent element's "Length" and "Physical Type" attributes. When Length is not "Count", and for
 * types "5", "6" and "7", getCustomEditor returns a disabled text field. Type "1" gets a combo box
 * of MR_VALID_INTEGER_LENGTHS. Type "4" first re-validates the stored value, clearing it if
 * rejected. setAsText rejects values that fail isValidValue, and each write sets m_requireFocus so
 * the next getCustomEditor call reuses the current text component once. propertyChange tracks
 * whether the length type is "Count".
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.messages.MRPluginUtil;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

import javax.swing.JComponent;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <b>Summary</b> MRLengthCntDatePropertyEditor is the length property editor, always in bytes,
 * whose editor and accepted values depend on the values of Length and Physical Type
 * of the parent node.
 */
public class MRLengthCntDatePropertyEditor extends MRLengthCntPropertyEditor 
  implements PropertyChangeListener
{
  
  private static final String copyright = "Licensed Material - Property of Sample Vendor \nSample Message Toolkit Version 1.0 - 0000-X00 \n(C) Copyright Sample Vendor 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Sample Vendor.";

  /**
   * Either "Count" or "Value Of", as last set by propertyChange.
   */
  protected String m_lengthType = "Count";
  /**
   * Enabled or disabled by propertyChange only when it is non-null.
   */
  JComponent m_lengthEditor = null;
  /**
   * Mirrors m_lengthType as a boolean and is kept in step by propertyChange.
   */
  boolean m_lengthTypeIsCount = true;

  public MRLengthCntDatePropertyEditor()
  {
    super();
  }

  public Component getCustomEditor()
  {
    String lengthType = "Count";
    Element parentElement = (Element) m_value.getParentNode();
    if (parentElement.getNodeType() == Node.ELEMENT_NODE)
    {
      /* LENGTH TYPE */
      if (MRPluginUtil.getAttributeValue(parentElement, "Length").equals(lengthType) == false)
      {
        // Reuse consumes the flag, so only the first call after a setAsText reuses the component
        // and later calls build a new one.
        if ((m_requireFocus == true) && (m_editor != null))
          m_requireFocus = false;
        else // load text field editor
          m_editor = new MRLenTextEditorComponent(this);
        // Any Length other than "Count" locks the field, whatever the physical type.
        m_editor.setEnabled(false);
        return m_editor;
      }
      String typeValue = MRPluginUtil.getAttributeValue(parentElement, "Physical Type");

      // If m_initial is false, the value is forced to "4" and listeners are notified; if it is
      // true, the stored value is kept and the flag is cleared. This setAsText never sets
      // m_initial.
      if (typeValue.equals("1")) // integer
      {
        if (m_initial == false)
          setAsText("4"); // 32-bit
        else m_initial = false;
        // The combo lists getTags, which are the integer lengths, and it is enabled only for
        // internal elements.
        MRLenEnumEditorComponent meec = new MRLenEnumEditorComponent(m_model, this);
        if (m_internal)
          meec.setEnabled(true);
        else
          meec.setEnabled(false);
        return meec;
      }
      else if (typeValue.equals("5") || typeValue.equals("6") || typeValue.equals("7"))
      {
        // These types share the disabled text field path used for a non-"Count" length.
        if ((m_requireFocus == true) && (m_editor != null))
          m_requireFocus = false;
        else // text field editor
          m_editor = new MRLenTextEditorComponent(this);
        m_editor.setEnabled(false);
        return m_editor;
      }
      else if (typeValue.equals("4")) // date
      {
        // Re-validates the stored value against the date rule; a rejected value is replaced by an
        // empty one. Either write sets m_requireFocus, so the shared block below reuses m_editor
        // when one exists.
        try
        {
          setAsText(m_value.getAttribute("value"));
        }
        catch (IllegalArgumentException e)
        {
          setAsText("");
        }
        //fall through -> return the editor for date
      }

    }

    //any other physical type
    if (m_initial == true)
      m_initial = false;
    // Reuse clears the flag; with no previous editor, a new text component is created even when
    // the flag is set.
    if ((m_requireFocus == true) && (m_editor != null))
      m_requireFocus = false;
    else // load text field editor
      m_editor = new MRLenTextEditorComponent(this);
    return m_editor;

  } // getCustomEditor method

  /**
   * Always the integer lengths, whatever the physical type; only the type "1" path shows them.
   */
  public String[] getTags()
  {
    return IMRPropertyConstants.MR_VALID_INTEGER_LENGTHS;
  }

  public String getUnits()
  {
    return BYTES;
  }

  /**
   * A null value counts as "". A parent that is not an element accepts anything, and types without
   * a rule below also return true.
   */
  boolean isValidValue( String value)
  {
    boolean result = true;

    if ( value == null)
      value = "";

    Element parentElement = (Element) m_value.getParentNode();
    if ( parentElement.getNodeType() != Node.ELEMENT_NODE)
        return true;

    // Value only needs to be checked against current physical type.
    String typeVal = MRPluginUtil.getAttributeValue(parentElement,"Physical Type");
    // For type "4", the test is isValidIntegerWithMax with a maximum of 10.
    if (typeVal.equals("4")) // date
    {
      if ( !MRPluginUtil.isValidIntegerWithMax(value,10))
      		result = false;
    } else if (typeVal.equals("10") || typeVal.equals("8")) {
      // An empty value has no characters and passes. For "1x", result becomes false, and the loop
      // runs on to the end without changing it back.
      StringCharacterIterator iter = new StringCharacterIterator(value);
      char ch = iter.current();
    
    	// Check that each character is numeric
    	while ( ch != CharacterIterator.DONE ) {
    	    if ( !Character.isDigit(ch)) {
    		  result = false;
    	    }
    	    ch = iter.next();
    	}
    } else if (typeVal.equals("1")) {
    	// physical type is integer: only the listed lengths are valid
    	result = false;
 	// Matching is exact string equality, so " 4" with a leading space fails even when "4" is
 	// listed.
 	for (int i=0; i< IMRPropertyConstants.MR_VALID_INTEGER_LENGTHS.length; i++){
	 	if (value.equals(IMRPropertyConstants.MR_VALID_INTEGER_LENGTHS[i])) {
	 		result = true;
	 	}	
	}
    }
    	
    return result;
  } // method isValidValue(String)

  public void propertyChange(PropertyChangeEvent event)
  {
    // The new value must be a non-null String, otherwise a ClassCastException or
    // NullPointerException is thrown.
    String newValue = (String) event.getNewValue();
    if (newValue.equals("Count"))
    {
      m_lengthType = newValue;
      if (m_lengthEditor != null)
        m_lengthEditor.setEnabled(true);
      m_lengthTypeIsCount = true;
    }
    else
    {
      m_lengthType = "Value Of";
      // The cleared value is not passed to notifyListeners here, unlike the writes in setAsText.
      m_value.setAttribute("value", "");
      if (m_lengthEditor != null)
        m_lengthEditor.setEnabled(false);
      m_lengthTypeIsCount = false;
    }
  }

  public void setAsText(String str) throws IllegalArgumentException
  {
    String oldValue = m_value.getAttribute("value");

    // Null and empty input skip validation and always succeed.
    if (str != null && !str.equals(""))
    {
      // Check that the val is valid and an acceptable integer 
		if ( isValidValue(str) == false)
				throw new IllegalArgumentException();

        // The attribute is written only after validation, so a rejected value leaves the old one
        // in place.
        m_value.setAttribute("value", str);
        m_requireFocus = true;
        notifyListeners(oldValue);
      }
    else // empty attribute is permitted
    {
      m_value.setAttribute("value", "");
      m_requireFocus = true;
      notifyListeners(oldValue);
    }

  } // setAsText
  
}
