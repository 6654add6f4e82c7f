package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.propertysheet.IntegerPropertyEditor;
import com.ibm.mqao.mqab.messages.MRPluginUtil;

import java.awt.Component;

/*
  Max Length is an Integer property, but it must be positive.
*/
public class  MRMaxLengthPropertyEditor extends IntegerPropertyEditor
{
  private static final String copyright =
  "Licensed Material - Property of IBM \n"              +
  "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"          +
  "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"          +
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "\nrestricted by GSA ADP Schedule Contract with IBM Corp.";

  protected MRTextEditorComponent   m_propertyEditorComponent = null;

  /**
   * Constructor
   */
  public MRMaxLengthPropertyEditor()
  {
    super();
  }

  /**
   * This method will return the MRTextEditorComponent object defined for
   * this property editor.
   *
   * @return the MRTextEditorComponent object in which the property editor is defined
   */
  public Component getCustomEditor()
  {
    // requireFocus is set by setAsText; after an edit the existing component is reset instead of
    // replaced, so the component built earlier must already exist.
    if (!requireFocus)
    {
      m_propertyEditorComponent = new MRTextEditorComponent( this );
    }
    else
    {
      m_propertyEditorComponent.reset();
    }

    return m_propertyEditorComponent;
  }


  /**
   * Sets the value
   *
   */
  public void setAsText(String val) throws IllegalArgumentException
  {
    String attribValue = m_value.getAttribute("value");

    if ( val == null || val.equals("") )
    {
       // An empty entry clears the maximum length instead of being rejected.
       m_value.setAttribute("value", "");
       requireFocus = true;
       notifyListeners( attribValue );
    }

    else if (MRPluginUtil.isValidPosWholeNumber(val))
    {
    m_value.setAttribute("value", val);
      requireFocus = true;
      notifyListeners( attribValue );
  }

    else
    {
    // The flag is set before throwing so the next getCustomEditor reuses the component holding the
    // bad entry.
    requireFocus = true;
      throw new IllegalArgumentException();
    }
  }

}
