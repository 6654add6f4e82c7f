package com.ibm.mqao.mqab.extensions;

import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.PropertySheet;
import com.ibm.ivm.tools.propertysheet.TextEditorComponent;
import com.ibm.mqao.mqab.messages.MRPluginUtil;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import javax.swing.JComponent;

import org.w3c.dom.Element;

/**
  * Property editor for the message format property.
  */
public class MRMessageFormatPropertyEditor
  implements PropertyEditor
{
    private final static String copyright = "Licensed Material - Property of ExampleCo \n" +
    "ExampleCo MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
    "(C) Copyright ExampleCo 2000 - All Rights Reserved. \n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
    "restricted by GSA ADP Schedule Contract with ExampleCo.";

  protected IBaseModel m_model = null;
  protected Vector m_listeners = new Vector(5, 3);

  /**
   * Tags offered in the list; getTags returns this array itself, not a copy.
   */
  protected String[] m_values = {"CWF", "XML", "PDF"};

  protected boolean m_requireFocus = false;

  protected Element m_value = null;

  /**
   * Unlike the domain editor, m_model is never assigned here and stays null.
   */
  public MRMessageFormatPropertyEditor()
  {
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
    public Component getCustomEditor() {
        JComponent editor = null;
        // The domain is read from the parent element of the value each time, so a domain change
        // takes effect the next time the editor is requested.
        String domain =
                MRPluginUtil.getAttributeValue((Element) m_value
                        .getParentNode(),
                        "messageDomainProperty");
        // Only the "MRM" domain offers a message-set selector; every other domain falls back to
        // free text. equals is called on domain, so a null return would throw here.
        if (domain.equals("MRM")) {
            MRMessageSetComponent refSelector = new MRMessageSetComponent(this,
                    true);
            refSelector.setEnabled(true);

            editor = refSelector;
        } else {
            TextEditorComponent textEditor = new TextEditorComponent(this);
            textEditor.setEnabled(true);
            editor = textEditor;
        }
        return editor;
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
      // m_value must already be set, because the property name and the new value are both read
      // from it.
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
    String oldStr = PropertySheet.getNodeAttributeValue(m_value);
    // The text is not checked against m_values, so free-text entries for non-MRM domains are
    // stored as typed.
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
