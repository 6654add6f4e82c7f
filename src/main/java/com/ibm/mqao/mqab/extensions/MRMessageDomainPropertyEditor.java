package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.IPropertyEditorWithDependents;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.PropertySheet;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Edits the message domain; choices come from a fixed list, and a change affects the format and
 * message-set-ID editors.
 */
public class MRMessageDomainPropertyEditor
  implements PropertyEditor, IPropertyEditorWithDependents
{
  private final static String copyright = "Licensed Material - Property of ExampleCo \n" +
  "ExampleCo MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright ExampleCo 2000 - All Rights Reserved. \n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with ExampleCo.";

  protected IBaseModel m_model = null;
  protected Vector m_listeners = new Vector(5, 3);

  MRMessageSetComponent refSelector = null;
  /**
   * These are the tags offered in the list; getTags returns this array itself, not a copy.
   */
  protected String[] m_values = {"MRM", "XML", "BLOB", "NEON"};
  protected boolean m_requireFocus = false;

  protected Element m_value = null;



  /**
   * The model is looked up once, at construction, from the application's "Development" model.
   */
  public MRMessageDomainPropertyEditor()
  {
    IBaseModel appModel = (IBaseModel) ((ApplicationModel)
      Application.getApplication().getDefaultModel()).getModel("Development");
    m_model = appModel;

  }

  /** Adds the specified listener to this property editor. */
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    m_listeners.addElement(listener);
  }

  /** Returns the value of this property as text. */
  public String getAsText()
  {
    return PropertySheet.getNodeAttributeValue(m_value);
  }

  /** Determines if a custom editor is available for this property. */
  public boolean supportsCustomEditor() {
    return true;
  }

  /** Get the custom editor component. */
  public Component getCustomEditor()
  {

    // The selector is built once and reused on every later call, unlike the format editor, which
    // builds a new component each time.
    if (refSelector == null)
    {
      refSelector = new MRMessageSetComponent(this, true);
      refSelector.setEnabled(true);
    }

    return refSelector;
  }

  /** Gets the dependants of this property editor. */
  public Vector getDependents()
  {
    Vector v = new Vector();

    // The format editor reads this domain from the parent element to choose its component, so it
    // must be refreshed whenever the domain changes.
    v.addElement("com.ibm.mqao.mqab.extensions.MRMessageFormatPropertyEditor");
    v.addElement("com.ibm.mqao.mqab.extensions.MRMessageSetIDPropertyEditor");

    return v;
  }

  /** Gets the initialization string. */
  public String getJavaInitializationString()
  {
    return null;
  }

  /**
   *  Gets the property editor's tag/value pairs.
   */
  public String[] getTags()
  {
    return m_values;
  }

  /**  Gets the value of this property. */
  public Object getValue()
  {
    // The value is reached only through getAsText; getValue always returns null.
    return null;
  }

  /**  Determines if this property editor paints a graphic representation of the value. Returns false if property editor is just a plain  text and can not draw itself.*/
  public boolean isPaintable()
  {
    return false;
  }

  // send change event to all listeners
  protected void notifyListeners(String oldStr)
  {
    for (int i=0; i<m_listeners.size(); i++) {
      // m_value must be set before any listener is registered and an event fires, or getAttribute
      // throws a NullPointerException.
      PropertyChangeEvent event = new PropertyChangeEvent(this,
                                              m_value.getAttribute("xmi.label"),
                                              oldStr,
                                              PropertySheet.getNodeAttributeValue(m_value));

      PropertyChangeListener listener =
        (PropertyChangeListener)m_listeners.elementAt(i);

      listener.propertyChange(event);
    }
  }

  /** Paint a representation of the value.*/
  public void paintValue(Graphics gfx, Rectangle box)
  {
  }

  /** Removes the specified listener from this property editor.*/
   public void removePropertyChangeListener(PropertyChangeListener listener){
    m_listeners.removeElement(listener);

  }

  /** Sets the value as text. */
  public void setAsText(String text)
  throws IllegalArgumentException
  {
    // The text is stored without being checked against m_values, so any string, including null, is
    // passed through.
    String oldStr = PropertySheet.getNodeAttributeValue(m_value);
    PropertySheet.setNodeAttributeValue(m_value, text);
    m_requireFocus = true;
    notifyListeners(oldStr);
  }

  /**
   * sets the current MR property element
   * @param value the MR property element
   */
  public void setValue(Object value)
  {
    String oldVal = null;
    if (m_value != null)
    {
      oldVal = PropertySheet.getNodeAttributeValue(m_value);
    }
    m_value = (Element) value;
    //notify listeners of change..
    notifyListeners(oldVal);
  }

}
