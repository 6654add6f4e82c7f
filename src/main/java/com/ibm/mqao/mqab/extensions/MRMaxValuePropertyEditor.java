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

/**
 * Edits the "value" attribute of a max-value element and, on entry, rejects a max that falls below
 * the sibling min value. Comparison is float for logical type "6", int for "4", and plain string
 * order for any other type.
 */
public class MRMaxValuePropertyEditor
  implements PropertyEditor, IPropertyEditorWithDependents
{
  private final static String copyright = "Licensed Material - Property of ExampleCo \n" +
  "ExampleCo MQSeries Adapter Builder Version 1.0 - 5639-L40 \n" +
  "(C) Copyright ExampleCo 2000 - All Rights Reserved. \n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure \n" +
  "restricted by GSA ADP Schedule Contract with ExampleCo.";

  protected String m_logicalValue = null;
  protected String m_minValue = null;
  protected Element m_maxValueAttrib = null;
  protected IBaseModel m_model = null;
  protected Vector m_listeners = new Vector(5, 3);
  protected boolean requireFocus = false;
  protected MRTextEditorComponent m_editor = null;
  protected boolean m_internal = true;

  /** Adds the specified listener to this property editor. */
  public void addPropertyChangeListener(PropertyChangeListener listener){
    m_listeners.addElement(listener);
  }

  /** Returns the value of this property as text. */
  public String getAsText()
  {
    return m_maxValueAttrib.getAttribute("value");
  }

  /** Determines if a custom editor is available for this property. */
  public boolean supportsCustomEditor()
  {
    return true;
  }

  /** Get the custom editor component. */
  public Component getCustomEditor(){
    boolean enable=true;
    Element element=null;
    Element refElement=null;
    // The attribute's parent holds both the type reference and the min-value element, so both
    // lookups start here.
    Element mrMaxVal=(Element)m_maxValueAttrib.getParentNode();
    element = MRModelUtil.getTypeRef(mrMaxVal);
    // An empty href means no type is referenced, so refElement stays null and the logical type
    // keeps its previous value.
    if(!element.getAttribute("href").equals(""))
    {
      if(!m_model.isReferenceStale(element))
      {
        refElement=m_model.resolveReference(element);
      }
    }

    if(refElement != null)
    {
      NodeList taxonomy=refElement.getElementsByTagName("MRSimple_logicalType");
      if (taxonomy.getLength() > 0)
      {
        String val = ((Element)taxonomy.item(0)).getAttribute
                     ("value");
        if(m_logicalValue == null)
        {
          m_logicalValue = val;
        }
        // When the referenced type's logical type has changed since the last call, the stored max
        // is cleared, because a value written for the old type may not parse under the new one.
        if(!m_logicalValue.equals(val))
        {
          m_logicalValue = val;
          m_maxValueAttrib.setAttribute("value","");
        }
      }
     }

    m_minValue = null;
    NodeList minValueList=mrMaxVal.getElementsByTagName("MRValidValue_minValue");
    if (minValueList.getLength() > 0)
    {
      m_minValue= ((Element)minValueList.item(0)).getAttribute
                   ("value");
    }

    // Editing is off when no logical type is known, or when the document is external or belongs to
    // an external model.
    if(m_logicalValue ==null || m_logicalValue.equals("") || !m_internal)
    {
      enable = false;
    }

    // After a setAsText the same component is reset and reused rather than rebuilt, so the editor
    // that had focus keeps it.
    if (requireFocus && (m_editor != null))
    {
      m_editor.reset();
    }
    else
    {
      m_editor = new MRTextEditorComponent(this);
    }
    m_editor.setEnabled(enable);

    return m_editor;
  }

  /** Gets the dependants of this property editor. */
  public Vector getDependents()
  {
    Vector v = new Vector();

    // The min-value editor depends on this one, since each bound is checked against the other.
    v.addElement("com.ibm.mqao.mqab.extensions.MRMinValuePropertyEditor");

    return v;
  }

  /** Gets the initialization string. */
  public String getJavaInitializationString(){
    return null;
  }

  /** Gets the property editor's tag/value pairs.*/
  public String[] getTags(){
    return null;
  }

  /**  Gets the value of this property. */
  public Object getValue(){
    return null;
  }

  /** Determines if this property editor paints a graphic representation of the value. Returns false if property editor is just a plain  text and can not draw itself.*/
  public boolean isPaintable(){
    return false;
  }

  // send change event to all listeners
  protected void notifyListeners(String oldStr)
  {
    for (int i=0; i<m_listeners.size(); i++) {
      PropertyChangeEvent event = new PropertyChangeEvent(this,
              m_maxValueAttrib.getAttribute("xmi.label"),
              oldStr,
              m_maxValueAttrib.getAttribute("value"));

      PropertyChangeListener listener =
              (PropertyChangeListener)m_listeners.elementAt(i);

      listener.propertyChange(event);
    }
  }

  /** paint a representation of the value.*/
  public void paintValue(Graphics gfx, Rectangle box){
  }

  /** Removes the specified listener from this property editor.*/
  public void removePropertyChangeListener(PropertyChangeListener listener){
    m_listeners.removeElement(listener);
  }

  /** Sets the value as text. The value must not be below the minimum value. */
  public void setAsText(String text)
  throws IllegalArgumentException{
    boolean ret=false;
    String oldStr = m_maxValueAttrib.getAttribute("value");
    if(text != null && !text.equals(""))
    {
     try{
       // m_logicalValue must be set by getCustomEditor before this call; if it is still null, the
       // NullPointerException is caught below and rethrown as IllegalArgumentException.
       if (m_logicalValue.equals("6"))//float
       {
         Float val = new Float(text);
         if (m_minValue!=null && !m_minValue.equals(""))
         {
           Float min=new Float(m_minValue);
           if (val < min)
           {
             ret = true;
           }
         }
       }
       else if (m_logicalValue.equals("4"))//int
       {
         Integer val=new Integer(text);
         if(m_minValue!=null && !m_minValue.equals(""))
         {
         Integer min=new Integer(m_minValue);
           if(val.intValue() < min.intValue())
           {
            ret = true;
           }
         }
       }
       else if (m_minValue!=null && !m_minValue.equals(""))
       {
         // For other types the check is lexicographic, so with min "5", a max of "10" is rejected
         // because "5" sorts after "10".
         if(m_minValue.compareTo(text) > 0)
         {
            ret = true;
         }
       }
       if (ret)
       {
         throw new IllegalArgumentException();
       }
      }
      catch(Exception e){
        // Any parse failure, or a max below the min, leaves the attribute unchanged and sets
        // requireFocus so the editor is reset rather than replaced.
        requireFocus = true;
              throw new IllegalArgumentException();
      }
      m_maxValueAttrib.setAttribute("value",text);
      requireFocus = true;
      notifyListeners(oldStr);
    }
    else
    {
      // Null or empty text clears the max without any check against the min.
      m_maxValueAttrib.setAttribute("value","");
      requireFocus = true;
      notifyListeners(oldStr);
    }
  }

  /**
     * sets the current MR property element
     * @param value the MR property element
     */
    public void setValue(Object value) {
        m_model = (IBaseModel) ((ApplicationModel) Application.getApplication().getDefaultModel())
                .getModel("Development");

        String oldVal = null;
        if (m_maxValueAttrib != null) {
            oldVal = m_maxValueAttrib
                    .getAttribute("value");
        }

        m_maxValueAttrib = (Element) value;

        m_internal = true;
        Document doc = m_maxValueAttrib.getOwnerDocument();
        if (doc != null) {
            Element docEle = doc.getDocumentElement();
            if (docEle != null) {

                // m_internal is cleared here for an external element, and set again above for
                // each new element, so editing follows the current element.
                if (MRModelUtil.isExternalElement(m_model, docEle)
                        || MRModelUtil.isExtModelElement(m_model, docEle)) {
                    m_internal = false;
                }
            }
        }

        //notify listeners of change..
        notifyListeners(oldVal);
    }
}
