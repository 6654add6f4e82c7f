/*
 * Adapts a standard JavaBeans PropertyEditor so that its value lives in a DOM Element. Listeners,
 * tags, painting and custom editors go straight to the wrapped editor, while text reads and writes
 * are also mirrored into the element through PropertySheet.setNodeAttributeValue. getValue and
 * setValue trade the element itself rather than the inner editor's value, moving the text through
 * the element's value attribute.
 */
package com.ibm.ivm.tools.propertysheet;

import java.beans.PropertyEditor;

import org.w3c.dom.Element;

public class WrapperPropertyEditor implements PropertyEditor {
  private final static String copyright = "Licensed Material - Property of Exampleco \nExampleco MQSeries Integrator Version 2.0.2 - 5648-C63 \n(C) Copyright Exampleco 2001 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Exampleco.";
  PropertyEditor propertyEditor = null;
  Element element = null;

  public WrapperPropertyEditor(Element element, PropertyEditor propertyEditor){
    this.element = element;
    this.propertyEditor = propertyEditor;
  }

  public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
    propertyEditor.addPropertyChangeListener(listener);
  }

  /**
   * Reading the text has a side effect: the wrapped editor's current text is written into the
   * element before it is returned.
   */
  public String getAsText() {
    String attributeValue = propertyEditor.getAsText();
    PropertySheet.setNodeAttributeValue(element, attributeValue);
    return attributeValue;
  }

  public java.awt.Component getCustomEditor() {
    return propertyEditor.getCustomEditor();
  }

  public String getJavaInitializationString() {
    // Always null here, unlike the other members, which forward to the wrapped editor.
    return null;
  }

  public String[] getTags() {
    return propertyEditor.getTags();
  }

  public Object getValue() {
    // The value attribute is refreshed from the wrapped editor's text, and the element itself, not
    // the inner editor's value, is returned.
    element.setAttribute("value", propertyEditor.getAsText());
    return element;
  }

  public boolean isPaintable() {
    return propertyEditor.isPaintable();
  }

  public void paintValue(java.awt.Graphics graphics, java.awt.Rectangle rectangle) {
    propertyEditor.paintValue(graphics, rectangle);
  }

  public void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
    propertyEditor.removePropertyChangeListener(listener);
  }

  public void setAsText(String text) throws java.lang.IllegalArgumentException {
    // The inner editor handles the text first, so if it throws IllegalArgumentException the
    // element is left unchanged.
    propertyEditor.setAsText(text);
    PropertySheet.setNodeAttributeValue(element, text);

  }

  public void setValue(Object element) {
    // The argument must be an Element or the cast throws ClassCastException; it replaces the
    // element given to the constructor, and its value attribute then seeds the wrapped editor's
    // text.
    this.element = (Element) element;
    propertyEditor.setAsText(this.element.getAttribute("value"));
  }

  public boolean supportsCustomEditor() {
    return propertyEditor.supportsCustomEditor();
  }
}
