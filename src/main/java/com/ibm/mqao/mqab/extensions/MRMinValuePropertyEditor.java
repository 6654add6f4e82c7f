/*
 * Edits the min-value attribute element of a member and checks each new value against the max
 * value stored beside it, in a way that depends on the member's simple logical type.
 * getCustomEditor resolves the parent's type reference, records the logical type and reads the
 * current MRValidValue_maxValue. It enables the text editor only when a logical type is known and
 * the owning document is internal. setAsText then uses the cached logical type and max value to
 * accept or reject input. setValue must be called first, and getCustomEditor before any non-empty
 * setAsText, because the validation fields are filled there.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.IPropertyEditorWithDependents;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.messages.MRModelUtil;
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
import org.w3c.dom.NodeList;

public class MRMinValuePropertyEditor implements PropertyEditor, IPropertyEditorWithDependents
{


  private static final String copyright = "Licensed Material - Property of Example Corp. \nMQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Logical type value of the last resolved built-in type, null until getCustomEditor finds one.
   * In setAsText, it selects Float, Integer or string comparison.
   */
  protected String m_logicalValue = null;
  /**
   * Max value text read by the last getCustomEditor call; null or empty means there is no upper
   * bound.
   */
  protected String m_maxValue = null;
  protected Element m_minValueAttrib = null;
  protected IBaseModel m_model = null;
  protected Vector m_listeners = new Vector(5,3);
  /**
   * Set by every setAsText and never cleared here. Once any text has been set, getCustomEditor
   * resets the existing editor instead of building a new one.
   */
  protected boolean requireFocus = false;
  protected MRTextEditorComponent m_editor = null;
  /**
   * Cleared by setValue when the owning document's root element is external.
   */
  protected boolean m_internal = true;

//-------------------------------------------------------------------------
  public MRMinValuePropertyEditor() {
  }
//-------------------------------------------------------------------------
  public void addPropertyChangeListener(PropertyChangeListener pChangeListener) {
  m_listeners.addElement(pChangeListener);

  }
//-------------------------------------------------------------------------
  public String getAsText() {
      return(m_minValueAttrib.getAttribute("value"));
}
//-------------------------------------------------------------------------
  public Component getCustomEditor() {
    boolean enabling = true;
    Element builtInType = null;
    Element parent = (Element)m_minValueAttrib.getParentNode();
    Element typeRef = MRModelUtil.getTypeRef(parent);
    // An empty href means no type is referenced, and a stale reference is not resolved. In either
    // case builtInType stays null and m_logicalValue keeps its earlier value.
    if (!typeRef.getAttribute("href").equals(""))
    {
      if (!m_model.isReferenceStale(typeRef))
         builtInType = m_model.resolveReference(typeRef);
    }
    if (builtInType != null)
    {
      NodeList logNodes = builtInType.getElementsByTagName ( "MRSimple_logicalType" );
      if (logNodes.getLength() > 0)
      {
        String typeValue = ((Element)logNodes.item(0)).getAttribute("value");
        if (m_logicalValue == null)
            m_logicalValue = typeValue;
        // A changed logical type clears the stored minimum directly on the element, without
        // notifying listeners. Example: with "4" cached and the type now "6", the value becomes
        // "".
        if (!(m_logicalValue.equals(typeValue)))
        {
          m_logicalValue = typeValue;
          m_minValueAttrib.setAttribute("value", "");
        }
      }
    }

  // Takes the first MRValidValue_maxValue anywhere under the parent; when there is none,
  // m_maxValue keeps its earlier value.
  NodeList maxValueNodes = parent.getElementsByTagName ( "MRValidValue_maxValue" );
   if (maxValueNodes.getLength() > 0)
   {
    Element maxValueElem = (Element)maxValueNodes.item(0);
      m_maxValue = maxValueElem.getAttribute("value");
   }

    // With no logical type the editor is disabled whatever the owner; otherwise it is disabled
    // only for an external owner.
    if ((m_logicalValue == null) || (m_logicalValue.equals("")))
     {
      enabling = false;
     }
    else
    {
     if (m_internal == false)
      enabling = false;
    }
    // On the first call, or before any setAsText, a fresh editor is built each time.
    if ((requireFocus == true) && (m_editor != null))
      m_editor.reset();
      else
        m_editor = new MRTextEditorComponent(this);
   m_editor.setEnabled(enabling);
   return(m_editor);
 }
  /**
   * @return java.util.Vector Vector containing the names of attribute's dependents
   */
  //-------------------------------------------------------------------------
  public java.util.Vector getDependents() {

   Vector dependents = new Vector();
   dependents.addElement("com.ibm.mqao.mqab.extensions.MRMaxValuePropertyEditor");

   return dependents;
  }
//-------------------------------------------------------------------------
  public String getJavaInitializationString() {
      return null;
    }
//-------------------------------------------------------------------------
  public String[] getTags() {
      return null;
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
            new PropertyChangeEvent(this, m_minValueAttrib.getAttribute("xmi.label"), oldVal,
                                    m_minValueAttrib.getAttribute("value"));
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
    boolean isValid = true;
    String oldMinSize = m_minValueAttrib.getAttribute("value");

    // Empty or null input clears the value without validation and still notifies listeners.
    if ((string == null) || (string.equals("")))
    {
      m_minValueAttrib.setAttribute("value", "");
      requireFocus = true;
      notifyListeners(oldMinSize);
      return;
    }

    try
    {
       // Example: with logical type "6", max "2.5" and input "3.0", 3.0 > 2.5, so the input is
       // rejected.
       if (m_logicalValue.equals("6"))
       {
         Float val = new Float(string);
         Float maxVal = null;

         if ((m_maxValue != null) && (!m_maxValue.equals("")))
         {
           maxVal = new Float(m_maxValue);
            if (val > maxVal)
              isValid = false;
         }
       }
       else if(m_logicalValue.equals("4"))
      {
        // Example: with logical type "4", max "10" and input "12", the input is rejected. Input
        // "7.5" fails to parse as an Integer and ends in the catch below.
        Integer val = new Integer(string);
        Integer maxVal = null;

        if ((m_maxValue != null) && (!m_maxValue.equals("")))
         {
           maxVal = new Integer(m_maxValue);
            if (val.intValue() > maxVal.intValue())
              isValid = false;
         }

       }
      else
      {
        if ((m_maxValue != null) && !(m_maxValue.equals("")))
        {
          // Other types are compared as strings, character by character. Example: with max "10"
          // and input "9", "10".compareTo("9") is negative, so "9" is rejected.
          if (m_maxValue.compareTo(string) < 0)
            isValid = false;
        }
      }

      if (isValid == false)
         throw new IllegalArgumentException();
      }
      catch(Exception e)
      {
        // Any exception in the try block, including parse errors, a null m_logicalValue and the
        // invalid-value throw above, becomes a plain IllegalArgumentException, and the attribute
        // is left unchanged.
        requireFocus = true;
        throw new IllegalArgumentException();
    }
    // Reached only by accepted input; the write happens before listeners are told.
    m_minValueAttrib.setAttribute("value", string);
    requireFocus = true;
    notifyListeners(oldMinSize);

  }

//-------------------------------------------------------------------------
  public void setValue(Object object)
  {
      ApplicationModel app = (ApplicationModel)Application.getApplication().getDefaultModel();
      m_model = (IBaseModel) app.getModel( "Development" );
      String oldMinValue = null;

      if (m_minValueAttrib != null)
         oldMinValue = m_minValueAttrib.getAttribute("value");

      m_minValueAttrib = (Element)object;
      // Internal status is judged from the owning document's root element, not from the
      // attribute's parent.
      Document doc = m_minValueAttrib.getOwnerDocument();

      if (doc != null)
      {
        Element rootElement = doc.getDocumentElement();
        if (rootElement != null)
        {
          // This only sets m_internal to false; it is never set back to true here.
          if (MRModelUtil.isExternalElement(m_model, rootElement) ||
            MRModelUtil.isExtModelElement(m_model, rootElement))
            m_internal = false;
        }
      }
      // The old value comes from the previous element, or is null on the first call.
      notifyListeners(oldMinValue);

    }
//-------------------------------------------------------------------------
  public boolean supportsCustomEditor()
  {
      return(true);
   }

 }
