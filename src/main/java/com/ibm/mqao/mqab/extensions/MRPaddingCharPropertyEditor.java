/*
 * Edits a padding character attribute element whose meaning depends on the "Physical Type" of its
 * parent element. getCustomEditor keeps a value only when the physical type is "8": it defaults an
 * empty value to "NUL" and enables the editor for internal elements. For any other physical type,
 * it blanks the value and leaves the editor disabled. setAsText treats empty input as a clear and
 * otherwise writes only characters that MRPluginUtil.isValidPaddingChar accepts. setValue must
 * come first; it also makes the editor read-only when the element's grandparent belongs to an
 * external model.
 */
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

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MRPaddingCharPropertyEditor implements PropertyEditor
{


  private static final String copyright = "Licensed Material - Property of Example Corp. \nMQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * The attribute element being edited; its parent carries the physical type.
   */
  protected Element m_value = null;
  /**
   * Cleared by setValue for external grandparents; it is never set back to true.
   */
  protected boolean m_internal = true;
  protected Vector m_listeners = new Vector(5,3);
  /**
   * Set by every setAsText and never cleared here, so once any text has been set, getCustomEditor
   * reuses the existing editor.
   */
  protected boolean m_requireFocus = false;
  protected MRTextEditorComponent m_editor = null;
//-------------------------------------------------------------------------
  public MRPaddingCharPropertyEditor() {
  }
//-------------------------------------------------------------------------
  public void addPropertyChangeListener(PropertyChangeListener pChangeListener) {
  m_listeners.addElement(pChangeListener);
  }
//-------------------------------------------------------------------------
  public String getAsText() {
      return(m_value.getAttribute("value"));
    }
//-------------------------------------------------------------------------
  public Component getCustomEditor() {
      // Starts out disabled, so a parent that is not an element, or any physical type other than
      // "8", leaves the editor disabled.
      boolean enabling = false;
      Element parent = (Element)m_value.getParentNode();
      if (parent.getNodeType() == Node.ELEMENT_NODE)
      {
        String imeType = MRPluginUtil.getAttributeValue(parent, "Physical Type");
        // Example: physical type "8" with an empty value gets "NUL" and is enabled when internal;
        // physical type "3" gets its value set to "" and stays disabled. Both writes skip the
        // listeners.
        if (imeType.equals("8"))
        {
          String pCharString = getAsText();
          if (pCharString.equals(""))
          {
            // default the padding char to nul
            m_value.setAttribute("value", "NUL");
          }
          if (m_internal == true)
            enabling = true;
          }
        else
           m_value.setAttribute("value", "");
       }
    // A fresh editor is built on the first call and whenever no setAsText has run yet.
    if ((m_requireFocus == true) && (m_editor != null))
      m_editor.reset();
      else
        m_editor = new MRTextEditorComponent(this);
   m_editor.setEnabled(enabling);
   return(m_editor);
    }


//-------------------------------------------------------------------------
  public String getJavaInitializationString() {
      return(null);
    }
//-------------------------------------------------------------------------
  public String[] getTags() {
      return(null);
    }
//-------------------------------------------------------------------------
  public Object getValue() {
    return null;
  }
//-------------------------------------------------------------------------
  public boolean isPaintable() {
    return(false);
  }
//-------------------------------------------------------------------------
  protected void notifyListeners(String oldVal)
  {
      for(int i=0; i<m_listeners.size(); i++) {
         PropertyChangeEvent pce =
            new PropertyChangeEvent(this, m_value.getAttribute("xmi.label"), oldVal,
                                    m_value.getAttribute("value"));
     ((PropertyChangeListener) m_listeners.elementAt(i)).propertyChange(pce);
      }
   }
//-------------------------------------------------------------------------
  public void paintValue(Graphics graphics, Rectangle rectangle) {
  }
  //-------------------------------------------------------------------------
  public void removePropertyChangeListener(PropertyChangeListener l)
  {
      m_listeners.removeElement(l);
  }
//-------------------------------------------------------------------------
  public void setAsText(String string) throws IllegalArgumentException
  {
    String oldPCharValue = m_value.getAttribute("value");

    // Empty or null input clears the value without validation and still notifies listeners.
    if ((string == null) || (string.equals("")))
    {
       m_value.setAttribute("value", "");
       m_requireFocus = true;
       notifyListeners(oldPCharValue);
       return;
    }
    else
    {
         // Invalid text throws before any write, so the stored character stays and no listener is
         // called.
         if (!MRPluginUtil.isValidPaddingChar(string))
         {
             m_requireFocus = true;
             throw new IllegalArgumentException();
         }
     }

    m_value.setAttribute("value", string);
    m_requireFocus = true;
    notifyListeners(oldPCharValue);
  }
//-------------------------------------------------------------------------
  public void setValue(Object object)
  {
    IBaseModel model = null;
        ApplicationModel app = (ApplicationModel)Application.getApplication().getDefaultModel();
      model = (IBaseModel) app.getModel( "Development" );

      // The value must be an Element or the cast throws.
      m_value = (Element)object;

      String oldPCharValue = null;

      if (m_value != null)
         oldPCharValue = m_value.getAttribute("value");

      // editing is disabled when the grandparent element belongs to an external model
      Element parent = (Element)m_value.getParentNode();
      // The check runs only when both the parent and the grandparent are element nodes; otherwise
      // m_internal is left as it was.
      if ((parent != null) && (parent.getNodeType() == Node.ELEMENT_NODE))
      {
        Element grandParent = (Element)parent.getParentNode();
        if ((grandParent != null) && (grandParent.getNodeType() == Node.ELEMENT_NODE) &&
            (MRModelUtil.isExternalElement(model, grandParent) ||
             MRModelUtil.isExtModelElement(model, grandParent)))
          m_internal = false;
      }

     // Listeners are told once the new element and its internal status are in place.
     notifyListeners(oldPCharValue);
  }
//-------------------------------------------------------------------------
  public boolean supportsCustomEditor()
  {
      return(true);
   }

 }
