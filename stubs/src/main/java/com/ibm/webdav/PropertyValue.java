// Replacement for com.ibm.webdav.PropertyValue: the value element of a stored property.
package com.ibm.webdav;

import org.w3c.dom.Element;

public class PropertyValue
{
  public Element value;

  PropertyValue(Element value)
  {
    this.value = value;
  }
}
