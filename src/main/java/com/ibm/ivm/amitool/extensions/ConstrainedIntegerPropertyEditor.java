/*
 * Accepts integer text for a property only when it lies between 0 and 999999999, stores it in the
 * element's "value" attribute and notifies listeners with the old and new values.
 */
package com.ibm.ivm.amitool.extensions;

import com.ibm.ivm.tools.propertysheet.IntegerPropertyEditor;

public class ConstrainedIntegerPropertyEditor extends IntegerPropertyEditor 
{
  private static final String copyright_notice = 
    "Licensed Materials - Property of Example Vendor (c) Copyright Example Vendor " +
    "1998, 1999   All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";

  // set the current value of the property
  public void setAsText(String text) throws IllegalArgumentException 
  {
    String oldValue = m_value.getAttribute("value");
    int iniInt;
    // Integer.valueOf throws NumberFormatException, a subclass of IllegalArgumentException, for
    // text such as "12a", "" or a number beyond int range.
    iniInt = Integer.valueOf(text).intValue();
    
    // The bounds are inclusive: "0" and "999999999" are kept, while "-1" and "1000000000" are
    // rejected.
    if(iniInt < 0 || iniInt > 999999999)
      throw new IllegalArgumentException();

    if( (text != null) && !text.equals("")) 
    {
      m_value.setAttribute("value", text);
      notifyListeners(oldValue);
      requireFocus = true;
    } 
    else 
    {
      m_value.setAttribute("value", "");
      requireFocus = true;
      notifyListeners(oldValue);
    }
  }
}
