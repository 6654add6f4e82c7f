package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.propertysheet.DefaultPropertyEditor;

import java.awt.Component;

/**
 * Property editor for the wire format that uses a text editor component and overrides the setAsText method.
 */

public class MRDefaultWireFormatPropertyEditor extends DefaultPropertyEditor
{

  private static final String copyright =
    "Licensed Material - Property of IBM \n"
      + "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
      + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
      + "restricted by GSA ADP Schedule Contract with IBM Corp.";

  // Reference to the component that this PropertyEditor creates.
  protected MRTextEditorComponent m_propertyEditorComponent = null;

  /**
   * Returns the text editor component, creating it unless it is already in use.
   *
   * @return Component The property editor's component.
   */
  public Component getCustomEditor()
  {
    // requireFocus is set by setAsText. After that the existing component is reset and not
    // replaced, unless it has not been created yet.
    if (!requireFocus || m_propertyEditorComponent == null)
      m_propertyEditorComponent = new MRTextEditorComponent(this);
    else
      m_propertyEditorComponent.reset();
    return m_propertyEditorComponent;

  }

  /**
   * Set the value of the property from text, without validation.
   *
   * @param newValue about to become the new property value
   */

  public void setAsText(String newValue) throws IllegalArgumentException
  {
    // Any text is stored as given, with no validation. Listeners receive the prior attribute
    // value.
    String oldValue = m_value.getAttribute("value");
    m_value.setAttribute("value", newValue);
    requireFocus = true;
    notifyListeners(oldValue);
  }

}
