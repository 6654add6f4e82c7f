package com.ibm.mqao.mqab.extensions;

import com.ibm.mqao.mqab.messages.IMRPropertyConstants;
import com.ibm.mqao.mqab.messages.MRPluginUtil;

import java.awt.Component;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <b>Summary</b> MRLengthCntCurrencyPropertyEditor is the length property editor whose
 * editor depends on the values of Length and Physical Type of the parent node: a combobox
 * listing the valid integer lengths for an integer, otherwise a number textfield.
 */
public class MRLengthCntCurrencyPropertyEditor extends MRLengthCntPropertyEditor
{
  
  private static final String copyright = "Licensed Material - Property of Sample Vendor \nSample Message Toolkit Version 1.0 - 0000-X00 \n(C) Copyright Sample Vendor 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Sample Vendor.";

  public MRLengthCntCurrencyPropertyEditor()
  {
    super();
  }

  /**
   * Checks the value of Physical Type.  If value is set to an integer, load an EnumEditorComponent
   * (ComboBox).  Otherwise, load a textfield, disabled when Length is not set to "Count".
   * Note:  m_initial keeps the current integer length on the first call instead of
   * resetting it to the default.
   */
  public Component getCustomEditor()
  {
    String lengthType = "Count";
    // m_value must have a parent node. If the parent is not an element, all checks are skipped and
    // the text field path at the end is used.
    Element parentElement = (Element) m_value.getParentNode();
    if (parentElement.getNodeType() == Node.ELEMENT_NODE)
    {
      /* LENGTH TYPE */
      if (MRPluginUtil.getAttributeValue(parentElement, "Length").equals(lengthType) == false)
      {
        // setAsText sets m_requireFocus. The next call then reuses the last component once and
        // clears the flag, and the call after that builds a fresh one.
        if ((m_requireFocus == true) && (m_editor != null))
          m_requireFocus = false;
        else // load text field editor
          m_editor = new MRLenTextEditorComponent(this);
        // When Length is not "Count", the field is shown but always disabled.
        m_editor.setEnabled(false);
        return m_editor;
      }
      String typeValue = MRPluginUtil.getAttributeValue(parentElement, "Physical Type");

      if (typeValue.equals("1")) // integer
      {
        // When m_initial is false, the value is forced to "4". That write sets m_initial back to
        // true through setAsText, because the type is "1". The next call therefore keeps the value
        // and clears the flag, and the call after that forces "4" again.
        if (m_initial == false)
          setAsText("4"); // 32-bit
        else m_initial = false;
        // The combo is rebuilt on every call and is not cached in m_editor.
        MRLenEnumEditorComponent meec = new MRLenEnumEditorComponent(m_model, this);
        if (m_internal)
          meec.setEnabled(true);
        else
          meec.setEnabled(false);
        return meec;
      }
      else if (typeValue.equals("5") || typeValue.equals("6") || typeValue.equals("7"))
      {
        // Types "5", "6" and "7" get a disabled field even when Length is "Count".
        if ((m_requireFocus == true) && (m_editor != null))
          m_requireFocus = false;
        else // text field editor
          m_editor = new MRLenTextEditorComponent(this);
        m_editor.setEnabled(false);
        return m_editor;
      }
      else if (typeValue.equals("2")) // character
      {
        try
        {
          // Re-checks the stored value against the character limit of 256. An invalid value is
          // replaced by "", which always succeeds.
          setAsText(m_value.getAttribute("value"));
        }
        catch (IllegalArgumentException e)
        {
          setAsText("");
        }
        //fall through -> return the editor for a character
      }

    }

    //any other physical type
    if (m_initial == true)
      m_initial = false;
    if ((m_requireFocus == true) && (m_editor != null))
      m_requireFocus = false;
    else // load text field editor
      m_editor = new MRLenTextEditorComponent(this);
    return m_editor;

  } // getCustomEditor method

  public String[] getTags()
  {
    // Always the integer lengths, whatever the Physical Type.
    return IMRPropertyConstants.MR_VALID_INTEGER_LENGTHS;
  }

  public String getUnits()
  {
    // With no value yet, units default to BYTES. CHARS is returned only for Physical Type "2".
    if (m_value != null)
    {
      Element parentElement = (Element) m_value.getParentNode();
      if (parentElement.getNodeType() == Node.ELEMENT_NODE)
      {
        String typeVal = MRPluginUtil.getAttributeValue(parentElement, "Physical Type");
        if (typeVal.equals("2")) return CHARS;
      }
    }
    return BYTES;
  } // getUnits

  public void setAsText(String str) throws IllegalArgumentException
  {
    String oldValue = m_value.getAttribute("value");

    if (str != null && !str.equals(""))
    {
      // Check that the val is valid and an acceptable integer 

      Element parentElement = (Element) m_value.getParentNode();

      // A non-empty value is dropped when the parent is not an element: nothing is stored and no
      // listener is notified.
      if (parentElement.getNodeType() == Node.ELEMENT_NODE)
      {

        String typeVal = MRPluginUtil.getAttributeValue(parentElement, "Physical Type");
        if (typeVal.equals("2")) // character
        {
          // Type "2" allows integers up to 256. Types "10" and "8" allow digits only. Every other
          // type, including "1", is stored unchecked.
          if (MRPluginUtil.isValidIntegerWithMax(str, 256) == false)
            throw new IllegalArgumentException();
        } else if (typeVal.equals("10") || typeVal.equals("8")) {
          StringCharacterIterator iter = new StringCharacterIterator(str);
          char ch = iter.current();
    
    	  // Check that each character is numeric
    	  while ( ch != CharacterIterator.DONE ) {
    	    if ( !Character.isDigit(ch)) {
    		  throw new IllegalArgumentException();
    	    }
    	    ch = iter.next();
    	  }
    	}

        m_value.setAttribute("value", str);
        // Marks an integer length as explicitly set so the next getCustomEditor keeps it instead
        // of forcing "4".
        if (typeVal.equals("1")) m_initial = true;
        m_requireFocus = true;
        notifyListeners(oldValue);
      }
    }
    else // empty attribute is permitted
    {
      m_value.setAttribute("value", "");
      m_requireFocus = true;
      notifyListeners(oldValue);
    }

  } // setAsText
  
}
