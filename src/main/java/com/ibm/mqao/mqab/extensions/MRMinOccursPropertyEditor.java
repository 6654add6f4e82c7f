/*
 * Edits the min-occurs attribute element of a member and validates new text through a checker
 * chosen by the element's parent. setValue must come first. It stores the element, picks the
 * checker, decides whether the owner is internal and records the first MRContextTagRef under the
 * owner. getCustomEditor then re-initializes the checker and returns one shared
 * MRTextEditorComponent, which is disabled for external owners or when the context tag ref's href
 * is "null". setAsText writes only values the checker accepts, then notifies the listeners.
 */
package com.ibm.mqao.mqab.extensions;

import com.ibm.ivb.jface.Application;
import com.ibm.ivm.tools.common.IPropertyEditorWithDependents;
import com.ibm.ivm.tools.model.IBaseModel;
import com.ibm.mqao.mqab.messages.IMRElementChecker;
import com.ibm.mqao.mqab.messages.MRMessagePathMemberMinOccursChecker;
import com.ibm.mqao.mqab.messages.MRModelUtil;
import com.ibm.mqao.mqab.messages.MRTypeMemberMinOccursChecker;
import com.ibm.mqao.mqab.model.ApplicationModel;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MRMinOccursPropertyEditor implements PropertyEditor, IPropertyEditorWithDependents
{


  private static final String copyright = "Licensed Material - Property of Example Corp. \nMQSeries Adapter Builder Version 1.0 - 5639-L40 \n(C) Copyright Example Corp. 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Example Corp.";

  protected Vector m_listeners = new Vector(5,3);
  protected Element m_minOccursAttrib = null;
  protected IBaseModel m_model = null;
  /**
   * Created on the first getCustomEditor call and reset on later calls, so a single component
   * serves every edit.
   */
  protected MRTextEditorComponent m_editor = null;
  /**
   * Chosen in setValue from the parent's tag name; getCustomEditor and setAsText both need it to
   * be set.
   */
  protected IMRElementChecker m_checker = null;
  /**
   * First MRContextTagRef found under the owning element, or null when there is none.
   */
  protected Element m_contextTagRef = null;
  /**
   * False when the owning element belongs to an external or ext-model model; the editor is then
   * disabled.
   */
  protected boolean m_internal = true;

//-------------------------------------------------------------------------
  public MRMinOccursPropertyEditor() {
  }
//-------------------------------------------------------------------------
  public void addPropertyChangeListener(PropertyChangeListener pChangeListener) {
  m_listeners.addElement(pChangeListener);

  }
//-------------------------------------------------------------------------
  public String getAsText() {
      return(m_minOccursAttrib.getAttribute("value"));
  }
//-------------------------------------------------------------------------
  public Component getCustomEditor() {
      // The checker is re-initialized each time an editor is handed out, before any setAsText can
      // come from that editor.
      m_checker.initialize();

     if (m_editor == null)
        m_editor = new MRTextEditorComponent(this);
     else
        m_editor.reset();

      boolean enabling = true;

    // Example: an internal owner whose context tag ref has href "null" gets a disabled editor; an
    // internal owner with no context tag ref gets an enabled one.
    if ((m_internal == false) ||
        ((m_contextTagRef != null) &&
         (m_contextTagRef.getAttribute("href")).equals("null")))
    {
      enabling = false;
    }

    m_editor.setEnabled(enabling);

    return(m_editor);
  }
  /**
   * @return java.util.Vector Vector containing the names of attribute's dependents
   */
  //-------------------------------------------------------------------------
  public java.util.Vector getDependents() {

   Vector dependents = new Vector();
   // The only dependent, named by the max-occurs editor's fully qualified class name.
   dependents.addElement("com.ibm.mqao.mqab.extensions.MRMaxOccursPropertyEditor");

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
            new PropertyChangeEvent(this, m_minOccursAttrib.getAttribute("xmi.label"), oldVal,
                                    m_minOccursAttrib.getAttribute("value"));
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
    int minOccursVal = 0;

    String oldMinOccurs = m_minOccursAttrib.getAttribute("value");

    // Rejected text throws before the attribute changes, so the old value stays and no listener is
    // called.
    if (!m_checker.isValueValid(string))
      throw new IllegalArgumentException();

    m_minOccursAttrib.setAttribute("value", string);
    notifyListeners(oldMinOccurs);

  }
//-------------------------------------------------------------------------
  public void setValue(Object object)
  {
      ApplicationModel app = (ApplicationModel)Application.getApplication().getDefaultModel();
      m_model = (IBaseModel) app.getModel( "Development" );
      String oldSubsValue = null;

      if (m_minOccursAttrib != null)
         oldSubsValue = m_minOccursAttrib.getAttribute("value");

      m_minOccursAttrib = (Element)object;
      // The parent element decides the checker type, internal status and context tag reference.
      Element messageTag = (Element) m_minOccursAttrib.getParentNode();
      // Any parent tag other than MRTypeMember gets the message path member checker.
      if (messageTag.getTagName().equals("MRTypeMember"))
         m_checker = new MRTypeMemberMinOccursChecker(m_minOccursAttrib);
      else
         m_checker = new MRMessagePathMemberMinOccursChecker(m_minOccursAttrib);

      if (messageTag != null)
      {
        // m_internal is recomputed for each element, so only external elements are read-only.
        m_internal = !(MRModelUtil.isExternalElement(m_model, messageTag) ||
           MRModelUtil.isExtModelElement(m_model, messageTag));

      }
   // getElementsByTagName searches all descendants, so the first match in document order is used,
   // however deeply it is nested.
   NodeList refNodeList = messageTag.getElementsByTagName("MRContextTagRef");
   if (refNodeList.getLength() > 0)
       m_contextTagRef = (Element)refNodeList.item(0);
   else
       m_contextTagRef = null;

      // Listeners are told of the switch to a new element; the old value comes from the previous
      // element, or is null on the first call.
      notifyListeners(oldSubsValue);

  }
//-------------------------------------------------------------------------
  public boolean supportsCustomEditor()
  {
      return(true);
   }

 }
