/*
 * Edits a Java name held in the "value" attribute of a DOM element, rejecting text that
 * MRPluginUtil.isValidJavaName does not accept. setValue must be called first: it stores the
 * element and checks the root element of its owning document against the "Development" model. If
 * that root is an external or ext-model element, the editor is marked as not internal.
 * getCustomEditor then returns a text component that is disabled for such elements, while
 * getAsText and setAsText read and write the attribute directly.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.ivm.tools.propertysheet.TextEditorComponent;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.messages.MRPluginUtil;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <b>Summary</b> MRJavaNamePropertyEditor is the property editor for node attributes
 * that hold a Java name.
 */
public class MRJavaNamePropertyEditor implements PropertyEditor
{

  private static final String copyright = "Licensed Material - Property of Sample Vendor \nSample Message Toolkit Version 1.0 - 0000-X00 \n(C) Copyright Sample Vendor 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Sample Vendor.";

  /**
   * The element being edited; it stays null until setValue runs, so getAsText, setAsText or
   * getCustomEditor called earlier fail with a NullPointerException.
   */
  protected Element m_value = null;
  protected Vector m_listeners = new Vector(5, 3);
  /**
   * Starts true and is only ever cleared by setValue; getCustomEditor uses it to decide whether
   * the text component is enabled.
   */
  protected boolean m_internal = true;


  public MRJavaNamePropertyEditor()
  {
  }

  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
  }

  public String getAsText()
  {
    // DOM getAttribute returns an empty string, not null, when the attribute is absent.
    return m_value.getAttribute("value");
  }

  public Component getCustomEditor()
  {
    TextEditorComponent editor = new TextEditorComponent(this);
    if (m_internal == false)
      editor.setEnabled(false);
    else
      editor.setEnabled(true);
    return editor;
  }

  public String getJavaInitializationString()
  {
    return null;
  }

  public String[] getTags()
  {
    return null;
  }

  public Object getValue()
  {
    return null;
  }

  public boolean isPaintable()
  {
    return false;
  }

  public void paintValue(Graphics gfx, Rectangle box)
  {
  }

  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
  }

  public void setAsText(String text) throws IllegalArgumentException
  {
    m_value.getAttribute("value");
    // Null and "" both store an empty string. Any other text must pass isValidJavaName, otherwise
    // IllegalArgumentException is thrown before the attribute is touched, so the old value stays.
    if (text != null && !text.equals(""))
    {
      if (MRPluginUtil.isValidJavaName(text) == false)
        throw new IllegalArgumentException();
      m_value.setAttribute("value", text);
    }
    else
    {
      m_value.setAttribute("value", "");
    }
  }

  public void setValue(Object obj)
  {
    // The default model must be an ApplicationModel, and obj must be an Element, or a
    // ClassCastException is thrown.
    IBaseModel model = (IBaseModel) ((ApplicationModel) Application.getApplication().getDefaultModel()).getModel("Development");
    m_value = (Element) obj;
    Document document = m_value.getOwnerDocument();
    // With no owning document, m_internal keeps its current value.
    if (document != null)
    {
      Element element = document.getDocumentElement();
      if ((element != null) && (MRModelUtil.isExternalElement(model, element) || MRModelUtil.isExtModelElement(model, element)))
        m_internal = false;
    }
  }

  public boolean supportsCustomEditor()
  {
    return true;
  }

}
