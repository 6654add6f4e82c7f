package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.messages.MRPluginUtil;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Property editor for a COBOL copybook file name held in the "value" attribute of a DOM element.
 * The text is cached in m_value, so the element and the cached text are kept in step by setAsText
 * and setValue.
 */
public class MRCobolFileNamePropertyEditor implements PropertyEditor
{

  private static final String copyright =
    "Licensed Material - Property of IBM \n"
      + "IBM MQSeries Adapter Builder Version 1.0 - 5639-L40 \n"
      + "(C) Copyright IBM Corp. 2000 - All Rights Reserved. \n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure \n"
      + "restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Set only by setValue. setAsText and notifyListeners read it, so setValue must run before any
   * text is set.
   */
  private Element m_CobolFileNameAttrib;
  private Element m_elNode;
  private String m_value;
  /**
   * Starts true and is cleared only in setValue. It is never set back to true, so once an external
   * element has been shown, later elements stay read-only in this editor.
   */
  private boolean m_internal = true;

  private Vector m_listeners = new Vector(5, 3);
  /**
   * Once any setAsText call has run, getCustomEditor resets the existing component instead of
   * building a new one.
   */
  private boolean m_requireFocus = false;

  // Reference to the component that this PropertyEditor creates. 
  private MRTextEditorComponent m_editor = null;

  /**
   * Add a PropertyChangeListener that is notified of every change made by this editor.
   * @param  listener  - The PropertyChangeListener to be added
   */
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    m_listeners.addElement(listener);
  }

  /**
   * Returns the current value of the property as text.
   */
  public String getAsText()
  {
    return m_value;
  }

  /**
   * A PropertyEditor may choose to make available a full custom Component that edits its property 
   * value. It is the responsibility of the PropertyEditor to hook itself up to its editor 
   * Component itself and to report property value changes by firing a PropertyChange event. 
   * The higher-level code that calls getCustomEditor may either embed the Component in some larger 
   * property sheet, or it may put it in its own individual dialog, or . . . 
   * @return		<code>Component</code>  The Java component to use to edit this value.
   */
  public Component getCustomEditor()
  {
    // The component is disabled when setValue found the element in an external model.
    boolean enabled = true;
    if (!m_internal)
      enabled = false;
    // Before the first text edit a fresh component is built. After that the same one is reset, so
    // m_editor must already exist by then.
    if (!m_requireFocus)
      m_editor = new MRTextEditorComponent(this);
    else
      m_editor.reset();
    m_editor.setEnabled(enabled);
    return m_editor;
  }

  /**
   * This method is intended for use when generating Java code to set the value of the property. 
   * It should return a fragment of Java code that can be used to initialize a variable with the 
   * current property value.
   */
  public String getJavaInitializationString()
  {
    return null;
  }

  /**
   * If the property value must be one of a set of known tagged values, then this method should 
   * return an array of the tags. This can be used to represent (for example) enumerations for 
   * choice lists.
   */
  public String[] getTags()
  {
    return null;
  }

  /**
   * This editor does not expose its value as an object.
   * @return Object Always null.
   */
  public Object getValue()
  {
    return null;
  }

  /**
   * The PropertyEditor should report whether it is paintable or not.
   * @return boolean True if the object can paint a representation of its value.
   */
  public boolean isPaintable()
  {
    return false;
  }

  /**
   * Every listener gets its own event. The property name is the element's "xmi.label" and the new
   * value is read back from the element, so the attribute must be written before this call.
   */
  protected void notifyListeners(String oldValue){
      for (int i = 0;  i < m_listeners.size(); i++) {
         PropertyChangeEvent event           = new PropertyChangeEvent(
               this, m_CobolFileNameAttrib.getAttribute("xmi.label"),
               oldValue, m_CobolFileNameAttrib.getAttribute("value"));
         PropertyChangeListener listener     =
            (PropertyChangeListener) m_listeners.elementAt(i);
         listener.propertyChange(event);
      }
  }
  
  /**
   * The PropertyEditor supports "paintable" values, and this method paints a representation of the 
   * value of the property.
   * @param  gfx     - The graphics object into which the object should be painted.
   * @param  rect    - - The rectangled within which the object should be painted.
   */
  public void paintValue(Graphics gfx, Rectangle rect)
  {
    // not implemented
  }

  /**
   * Remove a PropertyChange listener.
   * @param  listener  - The PropertyChangeListener.
   */
  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    m_listeners.removeElement(listener);
  }

  /**
   * Set the value of the property from text. A null or empty text clears the value.
   * @param  value  - The new property value
   * @throws        - If the text is not a valid COBOL copybook name
   */
  public void setAsText(String value) throws IllegalArgumentException
  {
    // Captured before any write so that listeners receive the previous value.
    String oldValue = m_CobolFileNameAttrib.getAttribute("value");
    // Null and "" both clear the value and skip validation. Any other text must pass the copybook
    // name check.
    if((value != null) && !value.equals("")) {
      if (MRPluginUtil.isValidCobolCpyBkName(value)) {  
        m_value = value;
        m_CobolFileNameAttrib.setAttribute("value", value);
        m_requireFocus = true;
        notifyListeners(oldValue);
      } else {
        // The flag is set even on rejected text, so the next getCustomEditor call reuses and
        // resets the component.
        m_requireFocus = true;
        throw new IllegalArgumentException();
      }
    }
    else {
      // The cached text keeps the null or "" as given, while the element attribute is always
      // written as "".
      m_value = value;
      m_CobolFileNameAttrib.setAttribute("value", "");
      m_requireFocus = true;
      notifyListeners(oldValue);
    }
  }

  /**
   * Set the value of the property. The object is passed in as Object and is cast to an Element.
   * @param value		The new property value.
   */
  public void setValue(Object value)
  {
    // The "Development" model is fetched before the element is checked, because it is needed to
    // decide whether the element belongs to an external model.
    IBaseModel model =
      (IBaseModel) ((ApplicationModel) Application.getApplication().getDefaultModel()).getModel(
        "Development");
    m_CobolFileNameAttrib = (Element) value;
    m_value = m_CobolFileNameAttrib.getAttribute("value");
    // The old and new values are equal here, so listeners get an event with no difference that
    // only reports the element switch.
    String oldValue = m_value;
    Document ownerDoc   = m_CobolFileNameAttrib.getOwnerDocument();

    // editing is disabled for elements of external models
    if (ownerDoc != null) {
      Element  docElement = ownerDoc.getDocumentElement();
      if (docElement != null) {
        if (((MRModelUtil.isExternalElement(model, docElement))
	    || (MRModelUtil.isExtModelElement(model, docElement))))
	  m_internal = false;
      }
    }
    notifyListeners(oldValue);
  }

  /**
   * The PropertyEditor may chose to make available a full custom Component that edits its property 
   * value. In this case, it should return true from this method, and the caller can then call 
   * getCustomEditor.
   * @return boolean		True if the class has a custom editor.
   */
  public boolean supportsCustomEditor()
  {
    return true;
  }
}
